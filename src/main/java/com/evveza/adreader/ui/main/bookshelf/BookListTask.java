/*
 * Background job, submitted by BookShelfPresenter.loadSectionBooks, that requests one page of
 * books for a section. run builds the parameters, resolves the URL for action 89 and posts the
 * form asynchronously under the presenter's bookListTag, so BookShelfPresenter.cancel can drop it.
 * BookListListener handles the reply.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class BookListTask extends PriorityRunnable {
    final BookShelfPresenter presenter;
    final int sectionId;
    final String bookIds;
    /**
     * Count of books already shown; the listener numbers the new books on from here.
     */
    final int lastIndex;
    /**
     * Makes the listener append the add-more entry; the presenter fills it from its sectionHeader
     * argument.
     */
    final boolean lastLoad;
    final int rankId;

    BookListTask(final BookShelfPresenter presenter, Priority priority, final int sectionId, final String bookIds, final int lastIndex, final int rankId, final boolean lastLoad) {
        super(priority);
        this.presenter = presenter;
        this.sectionId = sectionId;
        this.bookIds = bookIds;
        this.lastIndex = lastIndex;
        this.rankId = rankId;
        this.lastLoad = lastLoad;
    }

    @Override
    public void run() {
        BookListParams params = new BookListParams(this);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 89, params);
        ApiEngine.postFormASyncWithTag(this.presenter.bookListTag, url, params, new BookListListener(this),false);
    }
}
