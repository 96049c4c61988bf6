/*
 * Builds the live-stream screen ad card. onInit binds the views, inflates the subclass video
 * layout into the video frame when its resource id is not zero, and sets up the close and reward
 * buttons under the same gate as the highlight view. onFinish2 sizes contentView from the screen,
 * fills the media, labels, button and optional coupon from nativeAd, and collects clickable views
 * in clickViews. setAdListener then passes those views, together with videoLayout and
 * bottomBtnLayout, to nativeAd.bindViews. The view has no theme handling and no lazy container.
 */
package com.evveza.sea.ad.screen.commerce;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.HashMap;
import java.util.List;

public abstract class AbstractLiveAdView<T extends AdMaterialInfo> extends NativeAdView2<T> {

    private TextView  viewNumbersText;
    private TextView  authorText;
    private TextView  goodsNameText;
    private TextView  sellDescText;
    private TextView buyButtonText;
    private ImageView logoImage;
    private ImageView iconImage;
    private ImageView markLeftImage;
    private ImageView imageView;
    private ViewGroup bottomBtnLayout;
    /**
     * Media height, set in onFinish2 to 1.786 times the computed content width.
     */
    private int liveHeight = 0;
    private FrameLayout videoLayout;
    private ViewGroup couponLayout;
    private TextView couponAmountText;
    private TextView couponFlagText;


    public AdRemoveCoverView coverView;
    public FrameLayout shakeGroup;
    public CardView innerCard;


