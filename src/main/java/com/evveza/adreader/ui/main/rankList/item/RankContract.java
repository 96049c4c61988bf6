/*
 * Declares the presenter and view pair for a rank list page. The presenter loads navigation tabs
 * and pages of books. The view receives the tabs, each book page with its refresh and empty flags,
 * or a load error.
 */
package com.evveza.adreader.ui.main.rankList.item;

import android.content.Context;

import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface RankContract {

    int TYPE_NORMAL = 1;
    int TYPE_HOT = 2;


    interface RankPresenter {
        void loadSecondPage(int type, int classify, int navType);

        /**
         * The implementation sends the int as navType and the string as navValue, and only when
         * that string is non-empty.
         */
        void loadBookList(Context context, int rankId, int type, String navType, boolean refresh);

        void nextPage();

        //取消请求
        void cancel();
    }

    interface RankView extends BaseContractView<RankPresenter> {

        void showNavData(ClassifyTabInfo classifyTabInfo);

        void showBookList(List<RankListBean2.RankBookItem> bookList, boolean refresh, boolean isEmpty);

        void showLoadError(boolean refresh);
    }
}
