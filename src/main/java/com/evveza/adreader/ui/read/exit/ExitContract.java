/*
 * Declares the reading-exit view, which reports cumulative words read, and the presenter that
 * decides whether exit book recommendations show and which books.
 */
package com.evveza.adreader.ui.read.exit;

import com.evveza.adreader.bean.read.NewUserExitCfg;

import java.util.List;

public interface ExitContract {

    interface ExitView {

        int getReadCumulativeWords();

    }

    interface ExitPresenter {
        boolean canShow();

        List<NewUserExitCfg.ListBeanX.ListBean> getExitBooks(int readTime);

        int getDisplayStyle();

        void requestConfig(int bookId);

        boolean hasConfig();

        void removeShownBooks();
    }

}
