/*
 * Shows a portrait 16:9 splash card that holds either a video inflated from a stub or an image. It
 * adds an optional pendant image, app info with permission and privacy dialogs, a title, a
 * description and a detail label, and runs a six-second skip countdown. onInit looks up the views
 * and sets the stub's layout. onFinish2 sizes the card, picks video or image, fills the texts and
 * collects clickable views into clickViews. setAdListener passes those views and the inflated
 * video view to bindViews. A shared timer field ties the countdown to the close button; both end
 * in nativeAd.onAdClose.
 */
package com.evveza.sea.ad.partner.base.views.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.dialog.launcher.DialogLauncher;
import com.evveza.sea.ad.helper.AdTextUtils;

public abstract class SplashFeedVerticalView<T extends NativeAdDelegate> extends NativeAdView2<T> {

    public SplashFeedVerticalView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    ViewGroup rootLayout;
    ViewGroup cardLayout;
    TextView closeButton;
    ImageView imageView;
    ViewStub videoStub;
    ImageView pendantImage;
    ViewGroup appGroup;
    TextView appNameText;
    TextView appVersionText;
    TextView appPermissionText;
    TextView appPrivacyText;
    TextView titleText;
    TextView descText;
    ViewGroup detailLayout;
    TextView detailText;
    public ImageView logoImage;
    public View videoView;

    /**
     * Cancelling the timer stops its onFinish from calling onAdClose again after the user closes
     * the ad.
     */
    private void onCloseClicked(View view) {
        cancelCountDown();
        nativeAd.onAdClose();
    }

