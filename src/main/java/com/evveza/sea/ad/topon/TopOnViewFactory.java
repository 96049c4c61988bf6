/*
 * Maps each NativeViewFactory render type to a TopOn view class and constructs it with the given
 * context, ad and listener. The native renders cover two banner styles, a bookshelf cover and
 * list, four screen variants, a vertical and a horizontal splash feed, and a sign-in view. The
 * reward template becomes a TemplateBannerAd and the splash video becomes a TopOnSplashWrapperAd.
 * Each method returns nothing, so callers learn of success or failure only through the listener
 * that the constructed view is given.
 */
package com.evveza.sea.ad.topon;

import android.content.Context;

import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;
import com.evveza.sea.ad.mediation.banner.TemplateBannerAd;
import com.evveza.sea.ad.topon.bookshelf.TopOnBookShelfCover;
import com.evveza.sea.ad.topon.bookshelf.TopOnBookShelfList;
import com.evveza.sea.ad.topon.nativead.TopOnNativeBannerDual;
import com.evveza.sea.ad.topon.nativead.TopOnNativeBannerNormal;
import com.evveza.sea.ad.topon.nativeview.TopOnScreenDualAcrossAd;
import com.evveza.sea.ad.topon.nativeview.TopOnScreenDualVerticalAd;
import com.evveza.sea.ad.topon.nativeview.TopOnScreenHighLightAd;
import com.evveza.sea.ad.topon.nativeview.TopOnScreenMixtureAcrossAd;
import com.evveza.sea.ad.topon.signin.TopOnSignInAd;
import com.evveza.sea.ad.topon.splash.TopOnSplashFeedHorizontalAd;
import com.evveza.sea.ad.topon.splash.TopOnSplashWrapperAd;
import com.evveza.sea.ad.topon.splash.TopOnSplashFeedVerticalAd;

/**
 * Every NativeAdDelegate render casts to TopOnNativeAd. Passing any other NativeAdDelegate implementation throws
 * ClassCastException. The created view is not kept here, so any display or listener callback has
 * to come from its constructor.
 */
public class TopOnViewFactory extends NativeViewFactory {

    /**
     * A null adapter passes the cast, because casting null always succeeds in Java, and reaches
     * the view constructor unchanged. Banner and video-info both build TopOnNativeBannerNormal, so
     * a change to that class affects both.
     */
    @Override
    public void renderBanner(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnNativeBannerNormal(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * Same view class as renderBanner; nothing here distinguishes the video-info case.
     */
    @Override
    public void renderVideoInfo(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnNativeBannerNormal(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * The feed list uses the dual variant of the native banner rather than the normal one.
     */
    @Override
    public void renderFeedList(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnNativeBannerDual(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * Large and small renders map to the bookshelf cover and list views in the bookshelf package.
     */
    @Override
    public void renderLarge(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnBookShelfCover(mContext, (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderSmall(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnBookShelfList(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * Drawer, list, big-image and bottom-bar renders all map to views in the nativeview package,
     * one class each.
     */
    @Override
    public void renderDrawer(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnScreenDualAcrossAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderList(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnScreenHighLightAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderBigImage(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnScreenMixtureAcrossAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderBottomBar(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnScreenDualVerticalAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * Two-image and single-image renders map to the vertical and horizontal splash feed views,
     * both from the splash package.
     */
    @Override
    public void renderTwoImage(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnSplashFeedVerticalAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderSingleImage(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnSplashFeedHorizontalAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * Custom renders become the sign-in view, the only TopOn class here from the signin package.
     */
    @Override
    public void renderCustom(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnSignInAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    /**
     * No cast here. The TemplateAdView is passed through as is.
     */
    @Override
    public void renderRewardTemplate(Context mContext, TemplateAdView adapter, CoverAdCallback listener) {
        new TemplateBannerAd(mContext, adapter, listener);
    }

    /**
     * The SplashAd is passed uncast, so any SplashAd subtype reaches TopOnSplashWrapperAd together
     * with its SplashAdCallback.
     */
    @Override
    public void renderVideo(Context mContext, SplashAd adapter, SplashAdCallback listener) {
        new TopOnSplashWrapperAd(mContext, adapter, listener);
    }

    /**
     * Template, icon, three-image, group, grid, strip, carousel, card, half-card and the live
     * (material) renders do nothing. The listener is not called for these types.
     */
    @Override
    protected void renderTemplate(Context mContext, TemplateAdView adapter, CoverAdCallback listener) {
    }

    /**
     * Empty body: the icon render builds no view.
     */
    @Override
    public void renderIcon(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderThreeImage(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderGroup(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderMultiGrid(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderStrip(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderCarousel(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderCard(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderHalfCard(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    /**
     * The three AdMaterialInfo renders are also empty, so material ads produce no TopOn view.
     */
    @Override
    public void renderVideoCard(Context mContext, AdMaterialInfo adapter, NativeAdListener listener) {
    }

    @Override
    public void renderVideoPlayer(Context mContext, AdMaterialInfo adapter, NativeAdListener listener) {
    }

    @Override
    public void renderFullScreen(Context mContext, AdMaterialInfo adapter, NativeAdListener listener) {
    }
}
