/*
 * Pairs a feed presenter that fetches or cancels pages with a view that gets each loaded block and
 * a finish signal; append separates load-more from refresh.
 */
package com.evveza.adreader.ui.feedpage;

import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.common.base.BaseContractView;

public interface FeedContract {

    interface FeedPresenter {
        void fetchFeed(String id, String page, String no, String rankId, boolean append);
        void cancel();
    }

    interface FeedView extends BaseContractView<FeedPresenter> {
        void onFetchFinished(boolean append);
        void onFeedLoaded(RankBlock anyway, boolean append);
    }
}
