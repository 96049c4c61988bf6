/*
 * Dialog fragment showing the new-user seven-day sign-in offer, built from the Cash7SignIn bean
 * held by AppConfigManager. onCreateDialog makes the window transparent and cancelable by back but
 * not by outside touch. onViewCreated fills the texts, shows either the gold block or the cash
 * block depending on the amount, wires the clicks and swaps in night images. The main button and
 * the cash block hand the bean's jumpUrl to the host. The close icon logs and dismisses, and every
 * dismissal clears ActivityGuard.dialogShowing and notifies the host.
 */
package com.evveza.adreader.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.ActivityGuard;
import com.evveza.adreader.util.config.AppConfigManager;

import java.util.HashMap;

/**
 * 新用户七日签到弹窗
 */
public class NewUserSignDialog extends BaseDialogFragment2 {

    /**
     * openUrl receives the bean's jump URL; dismiss is called from onDismiss whenever the dialog
     * closes.
     */
    public interface Listener {
        void openUrl(String url);

        void dismiss();
    }

    public NewUserSignDialog() {
    }

    /**
     * Set in onAttach and null after onDetach.
     */
    Listener listener;

    /**
     * Logs buttonType with book id 0 and an empty trace; a null bean skips the log but still
     * dismisses.
     */
    private void onCloseClick(AppBasicInfo.Cash7SignInBean bean, View view) {
        if (bean != null) {
            //点击 30-6-3_点击X
            HashMap<String, String> map = new HashMap<>();
            map.put("type", bean.buttonType + "");
            BiStoreEngine.getInstance().logEvent("30-6-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
        }

        dismiss();
    }

    /**
     * Does not dismiss; closing is left to the host.
     */
    private void onButtonClick(AppBasicInfo.Cash7SignInBean bean, View view) {
        if (listener != null && bean != null) {
            listener.openUrl(bean.jumpUrl);
        }
    }

    /**
     * Goes to the same URL as the main button.
     */
    private void onCashClick(AppBasicInfo.Cash7SignInBean bean, View view) {
        if (listener != null && bean != null) {
            listener.openUrl(bean.jumpUrl);
        }
    }

    /**
     * The bundle is left empty because no arguments are read.
     */
    public static NewUserSignDialog newInstance() {
        Bundle arguments = new Bundle();
        NewUserSignDialog modeDialog = new NewUserSignDialog();
        modeDialog.setArguments(arguments);
        return modeDialog;
    }

    @Override
    public int getResId() {
        // Returns 0 because onCreateView inflates the layout directly.
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Listener or attaching throws.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NewUser7SignListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_new_user_seven_sign, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal, whichever path closed the dialog; the host is told only
        // while still attached.
        ActivityGuard.dialogShowing = false;
        if (listener != null) {
            listener.dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bean is dereferenced without a check, so the config must supply it before this
        // dialog is shown.
        final AppBasicInfo.Cash7SignInBean bean = AppConfigManager.getInstance().getCash7SignIn();
        ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_content_tv)).setText(bean.tip);

        // A nonzero amount shows the gold block with amount / 100 in integer division, e.g. 250
        // shows "2"; zero shows the cash block instead.
        if (bean.amount != 0) {
            view.findViewById(R.id.dialog_new_user_seven_sign_gold_root).setVisibility(View.VISIBLE);
            view.findViewById(R.id.dialog_new_user_seven_cash).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_glod_tv)).setText(bean.amount / 100 + "");
        } else {
            view.findViewById(R.id.dialog_new_user_seven_sign_gold_root).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_new_user_seven_cash).setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_btn)).setText(bean.buttonText);
        ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_bottom_tv)).setText(bean.bottomText);
        view.findViewById(R.id.dialog_new_user_seven_sign_x).setOnClickListener(view1 -> onCloseClick(bean, view1));
        view.findViewById(R.id.dialog_new_user_seven_sign_btn).setOnClickListener(view1 -> onButtonClick(bean, view1));
        view.findViewById(R.id.dialog_new_user_seven_cash).setOnClickListener(view1 -> onCashClick(bean, view1));

        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        boolean isNight = (readSettingInfo != null && readSettingInfo.isNight());
        // Night mode swaps the title and close images and shows the mask; day mode keeps the
        // layout defaults.
        if (isNight) {
            ((ImageView) view.findViewById(R.id.dialog_new_user_seven_sign_title)).setImageResource(R.drawable.dialog_new_user_seven_sign_title_night);
            ((ImageView) view.findViewById(R.id.dialog_new_user_seven_sign_x)).setImageResource(R.drawable.dialog_new_user_seven_sign_x_night);
            view.findViewById(R.id.read_award_mask).setVisibility(View.VISIBLE);
        }
    }
}
