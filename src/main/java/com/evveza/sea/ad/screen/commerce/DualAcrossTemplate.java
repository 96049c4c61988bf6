/*
 * Renders a native ad as a wide card with a 16:9 video or image area, title and description, icon,
 * logo, detail text, an optional card view from the delegate, and a reward-video entry. onInit
 * only looks up views, wires the close and reward buttons, and decides whether the reward entry
 * shows. onFinish2 sizes and fills the content and collects clickViews, which setAdListener passes
 * with videoView and detailText to bindViews, so onFinish2 must run first.
 */
package com.evveza.sea.ad.screen.commerce;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

import java.util.HashMap;

public abstract class DualAcrossTemplate<T extends NativeAdDelegate> extends NativeAdView2<T> {

    public ViewGroup rootGroup;
    public View closeLayout;
    public View closeButton;
    ViewStub videoStub;
    /**
     * Null until getContainer inflates videoStub; it is still null in bindViews when the material
     * is an image.
     */
    public View videoView;
    public AppCompatImageView coverImage;
    public AppCompatImageView logoImage;
    public TextView descText;
    protected ViewGroup cardGroup;
    public AppCompatImageView iconImage;
    public TextView titleText;
    public View extraView;
    public TextView detailText;
    public TextView shakeTip;
    ViewGroup maskGroup;
    public AppCompatImageView pendantImage;
    public TextView ecomText;
    public ViewGroup shakeGroup;
    public ShakeViewWithoutSensor shakeView;


    public DualAcrossTemplate(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        // Guards against a second inflate, which a ViewStub does not allow.
        if (null == videoView) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void setMode(int skinTheme) {

    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    private void onRewardClick(View v) {
        // The delegate's refresh runs first, then the click is logged under the same event key
        // used for the show event in onInit.
        nativeAd.refresh();

        AdManager.trackEventData("12-66-1", "click", new HashMap<>());
    }

    @Override
    public void onInit() {
        rootGroup = findView(R.id.ad_mix_screen_dual_across_root);
        closeLayout = findView(R.id.ad_mix_screen_dual_across_close_layout);
        closeButton = findView(R.id.ad_mix_screen_dual_across_close);
        closeButton.setOnClickListener(this::onCloseClick);
        // Both checks on site 14 must pass: the site has to be enabled and still within its limit.
        boolean hasReward = AdConfigManager.getInstance().isSiteEnabled(14)
                && AdConfigManager.getInstance().isWithinLimit(14);
        ReaderAdInfo adInfo = AdStateStore.getValidFaultTolerantRecord();
        // the reward entry is shown only when the slot is available and no record is stored
        boolean canReward = adInfo == null && hasReward;
        TextView reward = findView(R.id.ad_mix_screen_dual_across_reward_video);
        reward.setVisibility(canReward ? View.VISIBLE : View.GONE);
        // The show event is logged only when the entry is visible. The click listener is attached
        // either way, but a GONE view receives no clicks.
        if (canReward) {
            AdManager.trackEventData("12-66-1", "show", new HashMap<>());
        }
        reward.setOnClickListener(this::onRewardClick);

        coverImage = findView(R.id.ad_mix_screen_dual_across_image);
        videoStub = findView(R.id.ad_mix_screen_dual_across_video_stub);
        videoStub.setLayoutResource(getVideoLayoutRes());
        descText = findView(R.id.ad_mix_screen_dual_across_desc);
        logoImage = findView(R.id.ad_mix_screen_dual_across_logo);
        cardGroup = findView(R.id.ad_mix_screen_dual_across_card);
        iconImage = findView(R.id.ad_mix_screen_dual_across_icon);
        titleText = findView(R.id.ad_mix_screen_dual_across_title);
        detailText = findView(R.id.ad_mix_screen_dual_across_detail);
        maskGroup = findView(R.id.ad_mix_screen_dual_across_mask);
        pendantImage = findView(R.id.ad_mix_screen_dual_across_pendant);
        ecomText = findView(R.id.ad_mix_screen_dual_across_ecom);
        shakeGroup = findView(R.id.ad_mix_screen_dual_across_shake_group);
        shakeView = findView(R.id.ad_mix_screen_dual_across_shake_view);
        shakeTip = findView(R.id.ad_mix_screen_dual_across_shake_tip);
    }

    @Override
    public void onFinish2() {
        logoImage.setBackgroundResource(getLogoRes());

        clickViews.add(rootGroup);
        clickViews.add(contentView);
        clickViews.add(logoImage);

        // The media spans the screen width minus 46dp at 16:9. With a 1080px screen and dip2px(46)
        // giving 138, width is 942 and height is 942 * 9 / 16 = 529 after integer division.
        int itemWidth = YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 46);
        width = itemWidth;
        height = width * 9 / 16;
        if (nativeAd.getInfo().getMaterial() == 2) {
            getContainer();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickViews.add(videoView);
            setView(videoView);
        } else {
            coverImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), coverImage, R.mipmap.yyad_default_screen);
            }
            clickViews.add(coverImage);
            setView(coverImage);
        }

        // Only the child at index 0 makes the close area visible; other children leave it as the
        // layout defines it.
        if (nativeAd.getChildrenIndex() == 0) {
            closeLayout.setVisibility(View.VISIBLE);
        }

        // The description goes in as the suffix and the title as the main text. A two-entry result
        // fills title and description, a one-entry result hides the description, and any other
        // length leaves both views as they are.
        String suffix = nativeAd.getDescription();
        String desc = nativeAd.getTitle();
        String[] texts = AdTextUtils.buildTitleDescWithHint(getContext(), desc, suffix, 9);
        clickViews.add(titleText);
        if (texts.length == 2) {
            descText.setText(texts[1]);
            titleText.setText(texts[0]);
            clickViews.add(descText);
        } else if (texts.length == 1) {
            descText.setVisibility(View.GONE);
            titleText.setText(texts[0]);
        }

        // Without a second image URL the icon gets the default background from getIconRes().
        if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrl(), iconImage);
        } else {
            iconImage.setBackgroundResource(getIconRes());
        }
        clickViews.add(iconImage);
        extraView = nativeAd.createAdView(getContext());
        // createAdView may return null, and then the card group gets no extra view; otherwise the
        // view fills the card with MATCH_PARENT in both directions.
        if (extraView != null) {
            extraView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            cardGroup.addView(extraView);
            clickViews.add(extraView);
        }
        // The logo prefers the icon URL; without one it falls back to the bitmap from loadIcon,
        // and if that is null the logo keeps only the background from getLogoRes.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
            clickViews.add(logoImage);
        } else {
            Bitmap bitmap = nativeAd.loadIcon(getContext());
            if (bitmap != null) {
                logoImage.setImageBitmap(bitmap);
                clickViews.add(logoImage);
            }
        }

        String detail = nativeAd.getSourceName();
        // TextUtils.isEmpty covers both null and empty, so either case falls back to the
        // jump-button text from AdTextUtils.
        if (TextUtils.isEmpty(detail)) {
            detail = AdTextUtils.getJumpButtonText(nativeAd);
        }
        detailText.setText(detail);
        clickViews.add(descText);
        setView(detailText);
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        nativeAd.bindViews(contentView, videoView, detailText, clickViews, creativeViews, directDownloadViews, listener);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The close area is raised after the base show so it draws above its siblings; the null
        // check skips this when onInit has not set closeLayout.
        if (closeLayout != null) {
            closeLayout.bringToFront();
        }
    }
}
