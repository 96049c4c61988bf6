package com.evveza.adreader.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chapters unlocked for a book are kept in the local database; the next chapter stays locked. */
@RunWith(RobolectricTestRunner.class)
public class SuperUnlockManagerTest {

    @Test
    public void onlyTheUnlockedRangeOpens() {
        new SuperUnlockManager(101).unlockChapters(105, 2);

        SuperUnlockManager reopened = new SuperUnlockManager(101);
        assertTrue(reopened.isChapterUnlocked(105));
        assertTrue(reopened.isChapterUnlocked(106));
        assertFalse(reopened.isChapterUnlocked(107));
        assertFalse(reopened.isChapterUnlocked(104));
        assertFalse(new SuperUnlockManager(102).isChapterUnlocked(105));
    }
}
