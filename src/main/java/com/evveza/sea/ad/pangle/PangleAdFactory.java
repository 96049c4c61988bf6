/*
 * Picks a concrete view class for each kind of ad by overriding the render hooks of
 * NativeViewFactory. Each hook that builds something constructs its view from the given context,
 * ad and callback and then drops the reference, so any attaching, binding or reporting has to
 * happen inside that view's constructor. Most hooks take a NativeAdDelegate with a
 * NativeAdListener; renderVideo, renderFullScreen, renderVideoCard, renderVideoPlayer and the two
 * template hooks take other ad and callback types.
 */
package com.evveza.sea.ad.pangle;

import android.content.Context;

import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.mediation.banner.DualBannerAd;
import com.evveza.sea.ad.mediation.banner.NormalBannerAd;
import com.evveza.sea.ad.mediation.banner.TemplateBannerAd;
import com.evveza.sea.ad.mediation.bookshelf.BookShelfCoverAd;
import com.evveza.sea.ad.mediation.bookshelf.BookShelfListAd;
import com.evveza.sea.ad.pangle.feed.PangleFeedAdView;
import com.evveza.sea.ad.mediation.screen.DualAcrossScreenAd;
import com.evveza.sea.ad.mediation.screen.DualLiveVerticalScreenAd;
import com.evveza.sea.ad.mediation.screen.DualVerticalScreenAd;
import com.evveza.sea.ad.mediation.screen.HighLightScreenAd;
import com.evveza.sea.ad.mediation.screen.LiveScreenAd;
import com.evveza.sea.ad.mediation.screen.MixtureAcrossScreenAd;
import com.evveza.sea.ad.splash.views.HorizontalSplashFeedView;
import com.evveza.sea.ad.splash.views.LiveSplashFeedView;
import com.evveza.sea.ad.splash.views.SplashBasicFeedView;
import com.evveza.sea.ad.splash.views.VerticalSplashFeedView;

public class PangleAdFactory extends NativeViewFactory {

    @Override
    protected void renderTemplate(Context context, TemplateAdView ad, CoverAdCallback callback) {
    }

    @Override
    public void renderMultiGrid(Context context, NativeAdDelegate ad, NativeAdListener callback) {
    }

    /**
     * Two-image native ads are drawn as VerticalSplashFeedView, a view from the splash package,
     * fed the native delegate.
     */
    @Override
    public void renderTwoImage(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new VerticalSplashFeedView(context, ad, callback);
    }

    /**
     * Large and small native ads both map to bookshelf views: BookShelfCoverAd here,
     * BookShelfListAd in renderSmall.
     */
    @Override
    public void renderLarge(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new BookShelfCoverAd(context, ad, callback);
    }

    @Override
    public void renderSmall(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new BookShelfListAd(context, ad, callback);
    }

    @Override
    public void renderStrip(Context context, NativeAdDelegate ad, NativeAdListener callback) {

    }

    /**
     * Single-image ads go to the horizontal splash feed view, the counterpart of renderTwoImage's
     * vertical one.
     */
    @Override
    public void renderSingleImage(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new HorizontalSplashFeedView(context, ad, callback);
    }

    /**
     * Big-image ads reuse the mixture across-screen view from the mediation screen package.
     */
    @Override
    public void renderBigImage(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new MixtureAcrossScreenAd(context, ad, callback);
    }

    @Override
    public void renderThreeImage(Context context, NativeAdDelegate ad, NativeAdListener callback) {

    }

    /**
     * Video-info ads are shown through NormalBannerAd, a banner view, rather than a video-specific
     * class.
     */
    @Override
    public void renderVideoInfo(Context context, NativeAdDelegate ad, NativeAdListener callback) {

        new NormalBannerAd(context, ad, callback);
    }

    /**
     * The only hook given a SplashAd and SplashAdCallback instead of a native delegate;
     * SplashBasicFeedView receives both unchanged.
     */
    @Override
    public void renderVideo(Context context, SplashAd ad, SplashAdCallback callback) {
        new SplashBasicFeedView(context, ad, callback);
    }

    /**
     * Drawer ads use the dual across-screen view, while renderBottomBar uses the dual vertical
     * one.
     */
    @Override
    public void renderDrawer(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new DualAcrossScreenAd(context, ad, callback);
    }

    /**
     * List ads map to HighLightScreenAd, whereas the separate feed-list hook maps to DualBannerAd.
     */
    @Override
    public void renderList(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new HighLightScreenAd(context, ad, callback);
    }

    /**
     * Takes a TemplateAdView and a CoverAdCallback, not a native delegate, and wraps them in
     * TemplateBannerAd.
     */
    @Override
    public void renderRewardTemplate(Context context, TemplateAdView materialInfo, CoverAdCallback callback) {
        new TemplateBannerAd(context, materialInfo, callback);
    }

    /**
     * One of three hooks given AdMaterialInfo rather than a delegate; full-screen ads are shown as
     * LiveSplashFeedView.
     */
    @Override
    public void renderFullScreen(Context context, AdMaterialInfo ad, NativeAdListener callback) {
        new LiveSplashFeedView(context, ad, callback);
    }

    @Override
    public void renderBottomBar(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new DualVerticalScreenAd(context, ad, callback);
    }

    /**
     * Feed-list ads are shown through DualBannerAd from the mediation banner package.
     */
    @Override
    public void renderFeedList(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new DualBannerAd(context, ad, callback);
    }

    @Override
    public void renderCarousel(Context context, NativeAdDelegate ad, NativeAdListener callback) {

    }

    @Override
    public void renderGroup(Context context, NativeAdDelegate ad, NativeAdListener callback) {

    }

    @Override
    public void renderCard(Context context, NativeAdDelegate ad, NativeAdListener callback) {

    }

    @Override
    public void renderHalfCard(Context context, NativeAdDelegate ad, NativeAdListener callback) {

    }

    /**
     * Video cards receive AdMaterialInfo and use the live dual-vertical screen view.
     */
    @Override
    public void renderVideoCard(Context context, AdMaterialInfo ad, NativeAdListener callback) {
        new DualLiveVerticalScreenAd(context, ad, callback);
    }

    /**
     * Video-player ads also receive AdMaterialInfo and are shown as LiveScreenAd.
     */
    @Override
    public void renderVideoPlayer(Context context, AdMaterialInfo ad, NativeAdListener callback) {
        new LiveScreenAd(context, ad, callback);
    }

    /**
     * Custom ads are the only kind given PangleFeedAdView from this package; every other mapped
     * class comes from the mediation or splash packages.
     */
    @Override
    public void renderCustom(Context context, NativeAdDelegate ad, NativeAdListener callback) {
        new PangleFeedAdView(context, ad, callback);
    }
}
