/*
 * Builds a half-screen-wide portrait ad card from an AdMaterialInfo: a poster that is either an
 * image or a view created by nativeAd, four text fields, an optional coupon line and a label icon.
 * onInit looks up views, wires the close and reward buttons and inflates an optional video layout
 * into the poster frame. onFinish2 sizes the poster, fills the content and collects click views.
 * setAdListener binds them with no video container, matching getContainer, which returns null.
 * onInit must run before onFinish2, which uses the fields it sets.
 */
package com.evveza.sea.ad.screen.commerce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

import java.util.HashMap;
import java.util.List;

public abstract class MixScreenLiveHolder<T extends AdMaterialInfo> extends NativeAdView2<T> {
    public int cardWidth = 0;
    public int cardHeight = 0;
    public View closeLayout;
    public View closeButton;
    protected ImageView imgPoster;
    protected FrameLayout videoPoster;
    protected TextView authorName;
    protected TextView goodsName;
    protected TextView sellDesc;
    protected ImageView iconImage;
    protected ImageView cpLogo;
    protected TextView viewNumbers;
    protected TextView couponText;
    public ShakeViewWithoutSensor shakeView;
    public TextView shakeTip;
    public ViewGroup shakeGroup;

    public MixScreenLiveHolder(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onInit() {
        closeLayout = findView(R.id.ad_mix_screen_live_img_close_layout);

        closeButton = findView(R.id.ad_mix_screen_live_img_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // The gate matches the other templates in this package. The reward entry is visible only
        // when site 14 is enabled and within its limit and no valid fault-tolerant record exists,
        // and the "show" event is tracked only in that case.
        int rewardSwitchEnabled = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14) ? 1 : 0;
        ReaderAdInfo feedRewardFaultTolerant = AdStateStore.getValidFaultTolerantRecord();
        boolean showRewardVideo = rewardSwitchEnabled == 1 && feedRewardFaultTolerant == null;
        TextView tvRewardVideo = (TextView) findView(R.id.ad_mix_screen_live_img_reward_video);
        tvRewardVideo.setVisibility(showRewardVideo ? View.VISIBLE : View.GONE);
        if (showRewardVideo) AdManager.trackEventData("12-66-1",
                "show", new HashMap<>());
        tvRewardVideo.setOnClickListener(this::onRewardClick);

        cpLogo = (ImageView) findView(R.id.ad_mix_screen_live_cp_logo);
        iconImage = (ImageView) findView(R.id.ad_mix_screen_live_icon);
        videoPoster = (FrameLayout) findView(R.id.ad_mix_screen_live_video_poster);
        // A zero resource id means no extra video layout; inflate with a root attaches the
        // inflated views directly to videoPoster.
        if (getVideoLayoutRes() != 0)
            LayoutInflater.from(getContext()).inflate(getVideoLayoutRes(), videoPoster);
        imgPoster = (ImageView) findView(R.id.ad_mix_screen_live_img_poster);
        goodsName = (TextView) findView(R.id.ad_mix_screen_live_goods_name);
        sellDesc = (TextView) findView(R.id.ad_mix_screen_live_sell_desc);
        authorName = (TextView) findView(R.id.ad_mix_screen_live_author_name);
        viewNumbers = (TextView) findView(R.id.ad_mix_screen_live_view_numbers);
        couponText = (TextView) findView(R.id.ad_mix_screen_live_coupon);
        shakeGroup = (ViewGroup) findView(R.id.ad_mix_screen_live_shake_group);
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_live_shake_view);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_live_shake_tip);
    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    private void onRewardClick(View v) {
        // Refreshes the ad first, then tracks the "click" event under the key used for "show".
        nativeAd.refresh();
        AdManager.trackEventData("12-66-1",
                "click", new HashMap<>());
    }

