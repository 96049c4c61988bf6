/*
 * Shows a permission-rationale dialog fragment with a cancel button and a settings button, each of
 * which dismisses the dialog and then notifies an optional PermissionRationaleListener. The dialog
 * cannot be closed by back, by an outside touch or by cancelling, so one of the two buttons is the
 * only way out. The message and listener are plain fields set through setters, not arguments, and
 * they must be set before the view is created to take effect.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

public class PermissionRationaleDialog extends BaseDialogFragment2 {

    /**
     * Neither field is kept in the arguments, so a fragment rebuilt by the system has no message
     * and no listener.
     */
    private PermissionRationaleListener listener;
    private String message;

    public void setListener(@NonNull PermissionRationaleListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Together with the key listener below, this leaves the two buttons as the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for any back-key event consumes both the press and the release,
                // so the back key does nothing here.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_layout_permission, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A 500 value is passed to OnTimeClickListener. The dialog is dismissed before the
        // listener is called, so the listener sees it already closing.
        view.findViewById(R.id.text_cancel).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        TextView txtContent = view.findViewById(R.id.text_content);
        // With a null or empty message, the layout's own text stays in place.
        if (!TextUtils.isEmpty(message)) {
            txtContent.setText(message);
        }

        view.findViewById(R.id.text_set).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface PermissionRationaleListener {
        void onCancel();

        void onConfirm();
    }
}
