package com.evveza.sea.ad.pool.reward;

import static org.junit.Assert.assertEquals;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.config.AdConfigHelper;
import com.evveza.sea.ad.view.config.AdContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardInsertAdLoaderTest {

    static AdContent content(String placeId, int priority) {
        AdContent content = new AdContent();
        content.cp = "conf";
        content.placeId = placeId;
        content.priority = priority;
        return content;
    }

    /** A bidding config (mode 2) whose first layer is bidding asks that layer with the next one, on each load: each slot once. */
    @Test
    public void eachLoadAsksTheBiddingLayerAndTheNextOnce() throws Exception {
        List<String> asked = new ArrayList<>();
        RewardInsertAdLoader loader = new RewardInsertAdLoader() {
            @Override
            public void fetchVideoAd(AdSlot slot) {
                asked.add(slot.contentItem.adContent.placeId);
            }
        };
        loader.setSiteId(48);
        AdConfig config = new AdConfig();
        config.mode = 2;
        config.adContentList = Arrays.asList(content("bid", 333), content("next", 340));
        loader.setContent(new AdConfigHelper(config));
        loader.preload(null, new AdRequest2.Builder().setSiteId(48).build());
        for (int i = 0; i < 2; i++) {
            Thread load = new Thread(loader::loadNextAd); // off the main thread the layer is asked at once
            load.start();
            load.join();
        }
        assertEquals(Arrays.asList("bid", "next", "bid", "next"), asked);
    }
}
