/*
 * Holds process-wide bookshelf UI state in one eagerly created instance: the edit flag, a
 * comma-joined list of book ids, the selected book id and a splash config.
 */
package com.evveza.adreader.util.config;

import android.text.TextUtils;

import com.evveza.adreader.ui.splash.model.SplashConfig;

public class BookshelfState {
    private boolean editing = false;
    private String bookIds = "";
    private static final BookshelfState instance = new BookshelfState();

    public static BookshelfState getInstance() {
        return instance;
    }

    public String getBookIds() {
        return bookIds;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * For example, with "12,3" stored, adding "1" checks ",12,3," for ",1,". It finds no match, so
     * the list becomes "12,3,1".
     */
    public void addBookId(String id) {
        if (TextUtils.isEmpty(bookIds)) {
            bookIds = id;
        } else {
            // compare whole ids so that one id contained in another is still added
            if (("," + bookIds + ",").contains("," + id + ",")) return;
            bookIds += "," + id;
        }
    }

    public String selectedBookId;
    public SplashConfig splashState;
}
