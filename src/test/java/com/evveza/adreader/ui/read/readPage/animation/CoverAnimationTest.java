package com.evveza.adreader.ui.read.readPage.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taps on a cover-mode page: the right half turns to the next page, the left half back, at the book's end nothing turns. */
@RunWith(RobolectricTestRunner.class)
public class CoverAnimationTest {
    private int next, prev, finished;
    private boolean hasNext = true;

    private final PageAnimation.PageAnimationListener pages = new PageAnimation.PageAnimationListener() {
        public void onAdMove(PageAnimation.Direction dir, float x, int currentPageType, int newPageType) { }
        public void onPageShown() { }
        public void onPageTranslation(int page, float w, float h) { }
        public void onPageVisibility(int pageCursor, int visibility) { }
        public void cancelFlip() { }
        public boolean movePrePage() { prev++; return true; }
        public void onPageAnimFinish() { finished++; }
        public boolean hasNext() { next++; return hasNext; }
        public int getFlipDuration() { return 300; }
    };

    private void tap(PageAnimation animation, float x) {
        animation.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 500, 0));
        animation.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 500, 0));
    }

    @Test
    public void tapsTurnPages() {
        CoverAnimation animation = new CoverAnimation(1080, 1920, new View(RuntimeEnvironment.getApplication()), pages);
        tap(animation, 900);
        assertEquals(1, next);
        assertEquals(1, finished);
        tap(animation, 100);
        assertEquals(1, prev);
        assertEquals(2, finished);
        hasNext = false;
        tap(animation, 900);
        assertEquals(2, next);
        assertEquals(2, finished);
        assertFalse(animation.isRunning());
    }
}
