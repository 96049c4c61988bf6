/*
 * Maps each native ad style requested through NativeViewFactory to a Liftoff view class by
 * constructing that view with the context, ad and listener. The constructed object is never stored
 * or returned, so whatever rendering happens must be done by each view's constructor. Styles whose
 * method body is empty produce no view at all. Template styles receive a TemplateAdView and
 * CoverAdCallback instead of a delegate, and the full-screen, video-card and video-player styles
 * receive AdMaterialInfo.
 */
package com.evveza.sea.ad.liftoff;

import android.content.Context;

import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.platform.liftoff.view.banner.LiftoffBannerDualView;
import com.evveza.sea.ad.platform.liftoff.view.banner.LiftoffBannerNormalView;
import com.evveza.sea.ad.platform.liftoff.view.banner.LiftoffBannerTemplateView;
import com.evveza.sea.ad.platform.liftoff.mix.bookshelf.BookShelfCoverAd;
import com.evveza.sea.ad.platform.liftoff.mix.bookshelf.BookShelfListAd;
import com.evveza.sea.ad.platform.liftoff.mix.screen.DualAcrossAd;
import com.evveza.sea.ad.platform.liftoff.mix.screen.DualVerticalAd;
import com.evveza.sea.ad.platform.liftoff.mix.screen.HighLightAd;
import com.evveza.sea.ad.platform.liftoff.mix.screen.MixtureAcrossAd;

public class LiftoffAdFactory extends NativeViewFactory {

    @Override
    public void renderSmall(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // The reference is discarded at once, so the view stays reachable only if its constructor
        // attaches it somewhere.
        new BookShelfListAd(context, nativeAd, listener);  // 书架-列表广告
    }

    @Override
    public void renderLarge(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        new BookShelfCoverAd(context, nativeAd, listener);  // 书架封面
    }

    @Override
    public void renderThreeImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Three-image requests are drawn with the normal banner view rather than a three-image
        // layout.
        new LiftoffBannerNormalView(context, nativeAd, listener);
    }

    @Override
    public void renderRewardTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        // Rewarded templates use the banner template view, while renderTemplate below leaves
        // ordinary templates unrendered.
        new LiftoffBannerTemplateView(context, nativeAd, listener);
    }

    /**
     * Empty body, so a plain template request gets no view from this factory.
     */
    @Override
    protected void renderTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {

    }

    @Override
    public void renderGroup(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // 双列广告
        new LiftoffBannerDualView(context, nativeAd, listener);
    }

    /**
     * Custom and strip styles are left empty, so no view appears for them.
     */
    @Override
    public void renderCustom(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderFeedList(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Feed-list requests are drawn with the dual-across screen layout.
        new DualAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void renderDrawer(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // 抽屉广告
        new HighLightAd(context, nativeAd, listener);
    }

    /**
     * Full-screen takes AdMaterialInfo rather than a delegate and creates nothing here, as do the
     * video card and video player styles below.
     */
    @Override
    public void renderFullScreen(Context context, AdMaterialInfo adMaterialInfo, NativeAdListener listener) {

    }

    @Override
    public void renderMultiGrid(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Multi-grid requests are drawn with the mixture-across layout.
        new MixtureAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void renderCarousel(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        // Carousel requests are drawn with the dual-vertical layout.
        new DualVerticalAd(context, nativeAd, listener);
    }

    @Override
    public void renderStrip(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    /**
     * Splash video requests receive a SplashAd and SplashAdCallback but create nothing.
     */
    @Override
    public void renderVideo(Context context, SplashAd splashAd, SplashAdCallback listener) {


    }

    /**
     * Every remaining method has an empty body, so none of these styles gets a view from this
     * factory.
     */
    @Override
    public void renderVideoInfo(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderCard(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderHalfCard(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderList(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderSingleImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderBigImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderTwoImage(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderBottomBar(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {

    }

    @Override
    public void renderVideoCard(Context context, AdMaterialInfo adMaterialInfo, NativeAdListener listener) {

    }

    @Override
    public void renderVideoPlayer(Context context, AdMaterialInfo adMaterialInfo, NativeAdListener listener) {

    }
}
