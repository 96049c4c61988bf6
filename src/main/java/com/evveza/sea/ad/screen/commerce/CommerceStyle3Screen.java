/*
 * Builds a full-screen commerce ad card on top of NativeAdView2. onInit looks up the layout's
 * views and sets up the close and reward buttons. setMode recolors the views for a skin theme.
 * onFinish2 sizes the card from the screen width, fills in the image or video, icon, texts and app
 * details, and collects the clickable views. Those views go into the inherited clickViews list,
 * which setAdListener hands to nativeAd.bindViews together with the lazily inflated video
 * container. onInit must run first because every other method dereferences the fields it assigns;
 * the video layout, logo and fallback icon come from getVideoLayoutRes, getLogoRes and getIconRes.
 */
package com.evveza.sea.ad.screen.commerce;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import com.evveza.sea.ad.dialog.launcher.DialogLauncher;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.HashMap;

/**
 * T is the delegate that supplies the ad data and receives the bindViews, onAdClose and refresh
 * calls made here.
 */
public abstract class CommerceStyle3Screen<T extends NativeAdDelegate> extends NativeAdView2<T> {
    /**
     * Pixel sizes that stay zero until onFinish2 derives them from the screen width; bottomHeight
     * is the part of the card below the cover.
     */
    public int cardHeight = 0;
    public int cardWidth = 0;
    public int cardTopMargin = 0;
    public int coverHeight = 0;
    public int bottomHeight = 0;

    /**
     * onInit assigns videoStub and its layout; videoView stays null until getContainer inflates
     * the stub.
     */
    public ViewStub videoStub;
    public View videoView;

    public ViewGroup rootView;
    CardView cardView;
    ViewGroup topView;
    public ImageView imageView;
    public ImageView backgroundView;

    public ImageView logo;
    public ImageView pendant;
    ImageView mask;
    ViewGroup stroke;
    /**
     * The overlay is sized to the cover area in onFinish2, returned by getCover, and has its close
     * button turned on in onInit.
     */
    public AdRemoveCoverView coverView;

    public ImageView icon;
    CardView iconCard;
    ImageView iconMask;
    public TextView title;
    public TextView desc;

    public ViewGroup appInfoRoot;
    public TextView versionView;
    public TextView authorView;
    public TextView permissionView;
    public FrameLayout privacyLine;

    public TextView privacyView;
    public FrameLayout shakeGroup;

