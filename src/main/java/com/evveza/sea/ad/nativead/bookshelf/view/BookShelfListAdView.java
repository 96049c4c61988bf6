/*
 * Renders a native feed ad as a bookshelf list row from the ad_mix_book_shelf_list_style layout,
 * with a height-wrapping video layout. In onFinish2 the bookshelf list template sets the view up
 * first, then the ad's icon URL fills logoView, which is sized to 11dp tall and anchored to the
 * bottom-end corner.
 */
package com.evveza.sea.ad.nativead.bookshelf.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.render.bookshelf.BookShelfListTemplate;

public class BookShelfListAdView extends BookShelfListTemplate<FeedNativeAd> {

    public BookShelfListAdView(Context context, FeedNativeAd nativeAd, NativeAdListener adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public void onFinish2() {
        // logoView is set up by the template, so it is touched only after this super call.
        super.onFinish2();
        // The load is skipped when the icon URL is empty, but the layout changes below still
        // apply.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl()))
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoView);
        // The width wraps and the height is fixed, so setAdjustViewBounds lets the width track the
        // image's aspect ratio; the params also assume a FrameLayout parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        // A zero end margin keeps the logo flush with the end edge.
        lp.setMarginEnd(0);
        logoView.setLayoutParams(lp);
        logoView.setAdjustViewBounds(true);
    }

    @Override
    public int getIconRes() {
        return nativeAd.getBidPrice();
    }

    @Override
    public int getLogoRes() {
        return nativeAd.getBidType2();
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
