/*
 * A self-dismissing message dialog that the user cannot cancel. The constructor inflates the
 * layout, schedules a delayed message on the dialog's own Handler and applies the night
 * background. Static show then sets the text and displays the dialog. The timer starts at
 * construction rather than at show, so any delay between the two shortens the time the dialog
 * stays visible.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class ToastDialog extends Dialog {

    TextView messageView;
    RelativeLayout rootLayout;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(isShowing()) {
                dismiss();
            }
        }
    };

    public ToastDialog(Context context, Long duration){
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_toast);
        messageView = findViewById(R.id.module_view_toast_message);
        rootLayout = findViewById(R.id.module_view_toast_root);
        setCanceledOnTouchOutside(false);
        // duration is unboxed here, so it must not be null. A non-positive value falls back to 600
        // ms: for example, 0 gives 600 ms and 2000 gives 2000 ms.
        if (duration > 0L) {
            handler.sendEmptyMessageDelayed(0, duration);
        }else {
            handler.sendEmptyMessageDelayed(0, 600);
        }

        applyNightBackground();
    }

    /**
     * Only switches to the night background; in day mode the layout's default background stays.
     */
    private void applyNightBackground() {
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (settingInfo != null && settingInfo.isNight()) {
            rootLayout.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
        }
    }

    public static ToastDialog show(Context context, String message, Long duration) {
        ToastDialog toastDialog = new ToastDialog(context, duration);
        toastDialog.setMessage(message);
        toastDialog.setCancelable(false);
        toastDialog.show();
        return toastDialog;
    }

    public void setMessage(String message){
        messageView.setText(message);
    }
}
