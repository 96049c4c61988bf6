package com.evveza.sea.ad.banner;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.manager.AdHost;
import com.evveza.sea.ad.view.AdRequest2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageScreenManagerTest {

    /** A waiting load that tells its answers, success or failure, to the events. */
    static AdHost<TemplateRenderer> host(String name, List<String> events) {
        return new AdHost<TemplateRenderer>() {
            public void onSuccess(List<TemplateRenderer> ads) { events.add(name + " ads " + ads.size()); }
            public void load(Context context, boolean innerAdRequest, boolean useCache) { }
            public void checkAndReload(Context context) { }
            public void onFail(int code, String message) { events.add(name + " fail " + code); }
            public void onReady() { }
        };
    }

    /** The page-screen pool ends its last round with no ad while two loads wait: the first is told so. */
    @Test
    public void roundWithoutAdsFailsTheFirstOfTwoWaitingLoads() {
        List<String> events = new ArrayList<>();
        PageScreenManager manager = new PageScreenManager();
        manager.preload(host("first", events), new AdRequest2.Builder().setSiteId(15).build());
        manager.preload(host("second", events), new AdRequest2.Builder().setSiteId(15).build());
        manager.stopRound();
        assertEquals(Arrays.asList("first fail 20005"), events);
    }
}
