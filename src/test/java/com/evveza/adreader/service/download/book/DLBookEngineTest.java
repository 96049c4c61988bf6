package com.evveza.adreader.service.download.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.evveza.adreader.model.DLBookTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A whole-book download keeps one task a book, with its progress, across a restart of the
 * download service (which rebuilds its engine from the local book store).
 */
@RunWith(RobolectricTestRunner.class)
public class DLBookEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void taskAndProgressOutliveRestartOnePerBook() {
        DLBookEngine engine = new DLBookEngine(context);
        engine.saveTask(new DLBookTask(101, "The Lantern Road", 4, 4, 1));
        engine.updateCurrentChapter(101, 2);
        DLBookTask again = new DLBookTask(101, "The Lantern Road", 5, 5, 1);
        again.setCurrentChapterId(3);
        engine.saveTask(again);

        DLBookEngine restarted = new DLBookEngine(context);
        assertEquals(1, restarted.getTaskCount());
        DLBookTask task = restarted.getTasks().get(0);
        assertEquals(5, task.getChapterCount());
        assertEquals(3, task.getCurrentChapterId());

        restarted.removeTask(101);
        assertFalse(new DLBookEngine(context).getTasks().stream().anyMatch(t -> t.getBookId() == 101));
    }
}
