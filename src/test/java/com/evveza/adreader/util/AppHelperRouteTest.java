package com.evveza.adreader.util;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AppHelper's URL routing starts nothing for a URL it does not know (the app links and web pages it knows open in MainActivityLinkTest and MatrixListActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class AppHelperRouteTest {

    @Test
    public void unknownUrlOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.jumpToUrl(activity, "evveza://nowhere/at/all", "", "trace");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
