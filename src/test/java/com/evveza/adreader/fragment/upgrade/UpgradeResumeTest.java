package com.evveza.adreader.fragment.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.service.download.apk.DownloadTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 48 after an earlier download of the package stopped halfway: the stand-in answers the whole package (200), which the installer gets as served. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeResumeTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void anInterruptedDownloadGivesTheInstallerTheWholePackage() throws Exception {
        DialogFragment prompt = UpgradeFragmentTest.prompt(host);
        String url = System.getProperty("evveza.server") + "/pkg/app-1.0.0.apk";
        byte[] apk;
        try (InputStream in = new URL(url).openStream()) {
            apk = in.readAllBytes();
        }
        File partial = new File(DownloadTask.DOWNLOAD_DIR, url.hashCode() + ".apk");
        Files.write(partial.toPath(), Arrays.copyOf(apk, apk.length / 2));
        host.tap(prompt.getDialog().findViewById(R.id.btn_upgrade));
        host.await(() -> !host.others.isEmpty());
        assertEquals(partial.getName(), host.others.get(0).getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(partial.toPath()));
    }
}
