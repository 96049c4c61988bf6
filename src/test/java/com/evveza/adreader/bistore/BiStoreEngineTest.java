package com.evveza.adreader.bistore;

import com.evveza.adreader.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** Job 56: a logged event is kept in the BI log and, on the upload pass, sent to the BI host (the stand-in) and dropped. */
@RunWith(RobolectricTestRunner.class)
public class BiStoreEngineTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void loggedEventIsUploadedAndCleared() throws Exception {
        host.startServer();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("app/bi");
        BiStoreEngine engine = BiStoreEngine.getInstance(); // the app's timed loop makes its first upload pass 100 ms after the engine registers
        host.await(() -> org.robolectric.util.ReflectionHelpers.<Integer>getField(com.evveza.common.TimeTaskLoop.getInstance(), "loopCount") > 0);
        engine.logEvent("2-1-19", "click", new HashMap<>());
        File log = new File(dir, "bilog.txt");
        host.await(() -> text(log).contains("2-1-19"), 20); // written on the engine's own thread, slow on a loaded machine
        engine.startTask(); // the loop's next pass (every 90 s)
        host.await(() -> dir.list().length == 0, 20);
    }

    private static String text(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
