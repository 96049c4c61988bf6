/*
 * Tracks one free-trial book for new users in a FreeChapterBean fetched from DataStore on the
 * first getInstance call; reach the instance methods only through getInstance, since they
 * dereference that config.
 */
package com.evveza.data;

import com.gallatec.multi.DataStore;
import com.evveza.data.conf.FreeChapterBean;

public class FreeChapterManager {

    private static final FreeChapterManager instance = new FreeChapterManager();
    private FreeChapterBean trialConfig;

    public static FreeChapterManager getInstance() {
        if (instance.trialConfig== null) {
            instance.trialConfig = DataStore.instance.get(FreeChapterBean.class);
        }
        return instance;
    }

    public boolean canReadChapter(int bookId, int chapterIndex) {
        if (!trialConfig.getNewUser()) {
            return false;
        }
        if (bookId != trialConfig.getBookId()) {
            return false;
        }
        // With book 12 and a count of 3, index 3 is readable and index 4 is not.
        return chapterIndex <= trialConfig.getChapterCount();
    }

    public boolean claimBook(int bookId, int chapterCount) {
        if (!trialConfig.getNewUser()) {
            return false;
        }
        int trialBookId = trialConfig.getBookId();
        // A book id of zero or less means nothing is claimed yet, so any book is accepted;
        // claiming the same book again overwrites its count.
        if (trialBookId > 0 && trialBookId != bookId) {
            return false;
        }
        trialConfig.setChapterCount(chapterCount);
        trialConfig.setBookId(bookId);
        return true;
    }

    public void setNewUser(boolean newUser) {
        trialConfig.setNewUser(newUser);
    }
}
