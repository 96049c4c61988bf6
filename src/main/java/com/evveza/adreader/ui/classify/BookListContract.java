package com.evveza.adreader.ui.classify;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;

import java.util.List;

/**
 * A classify page's book list, a page at a time. The view's callbacks may come off the main
 * thread.
 */
public interface BookListContract {

    interface View2 {
        /** isLastPage: no page follows this one. */
        void onLoadSucceeded(List<BookVaultConditionSearchDataBean> books, boolean isRefresh, boolean isLastPage);

        /** errorCode -1 when the request failed, else the server's code. */
        void onLoadFailed(int errorCode, String msg, boolean isRefresh);
    }

    interface Presenter {
        /**
         * The books of a classify page, ordered by orderBy, only finished ones if finished. isRefresh
         * asks for the first page, isRetry for the page that failed last, otherwise the next page.
         */
        void loadByPageType(int tagTypeId, int firstClassifyId, int secondClassifyId, int pageType, String orderBy,
                            boolean finished, boolean isRefresh, boolean isRetry);

        /**
         * The books of a second-level classify having the selected tags (comma separated).
         * isRefresh or reload asks for the first page (reload without the pull-to-refresh header),
         * otherwise the next page.
         */
        void loadByClassifyAndTags(int tagTypeId, int firstClassifyId, int secondClassifyId, String tags, String orderBy,
                                   boolean isRefresh, boolean reload);

        /** As loadByClassifyAndTags, for a tag page. */
        void loadByTagIds(int tagTypeId, int firstClassifyId, int secondClassifyId, String tags, String orderBy,
                          boolean isRefresh, boolean reload);

        /** The view is gone: answers still in flight are dropped. */
        void release();
    }
}
