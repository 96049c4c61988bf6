/*
 * Defines the view/presenter pair for the rank list screens. The presenter loads a page config, a
 * second-level page and a paged rank list, and it answers each one through a matching show or
 * error method on the view. release() detaches the view.
 */
package com.evveza.adreader.ui.main.rankList;

import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig;

import java.util.List;

public interface RankListContract {

    interface RankListView {

        void showConfig(RankListConfig t);

        void onConfigError(boolean connectedNet, int code, String message);

        void showSecondPage(ClassifyTabInfo secondPageInfo);

        void onSecondPageError(boolean connectedNet, int code, String message);

        /**
         * showFirstPage is true only when the request asked for page 1, so the view can tell
         * whether to replace the list or append to it.
         */
        void showRankList(List<BookVaultRankListBean> t, boolean showFirstPage);

        void onRankListError(boolean connectedNet, int code, String message);

    }


    interface Presenter {

        // 加载二级页面配置
        void loadConfig(int topNavTabId, int typeId);

        // 加载二级页数据
        void loadSecondPage(int srcId, int topNavTabId, int classTabId);

        // 加载子TAB的恶数据
        void loadRankList(String src, int typeId, int templateId, int pageNum, int pageSize);

        void release();

    }

}
