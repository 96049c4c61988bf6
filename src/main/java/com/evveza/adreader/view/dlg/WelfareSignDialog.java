/*
 * Shows the sign-in reward dialog. It holds the earned gold, an offer to earn more by watching a
 * video, a VIP-only double-reward row and a native ad slot. newInstance stores four strings as
 * arguments, and onViewCreated copies them into fields, fills the texts and sets up the ad loader.
 * onRewardClick passes the same four strings plus the dialog to SignDialogListener, which decides
 * whether to close it. The adLoader field is shared by the lifecycle methods: onPause and onResume
 * forward to it, while onDetach, close and reward destroy it.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.view.banner.BannerAdListener2;
import com.evveza.sea.ad.nativead.NativeAdLoader;

import java.util.HashMap;

public class WelfareSignDialog extends BaseDialogFragment2 {

    /**
     * These defaults last only until onViewCreated reads the arguments. A null argument value
     * replaces a default with null, and string concatenation then renders it as "null" in the
     * texts.
     */
    private String amount = "";
    private String rewardAmount = "";
    private String signType = "";
    private String callback = "";
    private NativeAdLoader adLoader;

    public static String KEY_AMOUNT = "ARG_AMOUNT";
    public static String KEY_REWARD_AMOUNT = "ARG_REWARD_AMOUNT";
    public static String KEY_SIGN_TYPE = "ARG_SIGN_TYPE";
    public static String KEY_CALLBACK = "ARG_CALLBACK";

    public SignDialogListener listener;

    private void onCloseClick(View view) {
        BiStoreEngine.getInstance().logEvent("24-1-2", "click", new HashMap<>());
        releaseAd();
        dismiss();
    }

    /**
     * Logs and destroys the ad, then hands control to the listener without dismissing; with no
     * listener the dialog stays open.
     */
    private void onRewardClick(View view) {
        BiStoreEngine.getInstance().logEvent("24-1-3", "click", new HashMap<>());
        releaseAd();
        if (listener != null) {
            listener.onSign(this, amount, rewardAmount, signType, callback);
        }
    }

    public static WelfareSignDialog newInstance(String amount, String rewardAmount,
                                                String signType, String  callback) {
        Bundle args = new Bundle();
        args.putString(KEY_AMOUNT, amount);
        args.putString(KEY_REWARD_AMOUNT, rewardAmount);
        args.putString(KEY_SIGN_TYPE, signType);
        args.putString(KEY_CALLBACK, callback);
        WelfareSignDialog fragment = new WelfareSignDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null-guarded because the loader exists only after onViewCreated gets past its activity
     * check.
     */
    private void releaseAd() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    public interface SignDialogListener {
        void onSign(BaseDialogFragment2 dialog, String amount, String rewardAmount,
                    String signType, String  callback);
    }

    public void setOnDialogListener(SignDialogListener listener) {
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
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_welfare_sign, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ad when the fragment leaves its activity. This also covers dismissal by the
        // back key or an outside touch, which skip onCloseClick.
        releaseAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the ad follows the fragment's lifecycle.
        if (adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resume();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            amount = args.getString(KEY_AMOUNT);
            rewardAmount = args.getString(KEY_REWARD_AMOUNT);
            signType = args.getString(KEY_SIGN_TYPE);
            callback = args.getString(KEY_CALLBACK);
        }
        // Logged before the activity check, so the show event is recorded even when the early
        // return leaves the texts, buttons and ad unset.
        BiStoreEngine.getInstance().logEvent("24-1-1", "show", new HashMap<>());
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().setGravity(Gravity.TOP);
        View clContainer = view.findViewById(R.id.welfare_dialog_mask);
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Day values are applied first and overridden only in night mode, so the day look needs no
        // else branch.
        clContainer.setVisibility(View.GONE);
        ImageView ivTop = view.findViewById(R.id.welfare_dialog_sign_success);
        ivTop.setBackgroundResource(R.drawable.dialog_top_img_normal);
        if (settingInfo != null && settingInfo.isNight()) {
            clContainer.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.welfare_dialog_sign_tip)).setTextColor(getResources().getColor(R.color.color_D5D5D5));
            ivTop.setBackgroundResource(R.drawable.dialog_top_img_night);
        }
        ((TextView) view.findViewById(R.id.welfare_dialog_gold)).setText("+" + amount + "金币");
        ((TextView) view.findViewById(R.id.welfard_dialog_reward)).setText("看小视频再领" + rewardAmount + "金币");
        // For amount 10 and rewardAmount 20, the texts above read +10金币 and 看小视频再领20金币. The
        // double-reward row appears only for active VIP users and shows the amount string as
        // given.
        ConstraintLayout vg = view.findViewById(R.id.cl_double_reward);
        if (SettingsStore.isUserVipActive()) {
            vg.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_double_reward_tip)).setText(amount);
        } else vg.setVisibility(View.GONE);
        // Each view creation builds a new loader and stores it in adLoader, replacing any earlier
        // one.
        adLoader = new NativeAdLoader(41, 0, 0);
        ViewGroup llContainer = view.findViewById(R.id.welfard_dialog_ad_group);
        View tvTip = view.findViewById(R.id.welfard_dialog_ad_tip_0);
        // The ad area starts visible. Only onError hides it and reveals the fallback tip; a
        // successful load leaves both as they are.
        llContainer.setVisibility(View.VISIBLE);
        adLoader.setHandleListener(new BannerAdListener2() {
            @Override
            public void onAdLoaded(AdContainer adResponse) {

            }

            @Override
            public ViewGroup getContainer() {
                return llContainer;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onError(int code, String message) {
                // Skipped once the fragment has no activity; otherwise the visibility switch is
                // posted to the UI thread through YYHandler.
                if (getActivity() == null) {
                    return;
                }
                // on failure hide the ad area and show the fallback tip instead
                YYHandler.getInstance().runOnUi(() -> {
                    llContainer.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }
        });
        adLoader.setActivity(getActivity());
        view.findViewById(R.id.welfard_dialog_close)
                .setOnClickListener(this::onCloseClick);
        // Tapping the reward text itself starts the video reward path.
        view.findViewById(R.id.welfard_dialog_reward)
                .setOnClickListener(this::onRewardClick);
    }
}
