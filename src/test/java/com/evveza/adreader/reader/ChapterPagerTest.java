package com.evveza.adreader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bistore.BookDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chapter stored by BookDao, paged by ChapterPager as the listening and shelf code read it. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pagesFollowEachOtherToTheNextChapter() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            text.append("Line ").append(i).append(": the lamplighter walked the pale road again.\n");
        }
        ChapterContent content = new ChapterContent();
        content.setContent(text.toString());
        content.setNextChapterId("2");
        BookDao.saveChapterContent(context, 101, 1, content);

        ChapterPager pager = new ChapterPager();
        assertTrue(pager.loadChapter(context, 101, 1));
        assertTrue(pager.nextPage());
        int firstEnd = pager.getPageStart() + pager.getCurrentText().length();
        assertTrue(pager.getCurrentText().endsWith("\n"));
        assertTrue(pager.nextPage());
        assertEquals(firstEnd, pager.getPageStart());
        while (pager.nextPage()) {
        }
        assertTrue(pager.isEnd());
        assertEquals(2, pager.getNextChapterId(context));
        assertFalse(pager.loadChapter(context, 101, 9));
    }
}
