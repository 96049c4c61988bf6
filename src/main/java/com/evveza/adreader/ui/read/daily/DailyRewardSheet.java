/*
 * Base bottom sheet that offers a reward in return for watching a rewarded ad; subclasses decide
 * what is granted and how the sheet looks. onViewCreated reads the gift arguments, records
 * startTime and the reading skin, themes the system bars, logs the show event and wires the three
 * buttons. The confirm button builds an AdLoader whose listener grants the reward through
 * grantReward and reports the outcome through onRewardResult. The sheet closes only through its
 * own buttons or a successful reward, and every dismissal reaches rewardListener.onDialogDismiss.
 */
package com.evveza.adreader.ui.read.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.reward.AdLoader;

import java.util.HashMap;

abstract public class DailyRewardSheet extends YYBottomSheetDialogFragment {
    public static final String SHEET_FRAGMENT_TAG = "daily_reward_sheet_fragment";
    /**
     * Log tag the subclasses use when debug ad logging reports the reward end time.
     */
    public static final String FLOAT_WINDOW_TAG = "float_window_reward";
    protected TextView confirmButton;
    protected TextView descPrefixText;
    protected TextView descText;
    /**
     * Optional and may be null; each use checks it first.
     */
    DailyRewardListener rewardListener;
    protected AppCompatImageView titleImage;
    protected AppCompatImageView backgroundImage;
    /**
     * Set when the view is created, so the 22:00 split for daily rewards depends on when the sheet
     * opened, not when the ad finished.
     */
    protected long startTime;
    /**
     * One of the DurationType values; stays 0 when no arguments were set, and then neither type
     * branch matches.
     */
    protected int giftDurationType;
    /**
     * Length in minutes, used only when giftDurationType is TYPE_DURATION.
     */
    protected int giftDuration;
    /**
     * Result of refreshDailyTime, captured in onViewCreated and passed to AdLoader.
     */
    private int readSkin;

    final String STAT_SHOW_DIALOG = "12-42-1";
    final String STAT_CLOSE_CLICK = "12-42-2";
    final String STAT_REWARD_SHOW = "12-42-3";
    final String STAT_NOT_SHOW_CLICK = "12-42-4";

    /**
     * Saves today's date through SettingsStore as the "do not show" marker, logs the click and
     * closes the sheet.
     */
    private void onNotShowClick(View v) {
        SettingsStore.saveDailyRewardDialogDate();
        BiStoreEngine.getInstance().logEvent(STAT_NOT_SHOW_CLICK, "click", new HashMap<>());
        dismissDialog();
    }

