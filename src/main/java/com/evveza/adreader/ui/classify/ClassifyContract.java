package com.evveza.adreader.ui.classify;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.HashMap;
import java.util.List;

/**
 * The classify screen (ClassifyActivity) and the book-list pages it holds: the pages ask the
 * screen what they list, and the list adapters report the user's taps back to the pages.
 */
public interface ClassifyContract {

    /** What the screen tells its pages; ClassifyActivity implements it. */
    interface ClassifyView {
        /** 0: a second-level classify; any other value: a tag. */
        int getPageType();

        int getTagTypeId();

        int getFirstClassifyId();

        int getSecondClassifyId();

        /** The tags a page can filter by; null when the classify has none. */
        List<BookClassifyBean.SecondTabConfig.TagBean> getTagList();

        void showMessage(String msg);

        void openBook(int bookId, String trace);
    }

    /** Taps in a rank list with a tag header (RankAdapter). */
    interface ConditionCallback {
        void onMessage(String msg);

        void onRetry();

        void onFilterResult(boolean isFloat, int count);

        /** A book was tapped. */
        void onConditionAdded(BookVaultConditionSearchDataBean data);

        /** A book was shown. */
        void onConditionRemoved(BookVaultConditionSearchDataBean data);

        void onTabChanged(int position, boolean selected);

        void onLoadingState(boolean isLoading);

        void onParamsChanged(HashMap tags);
    }

    /** Taps in a plain book list (BookListAdapter). */
    interface ConditionPresenter {
        void onRetry();

        /** A book was tapped. */
        void addCondition(BookVaultConditionSearchDataBean data);

        /** A book was shown. */
        void removeCondition(BookVaultConditionSearchDataBean data);
    }
}
