package com.gallatec.coroutine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LaunchDelayTest {

    @Test
    public void cancelledJobNeverRunsAndIntervalStopsOnCancel() {
        AtomicInteger dismissed = new AtomicInteger();
        Job timeout = Coroutines.launchDelay(Dispatcher.MAIN, dismissed::incrementAndGet, 300);
        timeout.cancel();
        AtomicInteger ticks = new AtomicInteger();
        Job countdown = Coroutines.interval(Dispatcher.MAIN, ticks::incrementAndGet, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        countdown.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, dismissed.get());
        assertEquals(3, ticks.get());
    }
}
