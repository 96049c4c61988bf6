package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 37: the personal centre's "more" link lists every partner app the server has. */
@RunWith(RobolectricTestRunner.class)
public class MatrixListActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void moreLinkListsThePartnerApps() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4)); // the personal tab
        host.closeTeenOffer();
        host.await(() -> Launcher.reaches(main.findViewById(R.id.person_rec_more)), 10);
        host.tap(main.findViewById(R.id.person_rec_more));
        host.await(() -> host.top() instanceof MatrixListActivity
                && ((RecyclerView) host.top().findViewById(R.id.rc_matrix)).getAdapter().getItemCount() > 0, 10);
        MatrixListActivity list = (MatrixListActivity) host.top();
        assertEquals("Partner apps", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.rc_matrix)).getAdapter().getItemCount());
        host.run(Duration.ofSeconds(1));
        host.tap(((RecyclerView) list.findViewById(R.id.rc_matrix)).findViewHolderForAdapterPosition(0).itemView); // a partner app opens its page
        host.await(() -> host.top() instanceof WebViewActivity);
        assertEquals("https://partner.example/word-garden", host.top().getIntent().getStringExtra("url_data"));
    }
}
