package com.evveza.adreader.ui.user.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.CloudShelfDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 40: signing in from the personal centre's name changes the name shown and stores the server's token. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void googleSignInChangesThePersonalCentresName() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = signInWithGoogle(host);
        assertEquals("tk20001", SettingsStore.getToken());
        // the new account's cloud shelf is offered over the home; keeping this shelf closes the offer
        host.await(() -> ShadowDialog.getLatestDialog() instanceof CloudShelfDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog cloud = ShadowDialog.getLatestDialog();
        host.screenshot("cloud_shelf_offer");
        assertTrue(Launcher.reaches(cloud.findViewById(R.id.tv_notice)) && Launcher.reaches(cloud.findViewById(R.id.bt_jump))); // its prompt and both buttons
        host.tap(cloud.findViewById(R.id.bt_cancel));
        assertFalse(cloud.isShowing());
    }

    /** A first start from the launcher signed in with Google from the Me tab's name (the sign-in page hands back Ada G's account); the home once her name shows. */
    public static MainActivity signInWithGoogle(Launcher host) throws Exception {
        MainActivity main = host.startAgreed();
        // the popups over the home closed first, as a user does (the home shows the cloud shelf's offer only when none is up)
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4)); // the Me tab
        host.closeTeenOffer(); // its teen-mode prompt, and a new user's raffle
        host.tap(main.findViewById(R.id.person_login_u_name));
        host.await(() -> host.top() instanceof NewLoginActivity);
        NewLoginActivity login = (NewLoginActivity) host.top();
        host.tap(login.findViewById(R.id.ll_login_google));
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // What Google's sign-in page hands back: the account and a success status.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-42\",\"displayName\":\"Ada G\",\"expirationTime\":0,"
                + "\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[]}");
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        host.await(() -> "Ada G".equals(main.<TextView>findViewById(R.id.person_login_u_name).getText().toString()));
        return main;
    }
}
