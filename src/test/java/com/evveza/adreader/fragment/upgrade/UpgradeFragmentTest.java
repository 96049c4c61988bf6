package com.evveza.adreader.fragment.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.service.download.apk.DownloadTask;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;
import com.evveza.adreader.ui.main.personal.PersonalFragmentTest;
import com.evveza.adreader.ui.setting.PersonalSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/** Job 48: the update check of the settings (the Me tab's 设置 row) shows the stand-in's update; upgrading downloads the APK and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void updatePromptDownloadsTheApkForTheInstaller() throws Exception {
        DialogFragment prompt = prompt(host);
        assertEquals("发现新版本 1.0.0", ((TextView) prompt.getDialog().findViewById(R.id.tv_upgrade_title)).getText().toString());
        host.tap(prompt.getDialog().findViewById(R.id.btn_upgrade));
        host.await(() -> !host.others.isEmpty());
        Intent install = host.others.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.evveza.adreader.fileprovider", install.getData().getAuthority());
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("downloadPath"), install.getData().getLastPathSegment()).length() > 0);
    }

    /** The settings' update check, from the Me tab's 设置 row, with the device's package installer present; the prompt it shows. */
    static DialogFragment prompt(Launcher host) throws Exception {
        // A device's external storage is mounted and holds the app's external files (Android/data/<package>/...).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(DownloadTask.DOWNLOAD_DIR, "../../../..").toPath().normalize());
        MainActivity main = PersonalFragmentTest.openMeTab(host);
        View setting = main.findViewById(R.id.person_cell_setting);
        BookStoreChannelFragmentTest.swipeTo(host, ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0), setting); // to its end, where its 设置 row is
        host.await(() -> Launcher.reaches(setting) && Launcher.texts(setting).contains("设置"));
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(setting);
        host.await(() -> host.top() instanceof PersonalSettingActivity);
        PersonalSettingActivity settings = (PersonalSettingActivity) host.top();
        RecyclerView list = settings.findViewById(R.id.setting_recyclerview);
        host.await(() -> Launcher.find(list, "版本更新") != null);
        BookStoreChannelFragmentTest.swipeTo(host, (View) list.getParent().getParent(), Launcher.find(list, "版本更新")); // the user swipes to the page's end
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(Launcher.find(list, "版本更新"));
        host.await(() -> settings.getSupportFragmentManager().findFragmentByTag(UpgradeFragment.TAG_UPGRADE) != null);
        // The device's package installer, which takes the downloaded APK.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apk);
        return (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(UpgradeFragment.TAG_UPGRADE);
    }
}