    /**
     * The stats map comes from onViewCreated, so the close event carries the reward type of this
     * subclass.
     */
    private void onCloseClick(HashMap<String, String> stats, View v) {
        BiStoreEngine.getInstance().logEvent(STAT_CLOSE_CLICK, "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", stats));
        dismissDialog();
    }

    private void onConfirmClick(View v) {
        // Without an attached activity the ad cannot be shown, so the click is ignored.
        if (getActivity() == null)
            return;
        // The exposure report takes startTime, so it reflects when the sheet was opened.
        AdLoader loader = new AdLoader(
                56,
                0,
                0,
                AppUtils.buildExposureReport(
                        0,
                        0,
                        21,
                        14,
                        startTime), readSkin);
        loader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onAdClose(boolean hasReward, boolean isVideo) {
                AdHelper.showRewardTip(this, hasReward, isVideo);
                onRewardResult(hasReward);
                if (hasReward) {
                    // onRewardSuccess runs before dismissDialog, so a listener sees success before
                    // the dismissal callback.
                    if (rewardListener != null) {
                        rewardListener.onRewardSuccess();
                    }
                    dismissDialog();
                }
            }

            @Override
            public void onAdLoaded(AdContainer container) {
                AdHelper.notifyLoaded(this, container);
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdClick() {
                AdHelper.notifyClick(this);
            }

            @Override
            public void onError(int code, String message) {
                // The failure toast is posted through the shared handler instead of being shown
                // directly from the callback.
                YYHandler.getInstance().weakHandler.post(() ->
                        ToastUtil.showToast(AdManager.getAppContext(), "休息一下再试", 0));
            }

            @Override
            public void onReward(Context context, AdSlot ad) {
                HashMap<String, String> stats = new HashMap<>();
                stats.put("type", getRewardType());
                stats.put("time", String.valueOf(getDurationMinutes()));
                BiStoreEngine.getInstance().logEvent(STAT_REWARD_SHOW, "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", stats));
                grantReward();
            }
        });
        loader.setActivity(getActivity());
    }

    /**
     * Returns minutes: the fixed gift for TYPE_DURATION, 120 or the minutes from getLastMinutes
     * for TYPE_DAILY, and 0 for any other type. For example, a gift of 30 with TYPE_DURATION gives
     * 30, and a daily sheet opened at 22:15 gives 120.
     */
    protected int getDurationMinutes() {
        int rewardDuration = 0;
        if (giftDurationType == DurationType.TYPE_DURATION) {
            rewardDuration = giftDuration;
        } else if (giftDurationType == DurationType.TYPE_DAILY) {
            // From 22:00 on the daily reward is two hours instead of the rest of the day
            boolean afterTenPm = startTime >= Util.Time.getCurrentSpecifyTimeMills(22);
            if (afterTenPm) {
                rewardDuration = 120;
            } else
                rewardDuration = Util.Time.getLastMinutes();
        }
        return rewardDuration;
    }

    /**
     * Called from the ad's onReward callback; it must persist the reward.
     */
    abstract protected void grantReward();

    /**
     * Receives 6 for night mode, 5 for skin 5, or 1 otherwise, and returns a colour resource for
     * the navigation bar.
     */
    abstract protected int getNavColorRes(int skin);

    /**
     * Receives the hasReward flag of each ad close, including closes without a reward.
     */
    abstract protected void onRewardResult(boolean hasReward);

    /**
     * This value is the "type" field in the show, close and reward events.
     */
    abstract protected String getRewardType ();

    public void setRewardListener(DailyRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate makes it apply before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.YYDialog1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_daily_reward, null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Fires on every dismissal, whatever triggered it.
        super.onDismiss(dialog);
        if (rewardListener != null) {
            rewardListener.onDialogDismiss();
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null)
            return;

        // Back press and outside touches cannot close the sheet, so only the close, not-show and
        // reward paths dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View bottomSheet = dialog.getDelegate().findViewById(
                R.id.design_bottom_sheet);
        if (bottomSheet != null && getActivity() != null) {
            // Makes the design_bottom_sheet container transparent so the inflated layout's own
            // background shows.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @CallSuper
    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come from the subclasses' newInstance; without them both gift fields keep
        // their previous values, which start at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftDurationType = bundle.getInt("gift_duration_type");
            giftDuration = bundle.getInt("gift_duration");
        }
        startTime = System.currentTimeMillis();
        // readSkin must be set here because onConfirmClick passes it to AdLoader.
        this.readSkin = ReadDataManager.getInstance().refreshDailyTime();

        this.applyBarsAndMask(view);

        // The same map is reused by the close listener below.
        HashMap<String, String> stats = new HashMap<>();
        stats.put("type", this.getRewardType());
        BiStoreEngine.getInstance().logEvent(STAT_SHOW_DIALOG, "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", stats));

        backgroundImage = view.findViewById(R.id.daily_reward_background);
        titleImage = view.findViewById(R.id.img_daily_reward_title);
        confirmButton = view.findViewById(R.id.daily_reward_confirm);
        descPrefixText = view.findViewById(R.id.daily_reward_desc_prefix);
        descText = view.findViewById(R.id.daily_reward_desc);
        TextView notShowButton = view.findViewById(R.id.daily_reward_not_show);
        // Logs that the not-show button was displayed, under the same event id as its click.
        BiStoreEngine.getInstance().logEvent(STAT_NOT_SHOW_CLICK, "show", new HashMap<>());
        notShowButton.setOnClickListener(v -> this.onNotShowClick(v));
        // Subclasses call super first and then use these view fields, so they must be assigned
        // here.
        view.findViewById(R.id.daily_reward_close).setOnClickListener(v -> this.onCloseClick(stats, v));
        confirmButton.setOnClickListener(v -> this.onConfirmClick(v));
    }

    /**
     * Night mode takes priority over skin 5; both use light status bar text and a darker mask,
     * while any other setting gets dark status bar text and a transparent mask.
     */
    private void applyBarsAndMask(View view) {
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(getNavColorRes(6))
                        .init();
                view.findViewById(R.id.night_mask).setBackgroundColor(getResources().getColor(R.color.black_trans_50));
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(getNavColorRes(5))
                        .init();
                view.findViewById(R.id.night_mask).setBackgroundColor(getResources().getColor(R.color.black_trans_20));
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(getNavColorRes(1))
                        .init();
                view.findViewById(R.id.night_mask).setBackgroundColor(getResources().getColor(R.color.transColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
