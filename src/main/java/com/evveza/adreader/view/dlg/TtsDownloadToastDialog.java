/*
 * A modal notice about a TTS download that has a single close action. Static show returns null
 * when the activity is null, finishing or destroyed, or when the listener is null; otherwise it
 * builds, shows and returns the dialog. The close icon calls clickClose and then dismisses. The
 * night mask is applied once at construction from the reader settings.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class TtsDownloadToastDialog extends Dialog {

    /**
     * The listener is captured only by the close lambda, so it must be non-null, which show
     * checks.
     */
    public TtsDownloadToastDialog(Activity context, TtsDownloadListener ttsListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_toast);
        ImageView closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            TtsDownloadToastDialog.this.onCloseClick(ttsListener, v);
        });
        setCanceledOnTouchOutside(false);
        applyNightMode();
    }

    /**
     * Both branches set the mask explicitly, so the layout default does not matter.
     */
    private void applyNightMode() {
        ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
        if (info != null && info.isNight()) {
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }

    private static boolean isActivityInvalid(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
            return true;
        else
            return false;
    }

    private void onCloseClick(TtsDownloadListener ttsListener, View v) {
        ttsListener.clickClose();
        dismiss();
    }

    /**
     * Back cancels the dialog without calling clickClose, and outside taps are ignored. Callers
     * must handle a null return.
     */
    public static TtsDownloadToastDialog show(Activity context, TtsDownloadListener ttsListener) {
        if (isActivityInvalid(context)) {
            return null;
        }
        if (ttsListener == null) {
            return null;
        }
        TtsDownloadToastDialog dialog = new TtsDownloadToastDialog(context, ttsListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface TtsDownloadListener {
        void clickClose();
    }
}
