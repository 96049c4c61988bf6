package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the off-shelf notice, opened as its launch() opens it; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class BookOffShelfActivityTest {
    @Test
    public void showsTheNoticeAndBackCloses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookOffShelfActivity.Companion.launch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BookOffShelfActivity.class, intent).setup().get();
        assertEquals("该书已下架", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        new Launcher().tap(activity.findViewById(R.id.back_btn));
        assertTrue(activity.isFinishing());
    }
}
