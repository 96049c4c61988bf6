/*
 * Builds and themes a commerce-style native ad card drawn over a full background image. The card
 * holds a video or a picture, plus an icon, a title, a description and an optional app-info row.
 * onInit looks up the child views and wires the close and reward-video entries; every other method
 * reads the fields it assigns. onFinish2 scales each size from the screen width against fixed
 * design proportions, loads the content and gathers clickViews, which setAdListener passes to
 * nativeAd.bindViews. setMode swaps the background image and recolors text and masks for one of
 * three themes.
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

public abstract class CommerceStyle2View<T extends NativeAdDelegate> extends NativeAdView2<T> {

    public ViewGroup rootView;
    ImageView backgroundImage;
    CardView cardView;
    ViewGroup topGroup;
    public ImageView imageView;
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

    public TextView versionView;
    public TextView authorView;
    public TextView permissionView;
    public FrameLayout privacyLine;
    public TextView privacyView;

    public FrameLayout shakeGroup;
    /**
     * onFinish2 sets its top and bottom margins from the height that bottomHeight leaves after the
     * card and 42dp.
     */
    private CardView iconCard;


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

    public CommerceStyle2View(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Wires the close and reward entries and assigns every view field, including iconCard;
     * onFinish2, setMode, getContainer and getCover depend on these fields.
     */
    @Override
    public void onInit() {
        ((TextView) findView(R.id.ad_mix_screen_commerce_style2_close)).setOnClickListener(view -> onCloseClick(view));
        // The reward-video entry shows only when both config checks pass and no record is present
        boolean canReward = AdConfigManager.getInstance().isWithinLimit(14) && AdConfigManager.getInstance().isSiteEnabled(14);
        ReaderAdInfo rewardResult = AdStateStore.getValidFaultTolerantRecord();
        boolean isRewardShow = canReward && rewardResult == null;
        TextView textView = ((TextView) findView(R.id.ad_mix_screen_commerce_style2_reward_video));
        textView.setVisibility(isRewardShow ? View.VISIBLE : View.GONE);
        // The show event is logged only when the entry is visible; the click listener is set
        // either way, but a GONE entry cannot be tapped.
        if (isRewardShow)
            AdManager.trackEventData("12-66-1", "show", new HashMap<>());
        textView.setOnClickListener(view -> onRewardClick(view));

        rootView = ((ViewGroup) findView(R.id.ad_mix_screen_commerce_style2_root));
        backgroundImage = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_background));
        cardView = ((CardView) findView(R.id.ad_mix_screen_commerce_style2_card));
        topGroup = ((ViewGroup) findView(R.id.ad_mix_screen_commerce_style2_top));
        imageView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_image));
        videoStub = ((ViewStub) findView(R.id.ad_mix_screen_commerce_style2_video_stub));
        // Must come before any videoStub.inflate(), since the stub inflates whatever resource it
        // holds at that moment.
        videoStub.setLayoutResource(getVideoLayoutRes());

        logoView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_logo));
        pendantView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_pendant));
        maskView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_mask));
        strokeGroup = ((ViewGroup) findView(R.id.ad_mix_screen_commerce_style2_stroke));
        coverView = ((AdRemoveCoverView) findView(R.id.ad_mix_screen_commerce_style2_cover_view));
        coverView.showCloseButton();
        iconView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_icon));
        iconMaskView = ((ImageView) findView(R.id.ad_mix_screen_commerce_style2_icon_mask));
        titleView = ((TextView) findView(R.id.ad_mix_screen_commerce_style2_title));
        descView = ((TextView) findView(R.id.ad_mix_screen_commerce_style2_desc));
        appInfoRoot = (ViewGroup) findView(R.id.yyad_screen_vertical_app_info_root);
        versionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_version);
        authorView = (TextView) findView(R.id.yyad_screen_vertical_app_info_author);
        permissionView = (TextView) findView(R.id.yyad_screen_vertical_app_info_permission);
        privacyLine = (FrameLayout) findView(R.id.yyad_screen_vertical_app_info_line);
        privacyView = (TextView) findView(R.id.yyad_screen_vertical_app_info_privacy);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_screen_commerce_style2_shake_group);
        iconCard = (CardView) findView(R.id.ad_mix_screen_commerce_style2_icon_card);
    }

    /**
     * Height of the lower design area, scaled from width in onFinish2; it is used only to place
     * iconCard.
     */
    private int bottomHeight;
    /**
     * Inner card width, equal to width less 18dp.
     */
    private int contentWidth;
    /**
     * Media height inside the card, scaled from contentWidth against a 312-wide design.
     */
    private int cardHeight;

    /**
     * Derives every size from the screen width alone; the screen height is never read. cardView,
     * iconCard and backgroundImage must sit in RelativeLayout parents, because their layout params
     * are cast to RelativeLayout.LayoutParams.
     */
    @Override
    public void onFinish2() {
        int screenWidth = YYScreenUtil.getWidth(getContext());
        // For example, a 1080px screen at density 3 gives width 1080 - 90 = 990 and contentWidth
        // 990 - 54 = 936.
        width = screenWidth - YYUtils.dip2px(getContext(), 30.0F);
        contentWidth = width - YYUtils.dip2px(getContext(), 18.0F);
        // Sizes are scaled from a 330-wide design layout
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        // With width 990 and contentWidth 936, vertical ads get a top margin of 222, cardHeight
        // 726, backgroundHeight 1518 and bottomHeight 891. Horizontal ads get 219, 531, 1377 and
        // 696.
        if (nativeAd.isVertical()) {
            layoutParams.topMargin = (int) (width * 74f / 330f);
            cardHeight = (int) (contentWidth * 242f / 312f);
            backgroundHeight = (int) (width * 506f / 330f);
            bottomHeight = (int) (width * 297f / 330f);
        } else {
            layoutParams.topMargin = (int) (width * 73f / 330f);
            cardHeight = (int) (contentWidth * 177f / 312f);
            backgroundHeight = (int) (width * 459f / 330f);
            bottomHeight = (int) (width * 232f / 330f);
        }

        // Setting the params back makes the view apply the new top margin on the next layout pass.
        cardView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iconCard.getLayoutParams();
        // Both margins take half of what remains after the card and 42dp. Vertically, 891 - 726 -
        // 126 = 39 gives 19 by integer division, and horizontally 696 - 531 - 126 also gives 19. A
        // bottom area shorter than the card plus 42dp makes both margins negative.
        layoutParams1.bottomMargin = (bottomHeight - cardHeight - YYUtils.dp2px(42.0F)) / 2;
        layoutParams1.topMargin = (bottomHeight - cardHeight - YYUtils.dp2px(42.0F)) / 2;
        iconCard.setLayoutParams(layoutParams1);


        // Only the height changes; the background's width stays as the layout defines it.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        layoutParams2.height = backgroundHeight;
        backgroundImage.setLayoutParams(layoutParams2);

        // The cover, the mask and the stroke frame all match the media area exactly, contentWidth
        // x cardHeight.
        coverView.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, cardHeight));

        maskView.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, cardHeight));
        strokeGroup.setLayoutParams(new RelativeLayout.LayoutParams(contentWidth, cardHeight));

        // Whatever clickViews holds is what setAdListener later hands to nativeAd.bindViews as
        // click targets.
        clickViews.add(contentView);
        clickViews.add(rootView);
        clickViews.add(backgroundImage);
        clickViews.add(maskView);
        clickViews.add(strokeGroup);
        clickViews.add(cardView);
        clickViews.add(topGroup);
        logoView.setBackgroundResource(getLogoRes());
        clickViews.add(logoView);
        // The height is fixed to cardHeight and the media is centered horizontally; only the width
        // varies below.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cardHeight);
        layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
        // Material 2 takes the video path; videoView is dereferenced right after setSelf(), and in
        // this class only getContainer assigns it.
        if (nativeAd.getInfo().getMaterial() == 2) {
            setSelf();
            videoView.setLayoutParams(layoutParams3);
            clickViews.add(videoView);
            setView(videoView);
        } else {
            // Vertical pictures keep their own width; horizontal ones take contentWidth, and
            // FIT_XY stretches them to contentWidth x cardHeight.
            layoutParams3.width = nativeAd.isVertical() ? ViewGroup.LayoutParams.WRAP_CONTENT : contentWidth;
            imageView.setLayoutParams(layoutParams3);
            if (!nativeAd.isVertical()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Only the first URL is loaded, with the default screen image as placeholder; a null
            // or empty list loads nothing.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            clickViews.add(imageView);
            setView(imageView);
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
     * 广告背景图片高度
     */
    public int backgroundHeight = 0;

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
     * The background image fills the slot after the video view. For picture material, videoView is
     * still null here unless getContainer was called.
     */
    @Override
    public void setAdListener(ResponseCallback adListener) {
        nativeAd.bindViews(contentView, videoView, backgroundImage, clickViews, creativeViews, directDownloadViews, adListener);
    }

    /**
     * Theme 5 uses the brown resources, 6 the night ones and any other value the normal ones. The
     * background image is picked per orientation and set as the image, not the background. The top
     * group color is the same in all three themes, and strokeGroup keeps whatever its layout gives
     * it.
     */
    @Override
    public void setMode(int nightMode) {
        if (nightMode == 5) {
            if (nativeAd.isVertical()) {
                backgroundImage.setImageResource(R.mipmap.icon_chapter_end_ad_style2_v_brown);
            } else {
                backgroundImage.setImageResource(R.mipmap.icon_chapter_end_ad_style2_h_brown);
            }
            // Black at alpha 0x33 (51 of 255, about 20%), laid over the media and the icon.
            int maskColor = Color.parseColor("#33000000");
            maskView.setBackgroundColor(maskColor);
            iconMaskView.setBackgroundColor(maskColor);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_585453));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            titleView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_B4A79F));
            descView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_988D88));
        } else if (nightMode == 6) {
            if (nativeAd.isVertical()) {
                backgroundImage.setImageResource(R.mipmap.icon_chapter_end_ad_style2_v_night);
            } else {
                backgroundImage.setImageResource(R.mipmap.icon_chapter_end_ad_style2_h_night);
            }
            // Alpha 0x7d is 125 of 255, about 49% black, a darker veil than theme 5.
            int maskColor = Color.parseColor("#7d000000");
            maskView.setBackgroundColor(maskColor);
            iconMaskView.setBackgroundColor(maskColor);
            cardView.setCardBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_2F2F2F));
            topGroup.setBackgroundColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_FFF6EE));
            titleView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_444444));
            descView.setTextColor(YYUtils.getColor(AdManager.getAppContext(), R.color.yyad_color_4C4C4C));
        } else {
            if (nativeAd.isVertical()) {
                backgroundImage.setImageResource(R.mipmap.icon_chapter_end_ad_style2_v_normal);
            } else {
                backgroundImage.setImageResource(R.mipmap.icon_chapter_end_ad_style2_h_normal);
            }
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
     * onInit set this cover to show its close button, and onFinish2 sized it to contentWidth x
     * cardHeight.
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
