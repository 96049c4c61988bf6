/*
 * Pairs a book store presenter, which loads channel data or first-visit books and can cancel those
 * requests, with a view that shows channels or an error code.
 */
package com.evveza.adreader.ui.main.bookstore;

import com.evveza.adreader.ui.main.bookstore.model.ChannelInfo;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookStoreContract {
    interface Presenter {
        void loadStoreData(String channelIds, String choiceId, String bPrefer);

        void loadFirstBooks();

        void cancel();
    }

    interface View extends BaseContractView<Presenter> {
        void showBookStore(List<ChannelInfo> channels);

        void showError(int code, String msg);
    }
}
