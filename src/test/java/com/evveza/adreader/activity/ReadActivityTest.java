package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The reader as the app opens it (AppHelper.openBookReader's extras) against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    private ReadActivity open(int bookId, int chapterId) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.evveza.adreader.activity.ReadActivity");
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyChapterId", chapterId);
        intent.putExtra("keyIsTmpBook", true);
        intent.putExtra("keyIsTmpBookTrace", "test");
        host.start(intent);
        host.run(Duration.ofSeconds(3));
        return (ReadActivity) host.top();
    }


    /** ActivityReadBinding inflated inside its ReadActivity host (CoverView needs it): the reader opens and stays. */
    @Test
    public void inflatesTheReaderLayout() throws Exception {
        ReadActivity activity = open(101, 1);
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.read_view) instanceof PageView);
        assertTrue(activity.findViewById(R.id.book_cover) instanceof CoverView);
        assertEquals("101_0", activity.getBannerAdInfo());
    }
}
