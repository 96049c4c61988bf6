package com.evveza.sea.ad.dialog.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.dialog.permission.PermissionDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The permission and privacy sheets of a native ad's app. */
@RunWith(RobolectricTestRunner.class)
public class DialogLauncherTest {

    /** An app whose permissions come as a list, with an empty link: the permission sheet lists them, not a blank page. */
    @Test
    public void anEmptyPermissionsUrlWithAListOpensTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YYAdAppInfo app = new YYAdAppInfo("", "Lantern", "Lantern Ltd", "1.0", "com.lantern");
        app.setPermissionsUrl("");
        app.permissionsMap = Map.of("Camera", "Takes photos");
        DialogLauncher.showPermissionDialog(activity, app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DialogLauncher.TAG_PERMISSION) instanceof PermissionDialogFragment);
    }
}
