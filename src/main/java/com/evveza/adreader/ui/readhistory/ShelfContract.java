/*
 * Contract between the cloud shelf view and its presenter. The presenter loads shelf pages and
 * opens books, and the view shows the empty state, a page of books with a more-available flag, or
 * a load error that says whether it hit the first page.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;

import java.util.List;

public interface ShelfContract {
    interface ShelfView {
        void showEmpty();

        void showShelfList(List<QueryCloudyShelfBean.ListBean> bookList, boolean hasMore, boolean firstPage);

        void showLoadError(int code, String msg, boolean firstPage);
    }

    interface ShelfPresenter {
        /**
         * The page number selects which page to load, and loadMore marks an append rather than a
         * first-page load.
         */
        void loadShelf(Context context, int page, boolean loadMore);

        void openBook(Context context, String bookId);

        void release();
    }

}
