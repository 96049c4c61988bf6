/*
 * A modal dialog reporting a failed TTS download, with a close action and a re-download action.
 * Static show returns null when the activity is null, finishing or destroyed, or when no listener
 * is given; otherwise it builds, shows and returns the dialog. Each button calls its matching
 * listener method and then dismisses. The night mask is set once at construction from the reader
 * settings.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class TtsDownloadErrorDialog extends Dialog {

    /**
     * The listener is captured by the click lambdas rather than stored in a field. The constructor
     * needs a non-null listener, which show checks before building.
     */
    public TtsDownloadErrorDialog(Activity context, TtsDownloadErrorListener ttsListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_error_toast);
        View closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            TtsDownloadErrorDialog.this.onCloseClick(ttsListener, v);
        });

        View reloadView = findViewById(R.id.rv_re_download);
        reloadView.setOnClickListener(v -> {
            TtsDownloadErrorDialog.this.onReloadClick(ttsListener, v);
        });
        setCanceledOnTouchOutside(false);
        applyNightMode();
    }

    /**
     * Sets the mask in both branches, so the result does not depend on the layout's default
     * visibility.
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

    /**
     * Notifies before dismissing, so the listener runs while the dialog is still open.
     */
    private void onCloseClick(TtsDownloadErrorListener ttsListener, View v) {
        ttsListener.clickClose();
        dismiss();
    }

    private void onReloadClick(TtsDownloadErrorListener ttsListener, View v) {
        ttsListener.clickReload();
        dismiss();
    }

    /**
     * Callers must handle a null return. Setting cancelable lets the back button close the dialog
     * without calling either listener method, while outside taps are ignored.
     */
    public static TtsDownloadErrorDialog show(Activity context, TtsDownloadErrorListener ttsListener) {
        if (isActivityInvalid(context)) {
            return null;
        }
        if (ttsListener == null) {
            return null;
        }
        TtsDownloadErrorDialog dialog = new TtsDownloadErrorDialog(context, ttsListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface TtsDownloadErrorListener {
        void clickClose();

        void clickReload();
    }
}
