package com.evveza.adreader.ui.classify;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Job 13: the classify screen the rank page opens, and a second classify's book list. */
@RunWith(RobolectricTestRunner.class)
public class BookClassifyActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }


    @Test
    public void categoryTabsAndASecondClassifyListsOnlyItsBooks() throws Exception {
        host.startServer();
        host.createProviders();
        BookClassifyActivity.launch(host.startAgreed(), "1", "30-2-9");
        host.await(() -> host.shown().contains("Fantasy") && host.shown().contains("Mystery") && host.shown().contains("magic"));

        View theme = host.top().findViewById(R.id.classify_content_theme_left_title);
        while (!(theme.getParent() instanceof RecyclerView)) theme = (View) theme.getParent();
        host.tap(theme);
        host.await(() -> host.top() instanceof ClassifyActivity
                && host.shown().contains("Most read") && host.shown().contains("The Lantern Road") && host.shown().contains("Lanterns of the North"));
        assertFalse(host.shown(), host.shown().contains("The Quiet Ledger"));
    }
}
