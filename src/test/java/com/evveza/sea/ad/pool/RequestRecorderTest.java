package com.evveza.sea.ad.pool;

import static org.junit.Assert.assertEquals;

import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RequestRecorderTest {
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Each record of the day's ads: the one shown first on a new day counts for that day. */
    @Test
    public void theFirstAdOfANewDayIsRecorded() {
        RequestRecorder recorder = RequestRecorder.getInstance();
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12")); // today, far west
        for (int i = 0; i < 2; i++) {
            TemplateRenderer ad = ReadPoolManagerTest.nativeAd("Night Train Stories", 5);
            recorder.recordResponse(ad);
            recorder.recordUpdate(ad);
            recorder.recordGroup(ad, "");
        }
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14")); // far east: the next day
        TemplateRenderer ad = ReadPoolManagerTest.nativeAd("Garden Weekly", 5);
        recorder.recordResponse(ad);
        recorder.recordUpdate(ad);
        recorder.recordGroup(ad, "");
        assertEquals(1, recorder.responseKeyCount());
        assertEquals(1, recorder.updateKeyCount());
        assertEquals(1, recorder.groupKeyCount());
    }
}
