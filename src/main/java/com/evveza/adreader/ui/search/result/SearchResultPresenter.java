/*
 * Runs the two network requests behind the search result screen: load fetches the sort and filter
 * options, and search fetches one page of books. Each response is sent back to the view. Each is
 * posted under its own tag so that cancel can drop both. The constructor hands itself to the view
 * through setPresenter, so creating one instance is enough to wire the pair. After each successful
 * search it keeps the returned recommendation ids and sends them as ignoreRecBIds on the next
 * search.
 */
package com.evveza.adreader.ui.search.result;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.search.model.BookSearchResult;
import com.evveza.adreader.ui.search.model.SearchFilterSort;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter implements SearchResultContract.Presenter {

    SearchResultContract.View2 view;
    String resultTag = "search_contract_result";
    String conditionTag = "search_contract_condition";
    /**
     * Comma-joined recommendation ids from the latest successful search. It is "" before any
     * search, or when that search returned no recommendations.
     */
    String ignoreIds = "";

    public SearchResultPresenter(SearchResultContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    private void collectIgnoreIds(BookSearchResult result){
        // Cleared first, so a null result or an empty list leaves "". Example: ids 5, 9 and 12
        // give "5,9,12", with no trailing comma.
        ignoreIds = "";
        if(result == null || result.recommendList == null || result.recommendList.size() == 0){
            return;
        }
        int size = result.recommendList.size();
        for (int i = 0; i < size; i++) {
            if(i == size - 1){
                ignoreIds += result.recommendList.get(i).id;
            }else{
                ignoreIds += result.recommendList.get(i).id + ",";
            }
        }
    }

    @Override
    public void load() {
        if(view != null) view.showLoading();

        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 69, params);
        ApiEngine.postFormASyncWithTag(conditionTag, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                // Failures here go to showResult, not showError, so the view's page counter is
                // left alone.
                if(view != null) view.showResult(code, "网络错误，请检查网络");
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SearchFilterSort bean = (SearchFilterSort) AppHelper.convertToType(response.getData(), (new TypeToken<SearchFilterSort>() {
                    }).getType());
                    if(view != null) view.showOrders(bean);
                } else {
                    if(view != null) view.showResult(response.getCode(), response.getMsg());
                }
            }
        }, true);
    }

    @Override
    public void search(int page, int psize, String keyword, int showRecommend, HashMap<String, String> condition) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("psize", psize + "");
        params.put("keyword", keyword);
        params.put("withRecommend", showRecommend + "");
        // Carries the previous page's recommendation ids; "" on the first search.
        params.put("ignoreRecBIds", ignoreIds);

        // Condition entries are copied last, so a condition key such as "page" would override the
        // value set above.
        for (Map.Entry<String, String> item : condition.entrySet()) {
            params.put(item.getKey(), item.getValue());
        }

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 70, params);
        ApiEngine.postFormASyncWithTag(resultTag, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if(view != null) view.showError(code, "网络错误，请检查网络");
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    BookSearchResult searchResult = (BookSearchResult) AppHelper.convertToType(response.getData(), (new TypeToken<BookSearchResult>() {
                    }).getType());
                    // The view is updated first. The ignore list is then rebuilt from this
                    // response for the next request, even when no view is attached.
                    if(view != null) view.showFilters(searchResult, keyword, page);
                    collectIgnoreIds(searchResult);
                } else {
                    if(view != null) view.showError(response.getCode(), response.getMsg());
                }
            }
        }, true);
    }

    @Override
    public void cancel() {
        // Cancels any pending search and options request by their tags.
        if (resultTag != null) HttpEngine.getInstance().cancel(resultTag);
        if (conditionTag != null) HttpEngine.getInstance().cancel(conditionTag);
    }
}
