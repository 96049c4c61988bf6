package com.evveza.adreader.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The reader's ad screens, started as ReadPageAdTest starts the app, each written to target/screenshots/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAdScreensTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Runs the app while the ad server answers; the window is drawn as the screen draws it (the page draws its ads in onDraw). */
    private void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(300));
            host.screenshot("read_full_page_ad");
        }
    }

    /** Job 26: page turns bring the full-page ad over the page, which a finger's swipe beside it turns on; the banner's close button brings the remove-ads cover. */
    @Test
    public void fullPageAdAndRemoveAdsCover() throws Exception {
        host.startAgreedWithAds();
        AppHelper.openBookReader(host.top(), true, 101, 102, "shelf");
        host.run(Duration.ofSeconds(3));
        ReadActivity reader = (ReadActivity) host.top();
        settle();
        // the stand-in serves no banner here, so the banner area is down: its close reached as FloatCoinAndRemoveAdTest reaches it
        reader.findViewById(R.id.iv_close).performClick();
        host.run(Duration.ofSeconds(1));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        host.screenshot("read_remove_ads_cover");
        popup.dismiss();
        for (int i = 0; i < 8 && reader.findViewById(R.id.ad_container).getVisibility() != View.VISIBLE; i++) {
            ((PageView) reader.findViewById(R.id.read_view)).startNextPage();
            settle();
        }
        host.screenshot("read_full_page_ad");
        assertTrue(reader.findViewById(R.id.ad_container).isShown());
        // the ad card leaves the page around it free: a finger swiping there (above the card) turns to the next page
        int[] card = new int[2];
        reader.findViewById(R.id.ad_container_page).getLocationInWindow(card);
        View window = reader.getWindow().getDecorView();
        float y = card[1] / 2f, w = window.getWidth();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, w * (0.8f - i * 0.06f), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        for (int i = 0; i < 8 && reader.findViewById(R.id.ad_container).isShown(); i++) {
            host.run(Duration.ofMillis(300));
            host.screenshot("read_after_full_page_ad"); // the page turns as the screen draws it
        }
        assertFalse(reader.findViewById(R.id.ad_container).isShown());
    }
}
