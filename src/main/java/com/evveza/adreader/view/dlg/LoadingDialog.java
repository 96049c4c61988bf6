/*
 * Shows a full-screen loading animation whose GIF matches the day or night reading setting.
 * showAsync and hide post messages to a Handler on the creating thread instead of acting directly,
 * so both may be called from any thread and are applied in the order posted. Each message is
 * applied only while an owner activity is set and not finishing, and only when it would change the
 * showing state, so repeated calls do nothing.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.image.ImageLoader;

public class LoadingDialog extends Dialog {

    ImageView loadingView;

    private final int PENDING_WHAT = 236;
    private final int SHOW_WHAT = 237;
    private final int DISMISS_WHAT = 238;


    /**
     * The no-argument Handler uses the Looper of the thread that builds the dialog, so that thread
     * must have one; the main thread does.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_WHAT) {
                // The GIF is reloaded just before each show, so a day/night switch made while the
                // dialog was hidden is picked up.
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !isShowing()) {
                    refreshLoadingImage();
                    show();
                }
            } else if (msg.what == DISMISS_WHAT) {
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && isShowing()) {
                    dismiss();
                }
            }

        }
    };


    public LoadingDialog(Context context, int resid) {
        super(context, R.style.process_dialog);
        this.setContentView(R.layout.progress_dlg_new);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);

        loadingView = findViewById(R.id.loading);

        refreshLoadingImage();

        // On every dismissal, queued messages of what PENDING_WHAT are dropped from the handler.
        setOnDismissListener(di -> clearPendingShow(di));
    }

    private void clearPendingShow(DialogInterface di) {
        handler.removeMessages(PENDING_WHAT);
    }

    /**
     * Any failure to load the GIF is printed and swallowed, so the dialog still shows, only
     * without its animation.
     */
    private void refreshLoadingImage() {
        try {
            ReadSettingInfo mSetting = ReadDataManager.getInstance().getReadSettingInfo();
            if (mSetting != null && mSetting.isNight()) {
                ImageLoader.loadGif(EvveZaApplication.getContext(), R.drawable.read_page_loading_night, loadingView);
            } else {
                ImageLoader.loadGif(EvveZaApplication.getContext(), R.drawable.page_loading, loadingView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showAsync() {
        handler.sendEmptyMessage(SHOW_WHAT);
    }

    /**
     * Unlike Dialog.hide, this posts a request that fully dismisses the dialog, which fires the
     * dismiss listener.
     */
    @Override
    public void hide() {
        handler.sendEmptyMessage(DISMISS_WHAT);

    }
}
