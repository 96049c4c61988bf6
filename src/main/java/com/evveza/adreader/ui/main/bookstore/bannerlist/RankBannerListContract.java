/*
 * Links the banner-list presenter and view: the view asks for pages with loadList, and the
 * presenter answers through showList with rows and a has-next flag, or through showError, passing
 * the refresh flag back each time.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface RankBannerListContract {

    interface RankBannerListPresenter {
        void loadList(String sectionId, boolean isRefresh, String dateNum, String trace);

        void cancel();
    }

    interface RankBannerListView extends BaseContractView<RankBannerListPresenter> {
        void showError(int code, String message, boolean isRefresh);

        void showList(String title, List<BookStoreRenderObject> list, boolean hasNext, boolean isRefresh);
    }
}
