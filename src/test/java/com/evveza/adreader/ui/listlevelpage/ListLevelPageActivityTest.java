package com.evveza.adreader.ui.listlevelpage;

import static org.junit.Assert.assertTrue;

import com.evveza.adreader.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Job 11: the section list a store module's "more" opens when the module has no link of its own
 * (the stand-in's modules all link their banner lists, which BookStoreChannelFragmentTest opens).
 */
@RunWith(RobolectricTestRunner.class)
public class ListLevelPageActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }


    @Test
    public void sectionListsItsBooksInTheSectionsOrder() throws Exception {
        host.startServer();
        host.createProviders();
        ListLevelPageActivity.launch(host.startAgreed(), 2, "Top rated", "33-6-2", "");
        host.await(() -> host.top() instanceof ListLevelPageActivity && host.shown().contains("The Lantern Road"));
        assertTrue(host.shown(), host.shown().indexOf("The Quiet Ledger") >= 0 && host.shown().indexOf("The Quiet Ledger") < host.shown().indexOf("The Lantern Road"));
    }
}
