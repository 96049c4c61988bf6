/*
 * Asks the user to confirm cancelling an account action, logging "35-2-x" events for the show,
 * sure and cancel steps. onCreate applies the dialog style, onCreateDialog makes the window
 * transparent and blocks back-key and outside-touch dismissal, and onViewCreated binds both
 * buttons and toggles a night mask. The sure button notifies an OnCancelListener and the cancel
 * button only closes. Both go through dismissDialog, which also resets the showing flag held by
 * DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;

import java.util.HashMap;

public class CancelAccountDialog extends DialogFragment {

    public static String TAG = "TAG_CANCEL_DRAW_DLG";

    public interface OnCancelListener {
        void onCancel();
    }

    private OnCancelListener cancelListener;

    /**
     * The listener is optional; when present it runs before the click is logged and before the
     * dialog closes.
     */
    private void onSureClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        BiStoreEngine.getInstance().logEvent("35-2-2", "click", new HashMap<>());
        dismissDialog();
    }

    private void onCancelClick(View view) {
        BiStoreEngine.getInstance().logEvent("35-2-3", "click", new HashMap<>());
        dismissDialog();
    }

    public static CancelAccountDialog newInstance() {
        return new CancelAccountDialog();
    }

    /**
     * Closes the underlying Dialog directly and clears the DialogManager flag. If the fragment has
     * no dialog, neither step runs and the flag keeps its value.
     */
    private void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
            DialogManager.getInstance().setDialogShowing(false);
        }
    }

    public void setCancelListener(@NonNull OnCancelListener onDialogClickListener) {
        this.cancelListener = onDialogClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog, for the style to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With both cancel and outside touch off, only the two buttons can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // consume the back key so the dialog stays open
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // The show event is logged when the Dialog object is built, so a fragment that is
        // recreated logs it again.
        BiStoreEngine.getInstance().logEvent("35-2-1", "show", new HashMap<>());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_cancel_with_draw, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_with_draw_sure)
                .setOnClickListener(this::onSureClick);
        view.findViewById(R.id.cancel_with_draw_cancel)
                .setOnClickListener(this::onCancelClick);
        ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
        // The mask view covers the layout in night mode; a missing settings object is treated as
        // day.
        if (info != null && info.isNight()) {
            view.findViewById(R.id.cancel_with_draw_mask)
                    .setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.cancel_with_draw_mask)
                    .setVisibility(View.GONE);
        }
    }
}
