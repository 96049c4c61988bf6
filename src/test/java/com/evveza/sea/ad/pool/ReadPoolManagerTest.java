package com.evveza.sea.ad.pool;

import static org.junit.Assert.assertTrue;

import com.evveza.sea.ad.view.AdRequest2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadPoolManagerTest {

    /** The page-turn speed-up (site 665) asks one layer: its end takes the speed-up's waiting load and ends the round. */
    @Test
    public void layerEndOfASpeedUpRequestEndsTheRound() {
        ReadPoolManager manager = new ReadPoolManager();
        manager.preload(null, new AdRequest2.Builder().setSiteId(665).build());
        manager.stopRound();
        assertTrue(manager.isPreloadEmpty());
    }
}
