/*
 * Pairs a presenter that starts or cancels the related-word search with a view that gets back
 * either the books with their keyword, or an error code and message.
 */
package com.evveza.adreader.ui.search.associate;

import com.evveza.common.base.BaseContractView;

import com.evveza.adreader.ui.search.model.SearchBookInfo;

import java.util.List;

public interface SearchAssociateContract {

    /**
     * 发送搜索请求
     */
    interface Presenter {
        //发起网络请求，搜索关联字
        void search(String keyword);

        //取消网络请求
        void cancel();
    }

    interface View2 extends BaseContractView<Presenter> {
        void showResults(List<SearchBookInfo> books, String keyword);
        void showError(int code, String msg);
    }
}
