/*
 * Pairs a view that receives loaded rank pages or load failures, each flagged as refresh or not,
 * with a presenter that loads one page and can be released.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.content.Context;

import com.evveza.adreader.bean.rankList.RankListBean;

import java.util.List;

public interface ListLevelContract {
    interface ListView2 {
        void onRankListLoaded(List<RankListBean> rankListBean, boolean isRefresh);

        void onRankListFailed(boolean isConnection, int code, String msg, boolean isRefresh);
    }

    interface ListPresenter {
        void loadRankList(Context context, int sectionId, String priorityBookIds, int page, int pageSize);

        void release();
    }
}
