/*
 * Picks and lazily builds one ad platform adapter per platform name, and keeps per-provider touch
 * level lists for placements 15 and 5. getAdapter folds any name the bidding filter supports into
 * the self-built key, looks in adapterCache, and only on a miss creates the class from
 * adapterClasses by reflection, runs initSdk and caches it. updateSiteIds filters a helper's ad
 * contents, groups the remaining levels by provider and replaces site15Ids or site5Ids as a whole.
 * The two paths share no state, and only getAdapter is synchronized.
 */
package com.evveza.sea.ad.adapter;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.admob.AdMobLoader;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.liftoff.LiftoffAdProvider;
import com.evveza.sea.ad.platform.mintegral.MintegralAdapter;
import com.evveza.sea.ad.pangle.PangleController;
import com.evveza.sea.ad.adapter.sdk.SdkAdapter;
import com.evveza.sea.ad.topon.TopOnController;
import com.evveza.sea.ad.view.config.AdConfigHelper;
import com.evveza.sea.ad.view.config.AdContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ad.api.core.AdBidFilter;

public class AdSdkManager {

    /**
     * 根据广告商名称创建对应的SDK适配器
     */
    final HashMap<String, Class<? extends BaseAdPlatform>> adapterClasses = new HashMap<String, Class<? extends BaseAdPlatform>>() {{
        // Double-brace initialisation: an anonymous HashMap subclass holds these six entries per
        // manager; a resolved name missing here makes getAdapter return null.
        put(PlatformNames.newApiKeyName, SdkAdapter.class);
        put(PlatformNames.admobName, AdMobLoader.class);
        put(PlatformNames.pangleName, PangleController.class);
        put(PlatformNames.toponName, TopOnController.class);
        put(PlatformNames.mintegralName, MintegralAdapter.class);
        put(PlatformNames.liftoffName, LiftoffAdProvider.class);
    }};

    /**
     * Any name the bidding filter supports is rewritten to NEW_API_KEY, so all such names share
     * one cached SdkAdapter.
     */
    private String resolvePlatform(String platform) {
        // 自建SDK命中时统一使用自建SDK适配器
        if (AdBidFilter.getInstance().supports(platform)) {
            return PlatformNames.newApiKeyName;
        }

        return platform;
    }

    /**
     * Keyed by the resolved name, so each name is created and initialised once, as long as
     * creation succeeds.
     */
    HashMap<String, BaseAdPlatform> adapterCache = new HashMap<>();

    /**
     * 各广告商的触达等级（降序），分别对应广告位15和5
     */
    public HashMap<String, List<Integer>> site15Ids = new HashMap<>();
    public HashMap<String, List<Integer>> site5Ids = new HashMap<>();

    // 更新广告信息 广告位15/5本地更新
    public void updateSiteIds(int site, AdConfigHelper cb, boolean flag) {
        // A null helper or an empty list leaves the previously stored ids untouched.
        if (cb == null)
            return;

        List<AdContent> builder = cb.getAllAdContents();
        if (builder.size() <= 0)
            return;

        // 广告开关 过滤
        for (Iterator<AdContent> it = builder.iterator(); it.hasNext(); ) {
            AdContent config = it.next();
            // Drops contents with either switch at 0, and type-10 contents whose provider the
            // bidding filter does not support.
            if (config.flipSwitch == 0 || config.flipSwitchV == 0 || (10 == config.adType && !AdBidFilter.getInstance().supports(config.cp))) {
                it.remove();
                continue;
            } else if (site == 15 && flag) {
                // Only when site is 15 and flag is set are type-67 contents dropped as well.
                if (67 == config.adType) {
                    it.remove();
                }
            }
        }

        // 分组，同名排序
        HashMap<String, List<Integer>> siteIds = new HashMap<>();
        for (AdContent adContent : builder) {
            List<Integer> levels = siteIds.get(adContent.cp);
            if (levels == null)
                levels = new ArrayList<>();
            // Keeps each level once per provider; the put runs only when a level is added, which
            // also stores a newly created list.
            if (!levels.contains(adContent.touchLevel)) {
                levels.add(adContent.touchLevel);
                siteIds.put(adContent.cp, levels);
            }
        }
        for (Map.Entry<String, List<Integer>> item : siteIds.entrySet()) {
            // Sorts each list in descending order, so levels [3, 7, 5] become [7, 5, 3].
            Collections.sort(item.getValue(), (o1, o2) -> Float.compare(o2, o1));
        }
        // 按广告位保存
        if (site == 15) {
            site15Ids.clear();
            site15Ids.putAll(siteIds);
        } else if (site == 5) {
            site5Ids.clear();
            site5Ids.putAll(siteIds);
        }
    }

    /**
     * Returns null when AdManager.isFirstVip() is false or the resolved name has no class; sign
     * keeps the caller's original name for the debug text.
     */
    public synchronized BaseAdPlatform getAdapter(String platform, String appKey) {
        if (!AdManager.isFirstVip())
            return null;

        String sign = platform;
        platform = resolvePlatform(platform);

        BaseAdPlatform adapter = adapterCache.get(platform);
        if (adapter == null) {
            try {
                Class<? extends BaseAdPlatform> clazz = adapterClasses.get(platform);
                if (clazz != null) {
                    // Needs a no-argument constructor; any exception is printed, and if initSdk
                    // threw, the new instance is returned without being cached, so a later call
                    // creates another.
                    adapter = clazz.newInstance();
                    adapter.initSdk(AdManager.getApplication(), AdManager.getAppContext(), appKey, AdManager.AdDebugConfig.enabled);

                    if (AdManager.AdDebugConfig.enabled) {
                        String methodName = "广告商SDK初始化 广告商: " + sign + " 应用ID: " + appKey;
                    }

                    adapterCache.put(platform, adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adapter;
    }
}
