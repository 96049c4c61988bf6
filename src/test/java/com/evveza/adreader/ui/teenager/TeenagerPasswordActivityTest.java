package com.evveza.adreader.ui.teenager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.StartTest;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.NewUserRaffleDlg;
import com.evveza.adreader.view.dlg.TeenDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 45: teen mode, opened from the Me tab's offer and closed with its password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeenagerPasswordActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    /**
     * Job 45: teen mode opened with a password is the only home (back stays on its store, a book read there is left);
     * closing it with a password the server refuses keeps the page and clears the field, its appeal link shows the
     * account id, and closing it with the right one rebuilds the full home.
     */
    @Test
    public void teenModeStoreIsTheHomeUntilClosed() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        // the day's sign-in popup closed, the Me tab shows the teen-mode offer, and over it the new user's raffle its show asks for (closed by its ×)
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4));
        Fragment personal = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        String teenTag = TeenDialogFragment.class.getName();
        host.await(() -> personal.getChildFragmentManager().findFragmentByTag(teenTag) != null
                && ShadowDialog.getLatestDialog() instanceof NewUserRaffleDlg && ShadowDialog.getLatestDialog().isShowing(), 10);
        host.run(Duration.ofSeconds(1));
        Dialog raffle = ShadowDialog.getLatestDialog();
        host.screenshot("raffle_dialog");
        assertTrue(Launcher.reaches(Launcher.find(raffle.getWindow().getDecorView(), "5.00")) && Launcher.reaches(raffle.findViewById(R.id.btn_action)));
        host.tap(raffle.findViewById(R.id.iv_close));
        assertFalse(raffle.isShowing());
        host.run(Duration.ofSeconds(1));
        host.screenshot("teen_dialog");
        assertTrue(Launcher.reaches(Launcher.find(((DialogFragment) personal.getChildFragmentManager().findFragmentByTag(teenTag)).requireDialog().getWindow().getDecorView(), "开启青少年模式")));
        host.tap(((DialogFragment) personal.getChildFragmentManager().findFragmentByTag(teenTag)).requireDialog().findViewById(R.id.bt_adolescent));
        host.await(() -> host.top() instanceof TeenagerActivity);
        host.tap(host.top().findViewById(R.id.bt_adolescent));
        host.await(() -> host.top() instanceof TeenagerPasswordActivity);
        Activity create = host.top();
        type(create, "1234");
        host.await(() -> host.top() instanceof TeenagerPasswordActivity && host.top() != create);
        type(host.top(), "1234");
        host.await(() -> host.top() instanceof BookStorePageActivity);
        Activity store = host.top();
        host.back();
        host.run(Duration.ofSeconds(1));
        assertSame(store, host.top());
        StartTest.readAndLeave(host, "The Lantern Road");
        host.tap(store.findViewById(R.id.app_mode_quit_tv));
        host.await(() -> host.top() instanceof TeenagerActivity);
        host.tap(host.top().findViewById(R.id.bt_adolescent));
        host.await(() -> host.top() instanceof TeenagerPasswordActivity);
        Activity close = host.top();
        type(close, "9999"); // refused: the page stays, its field cleared
        host.await(() -> ((EditText) close.findViewById(R.id.edit_password)).length() == 0);
        host.screenshot("teen_password_close");
        assertFalse(close.isFinishing());
        host.run(Duration.ofSeconds(1)); // past the double-tap guard of the confirm tap
        host.tap(close.findViewById(R.id.ll_appeal));
        host.await(() -> host.top() instanceof AppealActivity);
        host.screenshot("teen_appeal");
        assertTrue(((android.widget.TextView) host.top().findViewById(R.id.text_id)).getText().toString().startsWith("您的当前账户id："));
        host.back();
        host.await(() -> host.top() == close);
        type(close, "1234");
        host.await(() -> host.top() instanceof MainActivity, 15);
        assertTrue(main.isDestroyed() && store.isDestroyed()); // the home rebuilt from the splash
    }

    /** The password typed on the page shown a moment (a tap right after the last one is taken for a double tap), then its button. */
    private void type(Activity page, String password) throws Exception {
        host.run(Duration.ofSeconds(1));
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        host.tap(page.findViewById(R.id.bt_adolescent));
    }
}
