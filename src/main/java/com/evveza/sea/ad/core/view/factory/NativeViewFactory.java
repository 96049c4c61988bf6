/*
 * Maps integer layout codes to concrete ad views. The static createAdView builds a group view for
 * a list of renderers. bindAd and renderAd read the ad's own layout code and call one abstract
 * render hook, which a subclass implements, after casting the ad and callback to the types that
 * hook takes. A code with no case does nothing, and a cast that does not match the branch throws
 * ClassCastException. Some codes appear in more than one switch but lead to different hooks, so
 * the entry point called decides the result.
 */
package com.evveza.sea.ad.core.view.factory;

import android.content.Context;

import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.view.container.NativeViewMarker;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.core.view.group.AdGroupListener;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.reader.view.layout.multiple.FourSpellAdView;
import com.evveza.sea.ad.reader.view.layout.multiple.MixtureThreeAdView;
import com.evveza.sea.ad.reader.view.layout.multiple.VerticalDualAdView;
import com.evveza.sea.ad.reader.view.layout.multiple.AcrossDualAdView;
import com.evveza.sea.ad.reader.view.layout.multiple.SixSpellAdView;
import com.evveza.sea.ad.reader.view.layout.dualbanner.DualBannerAdView;
import com.evveza.sea.ad.render.bookshelf.BookShelfCoverTemplate;

import java.util.List;

/**
 * Description : 模板工厂类
 */
public abstract class NativeViewFactory {

    //按布局创建广告组视图
    public static void createAdView(Context context, int layout, List<TemplateRenderer> resList, AdGroupListener listener) {
        // The new group view is neither stored nor returned; anything it does with the context,
        // list and listener happens in its own constructor. Layout codes not listed here, for
        // example 410, create nothing.
        switch (layout) {
            // 302 and 304 share the dual-banner group view, while renderAd sends these same codes
            // to renderFeedList for each single ad.
            case 302:
            case 304:
                new DualBannerAdView(context, resList, listener);
                break;
            // createAdView, bindAd and renderAd each use separate switches. Here 405, 404, 416 and
            // 417 pick a group view, while renderAd maps each of them to a per-item hook.
            case 405:
                new VerticalDualAdView(context, resList, listener);
                break;
            // For 406, renderAd picks each child's hook by its children index, so the group's
            // items are rendered differently by position.
            case 406:
                new MixtureThreeAdView(context, resList, listener);

                break;
            case 404:
                new AcrossDualAdView(context, resList, listener);
                break;
            case 416:
                new FourSpellAdView(context, resList, listener);
                break;
            case 417:
                new SixSpellAdView(context, resList, listener);
                break;
        }
    }

    //按布局绑定模板广告
    public <Ad extends TemplateRenderer, T extends NativeViewMarker> void bindAd(Context context, Ad ad, T callback) {
        // Handles only 201 and the four codes below. Every branch casts the ad to TemplateAdView
        // and the callback to CoverAdCallback, so a caller passing other types fails with
        // ClassCastException.
        switch (ad.getLayout()) {
            case 201:
                // As in createAdView, the constructed template is not kept; its constructor does
                // the work.
                new BookShelfCoverTemplate(context, (TemplateAdView) ad, (CoverAdCallback) callback);
                break;
            // 301 and 303 reach renderRewardTemplate here but renderThreeImage through renderAd.
            // Likewise, 230 and 231 reach renderVideoInfo through renderAd.
            case 301:
            case 303:
            case 230:
            case 231:
                renderRewardTemplate(context, (TemplateAdView) ad, (CoverAdCallback) callback);
                break;
        }
    }

