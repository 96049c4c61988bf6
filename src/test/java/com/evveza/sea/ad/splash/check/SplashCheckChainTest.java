package com.evveza.sea.ad.splash.check;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.manager.AdHost;
import com.evveza.sea.ad.nativead.wrap.NativeAdWrapper;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.api.response.nativead.ApiNativeAdModel;

/** The splash pool (site 1) with the bidding library's splash ads, as its loader wraps them. */
@RunWith(RobolectricTestRunner.class)
public class SplashCheckChainTest {

    /** A valid "lx" splash ad bidding the price, of a bidding content (priority 333) settled at bidType; its wins go to the events. */
    static NativeAdWrapper splash(int price, int bidType, List<String> events) {
        AdContent content = new AdContent();
        content.cp = "NEW_API_KEY";
        content.placeId = "splash-" + price;
        content.priority = 333;
        content.bidType = bidType;
        content.ratio = 100;
        AdSlot slot = new AdSlot.AdLoadTaskBuilder().setAdContentItem(new AdContentItem(content)).setSiteId(1).setRequestAdType(10).build();
        ApiNativeAdModel ad = new ApiNativeAdModel() {
            public boolean isValid() { return true; }
            public boolean isAvailable() { return true; }
            public int getBidPrice() { return price; }
            public String getPlatform() { return "lx"; }
            public void biddingSuccess(int won) { events.add(price + " won at " + won); }
        };
        NativeAdWrapper wrapper = new NativeAdWrapper(ad, slot); // as wrap.NativeAdLoader makes it
        wrapper.setCp(ad.getPlatform());
        wrapper.updateEcpm(ad.getBidPrice());
        return wrapper;
    }

    /** Loads the ads into a site-1 pool, lets a splash wait on it and ends the wait as the round's end does. */
    static void showFrom(List<AdContainer> ads, List<String> events) {
        SplashCheckChain chain = new SplashCheckChain();
        chain.setSiteId(1);
        chain.onAdsLoaded(ads);
        chain.preload(new AdHost<AdContainer>() {
            public void onSuccess(List<AdContainer> shown) { events.add("shown " + shown.get(0).getInfo().getEcpm()); }
            public void load(Context context, boolean innerAdRequest, boolean useCache) { }
            public void checkAndReload(Context context) { }
            public void onFail(int code, String message) { events.add("fail " + code); }
            public void onReady() { }
        }, new AdRequest2.Builder().setSiteId(1).build());
        chain.tryShowAd(true);
    }

    /** A first-price bid (bidType 1) is shown and wins at its own price. */
    @Test
    public void splashOfTheBiddingLibraryIsShown() {
        List<String> events = new ArrayList<>();
        showFrom(Arrays.asList(splash(500, 1, events)), events);
        assertEquals(Arrays.asList("500 won at 500", "shown 500"), events);
    }

    /** Two second-price bids (bidType 2): the higher is shown and settles at the other's price. */
    @Test
    public void secondPriceWinnerSettlesAtTheRunnerUpsBid() {
        List<String> events = new ArrayList<>();
        showFrom(Arrays.asList(splash(500, 2, events), splash(300, 2, events)), events);
        assertEquals(Arrays.asList("500 won at 300", "shown 500"), events);
    }
}