    public AbstractLiveAdView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onInit() {
        // The close text only forwards to nativeAd.onAdClose.
        TextView closeText = (TextView) findView(R.id.ad_mix_screen_live_close);
        closeText.setOnClickListener(this::onCloseClick);

        // The reward button shows only when config 14 is within its limit and the site is enabled,
        // and there is no valid fault-tolerant record; showing it tracks a "show" event.
        boolean isEnableRewardVideo = AdConfigManager.getInstance().isWithinLimit(14);
        boolean isEnableRewardBtn = isEnableRewardVideo && AdConfigManager.getInstance().isSiteEnabled(14);
        ReaderAdInfo readerAdInfo = AdStateStore.getValidFaultTolerantRecord();
        boolean isShowRewardVideoBtn = isEnableRewardBtn && readerAdInfo == null;
        TextView rewardVideoText = (TextView) findView(R.id.ad_mix_screen_live_reward_video);
        rewardVideoText.setVisibility(isShowRewardVideoBtn ? View.VISIBLE : View.GONE);
        if (isShowRewardVideoBtn) {
            AdManager.trackEventData("12-66-1", "show", new HashMap<>());
        }
        rewardVideoText.setOnClickListener(this::onRewardClick);

        logoImage = (ImageView) findView(R.id.ad_mix_screen_live_logo);
        goodsNameText = (TextView) findView(R.id.ad_mix_screen_live_goods_name);
        sellDescText = (TextView) findView(R.id.ad_mix_screen_live_sell_desc);
        iconImage = (ImageView) findView(R.id.ad_mix_screen_live_icon);
        authorText = (TextView) findView(R.id.ad_mix_screen_live_author_name);
        viewNumbersText = (TextView) findView(R.id.ad_mix_screen_live_view_numbers);
        buyButtonText = (TextView) findView(R.id.ad_mix_screen_live_button);
        bottomBtnLayout = (ViewGroup) findView(R.id.ad_mix_screen_live_bottom_btn);
        coverView = (AdRemoveCoverView) findView(R.id.ad_mix_screen_live_remove);
        videoLayout = (FrameLayout) findView(R.id.ad_mix_screen_live_video);
        // Zero means there is no video layout to inflate into the video frame.
        if (getVideoLayoutRes() != 0) {
            // The layout is inflated straight into videoLayout, and for material type 2 the media
            // view is added to the same frame later.
            LayoutInflater.from(getContext()).inflate(getVideoLayoutRes(), videoLayout);
        }
        imageView = (ImageView) findView(R.id.ad_mix_screen_live_img);
        markLeftImage = (ImageView) findView(R.id.ad_mix_screen_live_mark_left);
        couponLayout = (ViewGroup) findView(R.id.ad_mix_screen_live_coupon);
        couponAmountText = (TextView) findView(R.id.ad_mix_screen_live_coupon_amount);
        couponFlagText = (TextView) findView(R.id.ad_mix_screen_live_coupon_flag);
        innerCard = (CardView) findView(R.id.ad_mix_screen_live_inner);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_screen_live_shake_group);
    }


    private void onCloseClick(View view) {
        nativeAd.onAdClose();
    }

    /**
     * Refreshes the ad first, then tracks the click event.
     */
    private void onRewardClick(View view) {
        nativeAd.refresh();
        AdManager.trackEventData("12-66-1", "click", new HashMap<>());
    }

    @Override
    public void onFinish2() {
        //计算直播广告的尺寸
        float phoneWidth = YYScreenUtil.getWidth(getContext());
        float phoneHeight = YYScreenUtil.getHeight(getContext());
        int widthLandSelf = YYUtils.dip2px(getContext(), 80);
        int widthLandVideo = YYUtils.dip2px(getContext(), 120);
        // The content width is the screen width less 80dp when the width-to-height ratio is 0.5625
        // or less, and less 120dp otherwise. Example: 1080×2400 at density 3 has ratio 0.45, so
        // the width is 1080 - 240 = 840 and liveHeight is (int)(840 × 1.786) = 1500.
        int constantViewW = (int) (phoneWidth - (phoneWidth / phoneHeight <= 0.5625F ? widthLandSelf : widthLandVideo));
        liveHeight = (int) (constantViewW * 1.786F);
        // The existing params are cast to FrameLayout.LayoutParams, so contentView must already
        // carry that type or the cast throws. The height wraps content and the card is centered.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = constantViewW;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(layoutParams);

        logoImage.setBackgroundResource(getLogoRes());
        clickViews.add(contentView);
        clickViews.add(innerCard);
        clickViews.add(logoImage);

        // The same width × liveHeight params apply to whichever media view is used, the video
        // frame or the image.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(constantViewW, liveHeight);
        // For material type 2 the SDK media view is added only when it is not null, but the frame
        // is registered for clicks and passed to setView either way.
        if (nativeAd.getInfo().getMaterial() == 2) {
            videoLayout.setLayoutParams(params);
            View rootView = nativeAd.createMediaView(getContext());
            if (rootView != null) {
                videoLayout.addView(rootView);
            }
            clickViews.add(videoLayout);
            setView(videoLayout);
        } else {
            imageView.setLayoutParams(params);
            List<String> imageList = nativeAd.getImageUrls();
            // Only the first image URL is loaded, with the vertical default as the placeholder. A
            // null or empty list leaves the image unloaded.
            if (imageList != null && imageList.size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), imageList.get(0), imageView, R.mipmap.yyad_default_screen_vertical);
            }
            clickViews.add(imageView);
            setView(imageView);
        }

        YYImageUtil.loadResGifImage(getContext(), R.mipmap.yyad_srceen_ad_live, markLeftImage, R.mipmap.yyad_srceen_ad_live);
        YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrl(), iconImage, R.mipmap.yyad_icon_default);

        // Each label is filled from a different nativeAd getter, as written: the viewer count from
        // getCreativeType, the author from getPermissionsUrl, the sales text from getMaterialStyle
        // and the goods name from getPrivacyUrl.
        viewNumbersText.setText(AdTextUtils.formatViewerCount(nativeAd.getCreativeType()));
        authorText.setText(nativeAd.getPermissionsUrl());
        sellDescText.setText(AdTextUtils.formatSalesCount(nativeAd.getMaterialStyle()));
        goodsNameText.setText(nativeAd.getPrivacyUrl());
        clickViews.add(viewNumbersText);
        clickViews.add(authorText);
        clickViews.add(sellDescText);
        clickViews.add(goodsNameText);
        String sourceName = nativeAd.getSourceName();
        // An empty source name falls back to a fixed button label.
        if (TextUtils.isEmpty(sourceName)) {
            sourceName = "去直播间";
        }
        buyButtonText.setText(sourceName);
        clickViews.add(buyButtonText);
        // The coupon appears only for interactive ads. Video material hides the flag and shows a
        // full-reduction text built from the video duration and bid price; other material shows a
        // coupon text built from the bid price alone.
        if (nativeAd.isInteractive()) {
            couponLayout.setVisibility(View.VISIBLE);
            clickViews.add(couponLayout);
            if (nativeAd.isVideoMaterial()) {
                couponFlagText.setVisibility(View.GONE);
                couponAmountText.setText(AdTextUtils.formatFullReduction(nativeAd.getVideoDuration(), nativeAd.getBidPrice()));
            } else {
                couponAmountText.setText(AdTextUtils.formatCoupon(nativeAd.getBidPrice()));
            }
        }
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        // The button layout passed here is bottomBtnLayout, not buyButtonText, although only the
        // latter is in clickViews.
        nativeAd.bindViews(contentView, videoLayout, bottomBtnLayout, clickViews,
                creativeViews, directDownloadViews, listener);
    }

    @Override
    public void setMode(int skinTheme) {

    }

    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public AdRemoveCoverView getCover() {
        return coverView;
    }

    @Override
    public void setClickable(boolean isShake, int clickType) {
        super.setClickable(isShake, clickType);
    }

}
