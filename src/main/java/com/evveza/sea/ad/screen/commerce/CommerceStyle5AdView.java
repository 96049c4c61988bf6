/*
 * Builds a full-screen commerce ad card from a native ad delegate. onInit looks up the child views
 * and decides whether to show the reward-video entry. onFinish2 sizes the media box from the
 * screen size, loads video or image material, the icon and the texts, and collects every clickable
 * view into clickViews. setAdListener then passes those views to the delegate for binding, and
 * setMode recolors the card for one of three themes. onInit must run before onFinish2, which reads
 * the fields it fills, and onFinish2 must run before setAdListener so that stubView and clickViews
 * are populated.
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
 * Generic over the delegate type so that concrete styles can use their own delegate while sharing
 * this layout; the video layout, logo and icon resources come from getVideoLayoutRes, getLogoRes
 * and getIconRes.
 */
public abstract class CommerceStyle5AdView<T extends NativeAdDelegate> extends NativeAdView2<T> {

    public ImageView screenImage, pendantImage, logoImage, iconImage;
    public ViewStub videoStub;
    ImageView maskImage, topImage, bottomImage;
    public AdRemoveCoverView coverView;
    public TextView titleText, descText;
    ViewGroup strokeGroup;
    ImageView iconMask;
    CardView cardView;
    ViewGroup topGroup;
    /**
     * Media height plus 285dp, set in onFinish2 and zero before it runs.
     */
    public int totalHeight = 0;
    public ViewGroup rootGroup, appInfoRoot;
    /**
     * Stays null until getContainer inflates videoStub, which onFinish2 does only for video
     * material.
     */
    public View stubView;
    public FrameLayout shakeGroup, privacyLine;
    public TextView authorText, versionText, permissionText, privacyText;

    public CommerceStyle5AdView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    /**
     * Logs the click under the same event id that onInit uses for the "show" event of this entry.
     */
    private void onRewardVideoClick(View v) {
        nativeAd.refresh();
        AdManager.trackEventData("12-66-1", "click", new HashMap<>());
    }

