/*
 * Renders a native ad as a bookshelf list row with a close button, logo, title, description and
 * either a cover image or a video view inflated from a stub. onInit finds the views and sets the
 * stub layout from getVideoLayoutRes before any inflate. It then calls onFinish2 itself to fill
 * text, load media and collect clickViews, which setAdListener passes to the delegate's bindViews.
 */
package com.evveza.sea.ad.render.bookshelf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;

public abstract class BookShelfListTemplate<T extends NativeAdDelegate> extends NativeAdView2<T> {


    protected ViewGroup rootView;
    public ImageView logoView;
    protected TextView titleView;
    protected TextView descText;
    protected ImageView coverImage;
    /**
     * Null until getContainer inflates videoStub; it remains null for image material, and that
     * null is what bindViews then receives.
     */
    protected View videoView;
    ViewStub videoStub;

    public BookShelfListTemplate(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        // Inflating only once matters because a ViewStub cannot be inflated a second time.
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
        ImageView close = findView(R.id.ad_mix_book_shelf_list_style_close);
        close.setOnClickListener(this::onCloseClick);
        // The close button shows only when canClosed is exactly 1.
        if (nativeAd.getInfo().getAdSlot().contentItem.adContent.canClosed == 1) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

        rootView = findView(R.id.ad_mix_book_shelf_list_style_root);
        logoView = findView(R.id.ad_mix_book_shelf_list_style_logo);
        titleView = findView(R.id.ad_mix_book_shelf_list_style_title);
        descText = findView(R.id.ad_mix_book_shelf_list_style_desc);
        coverImage = findView(R.id.ad_mix_book_shelf_list_style_image);

        videoStub = findView(R.id.ad_mix_book_shelf_list_style_video_stub);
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
        // No layout size is set here in either branch. Only the first image URL is loaded, and
        // only when the list is non-null and non-empty.
        if (nativeAd.getInfo().getMaterial() == 2) {
            getContainer();
            clickViews.add(videoView);
        } else {
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), coverImage, R.mipmap.yyad_default_screen);
            }
            clickViews.add(coverImage);
        }

        titleView.setText(nativeAd.getTitle());
        descText.setText(nativeAd.getDescription());
        clickViews.add(titleView);
        clickViews.add(descText);
    }
}
