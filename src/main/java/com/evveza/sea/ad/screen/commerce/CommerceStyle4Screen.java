/*
 * Lays out a full-screen commerce ad card for a NativeAdView2 host, with sizes that scale from the
 * screen width. onInit binds view ids and wires the close and reward buttons. setMode applies
 * theme colors and backgrounds. onFinish2 computes card, cover and background sizes, binds the
 * image or video, icon, title, description and optional app details, and fills the inherited
 * clickViews list. setAdListener then passes that list and the video container to
 * nativeAd.bindViews. The layout differs from the style-3 screen only in its ratios: the top
 * margin ratio, a background height taken from cardWidth, and an icon placed at the bottom of the
 * strip instead of centered in it.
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
 * T is the delegate that supplies the ad data and handles bindViews, close and refresh.
 */
public abstract class CommerceStyle4Screen<T extends NativeAdDelegate> extends NativeAdView2<T> {
    /**
     * Pixel sizes that are zero until onFinish2 fills them; bottomHeight is cardHeight minus
     * coverHeight.
     */
    public int cardHeight = 0;
    public int cardWidth = 0;
    public int cardTopMargin = 0;
    public int coverHeight = 0;
    public int bottomHeight = 0;

    /**
     * videoView is null until getContainer inflates videoStub, whose layout onInit sets.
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
     * Overlay covering the cover area; onInit shows its close button and getCover exposes it.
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

    public CommerceStyle4Screen(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Every field used by the other methods is assigned here, so this must run first.
     */
    @Override
    public void onInit() {
        TextView close = (TextView) findView(R.id.ad_mix_screen_commerce_style4_close);
        close.setOnClickListener(this::onCloseClick);

        // The reward button requires site 14 to be enabled and within its limit with no valid
        // fault-tolerant record stored; failing any one of these hides it.
        boolean originalReward = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14);
        ReaderAdInfo faultTolerantOrder = AdStateStore.getValidFaultTolerantRecord();
        boolean reward = originalReward && faultTolerantOrder == null;
        TextView rewardVideo = (TextView) findView(R.id.ad_mix_screen_commerce_style4_reward_video);
        rewardVideo.setVisibility(reward ? View.VISIBLE : View.GONE);
        // The show event is logged only for a visible button.
        if (reward) {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            AdManager.trackEventData("12-66-1", "show", paramsMap);
        }
        // The listener is set unconditionally, but a GONE button gets no taps.
        rewardVideo.setOnClickListener(this::onRewardClick);

        rootView = (ViewGroup) findView(R.id.ad_mix_screen_commerce_style4_root);
        cardView = (CardView) findView(R.id.ad_mix_screen_commerce_style4_card);
        topView = (ViewGroup) findView(R.id.ad_mix_screen_commerce_style4_top);
        imageView = (ImageView) findView(R.id.ad_mix_screen_commerce_style4_image);
        backgroundView = (ImageView) findView(R.id.ad_mix_screen_commerce_style4_background);

        videoStub = (ViewStub) findView(R.id.ad_mix_screen_commerce_style4_video_stub);
        // Must happen before inflation; getContainer relies on this layout being set already.
        videoStub.setLayoutResource(getVideoLayoutRes());

        logo = (ImageView) findView(R.id.ad_mix_screen_commerce_style4_logo);
        pendant = (ImageView) findView(R.id.ad_mix_screen_commerce_style4_pendant);
        mask = (ImageView) findView(R.id.ad_mix_screen_commerce_style4_mask);
        stroke = (ViewGroup) findView(R.id.ad_mix_screen_commerce_style4_stroke);
        coverView = (AdRemoveCoverView) findView(R.id.ad_mix_screen_commerce_style4_cover_view);
        coverView.showCloseButton();
        icon = (ImageView) findView(R.id.ad_mix_screen_commerce_style4_icon);
        iconCard = (CardView) findView(R.id.ad_mix_screen_commerce_icon_style4_card);
        iconMask = (ImageView) findView(R.id.ad_mix_screen_commerce_icon_style4_mask);
        title = (TextView) findView(R.id.ad_mix_screen_commerce_style4_title);
        desc = (TextView) findView(R.id.ad_mix_screen_commerce_style4_desc);

