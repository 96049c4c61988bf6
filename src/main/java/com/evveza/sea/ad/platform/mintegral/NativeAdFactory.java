/*
 * Maps each native render style to one of the shared mix view classes. Eleven render methods
 * construct a view from their arguments and keep no reference to it. The other thirteen have empty
 * bodies, so requests for those styles build nothing. MintegralAdapter.createAd returns a new
 * instance of this factory on every call.
 */
package com.evveza.sea.ad.platform.mintegral;

import android.content.Context;

import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.mix.banner.BannerTemplateAd;
import com.evveza.sea.ad.mix.banner.MixBannerDualAd;
import com.evveza.sea.ad.mix.banner.MixBannerNormalAd;
import com.evveza.sea.ad.mix.bookshelf.MixBookShelfCoverAd;
import com.evveza.sea.ad.mix.bookshelf.MixBookShelfListAd;
import com.evveza.sea.ad.mix.screen.MixScreenDualAcrossAd;
import com.evveza.sea.ad.mix.screen.MixScreenDualVerticalAd;
import com.evveza.sea.ad.mix.screen.MixScreenHighLightAd;
import com.evveza.sea.ad.mix.screen.MixScreenMixtureAcrossAd;
import com.evveza.sea.ad.mix.signin.SignInMixAdView;
import com.evveza.sea.ad.mix.splash.SplashMixAdView;

public class NativeAdFactory extends NativeViewFactory {

    /**
     * Large style gets the bookshelf cover view; the object is neither stored nor returned here.
     */
    @Override
    public void renderLarge(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBookShelfCoverAd(context, nativeView, nativeAdListener);
    }

    /**
     * Small style gets the bookshelf list view.
     */
    @Override
    public void renderSmall(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBookShelfListAd(context, nativeView, nativeAdListener);
    }

    /**
     * Group, template, three-image, video-card and multi-grid styles are left empty, so no view is
     * built for them.
     */
    @Override
    public void renderGroup(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    protected void renderTemplate(Context context, TemplateAdView nativeView, CoverAdCallback bookCallback) {
    }

    @Override
    public void renderThreeImage(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderVideoCard(Context context, AdMaterialInfo adMaterial, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderMultiGrid(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    /**
     * Video-info style gets the normal banner view.
     */
    @Override
    public void renderVideoInfo(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBannerNormalAd(context, nativeView, nativeAdListener);
    }

    /**
     * Strip style builds no view.
     */
    @Override
    public void renderStrip(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    /**
     * The reward template gets a BannerTemplateAd built from a TemplateAdView and a
     * CoverAdCallback rather than from a NativeAdDelegate.
     */
    @Override
    public void renderRewardTemplate(Context context, TemplateAdView nativeView, CoverAdCallback nativeAdListener) {
        new BannerTemplateAd(context, nativeView, nativeAdListener);
    }

    /**
     * Feed-list style gets the dual banner view.
     */
    @Override
    public void renderFeedList(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBannerDualAd(context, nativeView, nativeAdListener);
    }

    /**
     * Drawer style gets the dual-across screen view.
     */
    @Override
    public void renderDrawer(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenDualAcrossAd(context, nativeView, nativeAdListener);
    }

    /**
     * Two-image, carousel, single-image, card and half-card styles render nothing.
     */
    @Override
    public void renderTwoImage(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderCarousel(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderSingleImage(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderCard(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderHalfCard(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    /**
     * List style gets the high-light screen view.
     */
    @Override
    public void renderList(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenHighLightAd(context, nativeView, nativeAdListener);
    }

    /**
     * Big-image style gets the mixture-across screen view.
     */
    @Override
    public void renderBigImage(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenMixtureAcrossAd(context, nativeView, nativeAdListener);
    }

    /**
     * Bottom-bar style gets the dual-vertical screen view.
     */
    @Override
    public void renderBottomBar(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenDualVerticalAd(context, nativeView, nativeAdListener);
    }

    /**
     * Video-player and full-screen styles, which take AdMaterialInfo, render nothing.
     */
    @Override
    public void renderVideoPlayer(Context context, AdMaterialInfo adMaterial, NativeAdListener nativeAdListener) {
    }

    @Override
    public void renderFullScreen(Context context, AdMaterialInfo adMaterial, NativeAdListener nativeAdListener) {
    }

    /**
     * Video style builds a splash view from the SplashAd and its SplashAdCallback.
     */
    @Override
    public void renderVideo(Context context, SplashAd split, SplashAdCallback nativeAdListener) {
        new SplashMixAdView(context, split, nativeAdListener);
    }

    /**
     * Custom style gets the sign-in view.
     */
    @Override
    public void renderCustom(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new SignInMixAdView(context, nativeView, nativeAdListener);
    }
}