    //按布局渲染广告
    public <Ad extends TemplateRenderer, T extends NativeViewMarker> void renderAd(Context context, Ad ad, T callback) {
        // Most branches cast to NativeAdDelegate and NativeAdListener. The exceptions are 100, 101
        // and 408, which use SplashAd and SplashAdCallback, and the style-64 and 407 branches,
        // which use AdMaterialInfo.
        switch (ad.getLayout()) {
            case 200:
                renderLarge(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 202:
                renderSmall(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 5001:
                renderIcon(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 230:
            case 231:
                renderVideoInfo(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            // 100, 101 and 408 require the ad to be a SplashAd and the callback a
            // SplashAdCallback.
            case 100:
            case 101:
            case 408:
                renderVideo(context, (SplashAd) ad, (SplashAdCallback) callback);
                break;
            case 404:
                renderList(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 405:
                // Style 64 selects the AdMaterialInfo-based video card; a 405 ad with any other
                // style goes to renderBottomBar.
                if (ad.getInfo().getStyle() == 64) {
                    renderVideoCard(context, (AdMaterialInfo) ad, (NativeAdListener) callback);
                } else {
                    renderBottomBar(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                }
                break;
            case 406:
                // Within 406, the child at index 0 gets the same style choice as 405. Every other
                // child, for example index 1 or 2, is drawn as a big image whatever its style.
                if (ad.getChildrenIndex() == 0) {
                    if (ad.getInfo().getStyle() == 64) {
                        renderVideoCard(context, (AdMaterialInfo) ad, (NativeAdListener) callback);
                    } else {
                        renderBottomBar(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                    }
                } else {
                    renderBigImage(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                }
                break;
            case 402:
                renderDrawer(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 102:
                // The checks run in order: style 64 wins even for an expired ad. Otherwise, an
                // expired ad gets the two-image layout and an unexpired one the single-image
                // layout.
                if (ad.getInfo().getStyle() == 64) {
                    renderFullScreen(context, (AdMaterialInfo) ad, (NativeAdListener) callback);
                } else if (ad.isExpired()) {
                    renderTwoImage(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                } else {
                    renderSingleImage(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                }
                break;
            case 5002:
                renderBanner(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 301:
            case 303:
                renderThreeImage(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 900:
                renderGroup(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 302:
            case 304:
                renderFeedList(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 410:
                renderMultiGrid(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 411:
                renderStrip(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 412:
                renderCarousel(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 413:
                renderCard(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            case 414:
                renderHalfCard(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            // 416 and 417 draw each item as a big image, the same hook used for non-first 406
            // children.
            case 416:
            case 417:
                renderBigImage(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
            // 407 always takes the AdMaterialInfo player path, with no style check.
            case 407:
                renderVideoPlayer(context, (AdMaterialInfo) ad, (NativeAdListener) callback);
                break;
            case 700:
                renderCustom(context, (NativeAdDelegate) ad, (NativeAdListener) callback);
                break;
        }
    }


    protected abstract void renderTemplate(Context context, TemplateAdView resp, CoverAdCallback listener);

    /**
     * Empty by default, unlike most hooks, so a subclass never served layout 5001 need not
     * override it.
     */
    public void renderIcon(Context context, NativeAdDelegate resp, NativeAdListener listener) {
    }

    /**
     * Empty default as well; renderAd reaches it only for layout 5002.
     */
    public void renderBanner(Context context, NativeAdDelegate resp, NativeAdListener listener) {
    }

    /**
     * Reached from renderAd for 230 and 231.
     */
    public abstract void renderVideoInfo(Context context, NativeAdDelegate resp, NativeAdListener listener);

    /**
     * Reached from renderAd for 301 and 303.
     */
    public abstract void renderThreeImage(Context context, NativeAdDelegate resp, NativeAdListener listener);

    /**
     * Reached only for an expired 102 ad whose style is not 64.
     */
    public abstract void renderTwoImage(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderList(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderFeedList(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderGroup(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderDrawer(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderMultiGrid(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderStrip(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderCarousel(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderCard(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderHalfCard(Context context, NativeAdDelegate resp, NativeAdListener listener);

    /**
     * Shared by 416, 417 and every 406 child after index 0.
     */
    public abstract void renderBigImage(Context context, NativeAdDelegate resp, NativeAdListener listener);

    /**
     * Reached for 405 and for the first 406 child when the style is not 64.
     */
    public abstract void renderBottomBar(Context context, NativeAdDelegate resp, NativeAdListener listener);

    /**
     * Reached for 405 and for the first 406 child when the style is 64. The ad must then be an
     * AdMaterialInfo.
     */
    public abstract void renderVideoCard(Context context, AdMaterialInfo resp, NativeAdListener listener);

    public abstract void renderVideoPlayer(Context context, AdMaterialInfo resp, NativeAdListener listener);

    /**
     * Reached for a 102 ad with style 64, whether or not it has expired.
     */
    public abstract void renderFullScreen(Context context, AdMaterialInfo resp, NativeAdListener listener);

    /**
     * Reached from bindAd for 301, 303, 230 and 231.
     */
    public abstract void renderRewardTemplate(Context context, TemplateAdView resp, CoverAdCallback listener);

    /**
     * Reached for a 102 ad with a style other than 64 that is not expired.
     */
    public abstract void renderSingleImage(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderVideo(Context context, SplashAd resp, SplashAdCallback listener);

    public abstract void renderCustom(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderLarge(Context context, NativeAdDelegate resp, NativeAdListener listener);

    public abstract void renderSmall(Context context, NativeAdDelegate resp, NativeAdListener listener);
}
