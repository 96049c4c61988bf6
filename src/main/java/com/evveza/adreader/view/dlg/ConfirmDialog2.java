/*
 * Builds a confirm dialog with OK, cancel and close controls, each of which notifies an optional
 * ConfirmDialogListener and then calls dismissDialog. showDialog builds an instance and stores it
 * in the static field current. dismissDialog closes whatever current holds and clears it, so
 * closing goes through that shared slot rather than through the instance that was clicked. The
 * constructor also sets the night mask from the reading settings.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class ConfirmDialog2 extends Dialog {
    public interface ConfirmDialogListener {
        void okClick();

        void cancelClick();

        void onClose();
    }


    public ConfirmDialog2(Context context, final ConfirmDialogListener dialogCallback, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.read_history_delete_dlg);
        // A touch outside or the back key closes the dialog without calling any listener method.
        setCanceledOnTouchOutside(true);
        ImageView closeIv = findViewById(R.id.iv_close);
        TextView titleTv = findViewById(R.id.tv_notice);
        TextView okBtn = findViewById(R.id.button_download);
        TextView cancelBtn = findViewById(R.id.button_cancel);

        titleTv.setText(content);

        okBtn.setOnClickListener(v -> onOkClick(dialogCallback, v));
        cancelBtn.setOnClickListener(v -> onCancelClick(dialogCallback, v));
        closeIv.setImageResource(R.drawable.vector_dialog_close);
        closeIv.setOnClickListener(v -> onCloseClick(dialogCallback, v));
        View maskView = this.findViewById(R.id.dialog_mask);
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the instance most recently made by showDialog; a later call replaces it. A dialog
     * built directly with the constructor is never stored here.
     */
    public static ConfirmDialog2 current;

    /**
     * Builds and stores the dialog but does not show it; the caller must call show() on the
     * returned instance.
     */
    public static ConfirmDialog2 showDialog(Context context, final ConfirmDialogListener dialogCallback, String content) {
        current = new ConfirmDialog2(context, dialogCallback, content);
        current.setCancelable(true);
        return current;
    }

    private void onOkClick(ConfirmDialogListener dialogCallback, View view) {
        if (null != dialogCallback) {
            dialogCallback.okClick();
        }
        dismissDialog();
    }

    private void onCancelClick(ConfirmDialogListener dialogCallback, View view) {
        if (null != dialogCallback) {
            dialogCallback.cancelClick();
        }
        dismissDialog();
    }

    private void onCloseClick(ConfirmDialogListener dialogCallback, View view) {
        if (dialogCallback != null) {
            dialogCallback.onClose();
        }
        dismissDialog();
    }

    /**
     * Acts on current, not on this. If current is already null, nothing is dismissed. Clearing the
     * field after dismiss makes a second call do nothing.
     */
    public void dismissDialog(){
        if (current != null){
            current.dismiss();
            current = null;
        }
    }
}