        appInfoRoot = (ViewGroup) findView(R.id.yyad_screen_vertical_app_info_root);
        versionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_version);
        authorView = (TextView) findView(R.id.yyad_screen_vertical_app_info_author);
        permissionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_permission);
        privacyLine = (FrameLayout) findView(R.id.yyad_screen_vertical_app_info_line);
        privacyView = (TextView) findView(R.id.yyad_screen_vertical_app_info_privacy);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_screen_commerce_style4_shake_group);
    }

    /**
     * Lazily inflates once and caches the view; a second inflate of the same ViewStub would fail
     * because the stub is removed from its parent.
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
     * Refreshes the ad through the delegate, then logs a click event.
     */
    private void onRewardClick(View v) {
        nativeAd.refresh();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        AdManager.trackEventData("12-66-1", "click", paramsMap);
    }

    /**
     * The view's context is cast straight to Activity, so this only works when the screen is
     * hosted in an Activity.
     */
    private void onPermissionClick(View v) {
        DialogLauncher.showPermissionDialog((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClick(View v) {
        DialogLauncher.showPrivacyDialog((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    /**
     * onFinish2 calls this only when app info exists and isNoAppInfo() is false.
     */
    private void bindAppInfo() {
        appInfoRoot.setVisibility(View.VISIBLE);
        authorView.setText(nativeAd.getAppInfo().appName);
        clickViews.add(authorView);

        // An empty version is hidden and not registered as clickable.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            versionView.setVisibility(View.GONE);
        } else {
            versionView.setText(nativeAd.getAppInfo().versionName);
            clickViews.add(versionView);
        }

        // Hidden only when there is neither a permissions URL nor a non-empty permissions map.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl)
                && (nativeAd.getAppInfo().permissionsMap == null ||
                nativeAd.getAppInfo().permissionsMap.isEmpty())
        ) {
            permissionView.setVisibility(View.GONE);
        }

        // A missing privacy agreement hides both the entry and the divider next to it.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            privacyView.setVisibility(View.GONE);
            privacyLine.setVisibility(View.GONE);
        }

        permissionView.setOnClickListener(v -> onPermissionClick(v));
        privacyView.setOnClickListener(v -> onPrivacyClick(v));
    }

    /**
     * The video view passed here is null unless getContainer has already run.
     */
    @Override
    public void setAdListener(ResponseCallback listener) {
        nativeAd.bindViews(contentView, videoView, contentView, clickViews, creativeViews, directDownloadViews, listener);
    }

    /**
     * Theme 5 and theme 6 each set their own background, translucent mask and colors; any other
     * value uses the defaults with a transparent mask. isExpired() picks the background image
     * within each branch, matching the taller sizes it selects in onFinish2.
     */
    @Override
    public void setMode(int skinTheme) {
        if (skinTheme == 5) {
            if (nativeAd.isExpired()) {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_brown_vertical_style4);
            } else {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_brown_style4);
            }
            // Black at alpha 0x33, about 20 percent opacity, used for both the cover mask and the
            // icon mask.
            int maskColor = Color.parseColor("#33000000");
            mask.setBackgroundColor(maskColor);
            iconMask.setBackgroundColor(maskColor);

            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_585453));
            topView.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_4A4746));
            title.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_B4A79F));
            desc.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_988D88));
        } else if (skinTheme == 6) {
            if (nativeAd.isExpired()) {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_night_vertical_style4);
            } else {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_night_style4);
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
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_vertical_style4);
            } else {
                backgroundView.setBackgroundResource(R.mipmap.yyad_screen_commerce_style4);
            }
            // Transparent, so switching back from a dark theme removes its mask.
            mask.setBackgroundColor(0);
            iconMask.setBackgroundColor(0);

            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_white));
            topView.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            title.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_222));
            desc.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_666));
        }
    }

    /**
     * Derives all sizes from the screen width, applies them, and binds the content, adding each
     * bound view to clickViews.
     */
    @Override
    public void onFinish2() {
        int screenWidth = YYScreenUtil.getWidth(getContext());
        // With a 1080 px screen where dip2px gives 90 for 30 dp and 120 for 40 dp, width is 990,
        // cardWidth is 960 and cardTopMargin is (int)(960 * 0.153125) = 147.
        width = screenWidth - YYUtils.dip2px(getContext(), 30.0f);

        cardWidth = screenWidth - YYUtils.dip2px(getContext(), 40.0f);
        cardTopMargin = (int) (cardWidth * 0.153125f);

        // All heights here scale from cardWidth, including the background: for 960, the
        // isExpired() branch gives height 1470, cardHeight 960 and coverHeight 780, and the other
        // branch gives 1356, 720 and 543.
        if (nativeAd.isExpired()) {
            height = (int) (cardWidth * 1.53125f);
            cardHeight = (int) (cardWidth * 1.0f);
            coverHeight = (int) (cardWidth * 0.8125f);
        } else {
            height = (int) (cardWidth * 1.4125f);
            cardHeight = (int) (cardWidth * 0.75f);
            coverHeight = (int) (cardWidth * 0.565625f);
        }
        // In the example, 720 - 543 = 177 for the non-expired case and 960 - 780 = 180 for the
        // expired case.
        bottomHeight = cardHeight - coverHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        params.topMargin = cardTopMargin;
        params.width = cardWidth;
        params.height = cardHeight;
        // The card keeps its own params so its layout rules survive, while the background, cover,
        // mask and stroke get new params with the computed sizes.
        cardView.setLayoutParams(params);
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        coverView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, coverHeight));
        mask.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, coverHeight));
        stroke.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, coverHeight));

        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconCard.getLayoutParams();
        // The icon's top margin is the strip height minus 42 dp, which places a 42 dp icon flush
        // with the bottom of the strip: if 42 dp is 126 px, that is 177 - 126 = 51.
        iconParams.topMargin = bottomHeight - YYUtils.dip2px(getContext(), 42.0f);
        iconCard.setLayoutParams(iconParams);

        // These containers make taps across the card register as ad clicks.
        clickViews.add(contentView);
        clickViews.add(rootView);
        clickViews.add(backgroundView);
        clickViews.add(mask);
        clickViews.add(stroke);
        clickViews.add(cardView);
        clickViews.add(topView);

        logo.setBackgroundResource(getLogoRes());
        clickViews.add(logo);

        // Media uses the cover height and is horizontally centered; the branch below sets its
        // width.
        ViewGroup.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, coverHeight);
        ((FrameLayout.LayoutParams) mediaParams).gravity = Gravity.CENTER_HORIZONTAL;

        // creative type 2 is shown in the inflated video container
        boolean vertical = nativeAd.getInfo().getMaterial() == 2;
        // getContainer is called so that videoView exists before it gets the media params and is
        // passed to setView.
        if (vertical) {
            getContainer();
            videoView.setLayoutParams(mediaParams);
            clickViews.add(videoView);
            setView(videoView);
        } else {
            // When not isExpired(), the image fills the card width and is stretched with FIT_XY;
            // otherwise it wraps its content at cover height.
            mediaParams.width = nativeAd.isExpired() ? ViewGroup.LayoutParams.WRAP_CONTENT : cardWidth;
            imageView.setLayoutParams(mediaParams);
            if (!nativeAd.isExpired()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // Loads just the first URL with a default placeholder; without URLs, no image is
            // requested.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), imageView, Integer.valueOf(R.mipmap.yyad_default_screen));
            }
            clickViews.add(imageView);
            setView(imageView);
        }

        // The icon falls back to getIconRes when no URL is given.
        String iconUrl = nativeAd.getImageUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            YYImageUtil.loadImage(getSafeContext(), iconUrl, icon);
        } else {
            icon.setImageResource(getIconRes());
        }
        clickViews.add(icon);
        clickViews.add(iconMask);

        // Element 1 of the result goes to the title and element 0 to the description.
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
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void setClickable(boolean enable, int alpha) {
        super.setClickable(enable, alpha);
    }
}
