/*
 * Shows a splash card that holds the ad's media view, icon, counters and texts, can add a coupon
 * overlay, and runs a six-second skip countdown. onInit looks up the views and hooks the close
 * button. onFinish2 sizes the card, fills it and collects clickable views into the inherited
 * clickViews list. setAdListener passes that list to bindViews. The countdown timer is shared
 * state: starting it, tapping close and the timer running out all lead to nativeAd.onAdClose, and
 * starting or closing cancels any timer already running.
 */
package com.evveza.sea.ad.partner.base.views.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.helper.AdTextUtils;

public abstract class SplashFeedLiveView<T extends AdMaterialInfo> extends NativeAdView2<T> {

    public SplashFeedLiveView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    ViewGroup cardRoot;
    ViewGroup videoContainer;
    ImageView logoImage;
    TextView closeButton;

    /**
     * Cancelling first stops the timer's onFinish from calling onAdClose a second time after a
     * manual close.
     */
    private void onCloseClicked(View view) {
        cancelCountDown();
        nativeAd.onAdClose();
    }

    ImageView cardIcon;
    TextView viewCount;
    TextView titleText;
    View detailLayout;
    TextView detailText;
    TextView sellText;
    TextView descText;

    View couponMask;
    TextView couponAmountFlag;
    TextView couponAmount;


    @Override
    public void onInit() {
        closeButton = (TextView) findView(R.id.ad_mix_splash_feed_live_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        logoImage = (ImageView) findView(R.id.ad_mix_splash_feed_live_logo);
        cardRoot = (ViewGroup) findView(R.id.ad_mix_splash_feed_live_card_root);
        videoContainer = (ViewGroup) findView(R.id.ad_mix_splash_feed_live_video);
        detailLayout = findView(R.id.ad_mix_splash_feed_live_detail);
        detailText = (TextView) findView(R.id.ad_mix_splash_feed_live_detail_text);
        cardIcon = (ImageView) findView(R.id.ad_mix_splash_feed_live_card_icon);
        viewCount = (TextView) findView(R.id.ad_mix_splash_feed_live_view_count);
        titleText = (TextView) findView(R.id.ad_mix_splash_feed_live_title);
        sellText = (TextView) findView(R.id.ad_mix_splash_feed_live_sell);
        descText = (TextView) findView(R.id.ad_mix_splash_feed_live_desc);
        couponMask = findView(R.id.ad_mix_splash_feed_live_mask_coupon);
        couponAmount = (TextView) findView(R.id.ad_mix_splash_feed_live_mask_coupon_amount);
        couponAmountFlag = (TextView) findView(R.id.ad_mix_splash_feed_live_mask_coupon_amount_flag);
    }

    @Override
    public void onFinish2() {
        // The card keeps the inherited width and height and only gets margins here. For example,
        // 1080x2400 gives 0.45 and takes the 10dp margins, while 1600x2560 gives 0.625 and takes
        // 30dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        float screenWidth = YYScreenUtil.getWidth(getContext());
        float screenHeight = YYScreenUtil.getHeight(getContext());
        int marginTop = YYUtils.dip2px(getContext(), 35);
        int narrowMargin = YYUtils.dip2px(getContext(), 10);
        int wideMargin = YYUtils.dip2px(getContext(), 30);
        // screens at 9:16 or narrower get smaller side margins
        if (screenWidth / screenHeight <= 0.5625f) {
            params.setMargins(narrowMargin, marginTop, narrowMargin, 0);
        } else {
            params.setMargins(wideMargin, marginTop, wideMargin, 0);
        }
        params.gravity = Gravity.CENTER;
        cardRoot.setLayoutParams(params);
        logoImage.setBackgroundResource(getLogoRes());
        // Each view added to clickViews is later handed to bindViews in setAdListener, so views
        // added here count only if binding happens after this method.
        clickViews.add(contentView);
        clickViews.add(logoImage);

        // The ad creates its own media view, which goes into the fixed container that getContainer
        // returns.
        View videoView = nativeAd.createMediaView(getContext());
        videoContainer.addView(videoView);
        clickViews.add(videoContainer);

        YYImageUtil.loadImage(getContext(), nativeAd.getImageUrl(), cardIcon, R.mipmap.yyad_icon_default);
        viewCount.setText(AdTextUtils.formatViewerCount(nativeAd.getCreativeType()));
        titleText.setText(nativeAd.getPermissionsUrl());
        sellText.setText(AdTextUtils.formatSalesCount(nativeAd.getMaterialStyle()));
        descText.setText(nativeAd.getPrivacyUrl());

        clickViews.add(cardIcon);
        clickViews.add(viewCount);
        clickViews.add(titleText);
        clickViews.add(sellText);
        clickViews.add(descText);
        clickViews.add(detailText);
        clickViews.add(detailLayout);

        // The coupon mask is only made visible and clickable for interactive ads; otherwise it
        // keeps its layout visibility.
        if (nativeAd.isInteractive()) {
            couponMask.setVisibility(View.VISIBLE);
            clickViews.add(couponMask);
            // Both coupon texts are built from getBidPrice. The non-video form also uses
            // getVideoDuration and hides the amount flag.
            if (nativeAd.isVideoMaterial()) {
                couponAmount.setText(AdTextUtils.formatCoupon(nativeAd.getBidPrice()));
            } else {
                couponAmountFlag.setVisibility(View.GONE);
                couponAmount.setText(AdTextUtils.formatFullReduction(nativeAd.getVideoDuration(), nativeAd.getBidPrice()));
            }
        }
        // The countdown starts only after the card is filled, so the skip label begins ticking
        // once the content is set.
        startCountDown();
    }

    CountDownTimer countDownTimer;

    @SuppressLint("SetTextI18n")
    private void startCountDown() {
        // Cancelling any earlier timer keeps a second call from running two timers that would both
        // call onAdClose.
        cancelCountDown();
        // The timer runs for 6000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(6000, 1000) {
            /**
             * 回调函数, 固定时间间隔会被调用一次
             */
            @Override
            public void onTick(long millisUntilFinished) {
                if (closeButton != null) {
                    // The seconds use integer division, so 4300 ms left shows 4.
                    closeButton.setText("跳过 " + (millisUntilFinished / 1000));
                }
            }

            /**
             * 倒计时结束后被调用
             */
            @Override
            public void onFinish() {
                // Running out has the same effect as tapping close, but there is no timer left to
                // cancel.
                nativeAd.onAdClose();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // Setting the field to null makes repeated cancels harmless and lets startCountDown create
        // a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getVideoLayoutRes() {
        return 0;
    }

    @Override
    public void setMode(int skinTheme) {

    }

    @Override
    public View getContainer() {
        // This is the same container that receives the media view in onFinish2 and is passed to
        // bindViews.
        return videoContainer;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        // videoContainer goes in as the media view and detailLayout as its own argument, next to
        // the three view lists.
        nativeAd.bindViews(contentView, videoContainer, detailLayout, clickViews, creativeViews, directDownloadViews, listener);
    }
}
