package com.evveza.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {

    @Test
    public void doubleTapWithinWindowOpensOnce() {
        int[] opened = {0};
        View item = new View(RuntimeEnvironment.getApplication());
        item.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> opened[0]++));

        item.performClick();
        item.performClick();
        assertEquals(1, opened[0]);

        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        item.performClick();
        assertEquals(2, opened[0]);
    }
}
