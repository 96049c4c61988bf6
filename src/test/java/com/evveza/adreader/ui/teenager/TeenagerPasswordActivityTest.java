package com.evveza.adreader.ui.teenager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.StartTest;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Job 45: closing teen mode with a password the server refuses keeps the page and clears the field; its appeal link shows the account id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeenagerPasswordActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    private Activity enter(String password) throws Exception {
        Activity page = host.top();
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        host.screenshot("teen_password_close");
        host.tap(page.findViewById(R.id.bt_adolescent));
        host.await(() -> ((EditText) page.findViewById(R.id.edit_password)).length() == 0);
        return page;
    }

    /** Job 45: teen mode opened with a password is the only home (back stays on its store, a book read there is left), and closing it rebuilds the full home. */
    @Test
    public void teenModeStoreIsTheHomeUntilClosed() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        TeenagerActivity.start(main, 0); // as the Me tab's teen dialog does
        host.await(() -> host.top() instanceof TeenagerActivity);
        host.tap(host.top().findViewById(R.id.bt_adolescent));
        host.await(() -> host.top() instanceof TeenagerPasswordActivity);
        Activity create = host.top();
        type(create, "1234");
        host.await(() -> host.top() instanceof TeenagerPasswordActivity && host.top() != create);
        type(host.top(), "1234");
        host.await(() -> host.top() instanceof BookStorePageActivity);
        Activity store = host.top();
        StartTest.back(store);
        host.run(Duration.ofSeconds(1));
        assertSame(store, host.top());
        StartTest.readAndLeave(host, "The Lantern Road");
        host.tap(store.findViewById(R.id.app_mode_quit_tv));
        host.await(() -> host.top() instanceof TeenagerActivity);
        host.tap(host.top().findViewById(R.id.bt_adolescent));
        host.await(() -> host.top() instanceof TeenagerPasswordActivity);
        type(host.top(), "1234");
        host.await(() -> host.top() instanceof MainActivity, 15);
        assertTrue(main.isDestroyed() && store.isDestroyed()); // the home rebuilt from the splash
    }

    /** The password typed on the page shown a moment (a tap right after the last one is taken for a double tap), then its button. */
    private void type(Activity page, String password) throws Exception {
        host.run(Duration.ofSeconds(1));
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        host.tap(page.findViewById(R.id.bt_adolescent));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        TeenagerPasswordActivity.startWithModelAndHash(main, TeenagerPasswordActivity.MODEL_CLOSE, 0);
        host.run(Duration.ofSeconds(1));
        Activity page = enter("9999");
        assertFalse(page.isFinishing());
        assertEquals("", ((EditText) page.findViewById(R.id.edit_password)).getText().toString());
        host.run(Duration.ofSeconds(1)); // past the double-tap guard of the confirm tap
        host.tap(page.findViewById(R.id.ll_appeal));
        host.await(() -> host.top() instanceof AppealActivity);
        Activity appeal = host.top();
        host.screenshot("teen_appeal");
        assertTrue(((android.widget.TextView) appeal.findViewById(R.id.text_id)).getText().toString().startsWith("您的当前账户id："));
    }
}
