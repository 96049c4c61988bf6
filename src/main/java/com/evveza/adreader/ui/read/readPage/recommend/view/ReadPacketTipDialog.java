/*
 * Shows a red-packet prompt that offers a coin reward for watching a rewarded ad while reading.
 * Callers use showPacketTip, which builds the dialog, attaches the ResultListener and shows it.
 * The constructor inflates the layout, wires the views and logs a show event. Tapping the packet
 * logs a click, builds an AdLoader and binds it to the host Activity. The ad's close callback
 * stores the rewarded flag, dismisses the dialog on success and reports the outcome. The dismiss
 * override logs a close event whenever no reward was recorded, so the flag must be set before
 * dismissing.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.request.AdSlot;

import java.util.HashMap;

public class ReadPacketTipDialog extends Dialog {

    /**
     * Receives the outcome each time the ad closes, whether or not a reward was granted; rewarded
     * is true only when the ad loader reported one.
     */
    public interface ResultListener {
        void onResult(boolean rewarded);
    }

    /**
     * Set by the ad close callback and read by dismiss to decide whether to log a close event;
     * stays false until an ad reports a reward.
     */
    boolean rewarded = false;
    Context context;
    int packetId;
    int coinAmount;
    int bookId;
    int chapterId;
    String trace;
    ResultListener listener;

    public ReadPacketTipDialog(@NonNull Context context, int packetId, int coinRewardAmount, int bookId, int chapterId, String trace) {
        super(context, R.style.dialog);
        this.context = context;
        this.packetId = packetId;
        this.coinAmount = coinRewardAmount;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.trace = trace;

        // Pressing back cancels the dialog, which still runs dismiss and so logs a close event;
        // taps outside the window are ignored.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.dialog_read_packet_tip);

        // The views exist only after setContentView, so initViews must run after it.
        initViews();


        HashMap<String, String> params = new HashMap<>();
        BiStoreEngine.getInstance().logEvent(
                "12-36-2", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, params));
    }


    protected AdLoader rewardAd;

    /**
     * Builds a new loader on every call, stores it in rewardAd and returns it; the signed report
     * string ties the ad to this book, chapter and packet.
     */
    private AdLoader createRewardAd() {
        String rewardData = AppUtils.buildSignedClickReport(bookId, chapterId, packetId, 16, 0);
        rewardAd = new AdLoader(44, bookId, chapterId, rewardData);
        rewardAd.setHandleListener( new DetailedCloseAdListener() {
            @Override
            public void onReward(Context context, AdSlot rewardCallback) {
                // 上报广告奖励
                HashMap<String, String> params = new HashMap<>();
                BiStoreEngine.getInstance().logEvent( "12-36-4","show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, params));

            }

            @Override
            public void onAdClose(boolean rewarded, boolean isRedPacketPause) {
                AdHelper.showRewardTip(this, rewarded, isRedPacketPause);
                // The flag is stored before dismiss is called below, so a rewarded close skips the
                // close-click event that dismiss would otherwise log.
                ReadPacketTipDialog.this.rewarded = rewarded;

                // Without a reward the dialog stays open, so the user can try again or close it.
                if (rewarded) {
                    ReadPacketTipDialog.this.dismiss();
                }

                // Runs on every ad close; listener stays null when the dialog was built directly
                // rather than through showPacketTip.
                if (listener != null) {
                    listener.onResult(rewarded);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdLoaded(AdContainer adContainer) {
                AdHelper.notifyLoaded(this, adContainer);
            }

            @Override
            public void onAdClick() {
                AdHelper.notifyClick(this);
            }
        });
        return this.rewardAd;
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onPacketClick(View view) {
        loadAndShowAd();
    }

    private void loadAndShowAd() {
        // Only an Activity context can host the ad, so with any other context a tap does nothing
        // and logs nothing.
        if (context instanceof Activity) {
            HashMap<String, String> params = new HashMap<>();
            BiStoreEngine.getInstance().logEvent(
                    "12-36-2", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, params));

            rewardAd = createRewardAd();
            rewardAd.bindActivity( (Activity) context);
        }

    }

    public static void showPacketTip(
            Context context, int packetId, int coinRewardAmount, int bookId, int chapterId,
            String trace, ResultListener listener) {
        ReadPacketTipDialog tipDialog = new ReadPacketTipDialog(
                context, packetId, coinRewardAmount, bookId, chapterId, trace);
        tipDialog.listener = listener;
        tipDialog.show();
    }

    protected boolean isNightMode() {
        // 阅读设置
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Missing reading settings count as day mode.
        return settingInfo != null && settingInfo.isNight();
    }

    @Override
    public void dismiss() {
        if (!rewarded) { // 没有成功奖励的情况算作点击关闭
            HashMap<String, String> params = new HashMap<>();
            BiStoreEngine.getInstance().logEvent(
                    "12-36-3", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, params));
        }
        // Any exception from the platform dismiss is printed rather than rethrown, so callers need
        // no guard of their own.
        try {
            super.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void initViews() {
        // 关闭
        findViewById(R.id.iv_close).setOnClickListener(view-> onCloseClick(view));
        // 开红包
        findViewById(R.id.btn_container).setOnClickListener(view-> onPacketClick(view));

        TextView coinDescView = findViewById(R.id.tv_coin_desc);
        // Example: coinAmount 50 shows as +50 followed by the coin unit.
        coinDescView.setText("+"+coinAmount + "金币");

        // In night mode a cover view is shown over the dialog; otherwise the cover is removed from
        // the layout.
        if (isNightMode()) {
            findViewById(R.id.view_night_cover).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_night_cover).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each show: the transparent window background lets the layout's own shape show
        // through, and the window is fixed at 260 by 270 dp, converted to pixels for the current
        // density.
        if (getWindow() != null) {
            Window dialogWindow = getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ScreenUtils.dpToPxInt(getContext(), 260f);
            layoutParams.height = ScreenUtils.dpToPxInt(getContext(), 270f);
            dialogWindow.setAttributes(layoutParams);
        }
    }
}
