package com.evveza.common.ui.manager.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private final List<String> events = new ArrayList<>();

    private DialogTask task(String name, int level) {
        return new DialogTask() {
            @Override
            public int getLevel() {
                return level;
            }

            @Override
            public void onLevelSuccess() {
                events.add(name + " shown");
            }

            @Override
            public void onLevelFailed(int reason) {
                events.add(name + " refused " + reason);
            }
        };
    }

    @Test
    public void onlyTheHighestLevelOfABatchShowsAndLevel8ShowsAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager manager = new DialogManager(activity);
        manager.postDialog(task("sign", IDialogManager.LEVEL_2));
        manager.postDialog(task("cloudShelf", IDialogManager.LEVEL_5));
        manager.postDialog(task("float", IDialogManager.LEVEL_3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("sign refused 0", "cloudShelf shown"), events);

        events.clear();
        manager.postDialog(task("float", IDialogManager.LEVEL_3));
        manager.postDialog(task("vip", IDialogManager.LEVEL_8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of("vip shown"), events);
    }
}