    /**
     * view.getContext() is cast to Activity, so these links need views hosted in an Activity
     * context or the cast throws.
     */
    private void openPermissionPage(View view) {
        DialogLauncher.showPermissionDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void openPrivacyPage(View view) {
        DialogLauncher.showPrivacyDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    @Override
    public void onInit() {
        closeButton = (TextView) findView(R.id.ad_mix_splash_feed_vertical_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        logoImage = (ImageView) findView(R.id.ad_mix_splash_feed_vertical_logo);
        rootLayout = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_root);
        cardLayout = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_card);
        imageView = (ImageView) findView(R.id.ad_mix_splash_feed_vertical_img);

        videoStub = (ViewStub) findView(R.id.ad_mix_splash_feed_vertical_video);
        // The stub's layout resource is whatever getVideoLayoutRes returns. It must be set before
        // the stub is inflated.
        videoStub.setLayoutResource(getVideoLayoutRes());

        // pendantImage is only looked up when a promotion URL exists. onFinish2 tests the same
        // condition before using it, so the field stays null otherwise.
        if (!TextUtils.isEmpty(nativeAd.getPromotionUrl())) {
            pendantImage = (ImageView) findView(R.id.ad_mix_splash_feed_vertical_pendant);
            pendantImage.setVisibility(View.VISIBLE);
        }

        appNameText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_name);
        appGroup = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_app_group);
        appVersionText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_version);
        appPermissionText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_permission);
        appPrivacyText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_privacy);
        titleText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_title);
        descText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_desc);
        detailLayout = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_detail);
        detailText = (TextView) findView(R.id.ad_mix_splash_feed_vertical_detail_text);
    }

    @Override
    public void onFinish2() {
        // The width-to-height ratio picks both the card width and the matching margins below.
        float ratio = (float) YYScreenUtil.getWidth(getContext()) / YYScreenUtil.getHeight(getContext());
        // screens at 9:16 or narrower get a wider card and smaller side margins
        if (ratio <= 0.5625f) {
            // Subtracting 20dp or 60dp matches the 10dp or 30dp margins on each side. For example,
            // 1080 px with 20dp at 3x density gives a width of 1020.
            width = YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 20);
        } else {
            width = YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 60);
        }
        // Integer arithmetic sets a 9:16 portrait card. For a width of 1020, 1020*16/9 = 1813,
        // with the fraction dropped.
        height = width * 16 / 9;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        int yTop = YYUtils.dip2px(getContext(), 35);
        int xHor = YYUtils.dip2px(getContext(), 10);
        // The same ratio test as above, so the margins always match the width chosen there.
        if (ratio <= 0.5625f) {
            params.setMargins(xHor, yTop, xHor, 0);
        } else {
            xHor = YYUtils.dip2px(getContext(), 30);
            params.setMargins(xHor, yTop, xHor, 0);
        }
        params.gravity = Gravity.CENTER;

        cardLayout.setLayoutParams(params);
        logoImage.setBackgroundResource(getLogoRes());
        clickViews.add(contentView);
        clickViews.add(logoImage);

        // For material 2 the video stub is used. Any other value shows the first image URL in
        // imageView instead.
        if (nativeAd.getInfo().getMaterial() == 2) {
            // getContainer is called here to inflate the stub into videoView before it is sized.
            getContainer();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickViews.add(videoView);
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // With a null or empty image list nothing is loaded, and imageView keeps whatever its
            // layout sets.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            clickViews.add(imageView);
        }

        if (!TextUtils.isEmpty(nativeAd.getPromotionUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getPromotionUrl(), pendantImage);
            clickViews.add(pendantImage);
        }

        // The app name row and the permission and privacy links are only shown and wired when app
        // info exists.
        if (nativeAd.getAppInfo() != null) {
            appNameText.setVisibility(View.VISIBLE);
            appGroup.setVisibility(View.VISIBLE);
            appNameText.setText(nativeAd.getAppInfo().appName);
            appVersionText.setText(nativeAd.getAppInfo().versionName);
            appPermissionText.setOnClickListener(this::openPermissionPage);
            appPrivacyText.setOnClickListener(this::openPrivacyPage);
        }

        clickViews.add(rootLayout);
        clickViews.add(cardLayout);
        clickViews.add(titleText);
        clickViews.add(descText);
        clickViews.add(detailLayout);
        clickViews.add(detailText);

        String desc = nativeAd.getDescription();
        String title = nativeAd.getTitle();
        // The helper gets title, description and 13. With two results the second becomes the title
        // and the first the description. With one result the title is hidden. Any other length
        // leaves both views unchanged.
        String[] texts = AdTextUtils.buildTitleDescWithHint(getContext(), title, desc, 13);
        if (texts.length == 2) {
            titleText.setText(texts[1]);
            descText.setText(texts[0]);
        } else if (texts.length == 1) {
            titleText.setVisibility(View.GONE);
            descText.setText(texts[0]);
        }

        // The source name wins. Without it the download string is used unless isNoAppInfo is true,
        // and then the label keeps its layout text.
        if (!TextUtils.isEmpty(nativeAd.getSourceName())) {
            detailText.setText(nativeAd.getSourceName());
        } else if (!nativeAd.isNoAppInfo()) {
            detailText.setText(R.string.ad_text_download);
        }
        startCountDown();
    }

    /**
     * This field holds the only running countdown. startCountDown and the close handler both
     * cancel through it.
     */
    CountDownTimer countDownTimer;

    @SuppressLint("SetTextI18n")
    private void startCountDown() {
        // Cancelling an older timer first stops two timers from both firing onAdClose.
        cancelCountDown();
        countDownTimer = new CountDownTimer(6000, 1000) {
            /**
             * 回调函数, 固定时间间隔会被调用一次
             */
            @Override
            public void onTick(long millisUntilFinished) {
                if (closeButton != null) {
                    // Integer division turns the remaining milliseconds into whole seconds, so
                    // 2700 ms shows 2.
                    closeButton.setText("跳过 " + (millisUntilFinished / 1000));
                }
            }

            /**
             * 倒计时结束后被调用
             */
            @Override
            public void onFinish() {
                // Running out ends the ad the same way as tapping the close button.
                nativeAd.onAdClose();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // Setting the field to null lets this be called again safely and marks that no timer is
        // running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setMode(int skinTheme) {
    }

    @Override
    public View getContainer() {
        // ViewStub.inflate replaces the stub in its parent, so the null check makes sure inflation
        // happens once and later calls reuse the same view.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        // videoView is only set when getContainer has inflated the stub. In the image branch this
        // passes null.
        nativeAd.bindViews(contentView, videoView, detailLayout, clickViews, creativeViews, directDownloadViews, listener);
    }
}
