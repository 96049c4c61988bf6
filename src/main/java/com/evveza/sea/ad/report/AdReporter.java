/*
 * Builds report records for each stage of an ad's life (fill, error, material, real show,
 * exposure, click, should-show, should-click, session, cache pool bidding and bid step) and hands
 * each record, wrapped in a one-element list, to a queue method on the AdLogReporter singleton.
 * Most builders copy shared fields from the AdContainer's info and its AdSlot, then extend them
 * with a string map from buildCommonParams. reportAdFill first calls fillAdTrackInfo, which writes
 * materialId and several MD5 keys into the response's extra. The exposure, play, click and bidding
 * reports later read materialId and cat from that extra, so they depend on fill having run for the
 * same response. Only the fill and error paths check slot.reportEnabled.
 */
package com.evveza.sea.ad.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.YYUtils;
import com.evveza.common.net.YYNet;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.fullscreen.AdRankConfig;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.payload.AdBaseInfo;
import com.evveza.sea.ad.payload.AdExposureInfo;
import com.evveza.sea.ad.payload.AdLoadInfo;
import com.evveza.sea.ad.payload.AdMaterialInfo;
import com.evveza.sea.ad.payload.AdPlayInfo;
import com.evveza.sea.ad.payload.AdReportInfo;
import app.ad.api.core.AdBidFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 广告上报
 */
public class AdReporter {

    /**
     * 广告填充上报
     *
     * @param response 广告响应数据
     */
    public static void reportAdFill(AdContainer response) {
        // Runs before the reportEnabled check, so materialId, contentMd5, cat and titleMd5 are
        // written into the response's extra even when reporting is off. Later exposure and click
        // reports read these values whether or not fill was reported.
        fillAdTrackInfo(response);
        // 未开启上报时不上报
        if (!response.getInfo().getAdSlot().reportEnabled) {
            // Returning here also skips the material report made by reportAdMeta below.
            return;
        }
        // 广告样式信息上报
        reportAdMeta(response);

        List<AdBaseInfo> report = new ArrayList<>();
        AdReportInfo adInfo = new AdReportInfo();
        adInfo.sessionId = response.getInfo().getAdSlot().sessionId;
        adInfo.requestId = response.getInfo().getRequestId();
        adInfo.siteId = response.getInfo().getAdSlot().contentItem.adContent.siteId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.placeId = response.getInfo().getPlacementId();
        adInfo.ecpm = response.getInfo().getEcpm();
        // Concatenating with "" turns the numeric batch number into the String the record holds;
        // every record builder here does the same.
        adInfo.batchNo = "" + response.getInfo().getAdSlot().batchNo;
        adInfo.adType = response.getInfo().getAdType();
        adInfo.strategyId = response.getInfo().getAdSlot().contentItem.adContent.strategyId;
        adInfo.ruleId = response.getInfo().getAdSlot().contentItem.adContent.ruleId;
        adInfo.priority = response.getInfo().getAdSlot().contentItem.adContent.priority;
        adInfo.ecpmLevel = response.getInfo().getExtra().level;
        adInfo.loadType = response.getInfo().getAdSlot().requestAdType;
        // timestamp is in seconds, while duration below stays in milliseconds; for example, a slot
        // created 1500 ms ago gives a duration of 1500.
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = response.getInfo().getExtra().materialId;
        // A status of 0 with an empty result marks a fill record. reportAdError uses status 1 and
        // puts the error text in result.
        adInfo.status = 0;
        adInfo.result = "";
        adInfo.duration = System.currentTimeMillis() - response.getInfo().getAdSlot().createTime;
        // Passing true for onlyRequestId makes buildCommonParams return only request-level keys:
        // adReqId, ip, reqMode, the dsp keys and adSource/adSourcePlace.
        adInfo.extra = buildCommonParams(response, true, false);
        // Special sites also report the slot's original site id under origSiteId, converted to a
        // String by concatenation.
        if (response.getInfo().getAdSlot().contentItem.isSpecialSite()) {
            adInfo.extra.put("origSiteId", "" + response.getInfo().getAdSlot().originId);
        }
        // extra2 is assigned the slot's own map reference, so later changes to that map are
        // visible through the record. An empty or null map leaves extra2 unset.
        if (response.getInfo().getAdSlot().extraMap != null && response.getInfo().getAdSlot().extraMap.size() > 0) {
            adInfo.extra2 = response.getInfo().getAdSlot().extraMap;
        }
        report.add(adInfo);
        // Fill records go to the pull-log queue, the same queue as error records.
        AdLogReporter.getInstance().addPullLog(report);
    }

