/*
 * Renders a TopOn native ad in the bookshelf list style. The template base binds the views, then
 * onFinish2 hands those views to the TopOn native ad so the SDK can fill and track them. The
 * layout's content view must be an ATNativeAdView, since it is cast to one when rendering.
 */
package com.evveza.sea.ad.topon.bookshelf;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.render.bookshelf.BookShelfListTemplate;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

/**
 * 类功能描述：书架广告
 */
public class TopOnBookShelfList extends BookShelfListTemplate<TopOnNativeAd> {

    public TopOnBookShelfList(Context context, TopOnNativeAd wrapper, NativeAdListener listener) {
        super(context, wrapper, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_book_shelf_list_style;
    }
    @Override
    public void onFinish2() {
        super.onFinish2();
        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();

        nativePrepareInfo.setAdLogoView(logoView);
        nativePrepareInfo.setTitleView(titleView);
        nativePrepareInfo.setDescView(descText);

        // A video view, when present, takes the main-image slot; otherwise the static cover image
        // is registered.
        if(videoView != null){
            nativePrepareInfo.setMainImageView(videoView);
        } else {
            nativePrepareInfo.setMainImageView(coverImage);
        }

        nativePrepareInfo.setClickViewList(clickViews);

        NativeAd nativeAdApi = nativeAd.getNativeAd();
        // renderAdContainer is called before prepare, and both use the same ATNativeAdView.
        // contentView must be that type, or the cast throws ClassCastException.
        nativeAdApi.renderAdContainer((ATNativeAdView) contentView, rootView);
        nativeAdApi.prepare((ATNativeAdView) contentView, nativePrepareInfo);
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }
}
