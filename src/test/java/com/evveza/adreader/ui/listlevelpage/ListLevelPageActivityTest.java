package com.evveza.adreader.ui.listlevelpage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.main.bookstore.bannerlist.RankBannerListActivity;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Job 11: the section and banner lists a store module's "more" and banner links open. */
@RunWith(RobolectricTestRunner.class)
public class ListLevelPageActivityTest {
    private final Launcher host = new Launcher();
    private Activity store;

    @Before
    public void setUp() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        store = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }


    @Test
    public void sectionListsItsBooksInTheSectionsOrder() throws Exception {
        ListLevelPageActivity.launch(store, 2, "Top rated", "33-6-2", "");
        host.await(() -> host.top() instanceof ListLevelPageActivity && host.shown().contains("The Lantern Road"));
        assertTrue(host.shown(), host.shown().indexOf("The Quiet Ledger") >= 0 && host.shown().indexOf("The Quiet Ledger") < host.shown().indexOf("The Lantern Road"));
    }

    @Test
    public void bannerLinkOpensTheBannerListOfItsSection() throws Exception {
        AppHelper.jumpToUrl(store, "evveza://bookStore/v4/section/bannerList/1", "Most read", "33-6-2");
        host.await(() -> host.top() instanceof RankBannerListActivity && host.shown().contains("Most read") && host.shown().contains("Harbour Lights"));
    }
}
