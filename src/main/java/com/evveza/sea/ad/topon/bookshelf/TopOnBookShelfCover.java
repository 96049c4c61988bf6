/*
 * Supplies the TopOn-specific resources for a bookshelf cover ad built by BookShelfCoverBase: its
 * cover layout and a height-wrapping video layout. It returns 0 for both the icon and the logo
 * resource.
 */
package com.evveza.sea.ad.topon.bookshelf;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.render.bookshelf.BookShelfCoverBase;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

/**
 * 类功能描述：书架广告
 */
public class TopOnBookShelfCover extends BookShelfCoverBase<TopOnNativeAd> {

    public TopOnBookShelfCover(Context context, TopOnNativeAd wrapper, NativeAdListener listener) {
        super(context, wrapper, listener);
    }

    /**
     * Returns 0 rather than a resource id, as getLogoRes also does.
     */
    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_book_shelf_cover;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

}
