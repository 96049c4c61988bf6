/*
 * Supplies resource values for a bookshelf list ad built on BookShelfListTemplate. The constructor
 * forwards its arguments unchanged, and each override returns one fixed value: a list-style
 * layout, the common logo and a wrap-height video layout.
 */
package com.evveza.sea.ad.platform.liftoff.mix.bookshelf;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.render.bookshelf.BookShelfListTemplate;

public class BookShelfListAd extends BookShelfListTemplate<NativeAdDelegate> {

    public BookShelfListAd(Context context, NativeAdDelegate nativeAdDelegate, NativeAdListener nativeAdListener) {
        super(context, nativeAdDelegate, nativeAdListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_liftoff_book_shelf_list_style;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_liftoff;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    /**
     * Returns 0 where the other getters return resource ids, so no icon image is given here.
     */
    @Override
    public int getIconRes() {
        return 0;
    }
}
