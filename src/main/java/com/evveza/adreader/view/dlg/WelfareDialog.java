/*
 * A reward and sign-in result dialog with a native ad slot. newInstance stores the sign flag, day,
 * coin amount, sign type and callback string in the arguments. onViewCreated copies them into
 * fields and picks a layout by amount. A positive amount shows the earned coins with an ad in the
 * first ad group. Zero or less shows the sign-in day count with an ad in the second ad group and a
 * reward button, which hands amount, signType and callback to WelfareListener. The ad loader is
 * paused and resumed with the fragment and destroyed on close, on reward and on detach, and
 * impressions and clicks are logged through BiStoreEngine.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.view.banner.BannerAdListener2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.nativead.NativeAdLoader;

import java.util.HashMap;

public class WelfareDialog extends BaseDialogFragment2 {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    public static String KEY_SIGN_H5 = "AWG_SIGN_H5";
    public static String KEY_DAY = "AWG_DAY";
    public static String KEY_AMOUNT = "AWG_AMOUNT";
    public static String KEY_SIGN_TYPE = "AWG_SIGN_TYPE";
    public static String KEY_CALLBACK = "AWG_CALLBACK";

    private WelfareListener listener;

    /**
     * Defaults stay in place when no arguments exist. The reward callback passes these fields, so
     * they hold argument values only after onViewCreated has run.
     */
    private boolean signH5 = false;
    private int day = 0;
    private int amount = 0;
    private String signType = "";
    private String callback = "";

    /**
     * Created in onViewCreated only when an activity is attached, so every use checks it for null.
     */
    private NativeAdLoader adLoader;

    /**
     * Destroys the ad, logs the click event and then passes the stored values on. This path does
     * not call dismiss; the listener receives the dialog instance as its first argument.
     */
    private void onRewardClick(View view) {
        closeAd();
        BiStoreEngine.getInstance().logEvent("36-6-2", "click", new HashMap<>());
        if (listener != null) {
            listener.onReward(this, amount, signType, callback);
        }
    }

    private void onCloseClick(View view) {
        closeAd();
        dismiss();
    }

    /**
     * goldCoin is stored under the amount key, and a value above zero selects the reward layout
     * instead of the sign-in layout.
     */
    public static WelfareDialog newInstance(boolean signH5, int day, int goldCoin, String signType, String callback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SIGN_H5, signH5);
        bundle.putInt(KEY_DAY, day);
        bundle.putInt(KEY_AMOUNT, goldCoin);
        bundle.putString(KEY_SIGN_TYPE, signType);
        bundle.putString(KEY_CALLBACK, callback);

        WelfareDialog dialog = new WelfareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Reached from the reward click, the close click and onDetach.
     */
    private void closeAd() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    public interface WelfareListener {
        void onReward(BaseDialogFragment2 dialog, int amount, String signType, String callback);
    }

    public void setListener(WelfareListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back and outside taps close the dialog without going through closeAd; the loader is then
        // destroyed in onDetach.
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
        return inflater.inflate(R.layout.module_dialog_app_selfare, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        closeAd();
    }

    @Override
    public void onPause() {
        // Forwards the fragment's pause and resume to the ad loader once it exists.
        super.onPause();
        if (adLoader != null)
        adLoader.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLoader != null)
            adLoader.resume();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getString returns null for a missing key, so signType and callback can end up null here
        // despite their empty-string defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            signH5 = bundle.getBoolean(KEY_SIGN_H5);
            day = bundle.getInt(KEY_DAY);
            amount = bundle.getInt(KEY_AMOUNT);
            signType = bundle.getString(KEY_SIGN_TYPE);
            callback = bundle.getString(KEY_CALLBACK);
        }
        // Without an activity the loader is never created and nothing below runs, so the layout
        // stays as inflated.
        if (getActivity() == null) {
            return;
        }
        adLoader = new NativeAdLoader(41, 0, 0);

        // 激励弹窗
        TextView goldView = view.findViewById(R.id.app_welfare_dialog_gold);
        ViewGroup adGroup = view.findViewById(R.id.app_welfare_dialog_ad_group);
        ViewGroup adGroup1 = view.findViewById(R.id.app_welfare_dialog_ad_group0);
        TextView adText = view.findViewById(R.id.app_welfare_dialog_ad_text0);
        TextView adBtn = view.findViewById(R.id.app_welfare_dialog_ad_btn0);
        // Reward branch: for example, an amount of 50 shows "+50" followed by the coin label, and
        // for an active VIP the double-reward tip also shows 50.
        if (amount > 0) {
            goldView.setVisibility(View.VISIBLE);
            adGroup.setVisibility(View.VISIBLE);

            TextView goldCoinView = view.findViewById(R.id.app_welfare_dialog_gold);
            goldCoinView.setText("+" + amount + "金币");
            // 双倍领取提示
            ConstraintLayout cl = view.findViewById(R.id.cl_double_reward_result);
            if (getActivity() != null) {
                if (SettingsStore.isUserVipActive()) {
                    cl.setVisibility(View.VISIBLE);

                    TextView tv = view.findViewById(R.id.tv_double_reward_tip_n);
                    tv.setText(amount + "");
                } else {
                    cl.setVisibility(View.GONE);
                }
            }


            // Only onError acts. On the UI thread it hides the ad container and reveals a fallback
            // tip in its place.
            adLoader.setHandleListener(new BannerAdListener2() {
                @Override
                public ViewGroup getContainer() {
                    return adGroup;
                }

                @Override
                public void onAdLoaded(AdContainer container) {

                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onError(int code, String message) {
                    if (getActivity() == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> {
                        adGroup.setVisibility(View.GONE);
                        view.findViewById(R.id.app_lottery_dialog_tip_2).setVisibility(View.VISIBLE);
                    });
                }
            });
        } else {
            // Sign-in branch: shows the second ad group, its text and the reward button, with an
            // error listener of its own that swaps in a different fallback tip.
            adGroup1.setVisibility(View.VISIBLE);
            adText.setVisibility(View.VISIBLE);
            adBtn.setVisibility(View.VISIBLE);

            adLoader.setHandleListener(new BannerAdListener2() {
                @Override
                public ViewGroup getContainer() {
                    return adGroup1;
                }

                @Override
                public void onAdLoaded(AdContainer container) {

                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onError(int code, String message) {
                    if (getActivity() == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> {
                        adGroup1.setVisibility(View.GONE);
                        view.findViewById(R.id.app_lottery_dialog_tip_1).setVisibility(View.VISIBLE);
                    });
                }
            });
            // The reward button is wired only in the sign-in branch; the reward branch has no
            // reward action.
            adBtn.setOnClickListener(WelfareDialog.this::onRewardClick);
        }

        // The handle listener is already set on the loader before the activity is given to it.
        adLoader.setActivity(getActivity());

        View close = view.findViewById(R.id.app_welfare_dialog_close);
        close.setOnClickListener(WelfareDialog.this::onCloseClick);

        TextView tip = view.findViewById(R.id.app_welfare_dialog_sign_tip);
        ViewGroup signView = view.findViewById(R.id.app_welfare_dialog_sign_tip_group);
        TextView dayTv = view.findViewById(R.id.app_welfare_dialog_sign_tip_group_text);

        // Both tip views are hidden first so that exactly one is shown by the branch below.
        tip.setVisibility(View.GONE);
        signView.setVisibility(View.GONE);

        // For example, amount 50 with day 0 shows the watch-success tip and logs a different event
        // depending on signH5. Amount 50 with day 3 shows the make-up sign-in tip. Amount 0 shows
        // the sign-in group with the day count instead.
        if (amount > 0) {
            tip.setVisibility(View.VISIBLE);
            if (day <= 0) {
                if (signH5) {
                    BiStoreEngine.getInstance().logEvent("36-5-1", "show", new HashMap<>());
                } else {
                    BiStoreEngine.getInstance().logEvent("24-2-1", "show", new HashMap<>());
                }
                tip.setText("观看成功");
            } else {
                tip.setText("补签成功");
                BiStoreEngine.getInstance().logEvent("36-7-1", "show", new HashMap<>());
            }
        } else {
            BiStoreEngine.getInstance().logEvent("36-6-1", "show", new HashMap<>());
            // 签到弹窗
            signView.setVisibility(View.VISIBLE);
            dayTv.setText(day + "");
        }
        View maskView = view.findViewById(R.id.app_welfare_dialog_mask);
        ImageView signSuccess = view.findViewById(R.id.app_welfare_dialog_sign_success);
        // Night mode shows the mask, swaps the header image and recolors four text views to
        // color_D5D5D5. The day branch resets only the mask and the image and leaves text colors
        // as the layout defines them.
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (settingInfo != null && settingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            signSuccess.setBackgroundResource(R.drawable.dialog_top_img_night);
            TextView textView = view.findViewById(R.id.app_welfare_dialog_sign_tip);
            textView.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            TextView textview2 = view.findViewById(R.id.app_welfare_dialog_sign_tip_group_text0);
            textview2.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            dayTv.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            textView = view.findViewById(R.id.app_welfare_dialog_sign_tip_group_text1);
            textView.setTextColor(getResources().getColor(R.color.color_D5D5D5));
        } else {
            maskView.setVisibility(View.GONE);
            signSuccess.setBackgroundResource(R.drawable.dialog_top_img_normal);
        }
    }
}
