/*
 * Background job, submitted by BookShelfPresenter.loadSections, that requests a bookshelf section.
 * run builds the parameters, which queries the database, resolves the URL for action 88 and posts
 * the form asynchronously under sectionInfoTag, so cancel can stop it. SectionListListener handles
 * the reply.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class SectionListTask extends PriorityRunnable {
    final BookShelfPresenter presenter;
    final boolean refresh;

    SectionListTask(final BookShelfPresenter presenter,Priority priority, final boolean refresh) {
        super(priority);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        SectionListParams params = new SectionListParams(this);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 88, params);
        ApiEngine.postFormASyncWithTag(this.presenter.sectionInfoTag, url, params, new SectionListListener(this),false);
    }
}
