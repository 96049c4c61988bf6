/*
 * Shows a tip dialog fragment with a cancel button, a confirm button and a close icon, each of
 * which reports to an optional AppTipListener and then dismisses. newInstance puts the tip text,
 * the two button labels and a rotation angle into the arguments, and onViewCreated reads them
 * back. The first 《…》 span of the tip is drawn bold in a fixed colour. The listener is held in a
 * plain field, set through setListener and cleared in onDismiss, so it is only reached while the
 * dialog is up.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class AppTipDialog extends BaseDialogFragment2 {

    private static final String TIP_KEY = "DIALOG_TIP";
    private static final String CANCEL_VALUE_KEY = "DIALOG_CANCEL_VALUE";
    private static final String CONFIRM_VALUE_KEY = "DIALOG_CONFIRM_VALUE";
    private static final String ROTATE_KEY = "DIALOG_ROTATE";

    /**
     * This field is not saved in the arguments, so after the system rebuilds the fragment it is
     * null until setListener is called again.
     */
    private AppTipListener listener;

    /**
     * All three click handlers follow the same order: notify the listener first, then dismiss,
     * which clears the listener through onDismiss.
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

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * An empty or null label keeps the layout's default button text. Only a positive rotate value
     * is applied, in degrees.
     */
    public static AppTipDialog newInstance(String tip, String cancelValue, String confirmValue, int rotate) {
        Bundle args = new Bundle();
        args.putString(TIP_KEY, tip);
        args.putString(CANCEL_VALUE_KEY, cancelValue);
        args.putString(CONFIRM_VALUE_KEY, confirmValue);
        args.putInt(ROTATE_KEY, rotate);

        AppTipDialog fragment = new AppTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(@NonNull AppTipListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(true);
        // Back and outside touch both close the dialog without calling any listener method; only
        // onDismiss runs.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_tip_new, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the reference after dismissal keeps a closed dialog from calling back into its
        // caller.
        listener = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String tip = "";
        String cancelValue = "";
        String confirmValue = "";
        int rotate = 0;

        Bundle args = getArguments();
        if (args != null) {
            tip = args.getString(TIP_KEY);
            cancelValue = args.getString(CANCEL_VALUE_KEY);
            confirmValue = args.getString(CONFIRM_VALUE_KEY);
            rotate = args.getInt(ROTATE_KEY);
        }

        // Zero and negative angles are ignored, and the tip layout keeps its normal orientation.
        if (rotate > 0) {
            View tipLayout = view.findViewById(R.id.module_dialog_app_tip);
            tipLayout.setRotation(rotate);
        }

        // A missing TIP_KEY yields null, which is replaced here so that SpannableString and
        // indexOf get a string.
        if (tip == null) {
            tip = "";
        }
        SpannableString text = new SpannableString(tip);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Finds the first 《 and the first 》, with the end made exclusive. For "Read 《Terms》 now"
        // the start is 5 and the end is 11 + 1 = 12. With no 》 the end is 0, and the check below
        // skips the styling.
        int spanStart = tip.indexOf("《");
        int spanEnd = tip.indexOf("》") + 1;
        if (spanStart >= 0 && spanEnd > spanStart) {
            text.setSpan(styleSpan, spanStart, spanEnd, 0);
            text.setSpan(foreSpan, spanStart, spanEnd, 0);
        }
        TextView noticeTv = view.findViewById(R.id.module_dialog_app_tip_notice);
        noticeTv.setText(text);

        TextView cancelTv = view.findViewById(R.id.module_dialog_app_tip_cancel);
        if (!TextUtils.isEmpty(cancelValue)) {
            cancelTv.setText(cancelValue);
        }
        TextView sureTv = view.findViewById(R.id.module_dialog_app_tip_sure);
        if (!TextUtils.isEmpty(confirmValue)) {
            sureTv.setText(confirmValue);
        }


        // onViewCreate fires after the texts are set but before the click handlers are attached.
        if (listener != null) {
            listener.onViewCreate();
        }

        cancelTv.setOnClickListener(v -> onCancelClick(v));
        sureTv.setOnClickListener(v -> onConfirmClick(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));

        // The mask follows the night setting as it was when the view was built.
        ReadSettingInfo mSetting = ReadDataManager.getInstance().getReadSettingInfo();
        if (mSetting != null && mSetting.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }

    public interface AppTipListener {
        void onCancel();

        void onConfirm();

        void onClose();

        void onViewCreate();
    }
}
