/*
 * Builds the self-built SDK's view for each native ad style: every non-empty render method
 * constructs one view from the context, the ad and the listener. The factory returns nothing,
 * holds no state and keeps no reference to the view, so each call stands alone. Most methods cast
 * the ad to FeedNativeAd, renderGroup casts to BidNativeAd, and the single- and two-image styles
 * pass the delegate uncast; a wrong ad type fails with ClassCastException before any view is
 * built.
 */
package com.evveza.sea.ad.adapter.sdk;

import android.content.Context;

import com.evveza.sea.ad.nativebid.contract.BidNativeAd;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.nativead.banner.view.Banner203AdView;
import com.evveza.sea.ad.nativead.banner.view.BannerDualAdView;
import com.evveza.sea.ad.nativead.banner.view.BannerNormalAdView;
import com.evveza.sea.ad.nativead.bookshelf.view.BookShelfCoverAdView;
import com.evveza.sea.ad.nativead.bookshelf.view.BookShelfListAdView;
import com.evveza.sea.ad.mix.signin.SignInMixAdView;
import com.evveza.sea.ad.nativead.floating.view.FloatingAdView;
import com.evveza.sea.ad.splash.views.HorizontalSplashFeedView;
import com.evveza.sea.ad.splash.views.VerticalSplashFeedView;
import com.evveza.sea.ad.splash.views.SplashFeedDefaultView;
import com.evveza.sea.ad.mixscreen.CommerceStyle1ScreenAd;
import com.evveza.sea.ad.mixscreen.CommerceStyle2ScreenAd;
import com.evveza.sea.ad.mixscreen.CommerceStyle3ScreenAd;
import com.evveza.sea.ad.mixscreen.CommerceStyle4ScreenAd;
import com.evveza.sea.ad.mixscreen.CommerceStyle5ScreenAd;
import com.evveza.sea.ad.mixscreen.DualAcrossScreenAd;
import com.evveza.sea.ad.mixscreen.DualVerticalScreenAd;
import com.evveza.sea.ad.mixscreen.HighLightScreenAd;
import com.evveza.sea.ad.mixscreen.LocalRewardScreenAd;
import com.evveza.sea.ad.mixscreen.LocalSignInScreenAd;
import com.evveza.sea.ad.mixscreen.MixtureAcrossScreenAd;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdCallback;

/**
 * 自建SDK各样式广告视图的创建工厂
 */
public class NativeAdFactory extends NativeViewFactory {

    /**
     * Splash style: the SplashAd and its callback reach SplashFeedDefaultView without a cast.
     */
    @Override
    public void renderVideo(Context context, SplashAd nativeAd, SplashAdCallback listener) {
        SplashFeedDefaultView videoAdView = new SplashFeedDefaultView(context, nativeAd, listener);
    }

    @Override
    protected void renderTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {

    }

