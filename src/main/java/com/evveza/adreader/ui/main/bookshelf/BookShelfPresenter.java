/*
 * Presenter for the bookshelf screen. Each load request is wrapped in a task and submitted at high
 * priority to the shared background executor, and the task's listener later reports to this
 * presenter's view. The two tags name the in-flight HTTP requests so cancel can stop them.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.http.HttpEngine;

public class BookShelfPresenter implements BookShelfContract.Presenter {
    BookShelfContract.View2 view;
    String sectionInfoTag = "section_info";
    String bookListTag = "section_book_list_info";

    public BookShelfPresenter(BookShelfContract.View2 view) {
        this.view = view;
        // Registers itself with the view, so the view holds this presenter from construction on.
        view.setPresenter(this);
    }

    @Override
    public void loadSections(boolean refresh) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new SectionListTask(this, Priority.HIGH, refresh));
    }

    @Override
    public void loadSectionBooks(int sectionId, String bookIdsStr, int completeCount, boolean sectionHeader, int rankId) {
        // The sectionHeader argument becomes the task's lastLoad flag, and completeCount becomes
        // its lastIndex.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new BookListTask(this, Priority.HIGH, sectionId, bookIdsStr, completeCount, rankId, sectionHeader));
    }

    @Override
    public void cancel() {
        if (sectionInfoTag != null) {
            HttpEngine.getInstance().cancel(sectionInfoTag);
        }
        if (bookListTag != null) {
            HttpEngine.getInstance().cancel(bookListTag);
        }
    }
}
