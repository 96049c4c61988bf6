/*
 * Shows a one-button alert as a dialog fragment. newInstance stores the title and body in the
 * arguments Bundle, and onViewCreated reads them back, so the text outlives a rebuild of the
 * fragment. onCreateDialog sets how the window behaves, onCreateView inflates the layout, and
 * onViewCreated fills it and wires the cancel text, which only dismisses. A night-mode mask in the
 * layout is shown or hidden from the reading settings held by ReadDataManager.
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

public class AppAlertDialog extends BaseDialogFragment2 {

    private static final String TITLE_KEY = "DIALOG_TITLE";
    private static final String CONTENT_KEY = "DIALOG_CONTENT";

    /**
     * No listener exists here, so cancelling only closes the dialog and tells no caller.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    public static AppAlertDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(CONTENT_KEY, content);

        AppAlertDialog fragment = new AppAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout's own background visible
        // around the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The back key can close the alert, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_alert, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = "";
        String content = "";

        // Without arguments both texts stay empty; if a key is absent from the Bundle, getString
        // returns null instead.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(TITLE_KEY);
            content = args.getString(CONTENT_KEY);
        }

        TextView titleTv = view.findViewById(R.id.module_dialog_app_alert_title);
        titleTv.setText(title);
        TextView contentTv = view.findViewById(R.id.module_dialog_app_alert_notice);
        contentTv.setText(content);

        TextView cancelTv = view.findViewById(R.id.module_dialog_app_alert_cancel);

        cancelTv.setOnClickListener(v -> onCancelClick(v));

        // The night setting is read once when the view is built, so switching modes while the
        // alert is open leaves the mask unchanged.
        ReadSettingInfo mSetting = ReadDataManager.getInstance().getReadSettingInfo();
        if (mSetting != null && mSetting.isNight()) {
            view.findViewById(R.id.module_dialog_app_alert_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_alert_mask).setVisibility(View.GONE);
        }
    }
}
