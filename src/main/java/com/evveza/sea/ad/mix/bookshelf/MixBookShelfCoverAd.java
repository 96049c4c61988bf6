/*
 * Bookshelf cover creative for a NativeAdDelegate that only supplies resources to
 * BookShelfCoverBase: the ad_mix_book_shelf_cover layout, the same ad_mix_video_height_wrap_layout
 * video layout the other mix creatives use, and 0 for logo and icon.
 */
package com.evveza.sea.ad.mix.bookshelf;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.render.bookshelf.BookShelfCoverBase;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;

/**
 * （书架封面创意）
 */
public class MixBookShelfCoverAd extends BookShelfCoverBase<NativeAdDelegate> {

    public MixBookShelfCoverAd(Context context,
                               NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoRes() {
        // No network logo or icon of its own.
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
