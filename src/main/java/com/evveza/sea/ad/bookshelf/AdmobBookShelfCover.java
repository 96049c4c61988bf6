/*
 * Renders an AdMob native media ad as a bookshelf cover tile through BookShelfCoverBase. The base
 * class builds the container, and getContainer then feeds the ad's media content into the video
 * view. setAdListener registers only the headline (titleView) and the media view with the
 * NativeAdView, then defers to the base class.
 */
package com.evveza.sea.ad.bookshelf;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.render.bookshelf.BookShelfCoverBase;

public class AdmobBookShelfCover extends BookShelfCoverBase<AdMobNativeMediaAd> {
    public AdmobBookShelfCover(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_book_shelf_cover;
    }

    @Override
    public View getContainer() {
        // Once the base container is built, the media content is attached if the ad has any; with
        // null the video view is left unset. videoView must be a MediaView for the cast to
        // succeed.
        View container = super.getContainer();
        MediaContent mediaContent = this.nativeAd.getMediaContent();
        if (mediaContent != null) {
            ((MediaView)videoView).setMediaContent(mediaContent);
        }
        return container;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_admob;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        // Only two assets are registered on this tile, the headline and the media view, because no
        // body, icon or call-to-action view is mapped. The NativeAdView cast requires the layout
        // root to be that type.
        NativeAdView adView = (NativeAdView) contentView;
        adView.setHeadlineView(titleView);
        adView.setMediaView((MediaView) videoView);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // Zero is Android's null resource id, so the tile provides no icon resource.
        return 0;
    }
}
