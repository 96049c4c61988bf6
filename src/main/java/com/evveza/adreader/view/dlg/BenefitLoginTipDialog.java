/*
 * Shows a login prompt, logs its show and click events under "32-1-x" ids, and passes a login
 * request to a registered listener. onCreateDialog gives the window a transparent background and
 * stops both the back key and outside touches from closing it, so only the login and close buttons
 * end it. onViewCreated logs the show event, binds both buttons and picks day or night drawables
 * from the current reading settings. setOnLoginListener has to be called before the user taps
 * login; otherwise the tap only logs and dismisses.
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

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;

import java.util.HashMap;

public class BenefitLoginTipDialog extends BaseDialogFragment2 {

    private OnLoginListener listener;

    /**
     * The listener is notified first and gets the same id that is logged as the source, then the
     * click is logged and the dialog closes.
     */
    private void onLoginClick(View view) {
        if (listener != null) {
            listener.onLogin("32-1-3");
        }
        BiStoreEngine.getInstance().logEvent("32-1-3", "click", new HashMap<>());
        dismiss();
    }

    /**
     * Closing only logs and dismisses, so the caller gets no callback when the user declines.
     */
    private void onCloseClick(View view) {
        BiStoreEngine.getInstance().logEvent("32-1-2", "click", new HashMap<>());
        dismiss();
    }

    public static BenefitLoginTipDialog newInstance() {
        return new BenefitLoginTipDialog();
    }

    public interface OnLoginListener {
        void onLogin(String source);
    }

    public void setOnLoginListener(@NonNull OnLoginListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Cancelable stays true, but the key listener below swallows the back key before it can
        // cancel, and outside touches are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // consume the back key so the dialog stays open
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_benefit_login_tip, container, false);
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
        // Logged here rather than in onCreateDialog, so it fires each time the view is created.
        BiStoreEngine.getInstance().logEvent("32-1-1", "show", new HashMap<>());
        view.findViewById(R.id.dialog_benefit_login)
                .setOnClickListener(this::onLoginClick);
        view.findViewById(R.id.dialog_benefit_close)
                .setOnClickListener(this::onCloseClick);
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // A null settings object counts as day mode. The night branch uses the drawables ending in
        // 1 for the tip, content panel and login button, plus a night close icon. Both branches
        // set all four views, so switching modes never leaves one view in the other style.
        if (settingInfo != null && settingInfo.isNight()) {
            view.findViewById(R.id.dialog_benefit_tips)
                    .setBackgroundResource(R.drawable.benefit_login_tip_wenzi1);
            view.findViewById(R.id.dialog_benefit_close)
                    .setBackgroundResource(R.drawable.dialog_new_user_seven_sign_x_night);
            view.findViewById(R.id.dialog_benefit_content)
                    .setBackgroundResource(R.drawable.benefit_login_tip_tanchuang1);
            view.findViewById(R.id.dialog_benefit_login)
                    .setBackgroundResource(R.drawable.benefit_login_tip_login1);
        } else {
            view.findViewById(R.id.dialog_benefit_tips)
                    .setBackgroundResource(R.drawable.benefit_login_tip_wenzi);
            view.findViewById(R.id.dialog_benefit_close).
                    setBackgroundResource(R.drawable.dialog_new_user_seven_sign_x);
            view.findViewById(R.id.dialog_benefit_content)
                    .setBackgroundResource(R.drawable.benefit_login_tip_tanchuang);
            view.findViewById(R.id.dialog_benefit_login)
                    .setBackgroundResource(R.drawable.benefit_login_tip_login);
        }
    }
}
