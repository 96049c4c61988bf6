/*
 * Defines the two sides of the rank-list screen. The presenter fetches rank data, keeps the
 * current classify, rank and label selection, and answers index, name and id lookups into the
 * fetched data. The view receives that data or an error and is asked to redraw when the selection
 * changes. The presenter passes scroll, toggle and toast calls through to the view.
 */
package com.evveza.adreader.ui.main.rankList.contract;

import com.evveza.adreader.ui.main.rankList.model.RankLabelBean;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.adreader.ui.main.rankList.model.RankNavBean;
import com.evveza.adreader.ui.main.rankList.item.BookRankItemFragment;
import com.evveza.common.base.BaseContractView;

import java.util.List;
import java.util.Map;

public interface RankListContract {

    public interface RankListPresenter {

        /**
         * Returns nothing; the parsed result arrives later through showRankListData, or a failure
         * through showError.
         */
        void requestRankList(int classify,int rankId,int navType,int navId);

        int getLabelIndex();

        int getClassifyIndex();

        int getClassifyId();

        int getRankIndex(int classifyIndex,String rankListName);

        int getNavIndex();

        /**
         * The key is a rank name looked up in the label cache.
         */
        int getSelectedClassifyIndex(String rankListName);

        /**
         * Appends one fragment per nav entry to the given list and returns that same list, so
         * callers can pass an existing list to extend it.
         */
        List<BookRankItemFragment> createFragments(List<BookRankItemFragment> fragments, List<RankNavBean> list, String requestTag);

        RankLabelBean getLabelBean(int classifyIndex, int selectRankIndex, int selectLabelIndex);

        String getSelectedClassifyName();

        String getLabelName();

        String getRankTitle(int index);

        int getClassifyIdByIndex(int index);

        List<RankLabelBean> getLabelList(int index, int classifyIdRankIndex);

        List<RankLabelBean> getDefaultRankList(List<RankNavBean> list);

        void applySexFilter();

        void selectClassifyAndLabel(String classifyName, String labelName, boolean post);

        void selectClassifyByTitle(String classifyDataStr);

        List<RankLabelBean> getRankListBeans(String classifyRankTitle, String fragmentTitle);

        List<RankNavBean> loadRankList(RankListBean2 rankListBean2);

        int getClassifyIdAt(int classifyIndex);

        String getClassifyName(int firstItemPosition);

        String getFragmentTitle(List<BookRankItemFragment> fragmentList);

        int getRankId(int classifyIndex,int rankListIndex);

        Map<String, StringBuilder> getLabelCache();

        void cancel();

        void setScrollable(boolean b);

        int toggleShow(boolean isShow);

        void selectRankList(int classifyId, int rankListId);

        int getLabelIndexOf(int classifyIndex,int rankIndex);

        String getLabelTitle(int classifyIndex,int rankIndex,int labelIndex);

        void collectLabels(RankListBean2 rankListBean);

        void showToast(String text);
    }

    public interface RankListView extends BaseContractView<RankListPresenter> {


        void showRankListData(RankListBean2 rankListBean2);

        /**
         * The second argument is a rank position to jump to. The selection methods pass -1 when
         * they change the classify or label, and pass a found position when they select a rank.
         */
        void showRankList(boolean forceChangeCache, int selectRankIndex);

        /**
         * On a non-zero response code the message is empty; on a transport failure it carries the
         * failure text.
         */
        void showError(int code, String message);

        void setScrollable(boolean b);

        /**
         * The presenter returns 0 for this call when it has no view.
         */
        int toggleShow(boolean isShow);

        void showToast(String s);
    }

}