    @Override
    public void onFinish2() {
        cpLogo.setBackgroundResource(getLogoRes());
        clickViews.add(contentView);
        clickViews.add(cpLogo);
        clickViews.add(videoPoster);

        // Half the screen width minus 27dp, then 16:9 portrait height. Example: 540 - 81 = 459 px
        // wide gives 459 * 16 / 9 = 816 px high.
        cardWidth = YYScreenUtil.getWidth(getContext()) / 2 - YYUtils.dip2px(getContext(), 27.0F);
        cardHeight = cardWidth * 16 / 9;
        if (nativeAd.getInfo().getMaterial() == 2){
            // The poster frames are sized with ConstraintLayout params, the type their parent
            // layout expects.
            videoPoster.setLayoutParams(new ConstraintLayout.LayoutParams(cardWidth, cardHeight));
            // createView may return null, in which case the frame stays empty.
            View videoView = nativeAd.createView(getContext());
            if (videoView != null) {
                // Android refuses to add a child that already has a parent, so a reused view is
                // detached from its old parent first.
                ViewParent parent = videoView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoView);
                }
                videoPoster.addView(videoView);
            }
            clickViews.add(videoPoster);
            clickViews.add(videoPoster);
        }else {
            imgPoster.setLayoutParams(new ConstraintLayout.LayoutParams(cardWidth, cardHeight));
            List<String> imgUrls = nativeAd.getImageUrls();
            // Only the first URL is loaded, passing R.mipmap.yyad_default_screen_vertical to the
            // loader; a null or empty list loads nothing.
            if (imgUrls != null && imgUrls.size()>0)
                YYImageUtil.loadImage(getContext(), imgUrls.get(0), imgPoster, R.mipmap.yyad_default_screen_vertical);
            clickViews.add(imgPoster);
            clickViews.add(imgPoster);
        }

        // Only child index 0 forces the close layout visible; other indexes keep the layout's own
        // visibility.
        if (nativeAd.getChildrenIndex() == 0)
            closeLayout.setVisibility(View.VISIBLE);

        // Each text comes from the getter shown; sales and viewer counts pass through AdTextUtils
        // formatters before display. All four views become click targets whatever they contain.
        goodsName.setText(nativeAd.getPrivacyUrl());
        sellDesc.setText(AdTextUtils.formatSalesCount(nativeAd.getMaterialStyle()));
        authorName.setText(nativeAd.getPermissionsUrl());
        viewNumbers.setText(AdTextUtils.formatViewerCount(nativeAd.getCreativeType()));
        clickViews.add(goodsName);
        clickViews.add(sellDesc);
        clickViews.add(authorName);
        clickViews.add(viewNumbers);

        // The coupon line appears only for interactive ads. Video material formats a
        // full-reduction text from duration and bid price; otherwise a fixed format string wraps
        // the formatCoupon result for the bid price.
        if (nativeAd.isInteractive()) {
            couponText.setVisibility(View.VISIBLE);
            if (nativeAd.isVideoMaterial())
                couponText.setText(AdTextUtils.formatFullReduction(nativeAd.getVideoDuration(), nativeAd.getBidPrice()));
            else
                couponText.setText(String.format("无门槛%s红包", AdTextUtils.formatCoupon(nativeAd.getBidPrice())));
            clickViews.add(couponText);
        }


        // 标签
        if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            // Decodes the label as an RGB_565 bitmap, which has two bytes per pixel and no alpha,
            // and sets it on iconImage once ready; clearing the load leaves the view unchanged.
            Glide.with(getContext()).asBitmap().format(DecodeFormat.PREFER_RGB_565).load(nativeAd.getImageUrl()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    iconImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else
            iconImage.setBackgroundResource(getIconRes());
        clickViews.add(iconImage);
    }

    @Override
    public void setAdListener(ResponseCallback callback) {
        // Passes null for the video container; the video view here lives inside videoPoster, which
        // is already a click view.
        nativeAd.bindViews(contentView, null, null, clickViews, creativeViews, directDownloadViews, callback);
    }

    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public void setMode(int skinType) {
    }
}
