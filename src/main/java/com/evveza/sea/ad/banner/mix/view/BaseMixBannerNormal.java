/*
 * Builds the standard native ad banner with title, description, action button, icon and video or
 * image material. onInit resolves the child views and sets the video stub's layout. onFinish2
 * fills them from nativeAd, collecting clickViews for binding and a smaller adClickView list from
 * which one view is picked at random for setView. setAdListener passes contentView, videoView,
 * btnGroup and the click lists to nativeAd.bindViews, so the video branch of onFinish2 must run
 * first for a video container to be bound. setMode applies theme colors.
 */
package com.evveza.sea.ad.banner.mix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.theme.ThemeStyles;
import com.evveza.sea.ad.base.theme.colors.TitleDescColor;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.helper.AdTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseMixBannerNormal<T extends NativeAdDelegate> extends NativeAdView2<T> {
    public BaseMixBannerNormal(Context context, T adData, NativeAdListener listener) {
        super(context, adData, listener);
    }

    public ViewGroup rootView;
    View clickCover;
    public ImageView imageView;
    ViewStub videoStub;
    public View videoView;
    public ImageView logoImage;
    public ImageView pendantImage;

    public TextView ecomText;
    public TextView titleText;
    public TextView descText;
    public TextView couponText;
    public ViewGroup btnGroup;
    TextView btnText;
    ImageView btnArrow;

    protected ViewGroup iconGroup;
    public View extraView;


    @Override
    public void onInit() {
        rootView = (ViewGroup) findView(R.id.ad_mix_banner_normal_root);
        clickCover = findView(R.id.ad_mix_banner_normal_click_cover);
        imageView = (ImageView) findView(R.id.ad_mix_banner_normal_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_banner_normal_video_stub);
        // The layout has to be set before getContainer inflates the stub; once inflated, the
        // stub's resource no longer matters.
        videoStub.setLayoutResource(getVideoLayoutRes());
        logoImage = (ImageView) findView(R.id.ad_mix_banner_normal_logo);
        pendantImage = (ImageView) findView(R.id.ad_mix_banner_normal_pendant);
        ecomText = (TextView) findView(R.id.ad_mix_banner_normal_ecom);
        titleText = (TextView) findView(R.id.ad_mix_banner_normal_title);
        descText = (TextView) findView(R.id.ad_mix_banner_normal_desc);
        couponText = (TextView) findView(R.id.ad_mix_banner_normal_coupon);
        btnGroup = (ViewGroup) findView(R.id.ad_mix_banner_normal_btn_group);
        btnText = (TextView) findView(R.id.ad_mix_banner_normal_btn_name);
        btnArrow = (ImageView) findView(R.id.ad_mix_banner_normal_btn_arrow);
        iconGroup = (ViewGroup) findView(R.id.ad_mix_banner_normal_icon_group);
    }

    @Override
    public void onFinish2() {
        logoImage.setBackgroundResource(getLogoRes());
        clickViews.add(rootView);
        clickViews.add(contentView);
        clickViews.add(logoImage);

        // Candidates for the random setView pick; clickViews separately collects everything bound
        // for clicks.
        List<View> adClickView = new ArrayList<>();

        // 视频素材
        if (nativeAd.getInfo().getMaterial() == 2) {
            // Called only to inflate the stub into videoView; the returned view is ignored.
            getContainer();
            clickViews.add(videoView);
            // bringToFront moves each view to the end of its parent's child order so it draws
            // last. This keeps the logo and iconGroup in front of siblings after the video is
            // inflated.
            logoImage.bringToFront();
            iconGroup.bringToFront();
        } else {
            // For ads that are not expired, the image is stretched to full width with FIT_XY and
            // no bounds adjustment. Expired ads keep the layout's own sizing. The cast requires
            // imageView's parent to be a FrameLayout.
            if (!nativeAd.isExpired()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                imageView.setAdjustViewBounds(false);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            List<String> imageList = nativeAd.getImageUrls();//获取图片列表
            if (imageList != null && imageList.size() > 0) {
                YYImageUtil.loadImage(getContext(), imageList.get(0), imageView, R.mipmap.yyad_default_screen);
            }
            clickViews.add(imageView);
        }

        // Style 64 skips title and description, which leaves only clickCover and btnGroup as pick
        // candidates.
        if (nativeAd.getInfo().getStyle() != 64) {
            // Returns a two-element array: the truncated title in slot 0 and the description in
            // slot 1.
            String[] res = AdTextUtils.truncateTitleDesc(getContext(), nativeAd.getTitle(), nativeAd.getDescription(), 6);
            // With no description, the title's bottom is constrained to the parent (0 is
            // PARENT_ID) and its bottom-to-top link is cleared (-1 is UNSET). In that case
            // descText is neither filled nor registered. The cast requires the title to sit in a
            // ConstraintLayout.
            if (TextUtils.isEmpty(res[1])) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
                layoutParams.bottomToBottom = 0;
                layoutParams.bottomToTop = -1;
                titleText.setText(res[0]);
            } else {
                titleText.setText(res[0]);
                descText.setText(res[1]);
                clickViews.add(descText);
                adClickView.add(descText);
            }
            clickViews.add(titleText);
            adClickView.add(titleText);
        }

        // The source name is used as the button label; when it is empty, the label falls back to
        // the helper's jump-button text.
        String btnStr = nativeAd.getSourceName();
        if (TextUtils.isEmpty(btnStr)) {
            btnStr = AdTextUtils.getJumpButtonText(nativeAd);
        }
        btnText.setText(btnStr);

        // createAdView may return null. When it returns a view, that view fills iconGroup and
        // becomes clickable; otherwise iconGroup is hidden.
        extraView = nativeAd.createAdView(getContext());
        if (extraView != null) {
            extraView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iconGroup.addView(extraView);
            clickViews.add(extraView);
            iconGroup.setVisibility(View.VISIBLE);
        } else {
            iconGroup.setVisibility(View.GONE);
        }

        // The icon URL is preferred. If it is empty, a locally produced bitmap is tried. If
        // neither exists, the logo keeps only its getLogoRes background.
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

        // btnGroup and clickCover are always candidates, so adClickView holds 2 to 4 views and
        // nextInt never sees zero. For example, with a non-empty description the list is
        // [descText, titleText, clickCover, btnGroup], and nextInt(4) returns an index from 0 to
        // 3.
        clickViews.add(btnGroup);
        clickViews.add(clickCover);
        adClickView.add(clickCover);
        adClickView.add(btnGroup);
        // 随机选取其中一个视图
        setView(adClickView.get(new Random().nextInt(adClickView.size())));

    }

    /**
     * Inflates the video stub once and caches the result, because a ViewStub cannot be inflated
     * again after it has been replaced.
     */
    @Override
    public View getContainer() {
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    /**
     * Overrides must call this. btnGroup is passed as the button view, and videoView is null
     * unless getContainer ran earlier.
     */
    @CallSuper
    @Override
    public void setAdListener(ResponseCallback callback) {
        nativeAd.bindViews(contentView, videoView, btnGroup, clickViews, creativeViews, directDownloadViews, callback);
    }

    @Override
    public void setMode(int mode) {
        // A mode missing from the theme table returns early and changes nothing, including the
        // coupon label.
        TitleDescColor colors = ThemeStyles.titleDescColors.get(mode);
        if (colors == null) {
            return;
        }
        titleText.setTextColor(colors.titleColor);
        descText.setTextColor(colors.descColor);
        // Modes 5 and 6 use the dark coupon color, background and icon; all other modes use the
        // light set.
        if (mode == 5 || mode == 6) {
            couponText.setTextColor(ResourcesCompat.getColor(contentView.getResources(), R.color.yyad_color_d7c4c4, null));
            couponText.setBackground(ResourcesCompat.getDrawable(contentView.getResources(), R.drawable.yyad_bg_banner_live_coupon_dark, null));
            Drawable drawable = ResourcesCompat.getDrawable(contentView.getResources(), R.mipmap.yyad_read_live_icon_redpack_dark, null);
            if (drawable != null) {
                // setCompoundDrawables relies on the drawable's bounds, so they are set to its
                // minimum size first or the icon would not show. The 3dp gap is converted to
                // pixels.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                couponText.setCompoundDrawables(drawable, null, null, null);
                couponText.setCompoundDrawablePadding(YYUtils.dip2px(getContext(), 3.0F));
            }
        } else {
            couponText.setTextColor(ResourcesCompat.getColor(contentView.getResources(), R.color.yyad_color_DC1A1A, null));
            couponText.setBackground(ResourcesCompat.getDrawable(contentView.getResources(), R.drawable.yyad_bg_banner_live_coupon, null));
            Drawable drawable = ResourcesCompat.getDrawable(contentView.getResources(), R.mipmap.yyad_read_live_icon_redpack, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                couponText.setCompoundDrawables(drawable, null, null, null);
                couponText.setCompoundDrawablePadding(YYUtils.dip2px(getContext(), 3.0F));
            }
        }
    }

    @Override
    public void setClickable(boolean clickable, int viewType) {
        super.setClickable(clickable, viewType);
    }
}
