/*
 * Splits the record list into a view that receives loaded pages or load errors, and a presenter
 * that fetches pages by record type or by book id.
 */
package com.evveza.adreader.ui.record;

import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface RecordContract {

    interface View2 extends BaseContractView<Presenter> {
        /**
         * When isEnded is true, the activity turns load-more off.
         */
        void onRecordsLoaded(List<? extends BaseRecord> finalResult, boolean isRefresh, boolean isEnded);

        void onLoadError(int errorCode, String errorMsg, int dataType, boolean isRefresh);
    }

    interface Presenter {
        void loadFirstPage(int recordType);
        void loadFirstPageByBookId(String bookId);
        void loadMore(int recordType);
        void loadMoreByBookId(String bookId);
        void cancel();
    }

}
