package com.evveza.adreader.ui.classify;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchBean;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a classify page's books from the classify search (action 82), PAGE_SIZE a page.
 */
public class BookListPresenter implements BookListContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private BookListContract.View2 view;
    /** The last page loaded; 0 before the first. */
    private int page;

    public BookListPresenter(BookListContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadByPageType(int tagTypeId, int firstClassifyId, int secondClassifyId, int pageType, String orderBy,
                               boolean finished, boolean isRefresh, boolean isRetry) {
        // The page count moves only on success, so a retry asks again for the page that failed.
        int next = isRefresh ? 1 : page + 1;
        Map<String, String> post = params(tagTypeId, firstClassifyId, secondClassifyId, pageType, "", orderBy, next);
        if (finished) {
            post.put("fullFlag", "1");
        }
        request(post, next, isRefresh);
    }

    @Override
    public void loadByClassifyAndTags(int tagTypeId, int firstClassifyId, int secondClassifyId, String tags, String orderBy,
                                      boolean isRefresh, boolean reload) {
        int next = isRefresh || reload ? 1 : page + 1;
        request(params(tagTypeId, firstClassifyId, secondClassifyId, 0, tags, orderBy, next), next, isRefresh || reload);
    }

    @Override
    public void loadByTagIds(int tagTypeId, int firstClassifyId, int secondClassifyId, String tags, String orderBy,
                             boolean isRefresh, boolean reload) {
        int next = isRefresh || reload ? 1 : page + 1;
        request(params(tagTypeId, firstClassifyId, secondClassifyId, 1, tags, orderBy, next), next, isRefresh || reload);
    }

    @Override
    public void release() {
        view = null;
    }

    private Map<String, String> params(int tagTypeId, int firstClassifyId, int secondClassifyId, int pageType,
                                       String tags, String orderBy, int page) {
        Map<String, String> post = new HashMap<>();
        post.put("pageType", String.valueOf(pageType));
        post.put("tagTypeId", String.valueOf(tagTypeId));
        post.put("classify", String.valueOf(firstClassifyId));
        post.put("classifySecond", String.valueOf(secondClassifyId));
        post.put("clsTagId", tags == null ? "" : tags);
        post.put("field", orderBy == null ? "" : orderBy);
        post.put("page", String.valueOf(page));
        post.put("psize", String.valueOf(PAGE_SIZE));
        return post;
    }

    private void request(Map<String, String> post, int requestPage, boolean isRefresh) {
        String url = ActionUrl.getUrl(Util.getApp(), 82, post);
        ApiEngine.postFormASync(Util.getApp(), url, post, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onLoadFailed(-1, msg, isRefresh);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) {
                    return;
                }
                if (response == null || response.getCode() != 0) {
                    view.onLoadFailed(response == null ? -1 : response.getCode(), response == null ? null : response.getMsg(), isRefresh);
                    return;
                }
                BookVaultConditionSearchBean bean = AppHelper.convertToClass(response.getData(), BookVaultConditionSearchBean.class);
                List<BookVaultConditionSearchDataBean> books = bean == null ? null : bean.getList();
                page = requestPage;
                view.onLoadSucceeded(books, isRefresh, books == null || books.size() < PAGE_SIZE);
            }
        }, null, true);
    }
}
