package com.evveza.adreader.ui.main.bookshelf;

/**
 * What a shelf book's id says about it: ids above 60000000 are local (imported) books, which the
 * server neither serves chapters for nor counts in its stats, and which have no cover or detail page.
 */
public class BookStatusChecker {

    private static boolean isLocal(int bookId) {
        return bookId > 60000000;
    }

    /** Left out of the shelf's click and show stats. */
    public static boolean isExcluded(int bookId) {
        return isLocal(bookId);
    }

    /** No cover or detail page before the first chapter. */
    public static boolean isCoverHidden(int bookId) {
        return isLocal(bookId);
    }

    /** The server has no chapters of it. */
    public static boolean isBookUnavailable(int bookId) {
        return isLocal(bookId);
    }

    /** The reader does not download its chapters. */
    public static boolean isDownloadBlocked(int bookId) {
        return isLocal(bookId);
    }
}
