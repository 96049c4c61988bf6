/*
 * Fetches rank-list data for a RankView. loadSecondPage asks BookSelectedApi for navigation tabs
 * and passes them to showNavData when the code is 0. loadBookList posts a paged form request and
 * reports each page, or an error, to the view. The page counter is shared state: refresh resets it
 * to 1, and each parsed book response advances it, as does nextPage. Every book request carries
 * requestTag, so cancel drops all in-flight list requests together.
 */
package com.evveza.adreader.ui.main.rankList.item;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListPresenter implements RankContract.RankPresenter {

    String requestTag = "rank_list_item_info";

    RankContract.RankView view;

    /**
     * The presenter registers itself with the view here, so the view holds its presenter as soon
     * as this object exists.
     */
    public RankListPresenter(RankContract.RankView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadSecondPage(int classify, int navTabId,int navTabType) {
        BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), classify, navTabId,navTabType, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    ClassifyTabInfo classifyTabInfo = AppHelper.convertToClass(response.getData(), ClassifyTabInfo.class);
                    view.showNavData(classifyTabInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * Holds only the most recently parsed page; each response replaces it rather than appending to
     * it.
     */
    List<RankListBean2.RankBookItem> bookList;
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void loadBookList(Context context, int rankId, int navType, String navValue, boolean refresh) {
        // Example: after pages 1 and 2 have loaded, a refresh sets page back to 1, so the request
        // asks again for the first 20 books.
        if (refresh) {
            page = 1;
        }
        Map<String, String> paras = new HashMap<>();
        paras.put("rankId", rankId + "");
        // navType and navValue are added as a pair only when navValue is non-empty; otherwise the
        // request sends only rankId, page and psize.
        if (!TextUtils.isEmpty(navValue)) {
            paras.put("navType",navType+"");
            paras.put("navValue",navValue);
        }
        paras.put("page", page + "");
        paras.put("psize", pageSize + "");

        // The same paras map feeds both the URL builder and the posted form body.
        String bookListUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 76, paras);
        ApiEngine.postFormASyncWithTag(requestTag, bookListUrl, paras, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // When a view is attached, a non-zero code reports the error and stops here,
                    // before any parsing.
                    if (response.getCode() != 0) {
                        if (view != null) {
                            view.showLoadError(refresh);
                            return;
                        }
                    }
                    bookList = AppHelper.convertToType(response.getData(), new TypeToken<List<RankListBean2.RankBookItem>>() {
                    }.getType());
                    if (view != null) {
                        // page advances only after a parsed response while a view is attached, so
                        // the next call requests the following page. Empty pages advance it too.
                        page++;
                        boolean isEmpty = bookList == null || bookList.size() == 0;

                        view.showBookList(bookList, refresh, isEmpty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.showLoadError(refresh);
                }
            }
        }, true);

    }

    @Override
    public void nextPage() {
        page++;
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }
}
