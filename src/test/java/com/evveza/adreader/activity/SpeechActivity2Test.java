package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.NetworkStateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import stub.adserver.AdServer;

import java.time.Duration;

/** Job 31: listening to a book from the reader menu, against the Baidu TTS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeechActivity2Test {
    private final Launcher host = new Launcher();
    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        host.startServer();
        host.createProviders();
    }

    @After
    public void tearDown() {
        if (ads != null) {
            ads.stop();
        }
        com.evveza.adreader.download.BookShelfManager.getInstance().removeBook(101, false); // the shelf manager outlives the test
        host.stopServer();
    }

    /** A new user's play asks for listening time; its reward video (site 22) earns it, and play goes on: chapter 1 aloud, then chapter 2. */
    @Test
    public void listenReadsTheChapterAndGoesOn() throws Exception {
        ads = host.startAdServer();
        AppHelper.openBookReader(host.startAgreed(), true, 101, 102, "shelf");
        host.run(Duration.ofSeconds(3));
        host.top().findViewById(R.id.tv_bookshelf).performClick();
        host.top().findViewById(R.id.listen_book_iv).performClick();
        host.run(Duration.ofSeconds(10));
        assertTrue(host.top() instanceof SpeechActivity2);
        android.app.Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(permission), permission instanceof ListenPermissionExpireDialog);
        permission.findViewById(R.id.bt_reward_video).performClick();
        ReadAdFreeTest.watchRewardVideo(host);
        host.top().findViewById(R.id.speech_speed_tv).performClick(); // the fastest voice (3x): chapter 1 is some 1,700 characters
        host.run(Duration.ofSeconds(1));
        ((androidx.fragment.app.DialogFragment) ((SpeechActivity2) host.top()).getSupportFragmentManager().findFragmentByTag("speech_speed_tag")).getDialog()
                .<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.speech_speed_recyc).findViewHolderForAdapterPosition(6).itemView.performClick();
        TextView playing = host.top().findViewById(R.id.speech_chapter_playing_tv);
        host.run(Duration.ofSeconds(2));
        assertEquals("Dusk", playing.getText().toString());
        assertTrue(NetworkStateHelper.getInstance().sentenceOffset > 0);
        for (int s = 0; s < 300 && "Dusk".equals(playing.getText().toString()); s++) host.run(Duration.ofSeconds(1));
        assertEquals("The First Lamp", playing.getText().toString());
    }
}
