/*
 * Walks the main configs one per nextAds call in list order, then returns the first default config
 * once, which ends the sequence.
 */
package com.evveza.sea.ad.request.strategy;

import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import java.util.ArrayList;
import java.util.List;

public class SerialAdapter extends BaseAdapter2 {
    int index = 0;
    public SerialAdapter(int siteId, List<AdContent> adContents, List<AdContent> defaultContent) {
       super(siteId, adContents, defaultContent);
    }

    @Override
    public List<AdContentItem> nextAds(int originId, int poolId) {
        List<AdContentItem> result = new ArrayList<>();
        if (adContents != null && index < adContents.size()) {
            result.add(new AdContentItem(adContents.get(index)));
            // After the last main config, finished is set now only when no default exists.
            // Otherwise the next call falls through and returns the default.
            if (++index == adContents.size()) {
                if (!(defaultAdContents != null && defaultAdContents.size() > 0)) {
                    setFinished(true);
                }
            }
        }

        // Reached when the main configs are used up or absent. Finished is set even when no
        // default exists, so an empty list ends the sequence.
        if (result.size() <= 0) {
            if (defaultAdContents != null && defaultAdContents.size() > 0) {
                result.add(new AdContentItem(defaultAdContents.get(0)));
            }
            setFinished(true);
        }

        return result;
    }

    @Override
    public void reset() {
        index = 0;
        setFinished(false);
    }
}
