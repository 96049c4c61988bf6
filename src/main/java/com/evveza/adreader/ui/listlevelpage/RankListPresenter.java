/*
 * Loads one page of rank sections through BookStoreApi and reports to the view, with page 1
 * marking a refresh. Code 0 with a non-empty list goes to onRankListLoaded. Code 0 with an empty
 * or unparsed list, any other code, and transport failures all go to onRankListFailed with
 * isConnection false. release clears the view, and replies that arrive afterwards are dropped.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.List;

public class RankListPresenter implements ListLevelContract.ListPresenter {

    private ListLevelContract.ListView2 view;

    public RankListPresenter(ListLevelContract.ListView2 view) {
        this.view = view;
    }

    @Override
    public void loadRankList(Context context, int sectionId, String priorityBookIds, int page, int pageSize) {
        // An exception thrown while starting the request is printed and swallowed, and the view
        // gets no callback.
        try {
            BookStoreApi.instance().getRankListData(context, sectionId, page, priorityBookIds, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (view == null) {
                        return;
                    }
                    if (response.getCode() == 0) {
                        Type type = new TypeToken<List<RankListBean>>() {
                        }.getType();
                        List<RankListBean> rankListBean = (List<RankListBean>) AppHelper.fromJsonGeneric(response.getData(), type);
                        if (rankListBean != null && rankListBean.size() != 0) {
                            // The refresh flag is derived from the requested page alone: page 1 is
                            // treated as a refresh and any other page as load-more.
                            view.onRankListLoaded(rankListBean, page == 1);
                        } else {
                            // An empty list is reported with code 0, which the activity treats as
                            // the end of the list for later pages.
                            view.onRankListFailed(false, response.getCode(), response.getMsg(), page == 1);
                        }
                    } else {
                        view.onRankListFailed(false, response.getCode(), response.getMsg(), page == 1);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // A reply that arrives after release() is dropped.
                    if (view == null) {
                        return;
                    }
                    view.onRankListFailed(false, code, message, page == 1);
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void release() {
        if (view != null) {
            view = null;
        }
    }
}
