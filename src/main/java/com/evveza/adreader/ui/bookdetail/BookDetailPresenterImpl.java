package com.evveza.adreader.ui.bookdetail;

import android.text.TextUtils;

import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a book's detail (action 27) for a BookDetailContractView and hands it the parsed
 * BookDetailFull or an error code.
 */
public class BookDetailPresenterImpl implements BookDetailContract.BookDetailPresenter {

    private final BookDetailContract.BookDetailContractView view;
    private String bookInfo;
    /** Bumped by each request and by cancel; an answer of an older request is dropped. */
    private int requestSeq;

    public BookDetailPresenterImpl(BookDetailContract.BookDetailContractView view) {
        this.view = view;
    }

    @Override
    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public void loadDetail() {
        requestDetail(bookInfo, true, false);
    }

    @Override
    public void requestDetail(String bookQuery, boolean withShelf, boolean silent) {
        Map<String, String> params = new HashMap<>();
        if (bookQuery != null) {
            for (String param : bookQuery.split("&")) {
                String[] keyValue = param.split("=", 2);
                if (keyValue.length < 2) {
                    continue;
                }
                String key = BookDetailActivity.keyBookIdParam.equals(keyValue[0]) ? BookDetailActivity.keyBookIdMap : keyValue[0];
                params.put(key, BookDetailActivity.keyTrace.equals(key) ? AppHelper.urlDecode(keyValue[1]) : keyValue[1]);
            }
        }
        if (TextUtils.isEmpty(params.get(BookDetailActivity.keyBookIdMap))) {
            if (!silent) view.loadErrorPage(3, bookQuery);
            return;
        }
        if (withShelf) {
            params.put("shelfBookIds", BookShelfManager.getInstance().getBookIdsString());
        }
        final String trace = params.get(BookDetailActivity.keyTrace);
        final int seq = ++requestSeq;
        BookApi.instance().getBookDetail(Util.getApp(), params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (seq == requestSeq && !silent) {
                    view.loadErrorPage(code == -1 ? 2 : 1, bookQuery);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                BookDetailFull detail = null;
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    detail = AppHelper.convertToClass(response.getData(), BookDetailFull.class);
                }
                if (detail != null && detail.getBook() != null) {
                    view.loadDetailSuccess(detail, trace);
                } else if (!silent) {
                    view.loadErrorPage(response == null ? 1 : (response.getCode() == 0 ? 3 : response.getCode()), bookQuery);
                }
            }
        });
    }

    @Override
    public void cancel() {
        requestSeq++;
    }
}
