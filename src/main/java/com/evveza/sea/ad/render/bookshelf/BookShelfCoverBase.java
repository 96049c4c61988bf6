/*
 * Renders a native ad as a bookshelf cover tile sized for a three-column grid, with a close
 * button, logo, title and either a cover image or an inflated video view. onInit looks up the
 * views and prepares the video stub, then calls onFinish2 itself, which sizes the media and fills
 * clickViews. setAdListener hands those views to the delegate's bindViews, so it relies on
 * onFinish2 having run first.
 */
package com.evveza.sea.ad.render.bookshelf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;

public abstract class BookShelfCoverBase<T extends NativeAdDelegate> extends NativeAdView2<T> {

    ViewGroup rootView;

    public ImageView logoView;
    protected TextView titleView;

    protected ImageView coverImage;

    /**
     * Null until getContainer inflates the stub, and it stays null for non-video material.
     */
    protected View videoView;
    protected ViewStub videoStub;

    public BookShelfCoverBase(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        // The null check keeps the stub to one inflate, because a ViewStub cannot be inflated a
        // second time.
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

    @Override
    public void onInit() {
        // Three tiles share the screen width after four 20dp gaps. With a 1080px screen and
        // dip2px(20) giving 60, width is (1080 - 240) / 3 = 280 and height is (int)(280 * 1.29) =
        // 361.
        width = (YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 20) * 4) / 3;
        height = (int) (width * 1.29f);

        View close = findView(R.id.ad_mix_book_shelf_cover_close);
        close.setOnClickListener(this::onCloseClick);
        // Only canClosed equal to 1 shows the close button; any other value hides it without
        // leaving space.
        if (nativeAd.getInfo().getAdSlot().contentItem.adContent.canClosed == 1) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

        rootView = findView(R.id.ad_mix_book_shelf_cover_root);
        logoView = findView(R.id.ad_mix_book_shelf_cover_logo);
        titleView = findView(R.id.ad_mix_book_shelf_cover_title);
        coverImage = findView(R.id.ad_mix_book_shelf_cover_image);

        videoStub = findView(R.id.ad_mix_book_shelf_cover_video_stub);
        // The stub's layout comes from getVideoLayoutRes(), so it must be set before any inflate
        // through getContainer().
        videoStub.setLayoutResource(getVideoLayoutRes());
        onFinish2();
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        nativeAd.bindViews(contentView, videoView, null, clickViews, creativeViews, directDownloadViews, listener);
    }

    @Override
    public void onFinish2() {
        logoView.setBackgroundResource(getLogoRes());
        clickViews.add(contentView);
        clickViews.add(rootView);
        clickViews.add(logoView);
        // Material 2 inflates and sizes the video container. Any other value sizes the cover image
        // and loads only the first URL, skipping the load when the list is null or empty.
        if (nativeAd.getInfo().getMaterial() == 2) {
            getContainer();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickViews.add(videoView);
        } else {
            coverImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), coverImage, R.mipmap.yyad_default_screen);
            }
            clickViews.add(coverImage);
        }

        titleView.setText(nativeAd.getTitle());
        clickViews.add(titleView);
    }
}
