/*
 * Shows an AdMob native media ad as a bookshelf list row, layered on BookShelfListTemplate. The
 * getContainer override first lets the base class build the row, then hands the ad's media content
 * to the MediaView when one exists. setAdListener registers the headline and media views with the
 * NativeAdView before the base class receives the listener.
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
import com.evveza.sea.ad.render.bookshelf.BookShelfListTemplate;

public class AdmobBookShelfList extends BookShelfListTemplate<AdMobNativeMediaAd> {
    public AdmobBookShelfList(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_book_shelf_list_style;
    }

    @Override
    public View getContainer() {
        // The media content is bound only after super.getContainer returns and only when it is
        // non-null. A videoView that is not a MediaView makes the cast throw.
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
        // The row maps just titleView as headline and videoView as media, so the SDK tracks clicks
        // only on those views. The layout root has to be a NativeAdView for the cast.
        NativeAdView adView = (NativeAdView) contentView;
        adView.setHeadlineView(titleView);
        adView.setMediaView((MediaView) videoView);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // Returning 0, the null resource id, means no icon resource is used.
        return 0;
    }

}
