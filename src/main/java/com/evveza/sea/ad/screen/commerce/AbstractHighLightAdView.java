/*
 * Builds the highlight screen ad card. onInit looks up the child views and decides whether the
 * reward-video button shows. onFinish2 then sizes the top media area from the screen width, fills
 * the title, description, icons, app info and button from nativeAd, and collects the clickable
 * views in clickViews. setAdListener passes clickViews and videoView to nativeAd.bindViews at the
 * moment it is called, so views that onFinish2 adds, and a video view that getContainer inflates,
 * are included only if those ran first. setMode recolors the card per theme, and onRender may
 * reveal an animated tip once the ad state allows it.
 */
package com.evveza.sea.ad.screen.commerce;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.core.response.base.AdState;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.dialog.launcher.DialogLauncher;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.base.theme.ThemeStyles;
import com.evveza.sea.ad.base.theme.palette.CardColor;

import java.util.HashMap;
import java.util.Random;

/**
 * Base view for the highlight screen ad. onInit binds the views, and onFinish2 sizes the ad from
 * the screen width and fills it from nativeAd; subclasses supply the video layout and the logo and
 * icon drawables through getVideoLayoutRes, getLogoRes and getIconRes.
 */
public abstract class AbstractHighLightAdView<T extends NativeAdDelegate> extends NativeAdView2<T> {

    public TextView titleText;
    public TextView descText;
    public ImageView logoImage;
    public ImageView image;
    public ViewGroup verticalAppInfoLayout;
    public TextView verticalVersionText;
    public TextView verticalAuthorText;
    public TextView verticalPermissionText;
    public TextView verticalPrivacyText;
    public TextView ecomText;
    public ViewGroup buttonLayout;
    public TextView buttonText;
    public TextView freeTipText;
    public CardView innerCard;
    public ImageView pendantImage;
    public ViewGroup appInfoLayout;
    public ImageView iconImage;
    protected ViewGroup closeLayout;
    public TextView appVersionText;
    public FrameLayout appLine1;
    public TextView appCompanyText;
    public TextView permissionText;
    public FrameLayout appLine2;
    public TextView privacyText;

    /**
     * Cover overlay, sized to adWidth by adHeight in onFinish2 and returned by getCover.
     */
    public AdRemoveCoverView coverView;
    public FrameLayout shakeGroup;

    public ViewGroup linearLayout;
    FrameLayout topLayout;
    TextView closeText;
    TextView rewardVideoText;
    /**
     * Stays null until getContainer inflates videoStub, which onFinish2 does only for material
     * type 2; setAdListener passes it to bindViews as it is at call time.
     */
    public View videoView;
    /**
     * Its layout comes from the subclass getVideoLayoutRes in onInit, and it is inflated at most
     * once, in getContainer.
     */
    public ViewStub videoStub;
    /**
     * View from nativeAd.createAdView, laid over the icon card when it is not null.
     */
    public View extraView;

    /**
     * Ad height plus 240dp for a horizontal ad with app info, or plus 190dp otherwise; set in
     * onFinish2.
     */
    public int totalHeight = 0;
    /**
     * Set in onFinish2: the width is the screen width less 30dp, and the height is a fixed
     * fraction of that width chosen by orientation and screen ratio.
     */
    public int adWidth;
    public int adHeight;

    ImageView maskImage;
    ImageView iconMaskImage;
    ImageView buttonMaskImage;
    protected ViewGroup iconCardLayout;


