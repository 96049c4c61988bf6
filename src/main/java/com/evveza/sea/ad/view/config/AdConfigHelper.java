package com.evveza.sea.ad.view.config;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Read helper over an AdConfig. Either content list may be null, and every method here treats null
 * as empty.
 */
public class AdConfigHelper {

    /**
     * -1 means not computed yet. A computed 0 or negative value is never cached, so it is
     * recomputed on each call.
     */
    int cachedInterval = -1;
    public AdConfigHelper(@NonNull AdConfig config) {
        this.config = config;
    }
    @NonNull
    public AdConfig config;

    public boolean isEmpty() {
        int adListSize = 0;
        if (config.defaultAdContentList != null) {
            adListSize += config.defaultAdContentList.size();
        }
        if (config.adContentList != null) {
            adListSize += config.adContentList.size();
        }
        return adListSize <= 0;
    }

    public boolean hasDefaultAds() {
        if (config.defaultAdContentList == null) return false;
        return config.defaultAdContentList.size() > 0;
    }
    /**
     * Returns a new list, adContentList entries first, so later changes to it do not alter the
     * config.
     */
    public List<AdContent> getAllAdContents() {
        List<AdContent> list = new ArrayList<AdContent>();
        if (config.adContentList != null) {
            list.addAll(config.adContentList);
        }
        if (config.defaultAdContentList != null) {
            list.addAll(config.defaultAdContentList);
        }
        return list;
    }
    public int getFirstAdRefreshTime() {
        if (config.adContentList != null && config.adContentList.size() > 0) {
            return config.adContentList.get(0).getTimeMinutes();
        }
        return 0;
    }
    /**
     * Takes the raw time of the first entry in getAllAdContents, unconverted. A positive result is
     * cached for the life of this helper.
     */
    public int getChapterInterval() {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "展示广告间隔页: " + cachedInterval;
        }
        if (cachedInterval > 0) return cachedInterval;
        List<AdContent> list = getAllAdContents();
        int interval = 0;
        if (list != null && list.size() > 0) {
            interval = list.get(0).time;
        }
        cachedInterval = interval;
        return interval;
    }
    public boolean hasAdContentList() {
        return config.adContentList != null && config.adContentList.size() > 0;
    }
    /**
     * Anything other than 1 counts as disabled.
     */
    public boolean isRtlDisabled() {
        return config.rtlSwitch != 1;
    }
    public boolean isShowWithChapter() {
        return config.showWithChapter == 1;
    }
    public boolean isPoolSwitchOn() {
        return config.poolSwitch == 1;
    }
    /**
     * Removes default entries whose priority is 100000. This modifies the shared config list in
     * place.
     */
    public void removeNoAdContent() {
        if (config.defaultAdContentList == null) return;
        Iterator<AdContent> it = config.defaultAdContentList.iterator();
        while (it.hasNext()) {
            AdContent content = it.next();
            if (content.priority == 100000) {
                it.remove();
            }
        }
    }
    public boolean isSplashEnabled() {
        return config.isSplashSwitchOn();
    }
}
