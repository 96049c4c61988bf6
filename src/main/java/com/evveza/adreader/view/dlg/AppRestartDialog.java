/*
 * Shows a cancelable tip dialog fragment whose message comes from the arguments bundle written by
 * newInstance. Each of its two buttons calls the registered TipDialogListener, if there is one,
 * and then dismisses. A mask view covers the content when the shared reader settings are in night
 * mode.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class AppRestartDialog extends BaseDialogFragment2 {
    public interface TipDialogListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Argument key shared by newInstance, which writes the tip, and onViewCreated, which reads it
     * back.
     */
    private static final String TIP_KEY = "DIALOG_TIP";

    /**
     * Kept only on this instance and not in the arguments, so a fragment the system recreates has
     * no listener until setListener is called again; both click handlers check for null.
     */
    private TipDialogListener listener;
    public static AppRestartDialog newInstance(String dlgTip) {
        Bundle bundle = new Bundle();
        bundle.putString(TIP_KEY, dlgTip);
        AppRestartDialog dialogFragment = new AppRestartDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setListener(@NonNull TipDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own shape is drawn, and lets
        // a back press or an outside touch close the dialog without calling the listener.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_restart, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Stays empty when no arguments were set; if arguments exist but lack the key,
        // Bundle.getString returns null instead.
        String dialogTip = "";
        if (bundle != null) {
            dialogTip = bundle.getString(TIP_KEY);
        }
        TextView notice = view.findViewById(R.id.module_dialog_app_tip_notice);
        notice.setText(dialogTip);

        // Go by the ids, not the local names: the view with the cancel id runs onCancelClick and
        // the view with the sure id runs onConfirmClick.
        TextView confirm = view.findViewById(R.id.module_dialog_app_tip_cancel);
        TextView cancel = view.findViewById(R.id.module_dialog_app_tip_sure);
        confirm.setOnClickListener(v -> onCancelClick(v));
        cancel.setOnClickListener(v -> onConfirmClick(v));

        // Night mode comes from the shared ReadDataManager settings, and the mask stays hidden
        // when no settings are loaded.
        ReadSettingInfo rsi = ReadDataManager.getInstance().getReadSettingInfo();
        if (rsi != null && rsi.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }

    /**
     * The listener is notified before dismiss, while the fragment is still attached.
     */
    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
