package com.evveza.sea.ad.topon;

import android.content.Context;

import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.g.l.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.topon.nativead2.TopOnNativeAd;
import com.evveza.sea.ad.platform.topon.views.banner.TopOnBannerVideoView;
import com.evveza.sea.ad.topon.nativead.TopOnNativeBannerNormal;
import com.evveza.sea.ad.platform.topon.views.banner.TopOnTemplateBannerView;
import com.evveza.sea.ad.platform.topon.views.card.TopOnCardVideoView;
import com.evveza.sea.ad.platform.topon.views.card.TopOnCardView;
import com.evveza.sea.ad.platform.topon.views.feed.TopOnFeedImageView;
import com.evveza.sea.ad.platform.topon.views.feed.TopOnFeedTextView;
import com.evveza.sea.ad.platform.topon.views.feed.TopOnFeedVideoView;
import com.evveza.sea.ad.platform.topon.views.feed.TopOnFeedView;
import com.evveza.sea.ad.n.j.m.signin.TopOnSignInAd;
import com.evveza.sea.ad.n.j.m.splash.TopOnSplashFeedHorizontalAd;
import com.evveza.sea.ad.n.j.m.splash.TopOnSplashWrapperAd;
import com.evveza.sea.ad.n.j.m.splash.TopOnSplashFeedVerticalAd;

/**
 * Every NativeAdDelegate render casts to TopOnNativeAd. Passing any other NativeAdDelegate implementation throws
 * ClassCastException. The created view is not kept here, so any display or listener callback has
 * to come from its constructor.
 */
public class TopOnViewFactory extends NativeViewFactory {

    @Override
    public void renderBanner(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnNativeBannerNormal(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    /**
     * Chapter end, bottom bar, bookshelf, live, interstitial, template, full screen, read page,
     * icon and both live splash and live feed renders do nothing. The listener is not called for
     * these types.
     */
    @Override
    public void renderChapterEnd(Context mContext, NativeAdDelegate ad, NativeAdListener listener) {
    }

    @Override
    public void renderBottomBar(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {

    }

    @Override
    public void renderBookshelf(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {

    }

    @Override
    public void renderLive(Context mContext, AdMaterialInfo adapter, NativeAdListener listener) {

    }

    @Override
    public void renderInterstitial(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {

    }

    @Override
    public void renderCardVideo(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnCardVideoView(mContext,
            (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderCard(Context mContext, NativeAdDelegate ad, NativeAdListener listener) {
        new TopOnCardView(mContext,
                (TopOnNativeAd) ad, listener);
    }

    @Override
    protected void renderTemplate(Context mContext, TemplateAdView adapter, CoverAdCallback listener) {

    }

    @Override
    public void renderFullScreen(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderFeedVideo(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnFeedVideoView(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderFeedImage(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnFeedImageView(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderFeedText(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnFeedTextView(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderReadPage(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
    }

    @Override
    public void renderIcon(Context mContext, NativeAdDelegate ad, NativeAdListener listener) {
    }

    @Override
    public void renderFeed(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnFeedView(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    /**
     * No cast here. The TemplateAdView is passed through as is.
     */
    @Override
    public void renderTemplateBanner(Context mContext, TemplateAdView adapter, CoverAdCallback listener) {
        new TopOnTemplateBannerView(mContext,
            adapter, listener);
    }

    @Override
    public void renderBannerVideo(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnBannerVideoView(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderSplashVertical(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnSplashFeedVerticalAd(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderSplashHorizontal(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnSplashFeedHorizontalAd(mContext,
                (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderSignIn(Context mContext, NativeAdDelegate adapter, NativeAdListener listener) {
        new TopOnSignInAd(mContext, (TopOnNativeAd) adapter, listener);
    }

    @Override
    public void renderLiveSplash(Context mContext, AdMaterialInfo adapter, NativeAdListener listener) {
    }

    @Override
    public void renderLiveFeed(Context mContext, AdMaterialInfo adapter, NativeAdListener listener) {
    }

    /**
     * Takes a SplashAd directly, without the TopOnNativeAd cast the other splash renders use.
     */
    @Override
    public void renderSplashMix(Context mContext, SplashAd adapter, SplashAdCallback listener) {
        new TopOnSplashWrapperAd(mContext, adapter, listener);
    }

}
