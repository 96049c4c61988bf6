/*
 * Splits one chapter's text, read through BookDao, into pages of about 8 KB characters and moves
 * forward and backward through them. loadChapter must be called first: it resets the offsets, and
 * the paging and seek methods return false while no content is loaded. readOffset marks where the
 * next forward page begins and pageStart where the current page begins. nextPage and prevPage
 * update both and leave the page text in currentText. Neighbouring chapter ids come from the
 * content, with "firstpage" and "lastpage" marking the book's ends.
 */
package com.evveza.adreader.reader;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bistore.BookDao;

public class ChapterPager {
    private static final String FIRST_PAGE_ID = "firstpage";
    /**
     * Base page length in characters; nextPage may extend a page past it to a line break and to
     * absorb a short tail.
     */
    private static final int PAGE_SIZE = 8 * 1024;
    private static final String LAST_PAGE_ID = "lastpage";

    private static final int LINE_BREAK_WINDOW = 1024;
    private static final int TAIL_THRESHOLD = 1024;

    private String currentText;
    private int chapterId;
    private int readOffset;
    private int pageStart;
    private int bookId;
    private ChapterContent chapterContent;

    private boolean hasNoContent() {
        return chapterContent == null || TextUtils.isEmpty(chapterContent.getContent());
    }

    /**
     * Clamps both ends to the content, so callers can pass offsets past either end; an empty or
     * inverted range yields "".
     */
    private String substring(int start, int end) {
        if (start < 0)
            start = 0;
        if (end >= chapterContent.getContent().length())
            end = chapterContent.getContent().length();
        if (start >= end)
            return "";
        return chapterContent.getContent().substring(start, end);
    }

    public String getCleanTitle() {
        String title = chapterContent.getTitle();
        if (TextUtils.isEmpty(title))
            return "";
        return title.replaceAll(" +", " ");
    }

    public boolean seekToPosition(int goToProgress) {
        if (hasNoContent())
            return false;
        seekTo(goToProgress);
        return true;
    }

    /**
     * True once forward paging has consumed the whole chapter.
     */
    public boolean isEnd() {
        if (hasNoContent())
            return false;
        return chapterContent.getContent().length() == readOffset;
    }

    public boolean isFirstChapter() {
        if (chapterContent == null)
            return false;
        if (TextUtils.isEmpty(chapterContent.getPreviousChapterId()))
            return false;
        if (FIRST_PAGE_ID.equals(chapterContent.getPreviousChapterId()))
            return true;
        return false;
    }

    public boolean isVip() {
        if (chapterContent == null)
            return false;
        return chapterContent.isVip();
    }

    public int getContentLength() {
        if (hasNoContent())
            return 0;
        return chapterContent.getContent().length();
    }

    /**
     * For 10,000 characters read from offset 0, the first 8,192 are taken. If a "\n" sits at
     * 8,300, the page extends to 8,301. The 1,699 characters left exceed TAIL_THRESHOLD, so they
     * form the next page.
     */
    public boolean nextPage() {
        if (hasNoContent() || readOffset >= chapterContent.getContent().length()) {
            return false;
        }
        pageStart = readOffset;
        int tempOffset = readOffset + PAGE_SIZE;
        currentText = substring(readOffset, tempOffset);
        readOffset += (currentText.length());
        // Only a full-sized page that stops short of the end is extended; a shorter page already
        // reaches the end.
        if (currentText.length() >= PAGE_SIZE && readOffset != chapterContent.getContent().length()) {
            int newOffset = chapterContent.getContent().indexOf("\n", readOffset);
            // With no newline within LINE_BREAK_WINDOW, the page is cut after a fixed 1,025 extra
            // characters, so its length stays bounded.
            if (newOffset < 0 || newOffset > readOffset + LINE_BREAK_WINDOW)
                newOffset = readOffset + LINE_BREAK_WINDOW;
            tempOffset = newOffset + 1;
            String newText = substring(readOffset, tempOffset);
            readOffset += (newText.length());
            currentText += newText;

            //每页最大长度：PAGE_SIZE + LINE_BREAK_WINDOW + TAIL_THRESHOLD
            int tail = chapterContent.getContent().length() - readOffset;
            //如果末尾剩余的内容不超过 TAIL_THRESHOLD，则并入当前页，防止新开一个很短的页面
            if (tail > 0 && tail <= TAIL_THRESHOLD) {
                tempOffset = chapterContent.getContent().length();
                String tailText = substring(readOffset, tempOffset);
                readOffset += (tailText.length());
                currentText += tailText;
            }
        }
        return true;
    }

