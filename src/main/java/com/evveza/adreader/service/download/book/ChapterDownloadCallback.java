/*
 * Hooks a batch chapter download uses to report saved chapters and ask whether to continue.
 */
package com.evveza.adreader.service.download.book;

public interface ChapterDownloadCallback {
    void onChapterDownloaded(int bookId, int chapterId);

    int onChapterCheck(int bookId, int chapterId);

    int onBookCheck(int bookId);
}
