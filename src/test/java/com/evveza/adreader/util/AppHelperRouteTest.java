package com.evveza.adreader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AppHelper's URL routing starts the screen the URL names, and nothing for a URL it does not know. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperRouteTest {

    @Test
    public void urlsOpenTheScreensTheyName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppHelper.jumpToUrl(activity, "evveza://bookStore/bookRead?bookId=101", "", "trace");
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evveza.adreader.activity.ReadActivity", read.getComponent().getClassName());
        assertEquals(101, read.getIntExtra("keyBookId", 0));

        AppHelper.jumpToUrl(activity, "https://h5.example/benefit", "Benefit", "trace");
        assertEquals("https://h5.example/benefit", shadowOf(activity).getNextStartedActivity().getStringExtra("url_data"));

        AppHelper.jumpToUrl(activity, "evveza://nowhere/at/all", "", "trace");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
