/*
 * Loads paged user record lists for RecordContract.View2 and reports each page back to it.
 * loadFirstPage and loadFirstPageByBookId reset the shared page counter to 1, while the loadMore
 * methods reuse it. Each path builds form params, maps the record type to an action URL, cancels
 * any request still tagged user_record and posts a new one. The response data is re-serialized to
 * JSON and parsed into a PageResult of the record class that matches the type. page advances only
 * after a non-empty page, and book-filtered loads always use type 3.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordPresenter implements RecordContract.Presenter {
    /**
     * Receives every result; the constructor registers this presenter on it through setPresenter.
     */
    RecordContract.View2 view;
    /**
     * Tag set on every request and passed to cancel(), so earlier requests can be dropped before
     * each new one is posted.
     */
    final String requestTag = "user_record";
    /**
     * Sent as psize; a page shorter than this tells the view it has reached the end.
     */
    final int pageSize = 20;
    /**
     * Next page to request, starting at 1; reset by both first-page loads and advanced in
     * onResponse.
     */
    private int page = 1;
    public RecordPresenter(RecordContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Reads page at call time, so a load-more asks for whatever page onResponse last advanced to.
     * Example: after two full pages, page is 3 and the params are page=3, psize=20.
     */
    private HashMap buildParams(int type, String bookId) {
        HashMap params = new HashMap();
        params.put("page", "" + page);
        params.put("psize", String.valueOf(pageSize));
        // records of type 3 are filtered by a single book
        if (type == 3) {
            params.put("bookId", "" + bookId);
        }
        return params;
    }

    // maps the record type to its action id
    private String buildUrl(int type, HashMap<String, String> params) {
        // Type 0 and any type outside 1 to 4 keep this default; params go to ActionUrl.getUrl and
        // are also posted as the form body.
        int action = 53;
        if (type == 1) {
            action = 54;
        } else if (type == 2) {
            action = 55;
        } else if (type == 3) {
            action = 56;
        } else if (type == 4) {
            action = 57;
        }
        return ActionUrl.getUrl(EvveZaApplication.getContext(), action, params);
    }

    private void requestRecords(int recordType, HashMap params){
        // Drops any pending request under requestTag first, so a late response from an earlier
        // page or type cannot reach the view or bump page.
        cancel();
        ApiEngine.postFormASyncWithTag(requestTag, buildUrl(recordType, params), params, new ApiListener() {
            @Override
            public void onFailure(int resultCode, String error) {
                // page == 1 tells the view whether the first load or a load-more failed; page is
                // left unchanged, so a retry asks for the same page.
                if (view != null) {
                    view.onLoadError(resultCode, error, recordType, page == 1);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Code 0 is success; any other code reports an empty, not-last page below.
                if (response.getCode() == 0) {
                    // The data object is turned back into JSON text so it can be parsed again with
                    // a concrete generic type.
                    String jsonString = new GsonBuilder().enableComplexMapKeySerialization()
                            .create().toJson(response.getData());

                    // The type picks the item class: 0 SendRecord, 1 PayRecord, 2 BookRecord, 4
                    // ConsumeRecord, and 3 or any other type ChapterRecord. The raw ArrayList
                    // casts below rely on this choice.
                    PageResult result = Util.Gson.fromJson(jsonString, recordType == 0 ? new TypeToken<PageResult<ArrayList<SendRecord>>>(){}.getType()
                        : (recordType == 1 ? new TypeToken<PageResult<ArrayList<PayRecord>>>(){}.getType()
                            : (recordType == 2 ? new TypeToken<PageResult<ArrayList<BookRecord>>>(){}.getType()
                                : (recordType == 4 ? new TypeToken<PageResult<ArrayList<ConsumeRecord>>>(){}.getType()
                                    : new TypeToken<PageResult<ArrayList<ChapterRecord>>>(){}.getType()))));
                    if (view != null) {
                        // Non-empty page: last is flagged when fewer than pageSize items arrive.
                        // Example: 45 records come as pages of 20, 20 and 5; the third call passes
                        // last true and page ends at 4.
                        if (result != null && result.items != null && ((ArrayList) result.items).size() != 0) {
                            view.onRecordsLoaded((List) result.items, page == 1, ((ArrayList) result.items).size() < pageSize);
                            if (((ArrayList<?>) result.items).size() > 0) {
                                page++;
                            }
                        } else {
                            // A null result, a null list or zero items all count as the end of the
                            // list, and page is not advanced.
                            view.onRecordsLoaded(null, page == 1 ? true : false, true);
                        }
                    }
                } else {
                    if (view != null) {
                        view.onRecordsLoaded(null, page == 1, false);
                    }
                }
            }
        }, true);
    }

    @Override
    public void loadFirstPage(int recordType) {
        // The reset must come before buildParams, which reads page, so a first load always sends
        // page=1.
        page = 1;
        requestRecords(recordType, buildParams(recordType, null));
    }

    @Override
    public void loadFirstPageByBookId(String bookId) {
        page = 1;
        // Type 3 is the type whose params carry bookId.
        int recordType = 3;
        requestRecords(recordType, buildParams(recordType, bookId));
    }

    @Override
    public void loadMore(int recordType) {
        // Continues from the current page; before any first load page is still 1, so the first
        // page is requested.
        requestRecords(recordType, buildParams(recordType, null));
    }

    @Override
    public void loadMoreByBookId(String bookId) {
        // page is not reset, so this continues from the counter left by the last load, which
        // should be this book's first page.
        int recordType = 3;
        requestRecords(recordType, buildParams(recordType, bookId));
    }

    @Override
    public void cancel() {
        // requestRecords calls this before every post; callers can also call it directly to stop a
        // pending load.
        HttpEngine.getInstance().cancel(requestTag);
    }
}
