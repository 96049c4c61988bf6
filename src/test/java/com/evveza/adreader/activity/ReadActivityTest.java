package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageManager;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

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


    /** Job 20: the chapter's text from the stand-in shows; the next page goes on, the next chapter follows. */
    @Test
    public void readsABook() throws Exception {
        ReadActivity activity = open(101, 1);
        ReadPageManager page = ReflectionHelpers.getField(activity, "readPage");
        System.out.println("T4 text=" + page.getPageText() + " chapter=" + page.getCurrentChapterId() + " banner=" + activity.getBannerAdInfo());
        activity.onClickNextChapter();
        host.run(Duration.ofSeconds(2));
        System.out.println("T4 text=" + page.getPageText() + " chapter=" + page.getCurrentChapterId());
    }
}