    /**
     * 广告错误上报
     *
     * @param slot  广告位信息
     * @param error 广告错误码，preempt 与含 style_error 的错误码会单独标记
     */
    public static void reportAdError(@NonNull AdSlot slot, @Nullable String error) {
        // 未开启上报时不上报
        if (!slot.reportEnabled) {
            // When reporting is disabled, nothing is queued.
            return;
        }

        List<AdBaseInfo> report = new ArrayList<>();
        AdReportInfo adInfo = new AdReportInfo();
        adInfo.sessionId = slot.sessionId;
        // With no response available, requestId comes from slot.requestKey, and partner, placeId
        // and adType come from the configured adContent.
        adInfo.requestId = slot.requestKey;
        adInfo.siteId = slot.contentItem.adContent.siteId;
        adInfo.partner = slot.contentItem.adContent.cp;
        adInfo.placeId = slot.contentItem.adContent.placeId;
        // ecpm, ecpmLevel and mid are zero or empty because no ad was returned.
        adInfo.ecpm = 0;
        adInfo.batchNo = "" + slot.batchNo;
        adInfo.adType = slot.contentItem.adContent.adType;
        adInfo.strategyId = slot.contentItem.adContent.strategyId;
        adInfo.ruleId = slot.contentItem.adContent.ruleId;
        adInfo.priority = slot.contentItem.adContent.priority;
        adInfo.ecpmLevel = 0;
        adInfo.loadType = slot.requestAdType;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = "";
        adInfo.status = 1;
        adInfo.result = error;
        // The isEmpty check covers null, so the equals/contains calls below never run on a null
        // error.
        if (!TextUtils.isEmpty(error)) {
            // An exact "preempt" gives failType 1. Any text containing "style_error" (for example
            // "render_style_error_3") gives 2. Any other error leaves failType at the AdReportInfo
            // default.
            if (error.equals("preempt")) {
                adInfo.failType = 1;
            } else if (error.contains("style_error")) {
                adInfo.failType = 2;
            }
        }
        adInfo.duration = System.currentTimeMillis() - slot.createTime;
        // The map is built by hand here because buildCommonParams needs an AdContainer. It holds
        // only origSiteId (for special sites) and reqMode.
        adInfo.extra = new HashMap<>();
        if (slot.contentItem.isSpecialSite()) {
            adInfo.extra.put("origSiteId", "" + slot.originId);
        }
        adInfo.extra.put("reqMode", slot.requestMode + "");
        if (slot.extraMap != null && slot.extraMap.size() > 0) {
            adInfo.extra2 = slot.extraMap;
        }
        report.add(adInfo);
        AdLogReporter.getInstance().addPullLog(report);
    }