    /**
     * Custom style maps to the sign-in mix view; the delegate must be a FeedNativeAd.
     */
    @Override
    public void renderCustom(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        SignInMixAdView customAdView = new SignInMixAdView(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Large style maps to the bookshelf cover view; the delegate must be a FeedNativeAd.
     */
    @Override
    public void renderLarge(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        BookShelfCoverAdView bookShelfCoverAdView = new BookShelfCoverAdView(context, (FeedNativeAd)nativeAd, listener);
    }


    /**
     * Small style maps to the bookshelf list view; the delegate must be a FeedNativeAd.
     */
    @Override
    public void renderSmall(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        BookShelfListAdView bookShelfListAdView = new BookShelfListAdView(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Group style is the only one cast to BidNativeAd, here for the floating view.
     */
    @Override
    public void renderGroup( Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        FloatingAdView floatingAdView = new FloatingAdView(context, (BidNativeAd)nativeAd, listener);
    }

    @Override
    public void renderFullScreen(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderRewardTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {

    }

    /**
     * Banner style builds the local reward screen view, with the type argument inferred by the
     * diamond; needs a FeedNativeAd.
     */
    @Override
    public void renderBanner(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        LocalRewardScreenAd<?> localRewardScreenAd = new LocalRewardScreenAd<>(context, (FeedNativeAd)nativeAd, listener);
    }


    @Override
    public void renderVideoPlayer(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {
    }

    /**
     * Icon style builds the local sign-in screen view; needs a FeedNativeAd.
     */
    @Override
    public void renderIcon(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        LocalSignInScreenAd<?> localSignInScreenAd = new LocalSignInScreenAd<>(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Single-image style passes the delegate uncast to the horizontal splash feed view.
     */
    @Override
    public void renderSingleImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        HorizontalSplashFeedView singleImageAdView = new HorizontalSplashFeedView(context, nativeAd, listener);
    }

    /**
     * Two-image style passes the delegate uncast to the vertical splash feed view.
     */
    @Override
    public void renderTwoImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        VerticalSplashFeedView twoImageAdView = new VerticalSplashFeedView(context, nativeAd, listener);
    }

    /**
     * Video-info style uses the normal banner view; needs a FeedNativeAd.
     */
    @Override
    public void renderVideoInfo(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        BannerNormalAdView bannerNormalAdView = new BannerNormalAdView(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Three-image style uses Banner203AdView; needs a FeedNativeAd.
     */
    @Override
    public void renderThreeImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        Banner203AdView banner203AdView = new Banner203AdView(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Feed-list style uses the dual banner view; needs a FeedNativeAd.
     */
    @Override
    public void renderFeedList(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        BannerDualAdView bannerDualAdView = new BannerDualAdView(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Drawer style uses the dual across screen view; needs a FeedNativeAd.
     */
    @Override
    public void renderDrawer( Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        DualAcrossScreenAd dualAcrossScreenAd = new DualAcrossScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Receives an AdMaterialInfo but casts it to FeedNativeAd, so the object must be both; builds
     * the same view as renderBottomBar.
     */
    @Override
    public void renderVideoCard( Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {
        DualVerticalScreenAd dualVerticalScreenAd = new DualVerticalScreenAd(context, (FeedNativeAd)nativeAd, listener);

    }

    /**
     * Bottom-bar style shares DualVerticalScreenAd with renderVideoCard, from a delegate cast to
     * FeedNativeAd.
     */
    @Override
    public void renderBottomBar(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        DualVerticalScreenAd dualVerticalScreenAd = new DualVerticalScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }


    /**
     * Big-image style uses the mixture across screen view; needs a FeedNativeAd.
     */
    @Override
    public void renderBigImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        MixtureAcrossScreenAd mixtureAcrossScreenAd = new MixtureAcrossScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * List style uses the highlight screen view; needs a FeedNativeAd.
     */
    @Override
    public void renderList( Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        HighLightScreenAd highLightScreenAd = new HighLightScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }

    /**
     * Half card, card, carousel, strip and multi-grid map in that order to commerce styles 5 down
     * to 1; each needs a FeedNativeAd.
     */
    @Override
    public void renderHalfCard( Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        CommerceStyle5ScreenAd commerceStyle5ScreenAd = new CommerceStyle5ScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }


    @Override
    public void renderCard( Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        CommerceStyle4ScreenAd commerceStyle4ScreenAd = new CommerceStyle4ScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }


    @Override
    public void renderCarousel(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        CommerceStyle3ScreenAd commerceStyle3ScreenAd = new CommerceStyle3ScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }

    @Override
    public void renderStrip(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        CommerceStyle2ScreenAd commerceStyle2ScreenAd = new CommerceStyle2ScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }


    @Override
    public void renderMultiGrid(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        CommerceStyle1ScreenAd commerceStyle1ScreenAd = new CommerceStyle1ScreenAd(context, (FeedNativeAd)nativeAd, listener);
    }
}
