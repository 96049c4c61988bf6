package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.permission.sheet.PermissionSheetDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The download prompt of an ad's app: the caller hears the user's one choice. */
@RunWith(RobolectricTestRunner.class)
public class AdLauncherTest {

    private final List<String> heard = new ArrayList<>();

    private DialogFragment show(FragmentActivity activity) {
        return show(activity, new ApiAppInfo("", "Lantern", "Lantern Ltd", "1.0", null, null, "com.lantern", null));
    }

    private DialogFragment show(FragmentActivity activity, ApiAppInfo app) {
        AdLauncher.showDownloadDialog(activity, app, false, new AdLauncher.AdLaunchCallback() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AdLauncher.TAG_DOWNLOAD);
    }

    @Test
    public void closeReportsCancelAndDownloadReportsConfirmOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(activity).getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), heard);

        heard.clear();
        show(activity).getDialog().findViewById(R.id.tv_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), heard);
    }

    /** An app whose permissions come as a list, with an empty link: its permissions link opens the list, not a blank page. */
    @Test
    public void permissionsLinkWithAnEmptyUrlOpensThePermissionList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment download = show(activity, new ApiAppInfo("", "Lantern", "Lantern Ltd", "1.0", "", null, "com.lantern", Map.of("Camera", "Takes photos")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-double-click guard
        download.getDialog().findViewById(R.id.tv_permission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(AdLauncher.TAG_PERMISSION) instanceof PermissionSheetDialog);
    }
}