    public AbstractHighLightAdView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onInit() {
        // The close text only forwards to nativeAd.onAdClose.
        closeText = (TextView) findView(R.id.yyad_about_cover_ad_close);
        closeText.setOnClickListener(this::onCloseClick);

        // The reward button shows only when config 14 is within its limit and the site is enabled,
        // and AdStateStore has no valid fault-tolerant record; a "show" event is tracked each time
        // the button is made visible here.
        boolean isEnableRewardVideo = AdConfigManager.getInstance().isWithinLimit(14);
        boolean isEnableRewardBtn = isEnableRewardVideo && AdConfigManager.getInstance().isSiteEnabled(14);
        ReaderAdInfo readerAdInfo = AdStateStore.getValidFaultTolerantRecord();
        boolean isShowRewardVideoBtn = isEnableRewardBtn && readerAdInfo == null;
        rewardVideoText = (TextView) findView(R.id.yyad_about_cover_reward_video);
        rewardVideoText.setVisibility(isShowRewardVideoBtn ? View.VISIBLE : View.GONE);
        if (isShowRewardVideoBtn) {
            AdManager.trackEventData("12-66-1", "show", new HashMap<>());
        }
        // The listener is attached even when the button is GONE, and a GONE view gets no clicks.
        rewardVideoText.setOnClickListener(this::onRewardClick);

        topLayout = (FrameLayout) findView(R.id.ad_mix_screen_high_light_top);
        coverView = (AdRemoveCoverView) findView(R.id.ad_mix_screen_high_light_cover_view);
        linearLayout = (ViewGroup) findView(R.id.ad_mix_screen_high_light_linear);
        image = (ImageView) findView(R.id.ad_mix_screen_high_light_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_screen_high_light_video_stub);
        // A ViewStub needs its layout resource before inflate, which happens later in
        // getContainer, so this must run before onFinish2.
        videoStub.setLayoutResource(getVideoLayoutRes());
        logoImage = (ImageView) findView(R.id.ad_mix_screen_high_light_logo);
        pendantImage = (ImageView) findView(R.id.ad_mix_screen_high_light_pendant);
        ecomText = (TextView) findView(R.id.ad_mix_screen_high_light_ecom);
        titleText = (TextView) findView(R.id.ad_mix_screen_high_light_title);
        iconCardLayout = (ViewGroup) findView(R.id.ad_mix_screen_high_light_icon_card);
        iconImage = (ImageView) findView(R.id.ad_mix_screen_high_light_icon);
        descText = (TextView) findView(R.id.ad_mix_screen_high_light_desc);
        buttonLayout = (ViewGroup) findView(R.id.ad_mix_screen_high_light_button);
        buttonText = (TextView) findView(R.id.ad_mix_screen_high_light_button_str);
        maskImage = (ImageView) findView(R.id.ad_mix_screen_high_light_mask);
        iconMaskImage = (ImageView) findView(R.id.ad_mix_screen_high_light_icon_mask);
        buttonMaskImage = (ImageView) findView(R.id.ad_mix_screen_high_light_button_mask);

        appCompanyText = (TextView) findView(R.id.ad_mix_screen_high_light_app_company);
        appInfoLayout = (ViewGroup) findView(R.id.ad_mix_screen_high_light_app_info);
        appVersionText = (TextView) findView(R.id.ad_mix_screen_high_light_app_version);
        appLine1 = (FrameLayout) findView(R.id.ad_mix_screen_high_light_app_line1);
        permissionText = (TextView) findView(R.id.ad_mix_screen_high_light_app_permission);
        appLine2 = (FrameLayout) findView(R.id.ad_mix_screen_high_light_app_line2);
        privacyText = (TextView) findView(R.id.ad_mix_screen_high_light_app_privacy);
        freeTipText = (TextView) findView(R.id.ad_mix_screen_high_light_free_tip);
        innerCard = (CardView) findView(R.id.ad_mix_screen_high_light_inner);
        verticalAppInfoLayout = (ViewGroup) findView(R.id.yyad_screen_vertical_app_info_root);
        verticalVersionText = (TextView) findView(R.id.yyad_screen_vertical_app_info_version);
        verticalAuthorText = (TextView) findView(R.id.yyad_screen_vertical_app_info_author);
        verticalPermissionText = (TextView) findView(R.id.yyad_screen_vertical_app_info_permission);
        verticalPrivacyText = (TextView) findView(R.id.yyad_screen_vertical_app_info_privacy);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_screen_high_light_shake_group);
        closeLayout = (ViewGroup) findView(R.id.ad_mix_screen_high_light_close_layout);
    }

    private void onCloseClick(View view) {
        nativeAd.onAdClose();
    }

    /**
     * Refreshes the ad first, then tracks the click under the same event key as the show event in
     * onInit.
     */
    private void onRewardClick(View view) {
        nativeAd.refresh();
        AdManager.trackEventData("12-66-1", "click", new HashMap<>());
    }

    /**
     * Casts the view's context to Activity, so the view must be hosted directly by an Activity
     * context or the cast throws ClassCastException.
     */
    private void onPermissionClick(View view) {
        DialogLauncher.showPermissionDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClick(View view) {
        DialogLauncher.showPrivacyDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    /**
     * Same dialog as onPermissionClick, wired to the vertical app-info row.
     */
    private void onVerticalPermissionClick(View view) {
        DialogLauncher.showPermissionDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void onVerticalPrivacyClick(View view) {
        DialogLauncher.showPrivacyDialog((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    @Override
    public void onFinish2() {
        //计算广告的尺寸
        int screenWidth = YYScreenUtil.getWidth(getContext());
        int screenHeight = YYScreenUtil.getHeight(getContext());
        // Example: a 1080px-wide screen at density 3 gives adWidth 1080 - 90 = 990.
        adWidth = screenWidth - YYUtils.dip2px(getContext(), 30);
        // Vertical ads on screens with a width-to-height ratio of 0.5625 or less get height 0.94 ×
        // width, and wider screens get 0.7272 × width; horizontal ads always get 0.5636 × width.
        // For a 1080×2400 screen the ratio is 0.45, so a vertical ad gets (int)(990 × 0.94) = 930
        // and a horizontal one gets (int)(990 × 0.5636) = 557.
        if (nativeAd.isVertical()) {
            float ratio = (float) screenWidth / screenHeight;//当前屏幕的宽高比
            if (ratio <= 0.5625f) {// 不超过9:16
                adHeight = (int) (adWidth * 0.94f);
            } else {
                adHeight = (int) (adWidth * 0.7272f);
            }
        } else {
            adHeight = (int) (adWidth * 0.5636f);
        }
        // Only horizontal ads with app info get the taller extra space, because the horizontal
        // app-info row sits below the card. Example: 557 + 240dp at density 3 gives 1277.
        if (nativeAd.getAppInfo() != null && !nativeAd.isVertical()) {
            totalHeight = adHeight + YYUtils.dip2px(getContext(), 240);
        } else {
            totalHeight = adHeight + YYUtils.dip2px(getContext(), 190);
        }

        // The cover and the top frame match the media area exactly, so the cover lies over the
        // whole image or video.
        coverView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
        ViewGroup.LayoutParams topParams = topLayout.getLayoutParams();
        topParams.width = adWidth;
        topParams.height = adHeight;
        topLayout.setLayoutParams(topParams);
        logoImage.setBackgroundResource(getLogoRes());
        // Every view added to clickViews from here on is handed to nativeAd.bindViews by
        // setAdListener.
        clickViews.add(contentView);
        clickViews.add(innerCard);
        clickViews.add(logoImage);
        clickViews.add(linearLayout);
        iconImage.setTag(R.id.liftoff_icon_tag, new Object());
        clickViews.add(iconImage);
        clickViews.add(buttonMaskImage);

        // Vertical media is centered at wrap-content width, so this black background fills the
        // sides; horizontal media spans the full width over a transparent background.
        if (nativeAd.isVertical()) {
            topLayout.setBackgroundColor(Color.BLACK);
        } else {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        maskImage.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));

        // Shared params with height adHeight, centered horizontally; only their width changes per
        // branch below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, adHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // A material type of 2 takes the video path. getContainer is expected to fill videoView,
        // which has to be non-null before its layout params are set on the next line.
        if (nativeAd.getInfo().getMaterial() == 2) {
            getContainer();
            videoView.setLayoutParams(params);
            View mediaView = nativeAd.createMediaView(getContext());
            clickViews.add(mediaView);
        } else {
            // Horizontal images are stretched to exactly adWidth with FIT_XY. Vertical images keep
            // wrap-content width and the scale type from the layout.
            if (!nativeAd.isVertical()) {
                params.width = adWidth;
            } else {
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            image.setLayoutParams(params);
            if (!nativeAd.isVertical()) {
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Only the first image URL is loaded, with yyad_default_screen as the placeholder. A
            // null or empty list leaves the image unloaded, but it is still registered as
            // clickable.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), nativeAd.getImageUrls().get(0), image, R.mipmap.yyad_default_screen);
            }
            clickViews.add(image);
        }

        // Keeps the logo and the close controls above the media views set up earlier.
        logoImage.bringToFront();
        closeLayout.bringToFront();

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDescription();
        // The result array holds the description at index 0 and the title at index 1, the reverse
        // of the argument order.
        String[] info = AdTextUtils.truncateTitleDesc(getContext(), title, desc, 10);
        desc = info[0];
        title = info[1];
        // Only the title collapses when empty; the description view stays visible even when its
        // text is empty.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
        titleText.setText(title);
        descText.setText(desc);
        clickViews.add(titleText);
        clickViews.add(descText);

        // The ad's image URL fills the icon view. Without it, the subclass icon resource is used.
        String imageUrl = nativeAd.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            YYImageUtil.loadImage(getSafeContext(), imageUrl, iconImage);
        } else {
            iconImage.setImageResource(getIconRes());
        }
        // The extra view fills the icon card and is raised above the icon, and the card is raised
        // above its siblings.
        extraView = nativeAd.createAdView(getContext());
        if (extraView != null) {
            extraView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            iconCardLayout.addView(extraView);
            extraView.bringToFront();
            iconCardLayout.bringToFront();
            clickViews.add(extraView);
        }

        // Prefer the logo URL, then fall back to a bitmap from the SDK. If neither exists, the
        // logo keeps only the background that getLogoRes set.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
            clickViews.add(logoImage);
        } else {
            Bitmap logoBitmap = nativeAd.loadIcon(getContext());
            if (logoBitmap != null) {
                logoImage.setImageBitmap(logoBitmap);
                clickViews.add(logoImage);
            }
        }

        // Both binders are called, but each returns early for the orientation it does not handle,
        // so only the horizontal row or the vertical block is filled.
        if (nativeAd.getAppInfo() != null && !nativeAd.isNoAppInfo()) {
            bindAppInfo();
            bindVerticalAppInfo();
        }
        // The button shows the source name, and when that is empty it falls back to the
        // jump-button text from AdTextUtils.
        String sourceName = nativeAd.getSourceName();
        if (TextUtils.isEmpty(sourceName)) {
            sourceName = AdTextUtils.getJumpButtonText(nativeAd);
        }
        buttonText.setText(sourceName);
        clickViews.add(buttonLayout);
        setView(buttonLayout);
    }

    /**
     * Horizontal only. A missing version hides the version and its divider. The permission entry
     * hides when there is neither a permissions URL nor a non-empty permissions map, and the
     * privacy entry hides when the privacy agreement is empty. Either of those also hides
     * appLine2.
     */
    private void bindAppInfo() {
        if (nativeAd.isVertical()) {
            return;
        }
        appCompanyText.setVisibility(View.VISIBLE);
        appInfoLayout.setVisibility(View.VISIBLE);
        appCompanyText.setText(nativeAd.getAppInfo().appName);
        clickViews.add(appCompanyText);
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            appVersionText.setVisibility(View.GONE);
            appLine1.setVisibility(View.GONE);
        } else {
            appVersionText.setText(nativeAd.getAppInfo().versionName);
            clickViews.add(appVersionText);
        }
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl)
                && (nativeAd.getAppInfo().permissionsMap == null || nativeAd.getAppInfo().permissionsMap.isEmpty())) {
            permissionText.setVisibility(View.GONE);
            appLine2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            privacyText.setVisibility(View.GONE);
            appLine2.setVisibility(View.GONE);
        }

        permissionText.setOnClickListener(this::onPermissionClick);
        privacyText.setOnClickListener(this::onPrivacyClick);
    }

    /**
     * Vertical only. It sets the author and version text without empty checks, and it always shows
     * the permission and privacy entries.
     */
    private void bindVerticalAppInfo() {
        if (!nativeAd.isVertical()) {
            return;
        }
        verticalAppInfoLayout.setVisibility(View.VISIBLE);
        verticalAuthorText.setText(nativeAd.getAppInfo().appName);
        verticalVersionText.setText(nativeAd.getAppInfo().versionName);
        clickViews.add(verticalAuthorText);
        clickViews.add(verticalVersionText);
        verticalPermissionText.setOnClickListener(this::onVerticalPermissionClick);
        verticalPrivacyText.setOnClickListener(this::onVerticalPrivacyClick);
    }

    @Override
    public View getContainer() {
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        nativeAd.bindViews(contentView, videoView, buttonLayout, clickViews, creativeViews,
                directDownloadViews, listener);
    }

    @Override
    public void setMode(int theme) {
        CardColor cardColor = ThemeStyles.cardColors.get(theme);
        if (cardColor == null) {
            return;
        }

        linearLayout.setBackgroundColor(cardColor.bgColor);
        titleText.setTextColor(cardColor.titleColor);
        descText.setTextColor(cardColor.descColor);
        buttonText.setTextColor(cardColor.buttonTextColor);
        appCompanyText.setTextColor(cardColor.appInfoColor);
        appVersionText.setTextColor(cardColor.appInfoColor);
        appLine1.setBackgroundColor(cardColor.appInfoColor);
        permissionText.setTextColor(cardColor.appInfoColor);
        appLine2.setBackgroundColor(cardColor.appInfoColor);
        privacyText.setTextColor(cardColor.appInfoColor);
        // Themes 5 and 6 put a translucent color on all three mask images and use their own arrow
        // drawables; every other theme clears the masks and uses the default arrow.
        if(theme == 5){
            String EDDAC1Str = "#33000000";
            int EDDAC1 = Color.parseColor(EDDAC1Str);
            maskImage.setBackgroundColor(EDDAC1);
            iconMaskImage.setBackgroundColor(EDDAC1);
            buttonMaskImage.setBackgroundColor(EDDAC1);
            Resources buttonTextRes = buttonText.getContext().getResources();
            Drawable buttonTextImg = ResourcesCompat.getDrawable(buttonTextRes, R.drawable.yyad_vector_right_read_arrow_big_brown, null);
            if (buttonTextImg != null) {
                // setCompoundDrawables draws using the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant, so the bounds are set from its minimum size first.
                buttonTextImg.setBounds(0, 0, buttonTextImg.getMinimumWidth(), buttonTextImg.getMinimumHeight());
                buttonText.setCompoundDrawables(null,null, buttonTextImg,null);
            }
        }else if(theme == 6){
            String E2F1A6Str = "#7d000000";
            int E2F1A6 = Color.parseColor(E2F1A6Str);
            maskImage.setBackgroundColor(E2F1A6);
            iconMaskImage.setBackgroundColor(E2F1A6);
            buttonMaskImage.setBackgroundColor(E2F1A6);
            Resources buttonTextRes = buttonText.getContext().getResources();
            Drawable buttonTextImg = ResourcesCompat.getDrawable(buttonTextRes, R.drawable.yyad_vector_right_read_arrow_big_night, null);
            if (buttonTextImg != null) {
                buttonTextImg.setBounds(0, 0, buttonTextImg.getMinimumWidth(), buttonTextImg.getMinimumHeight());
                buttonText.setCompoundDrawables(null,null, buttonTextImg,null);
            }
        }else{
            maskImage.setBackgroundColor(Color.TRANSPARENT);
            iconMaskImage.setBackgroundColor(Color.TRANSPARENT);
            buttonMaskImage.setBackgroundColor(Color.TRANSPARENT);
            Resources buttonTextRes = buttonText.getContext().getResources();
            Drawable buttonTextImg = ResourcesCompat.getDrawable(buttonTextRes, R.drawable.yyad_vector_right_read_arrow_big, null);
            if (buttonTextImg != null) {
                buttonTextImg.setBounds(0, 0, buttonTextImg.getMinimumWidth(), buttonTextImg.getMinimumHeight());
                buttonText.setCompoundDrawables(null,null, buttonTextImg,null);
            }
        }

        // The tip styling branches on themes 6 and 3, which differs from the 5/6 split used for
        // the masks above.
        if (freeTipText != null) {
            if (theme == 6) {
                freeTipText.setTextColor(Color.parseColor("#735D5E"));
                freeTipText.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night2);
            } else if (theme == 3) {
                freeTipText.setTextColor(Color.parseColor("#E7BCBD"));
                freeTipText.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night);
            } else {
                freeTipText.setTextColor(Color.parseColor("#ffffff"));
                freeTipText.setBackgroundResource(R.mipmap.yyad_icon_read_free_light);
            }
        }
    }

    @Override
    public AdRemoveCoverView getCover() {
        return coverView;
    }

    @Override
    public void onShow() {
        // Raises the close layout again after the superclass shows the view, so the close controls
        // stay on top.
        super.onShow();
        if (closeLayout != null) {
            closeLayout.bringToFront();
        }
    }

    @Override
    public void setClickable(boolean isShake, int clickType) {
        super.setClickable(isShake, clickType);
    }

    @Override
    public boolean isAttached() {
        return nativeAd.getInfo().getAdType() == 64;
    }

    @Override
    public void onRender() {
        super.onRender();
        AdState adState = nativeAd.getInfo().getAdState();
        if (adState.status == 3 && FullScreenManager.getInstance().getMaxCount() != 0) {
            return;
        }
        if (adState.initState != 1) {
            return;
        }
        // The tip is revealed only while it is GONE, so later renders do not reroll its text or
        // replay the animation.
        if (freeTipText.getVisibility() == View.GONE) {
            freeTipText.setVisibility(View.VISIBLE);
            // nextInt(10) gives 0 to 9. Values 5 to 9, half the cases, show the text that includes
            // adState.clickCount, and 0 to 4 show the fixed text.
            int random = new Random().nextInt(10);
            String text;
            if (random > 4) {
                text = "点击免" + adState.clickCount + "分钟广告";
            } else {
                text = "点击领特权";
            }
            freeTipText.setText(text);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.yyad_pop_grow_from_bottom);
            // Clears any running animation first, so the pop-in always starts from the beginning.
            freeTipText.clearAnimation();
            freeTipText.startAnimation(animation);
        }

    }




}
