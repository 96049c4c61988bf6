/*
 * Fetches book-category data from one server endpoint and hands it to whichever view built this
 * presenter: the top-level classification screen or the book-list screen. Each constructor stores
 * one view and registers the presenter with it, so the other view field stays null for the life of
 * the instance. requestClassify posts an optional classify filter and passes the whole parsed
 * result to the classification view. requestSecondClassify posts a category id, searches the
 * returned list for that id and passes the matching entry's second-level data to the book-list
 * view. Both requests are tagged so that cancel can abort them.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyResult;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

public class BookClassifyPresenterImpl implements BookClassifyContract.BookClassifyPresenter {

    BookClassifyContract.ClassifyView classifyView;
    BookClassifyContract.BookListView bookListView;
    /**
     * Given to postFormASyncWithTag and later to cancel, so both calls must use this same string
     * to refer to the first-level request.
     */
    String classifyInfoTag = "book_classify_info";
    /**
     * Used exactly as written, trailing underscore included; nothing appends to it before it is
     * passed as a tag.
     */
    String classifyPageInfoTag = "book_classify_page_info_";


    /**
     * Presenter for the classification screen; bookListView stays null, so every
     * requestSecondClassify outcome is dropped by its null checks.
     */
    public BookClassifyPresenterImpl(BookClassifyContract.ClassifyView bookClassifyUi) {
        classifyView = bookClassifyUi;
        classifyView.setPresenter(this);
    }

    /**
     * Presenter for the book-list screen; classifyView stays null, so requestClassify results go
     * nowhere on this instance.
     */
    public BookClassifyPresenterImpl(BookClassifyContract.BookListView bookListView) {
        this.bookListView = bookListView;
        bookListView.setPresenter(this);
    }

    @Override
    public void requestClassify(String classify) {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so both send no classify key at all rather
        // than an empty one.
        if (!TextUtils.isEmpty(classify)) {
            params.put("classify", classify);
        }
        // The same map builds the URL and is posted as the form body; both request methods use
        // action 74 and differ only in the classify value they send.
        String uri = ActionUrl.getUrl(EvveZaApplication.getContext(), 74, params);
        ApiEngine.postFormASyncWithTag(classifyInfoTag, uri, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Code 0 counts as success; any other code reaches loadError with the server's own
                // message.
                if (response.getCode() == 0) {
                    BookClassifyResult userInfo = AppHelper.convertToClass(response.getData(), BookClassifyResult.class);
                    // The view is null when this presenter was built for the book-list screen.
                    if (classifyView != null) {
                        classifyView.showFirstClassify(userInfo);
                    }
                } else {
                    if (classifyView != null) {
                        classifyView.loadError(response.getCode(), response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errMessage) {
                if (classifyView != null) {
                    classifyView.loadError(statusCode, errMessage);
                }
            }
        }, true);
    }

    @Override
    public void requestSecondClassify(int classifyId) {
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as a decimal string, e.g. 12 becomes "12".
        params.put("classify", classifyId + "");
        String uri = ActionUrl.getUrl(EvveZaApplication.getContext(), 74, params);
        ApiEngine.postFormASyncWithTag(classifyPageInfoTag, uri, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    BookClassifyResult userInfo = AppHelper.convertToClass(response.getData(), BookClassifyResult.class);
                    // The response holds the full category list, and only the entry whose id
                    // equals the requested one is shown.
                    if (userInfo.getList() != null) {
                        boolean isSearchSuccess = false;
                        // Linear search where the first match wins; break stops it, so a later
                        // entry with the same id is never used.
                        for (BookClassifyBean classifyInfo : userInfo.getList()) {
                            if (classifyInfo.classifyId == classifyId) {
                                isSearchSuccess = true;
                                if (bookListView != null) {
                                    bookListView.showSecondClassify(classifyInfo.secondClassify, classifyInfo.tagTypeList, classifyInfo.ads, classifyInfo.navList);
                                }
                                break;
                            }
                        }
                        // Reached when no entry matched, e.g. asking for 12 when the list holds
                        // only 3 and 7.
                        if (!isSearchSuccess) {
                            if (bookListView != null) {
                                bookListView.loadError(0, "not search match list classifyId: " + classifyId);
                            }
                        }
                    } else {
                        if (bookListView != null) {
                            // A response without a list is reported as an error with code 0 and a
                            // fixed message.
                            bookListView.loadError(0, "list is null");
                        }
                    }
                } else {
                    if (bookListView != null) {
                        bookListView.loadError(response.getCode(), response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errMessage) {
                if (bookListView != null) {
                    bookListView.loadError(statusCode, errMessage);
                }
            }
        }, true);
    }

    /**
     * Cancels both tags whichever view this instance serves, so calling it for either screen stops
     * both kinds of request.
     */
    @Override
    public void cancel() {
        HttpEngine.getInstance().cancel(classifyInfoTag);
        HttpEngine.getInstance().cancel(classifyPageInfoTag);
    }

}
