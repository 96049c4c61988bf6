/*
 * Pairs the search result view with its presenter. The presenter runs searches from a type, a
 * code, a word, a page and a filter map, and the view shows loading, errors, results, filters and
 * sort orders.
 */
package com.evveza.adreader.ui.search.result;

import com.evveza.adreader.ui.search.model.BookSearchResult;
import com.evveza.adreader.ui.search.model.SearchFilterSort;
import com.evveza.common.base.BaseContractView;

import java.util.HashMap;

public interface SearchResultContract {
    interface View2 extends BaseContractView<Presenter> {
        void showLoading();
        void showError(int code, String errorMsg);

        void showResult(int code, String searchDetail);

        void showFilters(BookSearchResult bean, String word, int type);
        void showOrders(SearchFilterSort filters);
    }

    interface Presenter {
        void search(int type, int code, String word, int page, HashMap<String, String> filtrateMap);

        void load();

        void cancel();
    }
}