    /**
     * The cast requires the view to be hosted in an Activity context.
     */
    private void onPermissionClick(View v) {
        DialogLauncher.showPermissionDialog((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClick(View v) {
        DialogLauncher.showPrivacyDialog((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    /**
     * Callers must ensure getAppInfo() is non-null, which onFinish2 checks. The author name is
     * always shown and clickable, but the version is only clickable when it has text.
     */
    private void bindAppInfo() {
        //appinfo
        appInfoRoot.setVisibility(View.VISIBLE);
        authorText.setText(nativeAd.getAppInfo().appName);
        clickViews.add(authorText);
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setText(nativeAd.getAppInfo().versionName);
            clickViews.add(versionText);
        }

        // The permission entry is hidden only when both the URL and the map are missing or empty;
        // either one is enough to keep it.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl) && (nativeAd.getAppInfo().permissionsMap == null || nativeAd.getAppInfo().permissionsMap.isEmpty())) {
            permissionText.setVisibility(View.GONE);
        }
        // The divider line is hidden along with the privacy text so that no separator is left
        // dangling.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            privacyText.setVisibility(View.GONE);
            privacyLine.setVisibility(View.GONE);
        }

        // The listeners are attached even to hidden entries; a GONE view cannot be tapped, so this
        // does no harm.
        permissionText.setOnClickListener(this::onPermissionClick);
        privacyText.setOnClickListener(this::onPrivacyClick);
    }

    @Override
    public void onInit() {
        findView(R.id.ad_mix_screen_commerce_style5_close).setOnClickListener(this::onCloseClick);
        // The reward-video entry needs site 14 to be enabled and within its limit, and no valid
        // fault-tolerant record. The "show" event is logged only when the entry is visible, but
        // the click listener is attached regardless.
        boolean allow = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14);
        ReaderAdInfo faultTolerantRecord = AdStateStore.getValidFaultTolerantRecord();
        boolean isShow = allow && faultTolerantRecord == null;
        TextView rewardVideoText = findView(R.id.ad_mix_screen_commerce_style5_reward_video);
        rewardVideoText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            AdManager.trackEventData("12-66-1", "show", new HashMap<>());
        }
        rewardVideoText.setOnClickListener(this::onRewardVideoClick);

        rootGroup = findView(R.id.ad_mix_screen_commerce_style5_root);
        topImage = findView(R.id.ad_mix_screen_commerce_style5_top_img);
        bottomImage = findView(R.id.ad_mix_screen_commerce_style5_bottom_img);
        cardView = findView(R.id.ad_mix_screen_commerce_style5_card);
        topGroup = findView(R.id.ad_mix_screen_commerce_style5_top);
        screenImage = findView(R.id.ad_mix_screen_commerce_style5_image);
        videoStub = findView(R.id.ad_mix_screen_commerce_style5_video_stub);
        // The layout must be set before the stub is inflated in getContainer, because a ViewStub
        // inflates whatever resource it holds at that moment.
        videoStub.setLayoutResource(getVideoLayoutRes());

        logoImage = findView(R.id.ad_mix_screen_commerce_style5_logo);
        pendantImage = findView(R.id.ad_mix_screen_commerce_style5_pendant);
        maskImage = findView(R.id.ad_mix_screen_commerce_style5_mask);
        strokeGroup = findView(R.id.ad_mix_screen_commerce_style5_stroke);

        coverView = findView(R.id.ad_mix_screen_commerce_style5_cover_view);
        coverView.showCloseButton();

        iconImage = findView(R.id.ad_mix_screen_commerce_style5_icon);
        iconMask = findView(R.id.ad_mix_screen_commerce_style5_icon_mask);
        titleText = findView(R.id.ad_mix_screen_commerce_style5_title);
        descText = findView(R.id.ad_mix_screen_commerce_style5_desc);

        // The app-info views use a different id prefix from the rest of the card.
        appInfoRoot = findView(R.id.yyad_screen_vertical_app_info_root);
        versionText = findView(R.id.yyad_screen_vertical_app_info_version);
        authorText = findView(R.id.yyad_screen_vertical_app_info_author);
        permissionText = findView(R.id.yyad_screen_vertical_app_info_permission);
        privacyLine = findView(R.id.yyad_screen_vertical_app_info_line);
        privacyText = findView(R.id.yyad_screen_vertical_app_info_privacy);

        shakeGroup = findView(R.id.ad_mix_screen_commerce_style5_shake_group);
    }

    @Override
    public void onFinish2() {
        // Example at 1080px wide and density 3: width = 1080 - 90 = 990. A tall vertical ad gives
        // height (int)(0.806*990) = 797, a horizontal ad gives (int)(0.5636*990) = 557, and
        // totalHeight = 557 + 855 = 1412.
        int screenWidth = YYScreenUtil.getWidth(getContext());
        int screenHeight = YYScreenUtil.getHeight(getContext());
        width = screenWidth - YYUtils.dip2px(getContext(), 30);
        if (nativeAd.isVertical()) {//竖图
            // The float cast prevents integer division, which would always give 0. Screens as
            // narrow as 9:16 or narrower take the taller 0.806 ratio.
            if ((float) screenWidth / screenHeight <= (9f / 16f)) {
                height = (int) (0.806f * width);
            } else {
                height = (int) (9f / 16f * width);
            }
        } else {
            height = (int) (0.5636f * width);
        }
        totalHeight = height + YYUtils.dip2px(getContext(), 285);

        coverView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        maskImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // The stroke frame is 2dp taller than the media box it surrounds.
        strokeGroup.setLayoutParams(new RelativeLayout.LayoutParams(width, height + YYUtils.dp2px(2)));

        clickViews.add(contentView);
        clickViews.add(rootGroup);
        clickViews.add(topImage);
        clickViews.add(bottomImage);
        clickViews.add(maskImage);
        clickViews.add(strokeGroup);
        clickViews.add(cardView);
        clickViews.add(topGroup);
        logoImage.setBackgroundResource(getLogoRes());
        clickViews.add(logoImage);

        // The media keeps a fixed height, centered horizontally. The width wraps its content
        // unless the image branch below overrides it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Material type 2 takes the video path. getContainer's return value is ignored because it
        // stores the inflated view in stubView.
        if (nativeAd.getInfo().getMaterial() == 2) {
            //视频素材
            getContainer();
            stubView.setLayoutParams(params);
            clickViews.add(stubView);
            setView(stubView);
        } else {
            //图片展示
            params.width = nativeAd.isVertical() ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            screenImage.setLayoutParams(params);
            if (!nativeAd.isVertical())
                screenImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first URL is loaded, with a default screen placeholder; for a null or empty
            // list, screenImage is left as it is.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), screenImage, R.mipmap.yyad_default_screen);
            }
            clickViews.add(screenImage);
            setView(screenImage);
        }

        // When the ad provides no icon URL, the resource from getIconRes is used instead.
        String imageUrl2 = nativeAd.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl2)) {
            YYImageUtil.loadImage(getSafeContext(), imageUrl2, iconImage);
        } else {
            iconImage.setImageResource(getIconRes());
        }
        clickViews.add(iconImage);
        clickViews.add(iconMask);

        // Element 1 of the result goes to the title and element 0 to the description.
        String[] arr = AdTextUtils.truncateTitleDesc(getContext(), nativeAd.getTitle(), nativeAd.getDescription(), 10);
        titleText.setText(arr[1]);
        descText.setText(arr[0]);
        clickViews.add(titleText);
        clickViews.add(descText);

        // isNoAppInfo suppresses the app-info row even when app info is present.
        if (nativeAd.getAppInfo() != null && !nativeAd.isNoAppInfo()) {
            bindAppInfo();
        }
    }

    @Override
    public View getContainer() {
        // The inflated view is cached because a ViewStub can only be inflated once, and repeated
        // calls must return the same view.
        if (stubView == null) {
            stubView = videoStub.inflate();
        }
        return stubView;
    }

    @Override
    public void setAdListener(ResponseCallback adListener) {
        // stubView is passed as the media container; with image material it is still null unless
        // getContainer was called elsewhere.
        nativeAd.bindViews(contentView, stubView, bottomImage, clickViews, creativeViews, directDownloadViews, adListener);
    }

    @Override
    public void setMode(int mode) {
        // Mode 5 and mode 6 have their own palettes, and any other value falls through to the
        // default palette. The top group background is the same in all three.
        if (mode == 5) {
            topImage.setImageResource(R.mipmap.yyad_commerce_style5_title_brown);
            if (nativeAd.isVertical()) {
                bottomImage.setImageResource(R.mipmap.yyad_commerce_style5_vertical_bottom_brown);
            } else {
                bottomImage.setImageResource(R.mipmap.yyad_commerce_style5_hon_bottom_brown);
            }
            strokeGroup.setBackgroundResource(R.drawable.yyad_shape_stroke_brown_6dp);
            // The semi-transparent black dims the media and the icon; mode 6 uses a higher alpha
            // than mode 5.
            int c = Color.parseColor("#33000000");
            maskImage.setBackgroundColor(c);
            iconMask.setBackgroundColor(c);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_585453));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));

            titleText.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_B4A79F));
            descText.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_988D88));
        } else if (mode == 6) {
            topImage.setImageResource(R.mipmap.yyad_commerce_style5_title_night);
            if (nativeAd.isVertical()) {
                bottomImage.setImageResource(R.mipmap.yyad_commerce_style5_vertical_bottom_night);
            } else {
                bottomImage.setImageResource(R.mipmap.yyad_commerce_style5_hon_bottom_night);
            }
            strokeGroup.setBackgroundResource(R.drawable.yyad_shape_stroke_night_6dp);
            int c = Color.parseColor("#7d000000");
            maskImage.setBackgroundColor(c);
            iconMask.setBackgroundColor(c);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_2F2F2F));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));

            titleText.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_444444));
            descText.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_4C4C4C));
        } else {
            topImage.setImageResource(R.mipmap.yyad_commerce_style5_title_normal);
            if (nativeAd.isVertical()) {
                bottomImage.setImageResource(R.mipmap.yyad_commerce_style5_vertical_bottom_normal);
            } else {
                bottomImage.setImageResource(R.mipmap.yyad_commerce_style5_hon_bottom_normal);
            }
            strokeGroup.setBackgroundResource(R.drawable.yyad_shape_stroke_normal_6dp);
            maskImage.setBackgroundColor(Color.TRANSPARENT);
            iconMask.setBackgroundColor(Color.TRANSPARENT);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_white));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));

            titleText.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_222));
            descText.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_666));
        }
    }

    @Override
    public AdRemoveCoverView getCover() {
        return coverView;
    }

    @Override
    public void setClickable(boolean clickable, int clickableViewMode) {
        super.setClickable(clickable, clickableViewMode);
    }
}
