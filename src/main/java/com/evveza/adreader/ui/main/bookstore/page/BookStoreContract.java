/*
 * Groups integer constants under CMD_, TYPE_, MODE_, OPTION_, FLAG_ and LEVEL_ prefixes with the
 * two sides of a contract: Callback, the loading operations, and BookStoreView, which
 * BaseContractView binds to Callback and which receives loaded pages, rendered pages and errors.
 * Values repeat across prefixes, so 1 is CMD_1, TYPE_1, MODE_1 and LEVEL_1 alike, and 10 is both
 * CMD_10 and OPTION_10; only the constant's name tells which group a value belongs to.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookStoreContract {
    int CMD_28 = 28;
    int CMD_29 = 29;
    int CMD_30 = 30;
    int CMD_31 = 31;
    int CMD_32 = 32;
    int CMD_33 = 33;
    int CMD_34 = 34;
    int CMD_35 = 35;
    int CMD_60 = 60;
    int CMD_61 = 61;
    int CMD_62 = 62;
    int CMD_100 = 100;
    int CMD_101 = 101;

    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 =3;

    int TYPE_4 = 4;
    int TYPE_5 = 5;

    int TYPE_6= 6;

    int TYPE_7 = 7;
    int TYPE_8 = 8;

    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;

    int MODE_4 = 4;
    int MODE_5 = 5;
    int MODE_6 = 6;
    int MODE_7 = 7;
    int MODE_8 = 8;
    int CMD_0 = 0;
    int CMD_1 = 1;
    int CMD_2 = 2;

    int CMD_3 = 3;
    int OPTION_10 = 10;
    int OPTION_12 = 12;
    int OPTION_13 = 13;
    int OPTION_14 = 14;
    int OPTION_15 = 15;
    int FLAG_2 = 2;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;

    int CMD_4 = 4;
    int CMD_5 = 5;
    int CMD_6 = 6;
    int CMD_7 = 7;
    int CMD_8 = 8;
    int CMD_9 = 9;
    int CMD_10 = 10;
    int CMD_11 = 11;
    int CMD_12 = 12;

    int CMD_13 = 13;
    int CMD_14 = 14;
    int CMD_15 = 15;
    int CMD_16 = 16;

    int CMD_18 = 18;
    int CMD_19 = 19;
    int CMD_20 = 20;
    int CMD_21 = 21;
    int CMD_22 = 22;
    int CMD_23 = 23;

    int CMD_25 = 25;

    int CMD_26 = 26;
    int CMD_27 = 27;
    interface Callback {
        void cancel();

        //获取频道数据
        void loadChannel(String id, boolean shouldCacheReplace, boolean needFirstPageFeed, String area, String tab);

        void loadFeed(String key, boolean isLoadMore, String customPage, int dateType);

        //获取推荐数据
        void loadRecommend(String userGroup, String tabId, String channelId);
        /**
         * Unlike the other loaders, loadSceneData takes an int cmd rather than an id string, plus
         * an api string and a needCache switch.
         */
        void loadSceneData(int cmd, String api, boolean needCache);
    }

    interface BookStoreView extends BaseContractView<Callback> {

        int getPageLevel();

        //展示信息流数据
        void onPageDataLoaded(List<BookStoreRenderObject> feed, boolean isCache, boolean isLoadMore);

        //Data 加载异常
        void onLoadError(int code, String msg, boolean isLoadMore);

        void onRefreshError(int code, String msg, boolean isLoadMore);

        /**
         * Carries more state than onPageDataLoaded: whether this is the first page, whether more
         * pages exist, and whether the load-more progress should be hidden.
         */
        void onPageRendered(List<BookStoreRenderObject> data, boolean isFirstPage, boolean isLoadMore, boolean hasMore, boolean needHideLoadMoreProgress);

    }
}
