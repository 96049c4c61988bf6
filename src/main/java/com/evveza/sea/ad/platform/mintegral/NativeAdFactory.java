package com.evveza.sea.ad.platform.mintegral;

import android.content.Context;

import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.g.l.item.NativeAdListener;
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

/**
 * Mintegral view factory. Supported formats are drawn by shared Mix views, and the empty overrides
 * create nothing for their format.
 */
public class NativeAdFactory extends NativeViewFactory {

    @Override
    public void createBookShelfCoverAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        // The view is built only for its constructor's effects, and no reference is kept here.
        new MixBookShelfCoverAd(context, nativeView, nativeAdListener);
    }

    @Override
    public void createBookShelfListAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBookShelfListAd(context, nativeView, nativeAdListener);
    }

    /**
     * Empty: no dual banner view is created.
     */
    @Override
    public void createDualBannerAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    /**
     * Empty: no template normal view is created.
     */
    @Override
    protected void createTemplateNormalAd(Context context, TemplateAdView nativeView, CoverAdCallback bookCallback) {
    }

    /**
     * Empty: no normal detail view is created.
     */
    @Override
    public void createNormalDetailAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    /**
     * Empty: no material box view is created.
     */
    @Override
    public void createMaterialBoxAd(Context context, AdMaterialInfo adMaterial, NativeAdListener nativeAdListener) {
    }

    /**
     * Empty: no normal video view is created.
     */
    @Override
    public void createVideoNormalAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createBannerNormalAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBannerNormalAd(context, nativeView, nativeAdListener);
    }

    /**
     * Empty: no way-normal banner view is created.
     */
    @Override
    public void createWayNormalBannerAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createBannerTemplateAd(Context context, TemplateAdView nativeView, CoverAdCallback nativeAdListener) {
        // Template banners take a TemplateAdView and CoverAdCallback instead of a
        // NativeAdDelegate.
        new BannerTemplateAd(context, nativeView, nativeAdListener);
    }

    @Override
    public void createBannerDualAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixBannerDualAd(context, nativeView, nativeAdListener);
    }

    @Override
    public void createScreenDualAcrossAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenDualAcrossAd(context, nativeView, nativeAdListener);
    }

    /**
     * Empty overrides: normal, satiation, horizontal, brand and double screen views are not
     * created.
     */
    @Override
    public void createScreenNormalAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createScreenSatiationAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createScreenHorizontalAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createScreenBrandAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createScreenDoubleAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createScreenHighLightAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenHighLightAd(context, nativeView, nativeAdListener);
    }

    @Override
    public void createScreenMixtureAcrossAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenMixtureAcrossAd(context, nativeView, nativeAdListener);
    }

    @Override
    public void createScreenDualVerticalAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        new MixScreenDualVerticalAd(context, nativeView, nativeAdListener);
    }

    /**
     * Empty: no splash video view is created from material info.
     */
    @Override
    public void createSplashVideoAd(Context context, AdMaterialInfo adMaterial, NativeAdListener nativeAdListener) {
    }

    /**
     * Empty: no normal splash view is created from material info.
     */
    @Override
    public void createSplashNormalAd(Context context, AdMaterialInfo adMaterial, NativeAdListener nativeAdListener) {
    }

    @Override
    public void createSplashAd(Context context, SplashAd split, SplashAdCallback nativeAdListener) {
        // Splash views take a SplashAd and SplashAdCallback rather than a NativeAdDelegate.
        new SplashMixAdView(context, split, nativeAdListener);
    }

    @Override
    public void createSignInAd(Context context, NativeAdDelegate nativeView, NativeAdListener nativeAdListener) {
        // As with the other views, the created instance is not kept.
        new SignInMixAdView(context, nativeView, nativeAdListener);
    }
}
