/*
 * Shows a Lottie loading animation in a transparent dialog that the back key can close but an
 * outside touch cannot. The caller picks day or night artwork through setNightMode before the view
 * is created. onViewCreated then combines that flag with the traditional-script check to choose
 * one of four animation assets.
 */
package com.evveza.common.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.evveza.common.R;
import com.evveza.common.util.LanguageUtil;

public class RewardLoadingDialog extends DialogFragment {

    /**
     * Read only in onViewCreated and held only in this field, not the arguments bundle, so a later
     * call leaves an existing view unchanged and a recreated fragment starts with false.
     */
    private boolean isNight;
    public static RewardLoadingDialog newInstance() {

        // The bundle stays empty; it only gives the fragment an arguments object.
        Bundle args = new Bundle();

        RewardLoadingDialog fragment = new RewardLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void dismissDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back dismisses this dialog, unlike the other loading dialogs here, which block it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.yy_common_reward_loding, container, false);
    }

    LottieAnimationView loadingView;
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.yy_common_reward_loading);
        // Without that view id in the layout, no animation is set.
        if (loadingView == null) return;
        boolean isTr = LanguageUtil.isTraditional();
        // Night with traditional script picks the night_tw asset, while day with simplified script
        // picks the plain one.
        if (isNight) {
            loadingView.setAnimation(isTr ? "lottie/reward_loading_night_tw.json" : "lottie/reward_loading_night.json");
        } else {
            loadingView.setAnimation(isTr ? "lottie/reward_loading_tw.json" : "lottie/reward_loading.json");
        }
    }


    public void setNightMode(boolean isNightMode) {
        isNight = isNightMode;
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        try {
            super.showNow(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