    /**
     * Returns a new map of string values shared by most reports. With onlyRequestId it stops after
     * the request and source keys. isClicked adds the touch coordinates, but only when clickMode
     * is positive.
     */
    private static HashMap<String, String> buildCommonParams(@NonNull AdContainer response, boolean onlyRequestId, boolean isClicked) {
        HashMap<String, String> extendedParams = new HashMap<>();
        extendedParams.put("adReqId", response.getInfo().getRequestId());
        extendedParams.put("ip", YYNet.getIp());
        extendedParams.put("reqMode", response.getInfo().getAdSlot().requestMode + "");

        AdContent content = response.getInfo().getAdSlot().contentItem.adContent;
        // Writing the literal first keeps equals null-safe when content.cp is null. Only that cp
        // value adds the requestId, placeId and dspAdType keys.
        if (content != null && "yydsp".equals(content.cp)) {
            extendedParams.put("requestId", response.getInfo().getRequestId() + "");
            extendedParams.put("placeId", content.placeId + "");
            extendedParams.put("dspAdType", String.valueOf(response.getInfo().getExtra().dspAdType));
        }

        // adSource and adSourcePlace are added only when non-empty, so an absent source sends no
        // key rather than an empty value.
        if (!TextUtils.isEmpty(response.getInfo().getExtra().adSource)) {
            extendedParams.put("adSource", response.getInfo().getExtra().adSource);
        }
        if (!TextUtils.isEmpty(response.getInfo().getExtra().adSourcePlace)) {
            extendedParams.put("adSourcePlace", response.getInfo().getExtra().adSourcePlace);
        }

        // Fill reports stop here; exposure, click and bidding reports continue with the
        // display-level keys below.
        if (onlyRequestId) {
            return extendedParams;
        }
        // Template-rendered ads also report their layout and child index, as gridType and
        // gridIndex.
        if (response instanceof TemplateRenderer) {
            extendedParams.put("gridType", String.valueOf(((TemplateRenderer) response).getLayout()));
            extendedParams.put("gridIndex", String.valueOf(((TemplateRenderer) response).getChildrenIndex()));
        }

        // A material value of 64 is reported as adType "live"; every other value is reported as
        // "other".
        if (response.getInfo().getMaterial() == 64) {
            extendedParams.put("adType", "live");
        } else {
            extendedParams.put("adType", "other");
        }

        // Price keys appear only when the response asks for price reporting and AdBidFilter
        // reports the cp as supported. Both conditions must hold.
        if (response.getInfo().isPriceReport() && AdBidFilter.getInstance().isSupported(response.getInfo().getCp())) {
            extendedParams.put("realEcpm", response.getInfo().getRealEcpm() + "");
            extendedParams.put("offerEcpm", response.getInfo().getExtra().offerEcpm + "");
            extendedParams.put("secondEcpm", response.getInfo().getExtra().secondEcpm + "");
            if (AdManager.AdDebugConfig.enabled) {
                String text = "广告商: " + response.getInfo().getCp() +
                        " 对应上报真实价格: " + response.getInfo().getRealEcpm() +
                        " 出价: " + response.getInfo().getExtra().offerEcpm +
                        " bidding排行第二的价格：" + response.getInfo().getExtra().secondEcpm;
            }
        }

        // freeType is sent only when positive. clickPageType, poolSiteId and deepLinkState below
        // follow the same rule, so zero or negative values omit the key.
        if (response.getInfo().getExtra().freeType > 0) {
            extendedParams.put("freeType", String.valueOf(response.getInfo().getExtra().freeType));
        }
        // Site ids 5 and 15, or any special site, also carry the full-screen config id from
        // FullScreenManager and readSeconds.
        if (response.getInfo().getAdSlot().contentItem.adContent.siteId == 5
                || response.getInfo().getAdSlot().contentItem.adContent.siteId == 15
                || response.getInfo().getAdSlot().contentItem.isSpecialSite()
        ) {
            extendedParams.put("touchCfgId", FullScreenManager.getInstance().getConfigId() + "");
            extendedParams.put("readSeconds", String.valueOf(response.getInfo().getExtra().readSeconds));
        }
        // All click-related keys depend on a positive clickMode. When it is zero, none of them is
        // added, even for click reports.
        if (response.getInfo().getExtra().clickMode > 0) {
            extendedParams.put("clickMode", String.valueOf(response.getInfo().getExtra().clickMode));
            extendedParams.put("touchLevel", String.valueOf(response.getInfo().getExtra().touchLevel));
            extendedParams.put("fullClickTimes", String.valueOf(response.getInfo().getExtra().fullClickTimes));
            extendedParams.put("clickType", String.valueOf(response.getInfo().getClickType()));
            // HashMap accepts null values, so a null keywords field is stored under the key as
            // null rather than skipped.
            extendedParams.put("keywords", response.getInfo().getExtra().keywords);
            // Touch coordinates are included only for click reports (isClicked true) in click
            // mode.
            if (isClicked) {
                extendedParams.put("xPosition", String.valueOf(response.getInfo().getExtra().xPosition));
                extendedParams.put("yPosition", String.valueOf(response.getInfo().getExtra().yPosition));
                if (AdManager.AdDebugConfig.enabled) {
                    String text = "setExtraNew xPosition: " + response.getInfo().getExtra().xPosition +
                            " yPosition：" + response.getInfo().getExtra().yPosition;
                }
            }
            // The list type comes from the global AdRankConfig, not from this response, so every
            // ad reported at the same moment shares it.
            int cpcListType = AdRankConfig.getInstance().getTypeCode();
            int cpcInnerType = response.getInfo().getExtra().cpcInnerType;
            int cpcPosition = response.getInfo().getExtra().cpcPosition;
            // 列表类型 6、4 上报位置（从 1 开始），类型 5 上报内部类型
            if (cpcListType == 6 && cpcPosition >= 0
                    && cpcPosition < Integer.MAX_VALUE) {
                extendedParams.put("cpcListType", String.valueOf(6));
                extendedParams.put("cpcPosition", String.valueOf(cpcPosition + 1));
            } else if (cpcListType == 4 && cpcPosition >= 0
                    && cpcPosition < Integer.MAX_VALUE) {
                extendedParams.put("cpcListType", String.valueOf(4));
                extendedParams.put("cpcPosition", String.valueOf(cpcPosition + 1));
            } else if (cpcListType == 5 && cpcInnerType == 1) {
                extendedParams.put("cpcListType", String.valueOf(5));
                extendedParams.put("cpcInnerType", String.valueOf(1));
            }
            // accurateMatch is added only when the click type is 11.
            if (response.getInfo().getClickType() == 11) {
                extendedParams.put("accurateMatch", String.valueOf(response.getInfo().getExtra().accurateMatch));
            }
            // averageEcpm is sent only when positive, and only inside the click-mode block.
            if (response.getInfo().getAverageEcpm() > 0) {
                extendedParams.put("averageEcpm", String.valueOf(response.getInfo().getAverageEcpm()));
            }
        }
        if (response.getInfo().getExtra().clickPageType > 0) {
            extendedParams.put("clickPageType", String.valueOf(response.getInfo().getExtra().clickPageType));
        }
        if (response.getInfo().getAdSlot().poolSiteId > 0) {
            extendedParams.put("poolSiteId", String.valueOf(response.getInfo().getAdSlot().poolSiteId));
        }
        // deeplink
        if (response.getInfo().getExtra().deepLinkState > 0) {
            extendedParams.put("deepLinkState", response.getInfo().getExtra().deepLinkState + "");
        }
        // The slot's networkType is reported under the key activeTags, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(response.getInfo().getAdSlot().networkType)) {
            extendedParams.put("activeTags", response.getInfo().getAdSlot().networkType);
        }
        return extendedParams;
    }

    /**
     * 广告素材上报
     *
     * @param response 广告响应数据
     */
    public static void reportAdMeta(@NonNull AdContainer response) {
        // Title, description, app name and image stay empty strings unless the response is a
        // NativeAdDelegate, so other ad kinds send blanks.
        int hasShake = 0;

        String title = "";
        String des = "";
        String appName = "";
        String imgUrl = "";

        // isShake is flattened to 1 or 0 for the record.
        if (response.getInfo().isShake()) {
            hasShake = 1;
        }

        if (response instanceof NativeAdDelegate) {
            title = ((NativeAdDelegate) response).getTitle();
            des = ((NativeAdDelegate) response).getDescription();
            if (((NativeAdDelegate) response).getAppInfo() != null) {
                appName = ((NativeAdDelegate) response).getAppInfo().appName;
            }
            // Only the first image URL is reported; a null or empty list leaves it empty.
            if (((NativeAdDelegate) response).getImageUrls() != null && ((NativeAdDelegate) response).getImageUrls().size() > 0) {
                imgUrl = ((NativeAdDelegate) response).getImageUrls().get(0);
            }
        }
        // effectiveness is 1 for a response that has not expired and 2 once isExpired is true.
        int effectiveness = 1; // 1 - 没过期，2 - 过期
        if (response.isExpired()) {
            effectiveness = 2;
        }

        List<AdBaseInfo> report = new ArrayList<>();
        AdMaterialInfo adInfo = new AdMaterialInfo();
        adInfo.materialId = response.getInfo().getExtra().materialId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.title = title;
        adInfo.description = des;
        adInfo.appName = appName;
        adInfo.url = imgUrl;
        adInfo.renderType = response.getInfo().getRenderType();
        adInfo.effectiveness = effectiveness;
        // sourceType is set only for render type 2: site 28 gives 2, any other site gives 1. Other
        // render types keep the AdMaterialInfo default.
        if (response.getInfo().getRenderType() == 2) {
            if (response.getInfo().getAdSlot().contentItem.adContent.siteId == 28) {
                adInfo.sourceType = 2;
            } else {
                adInfo.sourceType = 1;
            }
        }
        adInfo.hasShake = hasShake;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        // Material records carry an empty extra map and no common params.
        adInfo.extra = new HashMap<>();
        report.add(adInfo);
        AdLogReporter.getInstance().addMaterialLog(report);
    }

    /**
     * 填充追踪信息
     */
    public static void fillAdTrackInfo(@NonNull AdContainer response) {
        // Extracts the same fields as reportAdMeta in the same way. If the two extractions drift
        // apart, the materialId stored here no longer matches the material record built from the
        // same ad.
        String title = "";
        String desc = "";
        String appName = "";
        String imgUrl = "";
        if (response instanceof NativeAdDelegate) {
            title = ((NativeAdDelegate) response).getTitle();
            desc = ((NativeAdDelegate) response).getDescription();
            if (((NativeAdDelegate) response).getAppInfo() != null) {
                appName = ((NativeAdDelegate) response).getAppInfo().appName;
            }
            if (((NativeAdDelegate) response).getImageUrls() != null
                    && ((NativeAdDelegate) response).getImageUrls().size() > 0) {
                imgUrl = ((NativeAdDelegate) response).getImageUrls().get(0);
            }
        }
        int effectiveness = 1;
        if (response.isExpired()) {
            effectiveness = 2;
        }
        // materialId is an MD5 key over cp, texts, image, styleId, effectiveness, renderType and
        // the shake flag. Because effectiveness is included, the same ad gets a different key once
        // it has expired.
        response.getInfo().getExtra().materialId = AdTextUtils.buildMd5Key(response.getInfo().getCp(),
                title,
                desc,
                appName,
                imgUrl, response.getInfo().getAdSlot().contentItem.adContent.styleId, effectiveness, response.getInfo().getRenderType(),
                response.getInfo().isShake());
        // The parts are joined without separators before hashing, so only the combined string
        // matters. For example, placement "ab" with channel "c" hashes the same as "a" with "bc".
        response.getInfo().getExtra().contentMd5 = YYUtils.md5(response.getInfo().getPlacementId()
                + response.getInfo().getChannelPlace()
                + title
                + desc);
        // cat hashes placement id plus title. reportAdPlay sends it only on exposure, not on
        // click.
        response.getInfo().getExtra().cat = YYUtils.md5(response.getInfo().getPlacementId()
                + title);
        // titleMd5 depends on the title alone, so different ads with the same title share it.
        response.getInfo().getExtra().titleMd5 = YYUtils.md5(title);
    }

    /**
     * 广告实际展示上报
     *
     * @param response 广告响应数据
     */
    public static void reportAdExposure(@NonNull AdContainer response) {
        if (AdManager.AdDebugConfig.enabled) {
            String text = "广告实际展示 广告商: " + response.getInfo().getCp();
        }
        List<AdBaseInfo> report = new ArrayList<>();
        AdExposureInfo adInfo = new AdExposureInfo();
        adInfo.sessionId = response.getInfo().getAdSlot().sessionId;
        adInfo.requestId = response.getInfo().getRequestId();
        // siteId comes from the response extra here, whereas reportAdFill takes it from the slot's
        // adContent.
        adInfo.siteId = response.getInfo().getExtra().siteId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.placeId = response.getInfo().getPlacementId();
        adInfo.ecpm = response.getInfo().getEcpm();
        adInfo.batchNo = "" + response.getInfo().getAdSlot().batchNo;
        adInfo.adType = response.getInfo().getAdType();
        adInfo.strategyId = response.getInfo().getAdSlot().contentItem.adContent.strategyId;
        adInfo.ruleId = response.getInfo().getAdSlot().contentItem.adContent.ruleId;
        adInfo.ecpmLevel = response.getInfo().getExtra().level;
        adInfo.loadType = response.getInfo().getAdSlot().requestAdType;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = response.getInfo().getExtra().materialId;
        adInfo.duration = System.currentTimeMillis() - response.getInfo().getAdSlot().createTime;
        // Every record these builders queue sets repeated to false.
        adInfo.repeated = false;
        // Full params without click positions. Scene and pool origin are appended afterwards and
        // overwrite any key of the same name.
        adInfo.extra = buildCommonParams(response, false, false);
        adInfo.extra.put("scene", "" + response.getInfo().getAdSlot().scene);
        adInfo.extra.put("fromPool", String.valueOf(response.getInfo().getAdSlot().fromPool));
        if (response.getInfo().getAdSlot().extraMap != null && response.getInfo().getAdSlot().extraMap.size() > 0) {
            adInfo.extra2 = response.getInfo().getAdSlot().extraMap;
        }
        report.add(adInfo);
        // Goes to the real-show queue, separate from the show queue used by reportAdPlay.
        AdLogReporter.getInstance().addRealShowLog(report);
    }

    /**
     * 广告曝光或点击上报
     *
     * @param response 广告响应数据
     * @param clicked  true 为点击上报，false 为曝光上报
     */
    public static void reportAdPlay(@NonNull AdContainer response, boolean clicked) {
        // One builder serves both exposure and click. clicked decides whether coordinates are
        // included, whether cat is sent and which queue receives the record.
        List<AdBaseInfo> report = new ArrayList<>();
        AdExposureInfo adInfo = new AdExposureInfo();
        adInfo.sessionId = response.getInfo().getAdSlot().sessionId;
        adInfo.requestId = response.getInfo().getRequestId();
        adInfo.siteId = response.getInfo().getExtra().siteId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.placeId = response.getInfo().getPlacementId();
        adInfo.ecpm = response.getInfo().getEcpm();
        if (AdManager.AdDebugConfig.enabled) {
            int ecpm = response.getInfo().getEcpm();
            String adSource = response.getInfo().getExtra().adSource;
            String adSourcePlace = response.getInfo().getExtra().adSourcePlace;
            String text = new StringBuilder()
                    .append(clicked ? "广告点击上报" : "广告曝光上报")
                    .append("，广告真实来源:").append(adSource)
                    .append(" 来源代码位id：").append(adSourcePlace)
                    .append(" 广告价格：").append(ecpm)
                    .append(" placeID:").append(response.getInfo().getPlacementId())
                    .toString();
        }
        adInfo.batchNo = "" + response.getInfo().getAdSlot().batchNo;
        adInfo.adType = response.getInfo().getAdType();
        adInfo.strategyId = response.getInfo().getAdSlot().contentItem.adContent.strategyId;
        adInfo.ruleId = response.getInfo().getAdSlot().contentItem.adContent.ruleId;
        adInfo.priority = response.getInfo().getAdSlot().contentItem.adContent.priority;
        adInfo.ecpmLevel = response.getInfo().getExtra().level;
        adInfo.loadType = response.getInfo().getAdSlot().requestAdType;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = response.getInfo().getExtra().materialId;
        adInfo.duration = System.currentTimeMillis() - response.getInfo().getAdSlot().createTime;
        adInfo.repeated = false;
        // Passing clicked through means touch coordinates appear only on click records, and only
        // when clickMode is positive.
        adInfo.extra = buildCommonParams(response, false, clicked);
        adInfo.extra.put("scene", "" + response.getInfo().getAdSlot().scene);
        adInfo.extra.put("fromPool", String.valueOf(response.getInfo().getAdSlot().fromPool));
        // Exposure and click records carry sensitivity; should-show records do not.
        adInfo.extra.put("sensitivity", String.valueOf(response.getInfo().getSensitivity()));
        // cat is sent only with exposure records.
        if (!clicked) {
            adInfo.extra.put("cat", response.getInfo().getExtra().cat);
        }
        // reward is added only when the extra reports that a reward is present.
        if (response.getInfo().getExtra().hasReward()) {
            adInfo.extra.put("reward", String.valueOf(response.getInfo().getExtra().reward));
        }
        if (response.getInfo().getAdSlot().extraMap != null && response.getInfo().getAdSlot().extraMap.size() > 0) {
            adInfo.extra2 = response.getInfo().getAdSlot().extraMap;
        }
        report.add(adInfo);
        // Clicks go to the click queue, exposures to the show queue.
        if (clicked) {
            AdLogReporter.getInstance().addClickLog(report);
        } else {
            AdLogReporter.getInstance().addShowLog(report);
        }
    }

    /**
     * 广告应该曝光上报
     *
     * @param response 广告响应数据
     */
    public static void reportAdShouldShow(@NonNull AdContainer response) {
        // Should-show records skip buildCommonParams and carry only scene in extra, so they hold
        // no ip, source or price keys.
        List<AdBaseInfo> report = new ArrayList<>();
        AdExposureInfo adInfo = new AdExposureInfo();
        adInfo.sessionId = response.getInfo().getAdSlot().sessionId;
        adInfo.requestId = response.getInfo().getRequestId();
        adInfo.siteId = response.getInfo().getExtra().siteId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.placeId = response.getInfo().getPlacementId();
        adInfo.ecpm = response.getInfo().getEcpm();
        adInfo.batchNo = "" + response.getInfo().getAdSlot().batchNo;
        adInfo.adType = response.getInfo().getAdType();
        adInfo.strategyId = response.getInfo().getAdSlot().contentItem.adContent.strategyId;
        adInfo.ruleId = response.getInfo().getAdSlot().contentItem.adContent.ruleId;
        adInfo.ecpmLevel = response.getInfo().getExtra().level;
        adInfo.loadType = response.getInfo().getAdSlot().requestAdType;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = response.getInfo().getExtra().materialId;
        adInfo.duration = System.currentTimeMillis() - response.getInfo().getAdSlot().createTime;
        adInfo.repeated = false;
        // A fresh map is used here instead of the common params.
        adInfo.extra = new HashMap<>();
        adInfo.extra.put("scene", "" + response.getInfo().getAdSlot().scene);
        if (response.getInfo().getAdSlot().extraMap != null && response.getInfo().getAdSlot().extraMap.size() > 0) {
            adInfo.extra2 = response.getInfo().getAdSlot().extraMap;
        }
        report.add(adInfo);
        // Shares the need-show queue with reportSession records.
        AdLogReporter.getInstance().addNeedShowLog(report);
    }

    /**
     * 广告应该用户点击上报
     *
     * @param response 广告响应数据
     */
    public static void reportAdClick(@NonNull AdContainer response) {
        // Builds the same record as a clicked reportAdPlay but without cat, and sends it to the
        // should-click queue.
        List<AdBaseInfo> report = new ArrayList<>();
        AdExposureInfo adInfo = new AdExposureInfo();
        adInfo.sessionId = response.getInfo().getAdSlot().sessionId;
        adInfo.requestId = response.getInfo().getRequestId();
        adInfo.siteId = response.getInfo().getExtra().siteId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.placeId = response.getInfo().getPlacementId();
        adInfo.ecpm = response.getInfo().getEcpm();
        adInfo.batchNo = "" + response.getInfo().getAdSlot().batchNo;
        adInfo.adType = response.getInfo().getAdType();
        adInfo.strategyId = response.getInfo().getAdSlot().contentItem.adContent.strategyId;
        adInfo.ruleId = response.getInfo().getAdSlot().contentItem.adContent.ruleId;
        adInfo.priority = response.getInfo().getAdSlot().contentItem.adContent.priority;
        adInfo.ecpmLevel = response.getInfo().getExtra().level;
        adInfo.loadType = response.getInfo().getAdSlot().requestAdType;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = response.getInfo().getExtra().materialId;
        adInfo.duration = System.currentTimeMillis() - response.getInfo().getAdSlot().createTime;
        adInfo.repeated = false;
        // isClicked is true here, so touch coordinates are included whenever clickMode is
        // positive.
        adInfo.extra = buildCommonParams(response, false, true);
        adInfo.extra.put("scene", "" + response.getInfo().getAdSlot().scene);
        adInfo.extra.put("fromPool", String.valueOf(response.getInfo().getAdSlot().fromPool));
        adInfo.extra.put("sensitivity", String.valueOf(response.getInfo().getSensitivity()));
        if (response.getInfo().getExtra().hasReward()) {
            adInfo.extra.put("reward", String.valueOf(response.getInfo().getExtra().reward));
        }
        if (response.getInfo().getAdSlot().extraMap != null && response.getInfo().getAdSlot().extraMap.size() > 0) {
            adInfo.extra2 = response.getInfo().getAdSlot().extraMap;
        }
        report.add(adInfo);
        // The should-click queue is kept separate from the click queue that reportAdPlay uses.
        AdLogReporter.getInstance().addShouldClickLog(report);
    }

    /**
     * 上报session
     *
     * @param sessionId 会话id
     * @param siteId    广告上报站点
     */
    public static void reportSession(String sessionId, int siteId) {
        // Records only a session id and site. All other identifying fields are empty or zero, and
        // no extra map is set.
        List<AdBaseInfo> report = new ArrayList<>();
        AdLoadInfo adInfo = new AdLoadInfo();
        adInfo.sessionId = sessionId;
        adInfo.requestId = "";
        adInfo.siteId = siteId;
        adInfo.partner = "";
        adInfo.placeId = "";
        adInfo.ecpm = 0;
        adInfo.batchNo = "";
        adInfo.adType = 0;
        adInfo.strategyId = 0;
        adInfo.ruleId = 0;
        adInfo.ecpmLevel = 0;
        adInfo.loadType = 0;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        report.add(adInfo);
        // Session records go into the need-show queue alongside reportAdShouldShow records.
        AdLogReporter.getInstance().addNeedShowLog(report);
    }

    /**
     * 缓存池广告出价上报
     *
     * @param response               当前广告响应信息
     * @param poolAct                缓存池事件
     * @param poolLoser              被踢广告商
     * @param poolCap                缓存池容量
     * @param poolSize               缓存池大小
     * @param origSiteId             原始站点id
     * @param poolMin                广告最低出价
     * @param biddingSuccessResponse 竞价成功的广告
     * @param priceFactor            出价系数
     */
    public static void reportPoolBidding(@NonNull AdContainer response, String poolAct, String poolLoser,
                                         String poolCap, String poolSize, String origSiteId, String poolMin, AdContainer biddingSuccessResponse, int priceFactor) {
        // Reports cache pool events for one response, using full common params plus pool state
        // passed in by the caller.
        List<AdBaseInfo> reportInfoList = new ArrayList<>();
        AdPlayInfo adInfo = new AdPlayInfo();
        // The response's bid type is reported under the key bidWidget.
        int bidWidget = response.getInfo().getBidType();
        adInfo.sessionId = response.getInfo().getAdSlot().sessionId;
        adInfo.requestId = response.getInfo().getRequestId();
        adInfo.siteId = response.getInfo().getAdSlot().contentItem.adContent.siteId;
        adInfo.partner = response.getInfo().getCp();
        adInfo.placeId = response.getInfo().getPlacementId();
        adInfo.ecpm = response.getInfo().getEcpm();
        adInfo.batchNo = "" + response.getInfo().getAdSlot().batchNo;
        adInfo.adType = response.getInfo().getAdType();
        adInfo.strategyId = response.getInfo().getAdSlot().contentItem.adContent.strategyId;
        adInfo.ruleId = response.getInfo().getAdSlot().contentItem.adContent.ruleId;
        adInfo.priority = response.getInfo().getAdSlot().contentItem.adContent.priority;
        adInfo.ecpmLevel = response.getInfo().getExtra().level;
        adInfo.loadType = response.getInfo().getAdSlot().requestAdType;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = response.getInfo().getExtra().materialId;
        adInfo.duration = System.currentTimeMillis() - response.getInfo().getAdSlot().createTime;
        // The pool keys below are added after the common params and overwrite any key of the same
        // name.
        adInfo.extra = buildCommonParams(response, false, false);
        adInfo.extra.put("scene", "" + response.getInfo().getAdSlot().scene);
        // poolAct, poolCap, poolMin and poolSize are stored as given, even when null. poolLoser
        // and origSiteId are added only when non-empty.
        adInfo.extra.put("poolAct", poolAct);
        if (!TextUtils.isEmpty(poolLoser)) {
            adInfo.extra.put("poolLoser", poolLoser);
        }
        if (!TextUtils.isEmpty(origSiteId)) {
            adInfo.extra.put("origSiteId", origSiteId);
        }
        adInfo.extra.put("poolCap", poolCap);
        adInfo.extra.put("poolMin", poolMin);
        adInfo.extra.put("poolSize", poolSize);
        adInfo.extra.put("bidWidget", String.valueOf(bidWidget));
        // 事件 4、5、7 时附带竞价成功广告的信息
        if ((String.valueOf(4).equals(poolAct)
                || String.valueOf(5).equals(poolAct)
                || String.valueOf(7).equals(poolAct))
                && response.getInfo().isBidding()
                && biddingSuccessResponse != null) {
            // Winner details are added only for poolAct "4", "5" or "7", when this response is
            // bidding and a winner was passed. Comparing with the literal first keeps a null
            // poolAct safe.
            adInfo.extra.put("winAd", biddingSuccessResponse.getInfo().getCp());
            if (response == biddingSuccessResponse) {
                adInfo.extra.put("winEcpm", String.valueOf(biddingSuccessResponse.getInfo().getEcpm()));
            } else {
                adInfo.extra.put("winEcpm", String.valueOf(biddingSuccessResponse.getInfo().getEcpm()));
            }
            // The winner's bid type and the caller's price factor complete the win details.
            adInfo.extra.put("winWidget", String.valueOf(biddingSuccessResponse.getInfo().getBidType()));
            adInfo.extra.put("winPriceFactor", String.valueOf(priceFactor));
        }
        if (response.getInfo().getAdSlot().extraMap != null && response.getInfo().getAdSlot().extraMap.size() > 0) {
            adInfo.extra2 = response.getInfo().getAdSlot().extraMap;
        }
        reportInfoList.add(adInfo);
        AdLogReporter.getInstance().addPoolLog(reportInfoList);
    }

    /**
     * 上报出价步进信息
     */
    public static void reportPoolStep(String cp, int configUpStep, int configDownStep, int upStep, int downStep, String userStartValue, String userRealStepValue) {
        // Builds a standalone record tied to no response: siteId is fixed at 666, poolAct is "8"
        // and only the cp is set. It shares the pool queue with bidding records.
        List<AdBaseInfo> reportInfoList = new ArrayList<>();
        AdPlayInfo adInfo = new AdPlayInfo();
        adInfo.sessionId = "";
        adInfo.requestId = "";
        adInfo.siteId = 666;
        adInfo.partner = cp;
        adInfo.placeId = "";
        adInfo.ecpm = 0;
        adInfo.batchNo = "";
        adInfo.adType = 0;
        adInfo.strategyId = 0;
        adInfo.ruleId = 0;
        adInfo.priority = 0;
        adInfo.ecpmLevel = 0;
        adInfo.loadType = 0;
        adInfo.timestamp = System.currentTimeMillis() / 1000;
        adInfo.mid = "";
        adInfo.duration = 0;
        adInfo.extra = new HashMap<>();
        adInfo.extra.put("poolAct", String.valueOf(8));
        adInfo.extra.put("cfgUpStep", String.valueOf(configUpStep));
        adInfo.extra.put("cfgDwnStep", String.valueOf(configDownStep));
        adInfo.extra.put("upStep", String.valueOf(upStep));
        adInfo.extra.put("downStep", String.valueOf(downStep));
        // String.valueOf on a null String returns the text "null", so a null start or step value
        // is sent as that word rather than omitted.
        adInfo.extra.put("startValue", String.valueOf(userStartValue));
        adInfo.extra.put("stepValue", String.valueOf(userRealStepValue));


        reportInfoList.add(adInfo);
        // Bid-step records enter the same pool queue as reportPoolBidding records and are told
        // apart by poolAct "8".
        AdLogReporter.getInstance().addPoolLog(reportInfoList);
    }
}
