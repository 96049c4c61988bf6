/*
 * A confirm-or-cancel prompt shown as a dialog fragment. newInstance packs the tip text, both
 * button labels and a rotation angle into the arguments bundle, and onViewCreated reads them back
 * to fill the inflated layout. A caller registers a TipListener through setListener. Either button
 * forwards to onConfirm or onCancel and then dismisses the dialog, and onViewCreate fires once the
 * texts are in place. A dark mask follows the reader's night setting as it stands when the view is
 * built.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;

public class TipDialog extends BaseDialogFragment2 {

    /**
     * Held only on the instance and not in the arguments, so a fragment the system rebuilds has no
     * listener until setListener is called again; every use checks it for null.
     */
    private TipListener listener;
    private static final String KEY_TIP = "DIALOG_TIP";
    private static final String KEY_CANCEL_VALUE = "DIALOG_CANCEL_VALUE";
    private static final String KEY_CONFIRM_VALUE = "DIALOG_CONFIRM_VALUE";
    private static final String KEY_ROTATE = "DIALOG_ROTATE";

    /**
     * The listener runs before dismiss, so the callback sees the dialog still open.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * rotate is in degrees for View.setRotation and is applied only when greater than zero. Null
     * or empty button labels keep the layout's own text.
     */
    public static TipDialog newInstance(String tip, String cancelValue, String confirmValue, int rotate) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TIP, tip);
        bundle.putString(KEY_CANCEL_VALUE, cancelValue);
        bundle.putString(KEY_CONFIRM_VALUE, confirmValue);
        bundle.putInt(KEY_ROTATE, rotate);

        TipDialog dialog = new TipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Must be set before the view is created for onViewCreate to be delivered. The click handlers
     * read the field at click time, so a later call still receives confirm and cancel.
     */
    public void setListener(@NonNull TipListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The transparent window background leaves only the layout's own shape visible. Back and
        // outside taps dismiss without calling either listener method.
        Dialog sd = super.onCreateDialog(savedInstanceState);
        if (sd.getWindow() != null) {
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);

            sd.getWindow().setBackgroundDrawable(drawable);
        }
        sd.setCancelable(true);
        sd.setCanceledOnTouchOutside(true);
        return sd;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_tip, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These defaults apply only when no arguments were set. A missing key makes getString
        // return null, which the isEmpty checks below treat as empty.
        String tip = "";
        String cancel = "";
        String confirm = "";
        int rotate = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            tip = bundle.getString(KEY_TIP);
            cancel = bundle.getString(KEY_CANCEL_VALUE);
            confirm = bundle.getString(KEY_CONFIRM_VALUE);
            rotate = bundle.getInt(KEY_ROTATE);
        }

        // For example, a rotate of 90 turns the content container a quarter turn clockwise, while
        // 0 or a negative value leaves it upright.
        if (rotate > 0) {
            View content = view.findViewById(R.id.module_dialog_app_tip);
            content.setRotation(rotate);
        }

        TextView titleView = view.findViewById(R.id.module_dialog_app_tip_notice);
        titleView.setText(tip);

        TextView cancelView = view.findViewById(R.id.module_dialog_app_tip_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }

        TextView sureView = view.findViewById(R.id.module_dialog_app_tip_sure);
        if (!TextUtils.isEmpty(confirm)) {
            sureView.setText(confirm);
        }

        // Fires after the texts are set but before the click listeners are attached.
        if (listener != null) {
            listener.onViewCreate();
        }

        cancelView.setOnClickListener(TipDialog.this::onCancelClick);
        sureView.setOnClickListener(TipDialog.this::onConfirmClick);

        // The night setting is read once here, so toggling night mode while the dialog is open
        // does not update the mask.
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (settingInfo != null && settingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }


    public interface TipListener {
        void onConfirm();

        void onCancel();

        void onViewCreate();
    }

}
