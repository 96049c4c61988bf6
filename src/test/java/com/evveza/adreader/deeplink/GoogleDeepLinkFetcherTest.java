package com.evveza.adreader.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.attribution.AttributionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GoogleDeepLinkFetcherTest {

    @Test
    public void storedInstallLinkOpensTheBookOfItsChannel() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("google_deeplink", Context.MODE_PRIVATE);
        prefs.edit().putString("deeplink", "evveza://open?channelId=cv300fb-yy_7_101&_src_=fb").commit();
        GoogleDeepLinkFetcher fetcher = new GoogleDeepLinkFetcher();
        fetcher.setParams(new DeepLinkParams(prefs));
        AttributionData[] got = new AttributionData[1];
        CountDownLatch done = new CountDownLatch(1);
        fetcher.fetch((data, retry, source) -> {
            got[0] = data;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("101", got[0].getBookId());
        assertEquals("0101", got[0].getWrapBookId());
        assertEquals("fb", got[0].getSource());
    }
}
