/*
 * Base for strategies that hand out ad configs batch by batch. The constructor copies the main and
 * default config lists, so later changes to the caller's lists don't reach it. Subclasses
 * implement nextAds and reset while callers poll getFinished. onAdResponse, onLayerEnd and
 * onReachLowerLimit are no-op hooks that subclasses override to react to responses, layer ends and
 * the lower-limit signal.
 */
package com.evveza.sea.ad.request.strategy;

import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.dynamic.DynamicRequestStrategy;
import com.evveza.sea.ad.dynamic.SimpleLevelStrategy;
import com.evveza.sea.ad.core.response.AdContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2 {
    /**
     * Set by subclasses once no further batch remains; reset is expected to clear it.
     */
    boolean finished = false;
    List<AdContent> adContents = new ArrayList<>();
    List<AdContent> defaultAdContents = new ArrayList<>();
    int siteId;
    SimpleLevelStrategy mixer;

    public DynamicRequestStrategy poolBuilder;

    public BaseAdapter2(int siteId, List<AdContent> adContents, List<AdContent> defaultContents) {
        this.siteId = siteId;
        this.adContents.clear();
        if (adContents != null) {
            this.adContents.addAll(adContents);
        }

        this.defaultAdContents.clear();
        if (defaultContents != null) {
            this.defaultAdContents.addAll(defaultContents);
        }
        mixer = new SimpleLevelStrategy();
        poolBuilder = new DynamicRequestStrategy();
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 创建下一批的广告
     */
    public abstract List<AdContentItem> nextAds(int originId, int poolId);

    public abstract void reset();

    public void onAdResponse(AdContainer container) {
    }

    public void onLayerEnd() {
    }

    public void onReachLowerLimit(boolean reach) {

    }
}