    public CommerceStyle3Screen(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Assigns every view field by id, so this must run before getContainer, setMode, onFinish2 or
     * setAdListener touch them.
     */
    @Override
    public void onInit() {
        TextView close = (TextView) findView(R.id.ad_mix_screen_commerce_style3_close);
        close.setOnClickListener(this::onCloseClick);

        // The reward button is visible only when site 14 is enabled, site 14 is within its limit,
        // and no valid fault-tolerant record is stored; enabled and within limit but with a stored
        // record still gives GONE.
        boolean originalReward = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14);
        ReaderAdInfo faultTolerantOrder = AdStateStore.getValidFaultTolerantRecord();
        boolean reward = originalReward && faultTolerantOrder == null;
        TextView rewardVideo = (TextView) findView(R.id.ad_mix_screen_commerce_style3_reward_video);
        rewardVideo.setVisibility(reward ? View.VISIBLE : View.GONE);
        // The show event is logged only when the button is actually visible, once per onInit call.
        if (reward) {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            AdManager.trackEventData("12-66-1", "show", paramsMap);
        }
        // The listener is attached even when the button is GONE, and a GONE view receives no taps.
        rewardVideo.setOnClickListener(this::onRewardClick);

        rootView = (ViewGroup) findView(R.id.ad_mix_screen_commerce_style3_root);
        cardView = (CardView) findView(R.id.ad_mix_screen_commerce_style3_card);
        topView = (ViewGroup) findView(R.id.ad_mix_screen_commerce_style3_top);
        imageView = (ImageView) findView(R.id.ad_mix_screen_commerce_style3_image);
        backgroundView = (ImageView) findView(R.id.ad_mix_screen_commerce_style3_background);

        videoStub = (ViewStub) findView(R.id.ad_mix_screen_commerce_style3_video_stub);
        // The layout resource has to be set before the stub is inflated, which is why this happens
        // here rather than in getContainer.
        videoStub.setLayoutResource(getVideoLayoutRes());

        logo = (ImageView) findView(R.id.ad_mix_screen_commerce_style3_logo);
        pendant = (ImageView) findView(R.id.ad_mix_screen_commerce_style3_pendant);
        mask = (ImageView) findView(R.id.ad_mix_screen_commerce_style3_mask);
        stroke = (ViewGroup) findView(R.id.ad_mix_screen_commerce_style3_stroke);
        coverView = (AdRemoveCoverView) findView(R.id.ad_mix_screen_commerce_style3_cover_view);
        coverView.showCloseButton();
        icon = (ImageView) findView(R.id.ad_mix_screen_commerce_style3_icon);
        iconCard = (CardView) findView(R.id.ad_mix_screen_commerce_icon_style3_card);
        iconMask = (ImageView) findView(R.id.ad_mix_screen_commerce_icon_style3_mask);
        title = (TextView) findView(R.id.ad_mix_screen_commerce_style3_title);
        desc = (TextView) findView(R.id.ad_mix_screen_commerce_style3_desc);

        appInfoRoot = (ViewGroup) findView(R.id.yyad_screen_vertical_app_info_root);
        versionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_version);
        authorView = (TextView) findView(R.id.yyad_screen_vertical_app_info_author);
        permissionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_permission);
        privacyLine = (FrameLayout) findView(R.id.yyad_screen_vertical_app_info_line);
        privacyView = (TextView) findView(R.id.yyad_screen_vertical_app_info_privacy);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_screen_commerce_style3_shake_group);
    }

    /**
     * Inflates at most once and caches the result, because a ViewStub removes itself from its
     * parent when inflated and cannot be inflated a second time; later calls return the same view.
     */
    @Override
    public View getContainer() {
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    /**
     * Asks the delegate to refresh, then logs the click under the same event id that onInit uses
     * for the show event.
     */
    private void onRewardClick(View v) {
        nativeAd.refresh();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        AdManager.trackEventData("12-66-1", "click", paramsMap);
    }

    /**
     * Requires the tapped view's context to be an Activity, since it is cast directly; the dialog
     * receives the ad's app info.
     */
    private void onPermissionClick(View v) {
        DialogLauncher.showPermissionDialog((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClick(View v) {
        DialogLauncher.showPrivacyDialog((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    /**
     * Called only from onFinish2 after getAppInfo() was found non-null and isNoAppInfo() false, so
     * the info object itself needs no null check here.
     */
    private void bindAppInfo() {
        appInfoRoot.setVisibility(View.VISIBLE);
        authorView.setText(nativeAd.getAppInfo().appName);
        clickViews.add(authorView);

        // A null or empty version hides its view and keeps it out of clickViews.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            versionView.setVisibility(View.GONE);
        } else {
            versionView.setText(nativeAd.getAppInfo().versionName);
            clickViews.add(versionView);
        }

        // The permission entry is hidden only when both the URL is empty and the map is null or
        // empty; either source alone keeps it visible.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl)
                && (nativeAd.getAppInfo().permissionsMap == null ||
                nativeAd.getAppInfo().permissionsMap.isEmpty())
        ) {
            permissionView.setVisibility(View.GONE);
        }

        // Without a privacy agreement, both the entry and its separator line are hidden.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            privacyView.setVisibility(View.GONE);
            privacyLine.setVisibility(View.GONE);
        }

        permissionView.setOnClickListener(v -> onPermissionClick(v));
        privacyView.setOnClickListener(v -> onPrivacyClick(v));
    }

    /**
     * videoView is null here unless getContainer has run, which onFinish2 does for material type
     * 2; the click list holds whatever onFinish2 and bindAppInfo added.
     */
    @Override
    public void setAdListener(ResponseCallback listener) {
        nativeAd.bindViews(contentView, videoView, contentView, clickViews, creativeViews, directDownloadViews, listener);
    }

    /**
     * Themes 5 and 6 each get their own background and a translucent black mask over the cover and
     * icon; any other value uses the default resources and no mask. In every branch isExpired()
     * picks between two background images, in step with the taller sizes onFinish2 uses in that
     * case.
     */
    @Override
    public void setMode(int skinTheme) {
        if (skinTheme == 5) {
            if (nativeAd.isExpired()) {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_brown_vertical_style3);
            } else {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_brown_style3);
            }
            // #33000000 is black at alpha 0x33, about 20 percent opacity; the theme-6 branch uses
            // 0x7d, about 49 percent.
            int maskColor = Color.parseColor("#33000000");
            mask.setBackgroundColor(maskColor);
            iconMask.setBackgroundColor(maskColor);

            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_585453));
            topView.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_4A4746));
            title.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_B4A79F));
            desc.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_988D88));
        } else if (skinTheme == 6) {
            if (nativeAd.isExpired()) {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_night_vertical_style3);
            } else {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_night_style3);
            }
            int maskColor = Color.parseColor("#7d000000");
            mask.setBackgroundColor(maskColor);
            iconMask.setBackgroundColor(maskColor);

            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_2F2F2F));
            topView.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_414141));
            title.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_444444));
            desc.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_4C4C4C));
        } else {
            if (nativeAd.isExpired()) {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_vertical_style3);
            } else {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_style3);
            }
            // Color 0 is fully transparent, which clears any mask an earlier theme call set.
            mask.setBackgroundColor(0);
            iconMask.setBackgroundColor(0);

            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_white));
            topView.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            title.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_222));
            desc.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_666));
        }
    }

    /**
     * All sizes are computed first, then the media, icon, texts and app info are bound, and each
     * bound view is added to clickViews.
     */
    @Override
    public void onFinish2() {
        int screenWidth = YYScreenUtil.getWidth(getContext());
        // For example, with a 1080 px screen where dip2px gives 90 for 30 dp and 120 for 40 dp,
        // width is 990 and cardWidth is 960, so cardTopMargin is (int)(960 * 0.14375) = 138.
        width = screenWidth - YYUtils.dip2px(getContext(), 30.0f);

        cardWidth = screenWidth - YYUtils.dip2px(getContext(), 40.0f);
        cardTopMargin = (int) (cardWidth * 0.14375f);

        // With width 990 and cardWidth 960, the isExpired() branch gives height 1430, cardHeight
        // 948 and coverHeight 780; the other branch gives 1283, 710 and 543.
        if (nativeAd.isExpired()) {
            height = (int) (width * 1.4454f);
            cardHeight = (int) (cardWidth * 0.9875f);
            coverHeight = (int) (cardWidth * 0.8125f);
        } else {
            height = (int) (width * 1.2969f);
            cardHeight = (int) (cardWidth * 0.7406f);
            coverHeight = (int) (cardWidth * 0.565625f);
        }
        // This is the strip under the cover: 710 - 543 = 167 in the non-expired example.
        bottomHeight = cardHeight - coverHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        params.topMargin = cardTopMargin;
        params.width = cardWidth;
        params.height = cardHeight;
        cardView.setLayoutParams(params);
        // The card keeps its existing RelativeLayout params, so its layout rules survive and only
        // the margin and size change; the background, cover, mask and stroke get fresh params with
        // the computed sizes.
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        coverView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, coverHeight));
        mask.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, coverHeight));
        stroke.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, coverHeight));

        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconCard.getLayoutParams();
        // Centers a 42 dp icon vertically in the bottom strip: if 42 dp is 126 px, the example
        // gives (167 - 126) / 2 = 20; a strip shorter than the icon yields a negative margin.
        iconParams.topMargin = (bottomHeight - YYUtils.dip2px(getContext(), 42.0f)) / 2;
        iconCard.setLayoutParams(iconParams);

        // Registering the containers makes a tap almost anywhere on the card count as an ad click.
        clickViews.add(contentView);
        clickViews.add(rootView);
        clickViews.add(backgroundView);
        clickViews.add(mask);
        clickViews.add(stroke);
        clickViews.add(cardView);
        clickViews.add(topView);

        logo.setBackgroundResource(getLogoRes());
        clickViews.add(logo);

        // Media takes the cover height and is centered horizontally; each branch below decides its
        // width.
        ViewGroup.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, coverHeight);
        ((FrameLayout.LayoutParams) mediaParams).gravity = Gravity.CENTER_HORIZONTAL;

        // creative type 2 is shown in the inflated video container
        boolean vertical = nativeAd.getInfo().getMaterial() == 2;
        // getContainer is called for its side effect of inflating videoView, which then takes the
        // media params and becomes the view passed to setView.
        if (vertical) {
            getContainer();
            videoView.setLayoutParams(mediaParams);
            clickViews.add(videoView);
            setView(videoView);
        } else {
            // Images span the full card width and are stretched with FIT_XY, except when
            // isExpired(), where they wrap their content at cover height with the default scale
            // type.
            mediaParams.width = nativeAd.isExpired() ? ViewGroup.LayoutParams.WRAP_CONTENT : cardWidth;
            imageView.setLayoutParams(mediaParams);
            if (!nativeAd.isExpired()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // Only the first URL is loaded, with the default screen image as placeholder; a null
            // or empty list leaves imageView unloaded.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), imageView, Integer.valueOf(R.mipmap.yyad_default_screen));
            }
            clickViews.add(imageView);
            setView(imageView);
        }

        // A null or empty icon URL falls back to the resource from getIconRes.
        String iconUrl = nativeAd.getImageUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            YYImageUtil.loadImage(getSafeContext(), iconUrl, icon);
        } else {
            icon.setImageResource(getIconRes());
        }
        clickViews.add(icon);
        clickViews.add(iconMask);

        // The helper returns two strings: index 1 is shown as the title and index 0 as the
        // description.
        String[] array = AdTextUtils.truncateTitleDesc(getContext(), nativeAd.getTitle(), nativeAd.getDescription(), 10);
        title.setText(array[1]);
        desc.setText(array[0]);
        clickViews.add(title);
        clickViews.add(desc);

        if (nativeAd.getAppInfo() != null && !nativeAd.isNoAppInfo()) {
            bindAppInfo();
        }
    }

    @Override
    public AdRemoveCoverView getCover() {
        return coverView;
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void setClickable(boolean enable, int alpha) {
        super.setClickable(enable, alpha);
    }
}
