package com.evveza.adreader.activity;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Job 15: the book vault's categories and tags, and the filter a tag opens. */
@RunWith(RobolectricTestRunner.class)
public class BookVaultActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }


    @Test
    public void aTagOpensTheFilterWithOnlyItsBooks() throws Exception {
        host.startServer();
        host.createProviders();
        BookVaultActivity.startBookVaultActivity(host.startAgreed(), "2", "", "30-2");
        host.await(() -> host.shown().contains("Fantasy") && host.shown().contains("Mystery"));

        View tags = (View) host.top().findViewById(R.id.tv_left).getParent(); // the tag row: magic, quest, city
        host.tap(tags.findViewById(R.id.rl_left));
        host.await(() -> host.top() instanceof BookVaultConditionActivity
                && host.shown().contains("The Lantern Road") && host.shown().contains("Lanterns of the North"));
        assertFalse(host.shown(), host.shown().contains("Harbour Lights"));
    }
}
