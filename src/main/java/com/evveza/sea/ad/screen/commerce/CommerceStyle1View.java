/*
 * Builds and themes a commerce-style native ad card. The card has header and footer images around
 * a panel holding a video or a picture, plus an icon, a title, a description and an optional
 * app-info row. onInit looks up every child view and wires the close and reward-video entries; it
 * must run first because every other method reads the fields it assigns. onFinish2 then sizes the
 * media area from the screen, loads the content and collects click targets in clickViews, which
 * setAdListener passes to nativeAd.bindViews. setMode recolors the same views for one of three
 * themes.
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
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.dialog.launcher.DialogLauncher;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.HashMap;

public abstract class CommerceStyle1View<T extends NativeAdDelegate> extends NativeAdView2<T> {
    
    public ViewGroup rootView;
    ImageView topImage;
    ImageView bottomImage;
    CardView cardView;
    ViewGroup topGroup;
    public ImageView adImage;
    /**
     * onInit sets its layout resource before getContainer can inflate it, and a ViewStub can be
     * inflated only once.
     */
    public ViewStub videoStub;
    /**
     * Null until getContainer inflates videoStub; from then on getContainer returns this view.
     */
    public View videoView;
    public ImageView logoView;
    public ImageView pendantView;
    ImageView maskView;
    ViewGroup strokeGroup;
    public AdRemoveCoverView coverView;
    public ImageView iconView;
    ImageView iconMaskView;
    public TextView titleView;
    public TextView descView;
    /**
     * Set by onFinish2 to the media height plus 285dp; it stays 0 until that call.
     */
    public int totalHeight = 0;

    public TextView versionView;
    public TextView authorView;
    public TextView permissionView;
    public FrameLayout privacyLine;
    public TextView privacyView;

    public FrameLayout shakeGroup;


    private void onCloseClick(View view) {
        nativeAd.onAdClose();
    }

    /**
     * Logs the tap with action "click" under the same event id that onInit uses for this entry's
     * show event.
     */
    private void onRewardClick(View view) {
        nativeAd.refresh();
        AdManager.trackEventData("12-66-1", "click", new HashMap<>());
    }

    /**
     * The cast needs the view's context to be an Activity; any other Context throws
     * ClassCastException here.
     */
    private void onPermissionClick(View view) {
        DialogLauncher.showPermissionDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClick(View view) {
        DialogLauncher.showPrivacyDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    /**
     * Made visible only by bindAppInfo; otherwise it keeps the visibility set by the layout.
     */
    public ViewGroup appInfoRoot;

    /**
     * Called only when getAppInfo() is non-null and isNoAppInfo() is false. The author name is
     * always shown and clickable, but the version is shown and clickable only when it is
     * non-empty.
     */
    private void bindAppInfo() {
        appInfoRoot.setVisibility(View.VISIBLE);
        authorView.setText(nativeAd.getAppInfo().appName);
        clickViews.add(authorView);

        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            versionView.setVisibility(View.GONE);
        } else {
            versionView.setText(nativeAd.getAppInfo().versionName);
            clickViews.add(versionView);
        }

        // The permission link hides only when both sources are empty: there is no permissions URL
        // and the map is null or empty.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl) && (nativeAd.getAppInfo().permissionsMap == null || nativeAd.getAppInfo().permissionsMap.isEmpty())) {
            permissionView.setVisibility(View.GONE);
        }
        // The divider is hidden together with the privacy link.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            privacyView.setVisibility(View.GONE);
            privacyLine.setVisibility(View.GONE);
        }

        // Listeners are attached even when the links are GONE; a GONE view gets no taps, so only
        // visible links open a dialog.
        permissionView.setOnClickListener(view -> onPermissionClick(view));
        privacyView.setOnClickListener(view -> onPrivacyClick(view));
    }

    public CommerceStyle1View(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Wires the close and reward entries and assigns every view field; onFinish2, setMode,
     * getContainer and getCover all depend on these fields.
     */
    @Override
    public void onInit() {
        ((TextView) findView(R.id.ad_mix_screen_commerce_style1_close)).setOnClickListener(view -> onCloseClick(view));
        // The reward-video entry shows only when both config checks pass and no record is present
        boolean canReward = AdConfigManager.getInstance().isWithinLimit(14) && AdConfigManager.getInstance().isSiteEnabled(14);
        ReaderAdInfo rewardResult = AdStateStore.getValidFaultTolerantRecord();
        boolean isRewardShow = canReward && rewardResult == null;
        TextView textView = ((TextView) findView(R.id.ad_mix_screen_commerce_style1_reward_video));
        textView.setVisibility(isRewardShow ? View.VISIBLE : View.GONE);
        // The show event is logged only when the entry is visible; the click listener is set
        // either way, but a GONE entry cannot be tapped.
        if (isRewardShow)
            AdManager.trackEventData("12-66-1", "show", new HashMap<>());
        textView.setOnClickListener(view -> onRewardClick(view));

        rootView = ((ViewGroup) findView(R.id.ad_mix_screen_commerce_style1_root));
        topImage = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_top_img));
        bottomImage = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_bottom_img));
        cardView = ((CardView) findView(R.id.ad_mix_screen_commerce_style1_card));
        topGroup = ((ViewGroup) findView(R.id.ad_mix_screen_commerce_style1_top));
        adImage = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_image));
        videoStub = ((ViewStub) findView(R.id.ad_mix_screen_commerce_style1_video_stub));

        // Must come before any videoStub.inflate(), since the stub inflates whatever resource it
        // holds at that moment.
        videoStub.setLayoutResource(getVideoLayoutRes());
        logoView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_logo));
        pendantView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_pendant));
        maskView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_mask));
        strokeGroup = ((ViewGroup) findView(R.id.ad_mix_screen_commerce_style1_stroke));
        coverView = ((AdRemoveCoverView) findView(R.id.ad_mix_screen_commerce_style1_cover_view));
        coverView.showCloseButton();
        iconView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_icon));
        iconMaskView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style1_icon_mask));
        titleView = ((TextView) findView(R.id.ad_mix_screen_commerce_style1_title));
        descView = ((TextView) findView(R.id.ad_mix_screen_commerce_style1_desc));
        appInfoRoot = (ViewGroup) findView(R.id.yyad_screen_vertical_app_info_root);
        versionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_version);
        authorView = (TextView) findView(R.id.yyad_screen_vertical_app_info_author);
        permissionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_permission);
        privacyLine = (FrameLayout) findView(R.id.yyad_screen_vertical_app_info_line);
        privacyView = (TextView) findView(R.id.yyad_screen_vertical_app_info_privacy);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_screen_commerce_style1_shake_group);
    }

    /**
     * Computes the inherited width and height of the media area, then binds the content; it reads
     * fields that onInit assigns.
     */
    @Override
    public void onFinish2() {
        int screenWidth = YYScreenUtil.getWidth(getContext());
        int screenHeight = YYScreenUtil.getHeight(getContext());
        // The card is 30dp narrower than the screen; for example, a 1080px screen at density 3
        // gives 1080 - 90 = 990.
        width = screenWidth - YYUtils.dip2px(getContext(), 30.0F);
        // Vertical ads choose by screen shape: a 9:16 or narrower screen (1080x2400 gives 0.45)
        // gets 990 * 0.806 = 797, and a wider one (1200x1920 gives 0.625) gets 990 * 0.5625 = 556.
        // Horizontal ads always use 0.5636, so a width of 990 gives 557.
        if (nativeAd.isVertical()) {
            float ratio = screenWidth / (float) screenHeight;
            if (ratio <= 0.5625f) {
                height = (int) (width * 0.806f);
            } else {
                height = (int) (width * 0.5625f);
            }
        } else {
            height = (int) (width * 0.5636f);
        }
        // For example, 797 plus 285dp (about 855px at density 3) gives roughly 1652.
        totalHeight = height + YYUtils.dip2px(getContext(), 285.0F);
        // The cover and the mask match the media area exactly, while the stroke frame is 2dp
        // taller.
        coverView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        maskView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        strokeGroup.setLayoutParams(new RelativeLayout.LayoutParams(width, height + YYUtils.dp2px(2.0F)));

        // Whatever clickViews holds is what setAdListener later hands to nativeAd.bindViews as
        // click targets.
        clickViews.add(contentView);
        clickViews.add(rootView);
        clickViews.add(topImage);
        clickViews.add(bottomImage);
        clickViews.add(maskView);
        clickViews.add(strokeGroup);
        clickViews.add(cardView);
        clickViews.add(topGroup);
        logoView.setBackgroundResource(getLogoRes());
        clickViews.add(logoView);
        // The height is fixed to the computed value and the media is centered horizontally; only
        // the width varies below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Material 2 takes the video path; videoView is dereferenced right after setSelf(), and in
        // this class only getContainer assigns it.
        if (nativeAd.getInfo().getMaterial() == 2) {
            setSelf();
            videoView.setLayoutParams(layoutParams);
            clickViews.add(videoView);
            setView(videoView);
        } else {
            // Vertical pictures keep their own width; horizontal ones take the card width, and
            // FIT_XY stretches them to width x height.
            layoutParams.width = nativeAd.isVertical() ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            adImage.setLayoutParams(layoutParams);
            if (!nativeAd.isVertical()) {
                adImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Only the first URL is loaded, with the default screen image as placeholder; a null
            // or empty list loads nothing.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), adImage, R.mipmap.yyad_default_screen);
            }
            clickViews.add(adImage);
            setView(adImage);
        }

        // Loads the URL from getImageUrl() into the icon when it is non-empty; otherwise uses the
        // resource from getIconRes().
        String url = nativeAd.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            YYImageUtil.loadImage(getSafeContext(), url, iconView);
        } else {
            iconView.setImageResource(getIconRes());
        }
        clickViews.add(iconView);
        clickViews.add(iconMaskView);
        // The returned array is read at index 1 for the title and index 0 for the description; 10
        // is passed through as given.
        String[] titleDesc = AdTextUtils.truncateTitleDesc(getContext(), nativeAd.getTitle(), nativeAd.getDescription(), 10);
        titleView.setText(titleDesc[1]);
        descView.setText(titleDesc[0]);
        clickViews.add(titleView);
        clickViews.add(descView);

        // bindAppInfo dereferences getAppInfo() without its own check, so this null test guards
        // it.
        if (nativeAd.getAppInfo() != null && !nativeAd.isNoAppInfo()) {
            bindAppInfo();
        }
    }

    /**
     * Inflates the stub only on the first call, because a second inflate would throw; later calls
     * return the same view.
     */
    @Override
    public View getContainer() {
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    /**
     * For picture material, videoView is still null here unless getContainer was called.
     */
    @Override
    public void setAdListener(ResponseCallback adListener) {
        nativeAd.bindViews(contentView, videoView, bottomImage, clickViews, creativeViews, directDownloadViews, adListener);
    }

    /**
     * Theme 5 uses the brown resources, 6 the night ones and any other value the normal ones.
     * Every branch sets the same views, so switching fully overwrites the previous theme; the top
     * group color is identical in all three.
     */
    @Override
    public void setMode(int nightMode) {
        if (nightMode == 5) {
            topImage.setBackgroundResource(R.mipmap.yyad_commerce_title_brown);
            if (nativeAd.isVertical()) {
                bottomImage.setBackgroundResource(R.mipmap.yyad_commerce_bottom_brown_vertical);
            } else {
                bottomImage.setBackgroundResource(R.mipmap.yyad_commerce_bottom_brown);
            }
            strokeGroup.setBackgroundResource(R.drawable.yyad_shape_stroke_brown_6dp);
            // Black at alpha 0x33 (51 of 255, about 20%), laid over the media and the icon.
            int maskColor = Color.parseColor("#33000000");
            maskView.setBackgroundColor(maskColor);
            iconMaskView.setBackgroundColor(maskColor);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_585453));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            titleView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_B4A79F));
            descView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_988D88));
        } else if (nightMode == 6) {
            topImage.setBackgroundResource(R.mipmap.yyad_commerce_title_night);
            if (nativeAd.isVertical()) {
                bottomImage.setBackgroundResource(R.mipmap.yyad_commerce_bottom_night_vertical);
            } else {
                bottomImage.setBackgroundResource(R.mipmap.yyad_commerce_bottom_night);
            }
            strokeGroup.setBackgroundResource(R.drawable.yyad_shape_stroke_night_6dp);
            // Alpha 0x7d is 125 of 255, about 49% black, a darker veil than theme 5.
            int maskColor = Color.parseColor("#7d000000");
            maskView.setBackgroundColor(maskColor);
            iconMaskView.setBackgroundColor(maskColor);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_2F2F2F));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            titleView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_444444));
            descView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_4C4C4C));
        } else {
            topImage.setBackgroundResource(R.mipmap.yyad_commerce_title_normal);
            if (nativeAd.isVertical()) {
                bottomImage.setBackgroundResource(R.mipmap.yyad_commerce_bottom_normal_vertical);
            } else {
                bottomImage.setBackgroundResource(R.mipmap.yyad_commerce_bottom_normal);
            }
            strokeGroup.setBackgroundResource(R.drawable.yyad_shape_stroke_normal_6dp);
            // 0 is fully transparent, which clears any veil an earlier theme left.
            maskView.setBackgroundColor(0);
            iconMaskView.setBackgroundColor(0);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_white));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            titleView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_222));
            descView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_black_666));
        }
    }

    /**
     * onInit set this cover to show its close button, and onFinish2 sized it to the media area.
     */
    @Override
    public AdRemoveCoverView getCover() {
        return coverView;
    }

    /**
     * Only forwards to the base class and adds no behavior.
     */
    @Override
    public void setClickable(boolean clickable, int from) {
        super.setClickable(clickable, from);
    }
}
