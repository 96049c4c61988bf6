/*
 * Turns each native render call into one AdMob view by constructing the mapped view class with the
 * caller's context, ad and listener unchanged. Delegate-based methods cast the ad to
 * AdMobNativeMediaAd on the way in, while the splash and template methods pass their ad through as
 * given. The class declares no fields, so calls can come in any order and each call builds a fresh
 * view.
 */
package com.evveza.sea.ad.admob;

import android.content.Context;

import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.banner.AdmobDualBanner;
import com.evveza.sea.ad.banner.AdmobNormalBanner;
import com.evveza.sea.ad.banner.TemplateBanner;
import com.evveza.sea.ad.bookshelf.AdmobBookShelfCover;
import com.evveza.sea.ad.bookshelf.AdmobBookShelfList;
import com.evveza.sea.ad.screen.AdmobDualAcrossScreen;
import com.evveza.sea.ad.screen.AdmobDualVerticalScreen;
import com.evveza.sea.ad.screen.AdmobHighLightScreen;
import com.evveza.sea.ad.screen.AdmobMixtureAcrossScreen;
import com.evveza.sea.ad.admob.nativead.video.AdmobSignInView;
import com.evveza.sea.ad.admob.splash.AdmobSplashFeedView;
import com.evveza.sea.ad.admob.splash.AdmobSplashHorizontalView;
import com.evveza.sea.ad.admob.splash.AdmobSplashVerticalView;

/**
 * Maps each native slot method to one view class. Each view is built only for its constructor's
 * effect and the instance is not kept. Empty methods build no view and never call the listener.
 */
public class ThirdPartyNativeLoader extends NativeViewFactory {
    @Override
    public void renderVideo(Context context, SplashAd mediaAd, SplashAdCallback callback) {
        // The SplashAd and its callback are passed on without any cast.
        new AdmobSplashFeedView(context, mediaAd, callback);
    }

    /**
     * This method and the next two take an AdMaterialInfo and have no view mapped, so an ad of
     * that type is never shown through this factory.
     */
    @Override
    public void renderVideoCard(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderVideoPlayer(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderFullScreen(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {

    }

    /**
     * An icon slot builds nothing, so its delegate is never cast and a non-AdMob delegate passes
     * here without an exception.
     */
    @Override
    public void renderIcon(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderBanner(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // This cast needs the delegate to be an AdMobNativeMediaAd, or it throws
        // ClassCastException. The same holds for every cast below.
        new AdmobSignInView(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderLarge(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Which view a slot shows is fixed only by these pairings, so changing one pairing changes
        // that slot's layout.
        new AdmobBookShelfCover(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderSmall(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Small slots get the bookshelf list view, while large slots get the bookshelf cover view.
        new AdmobBookShelfList(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderSingleImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Single-image slots reuse a splash layout, but unlike renderVideo the ad arrives as a
        // delegate with a NativeAdListener.
        new AdmobSplashHorizontalView(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderTwoImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Two-image slots get the vertical splash view, the counterpart of the horizontal one used
        // for single images.
        new AdmobSplashVerticalView(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderVideoInfo(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Video info slots are drawn by the normal banner view, not by a video view.
        new AdmobNormalBanner(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderRewardTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        // The TemplateAdView is passed to TemplateBanner with no cast.
        new TemplateBanner(context, nativeAd, listener);
    }

    @Override
    public void renderFeedList(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Feed lists get the dual banner, so feed list and video info slots both use the banner
        // package.
        new AdmobDualBanner(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderList(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Lists get the dual across-screen view, while the bottom bar below gets the dual vertical
        // one.
        new AdmobDualAcrossScreen(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderDrawer(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        new AdmobHighLightScreen(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderBigImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Big-image slots get the mixture across-screen view, a different class from the dual
        // across-screen view used for lists.
        new AdmobMixtureAcrossScreen(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    @Override
    public void renderBottomBar(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        new AdmobDualVerticalScreen(context, (AdMobNativeMediaAd) nativeAd, listener);
    }

    /**
     * Unlike renderRewardTemplate, which takes the same argument types and builds a
     * TemplateBanner, this protected method builds nothing.
     */
    @Override
    protected void renderTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {

    }

    /**
     * From here to the end, each delegate method builds nothing, so its ad is neither cast nor
     * shown and no ClassCastException can arise.
     */
    @Override
    public void renderCustom(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderStrip(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderCard(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderThreeImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderMultiGrid(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderGroup(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderCarousel(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    /**
     * Half-card slots build nothing either. Giving one a view means choosing a class that accepts
     * an AdMobNativeMediaAd, as every filled delegate method above does.
     */
    @Override
    public void renderHalfCard(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }
}