    public int getNextChapterId(Context context) {
        if (chapterContent == null) {
            return 0;
        }
        if (TextUtils.isEmpty(chapterContent.getNextChapterId())) {
            return 0;
        }
        if (LAST_PAGE_ID.equals(chapterContent.getNextChapterId())) {
            return 0;
        }
        // Any id other than an empty one or the sentinel is parsed as an int; a non-numeric id
        // throws NumberFormatException.
        return Integer.parseInt(chapterContent.getNextChapterId());
    }

    public boolean loadChapter(Context context, int bid, int cid) {
        chapterContent = BookDao.getChapterContent(context, bid, cid);
        readOffset = 0;
        pageStart = 0;
        currentText = "";
        bookId = bid;
        chapterId = cid;
        return !hasNoContent();
    }

    public String getCurrentText() {
        return currentText;
    }

    public int getPageStart() {
        return pageStart;
    }

    /**
     * Rebuilds the page that ends where the current one starts. With pageStart 20,000, the
     * estimate is 10,784. A "\n" at 11,000 lies within the window, so the page covers 11,001 to
     * 20,000.
     */
    public boolean prevPage() {
        if (hasNoContent() || pageStart == 0) {
            return false;
        }
        // Starts 9 KB back, so that after moving forward to a line break the page is still roughly
        // a full page.
        int tempOffset = pageStart - 9*1024;
        readOffset = pageStart;
        if (tempOffset <= 0) {
            pageStart = 0;
            currentText = substring(0, readOffset);
        } else {
            int newOffset = chapterContent.getContent().indexOf("\n", tempOffset);
            // The previous page begins after the first "\n" within LINE_BREAK_WINDOW of the
            // estimate; otherwise it begins a hard LINE_BREAK_WINDOW past the estimate.
            if (newOffset >= 0 && newOffset - tempOffset < LINE_BREAK_WINDOW) {
                tempOffset = newOffset + 1;
            } else {
                tempOffset += LINE_BREAK_WINDOW;
            }
            // A start within the first LINE_BREAK_WINDOW characters snaps to 0, so no tiny first
            // page is left over.
            pageStart = tempOffset > LINE_BREAK_WINDOW ? tempOffset : 0;
            currentText = substring(pageStart, readOffset);
        }
        // Keeps readOffset at the old pageStart, so a following nextPage shows the page the reader
        // came from.
        readOffset = pageStart + currentText.length();
        return true;
    }

    public int getPreviousChapterId() {
        if (chapterContent == null) {
            return 0;
        }
        if (TextUtils.isEmpty(chapterContent.getPreviousChapterId())) {
            return 0;
        }
        if (FIRST_PAGE_ID.equals(chapterContent.getPreviousChapterId())) {
            return 0;
        }
        return Integer.parseInt(chapterContent.getPreviousChapterId());
    }

    /**
     * Replaces only the content, keeping the offsets and current text, so the reading position
     * survives a refresh.
     */
    public void reloadChapter(Context context, int bid, int cid) {
        chapterContent = BookDao.getChapterContent(context, bid, cid);
    }

    /**
     * Moves the read position without building a page; the next nextPage starts there.
     */
    public boolean setPosition(int goToposition) {
        if (hasNoContent()) {
            return false;
        }
        readOffset = goToposition;
        return true;
    }

    /**
     * An offset at or past the end moves back one page size, and anything under 50 snaps to 0. For
     * a 5,000-character chapter, seeking to 6,000 gives −3,192 and then 0, so the page starts at
     * the chapter's beginning.
     */
    public boolean seekTo(int currentSeekOffset) {
        if (hasNoContent()) {
            return false;
        }
        readOffset = currentSeekOffset;
        if(readOffset >= getContentLength()) {
            readOffset = getContentLength() - 8*1024;
        }
        if (readOffset < 50) {
            readOffset = 0;
        }
        return nextPage();
    }
}
