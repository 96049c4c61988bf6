/*
 * Contracts for book classification: a presenter that requests first-level classes by an ids
 * string and second-level ones by numeric id, a view for first-level results, and a view for a
 * second-level class with its modules, ads and navigation entries.
 */
package com.evveza.adreader.ui.main.bookclassify;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyResult;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookClassifyContract {

    interface BookClassifyPresenter {
        void requestClassify(String ids);

        void requestSecondClassify(int id);

        void cancel();
    }

    interface ClassifyView extends BaseContractView<BookClassifyPresenter> {
        void showFirstClassify(BookClassifyResult data);

        /**
         * Each view reports failures through loadError with a type code and a message.
         */
        void loadError(int type, String msg);
    }

    interface BookListView extends BaseContractView<BookClassifyPresenter> {
        void showSecondClassify(BookClassifyBean.SecondClassifyBean data, List<BookClassifyBean.ModuleBean> catData,
                                BookClassifyBean.AdsBean adData, List<BookClassifyBean.NavBean> navData);

        void loadError(int type, String msg);
    }
}
