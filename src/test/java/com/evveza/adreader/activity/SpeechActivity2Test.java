package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.config.NetworkStateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import stub.adserver.AdServer;

import java.time.Duration;

/** Job 31: listening to a book from the reader menu, up to the Baidu TTS engine (its stand-in refuses the licence). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the page's rows below the play controls need a scroll on the host's smaller default
public class SpeechActivity2Test {
    private final Launcher host = new Launcher();
    private AdServer ads;
    private ReadActivity reader;

    @Before
    public void setUp() throws Exception {
        host.startServer();
        host.createProviders();
    }

    @After
    public void tearDown() throws Exception {
        com.evveza.adreader.download.BookShelfManager.getInstance().removeBook(101, false); // the shelf manager outlives the test
        host.stopApp();
    }

    /**
     * A new user's play asks for listening time; its reward video (site 22) earns it. The chapter is handed to the
     * engine; the speed and the voice chosen show and are stored; the timer counts down. The engine's
     * licence check refuses it (the stand-in, as its licence server), so nothing is spoken.
     */
    @Test
    public void listenHandsTheChapterAndTheChoicesToTheEngine() throws Exception {
        SpeechActivity2 speech = listen();
        TextView playing = speech.findViewById(R.id.speech_chapter_playing_tv);
        host.await(() -> "Dusk".contentEquals(playing.getText()));

        host.tap(speech.findViewById(R.id.speech_speed_tv));
        host.await(() -> dialog(speech, "speech_speed_tag") != null);
        host.tap(dialog(speech, "speech_speed_tag").<RecyclerView>findViewById(R.id.speech_speed_recyc).findViewHolderForAdapterPosition(6).itemView); // 3x
        host.await(() -> "语速3x".contentEquals(((TextView) speech.findViewById(R.id.speech_speed_tv)).getText()));
        assertEquals("15", SettingsStore.getTtsBfSpeed());

        host.run(Duration.ofSeconds(1)); // past the one-second tap guard
        host.tap(speech.findViewById(R.id.speech_tone_root));
        host.await(() -> dialog(speech, "speech_tone_tag") != null);
        host.tap(dialog(speech, "speech_tone_tag").<RecyclerView>findViewById(R.id.speech_tone_recyc).findViewHolderForAdapterPosition(2).itemView); // 标准男
        String voice = NetworkStateHelper.getInstance().getModelPaths().get(2);
        host.await(() -> "AI朗读音：标准男".contentEquals(((TextView) speech.findViewById(R.id.speech_tone_tv)).getText()));
        assertEquals(voice, SettingsStore.getTtsVoiceNameFromList());

        host.run(Duration.ofSeconds(1));
        host.tap(speech.findViewById(R.id.speech_timing_tv));
        host.await(() -> dialog(speech, "speech_timing_tag") != null);
        host.tap(dialog(speech, "speech_timing_tag").<RecyclerView>findViewById(R.id.speech_timing_recyc).findViewHolderForAdapterPosition(1).itemView);
        TextView timer = speech.findViewById(R.id.speech_timing_tv);
        host.await(() -> timer.getText().toString().matches("\\d\\d:\\d\\d"));
        host.await(() -> dialog(speech, "speech_speed_tag") == null && dialog(speech, "speech_tone_tag") == null && dialog(speech, "speech_timing_tag") == null); // each sheet closed by its row's tap

        // back home, the floating cover of the book listened to stands over no control: the tabs take their taps, its × closes it
        quitToHome();
        MainActivity home = (MainActivity) host.top();
        host.screenshot("home_floating_cover");
        host.tap(home.findViewById(R.id.main_tab_1));
        host.tap(home.findViewById(R.id.main_tab_0));
        assertSame(home, host.top());
        assertTrue(Launcher.reaches(home.floatingView.findViewById(R.id.play_iv)));
        host.tap(home.floatingView.findViewById(R.id.close_iv));
        assertFalse(home.floatingView.isShown());
    }

    /** Job 31: back home after listening, the floating cover dragged and let go snaps to the nearer side of the screen. */
    @Test
    public void floatingCoverLetGoSnapsToTheNearerSide() throws Exception {
        SpeechActivity2 speech = listen();
        host.await(() -> "Dusk".contentEquals(((TextView) speech.findViewById(R.id.speech_chapter_playing_tv)).getText()));
        quitToHome();
        android.view.View cover = ((MainActivity) host.top()).floatingView;
        int[] at = new int[2];
        cover.getLocationInWindow(at);
        float x = at[0] + cover.getWidth() / 2f, y = at[1] + cover.getHeight() / 2f;
        host.drag(cover, x, y, x + 60, y - 300, 10, 16, 0); // up and a little right, then let go in the screen's left half
        host.await(() -> cover.getLeft() == 0);
    }

    /** From the launcher, book 101 opened, shelved and listened to, its listening time earned by the reward video. */
    private SpeechActivity2 listen() throws Exception {
        ads = host.startAdServer();
        host.startAgreed();
        host.closeSignIn();
        reader = ReadActivityTest.openBook(host, 101, false);
        host.await(() -> SettingsStore.getTtsConfig() != null); // the reader's read config, whose listening terms the listen button hands on
        host.tap(reader.findViewById(R.id.read_view)); // the menu
        host.tap(ReadActivityTest.menu(reader, R.id.tv_bookshelf));
        host.tap(ReadActivityTest.menu(reader, R.id.listen_book_iv));
        host.await(() -> host.top() instanceof SpeechActivity2 && ShadowDialog.getLatestDialog() instanceof ListenPermissionExpireDialog, 10);
        SpeechActivity2 speech = (SpeechActivity2) host.top();
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_reward_video));
        ReadAdFreeTest.watchRewardVideo(host);
        return speech;
    }

    /** Back to the reader, back again to its own window's quit sheet, 退出阅读: home, with the book's floating cover. */
    private void quitToHome() throws Exception {
        host.back();
        host.await(() -> host.top() == reader);
        host.back();
        host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && Launcher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出阅读") != null);
        host.tap(Launcher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出阅读"));
        host.await(() -> host.top() instanceof MainActivity && ((MainActivity) host.top()).floatingView != null && ((MainActivity) host.top()).floatingView.isShown(), 10);
    }

    private static android.app.Dialog dialog(SpeechActivity2 speech, String tag) {
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment) speech.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }
}
