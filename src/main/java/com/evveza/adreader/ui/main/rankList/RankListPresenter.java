/*
 * Implements the rank list presenter by turning three BookSelectedApi requests into callbacks on
 * the attached view. loadSecondPage and loadRankList send their requests directly. loadConfig
 * first reads the latest reading-history entry from the database on a high-priority background
 * task, then sends that entry's book id with the config request. A response with code 0 has its
 * data converted to a model and passed to a show method, while any other code or a transport
 * failure goes to the matching error method. The view field is the only shared state: release()
 * sets it to null and every callback checks it first, so results that arrive later are dropped.
 */
package com.evveza.adreader.ui.main.rankList;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.lang.reflect.Type;
import java.util.List;

public class RankListPresenter implements RankListContract.Presenter {

    private static final String TAG = "BookRankListPresenter";
    /**
     * Set once in the constructor and cleared by release(); each callback must null-check it
     * because responses can arrive after release.
     */
    private RankListContract.RankListView view;

    public RankListPresenter(RankListContract.RankListView rankListView) {
        this.view = rankListView;
    }

    @Override
    public void loadSecondPage(int srcId, int topNavTabId, int classTabId) {
        BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), srcId, topNavTabId, classTabId, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view == null) return;
                view.onSecondPageError(false, code, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) return;
                // Only code 0 counts as success; the data payload is then converted with AppHelper
                // into the view's model.
                if (response.getCode() == 0) {
                    ClassifyTabInfo convertValue = AppHelper.convertToClass(response.getData(), ClassifyTabInfo.class);
                    view.showSecondPage(convertValue);
                } else {
                    // Server-side error codes report connectedNet as false here, the same as
                    // transport failures.
                    view.onSecondPageError(false, response.getCode(), response.getMsg());
                }
            }
        });

    }

    @Override
    public void loadRankList(String src, int typeId, int templateId, int pageNum, int pageSize) {
        BookSelectedApi.instance().getBookRankListDataNew(EvveZaApplication.getContext(), src, typeId, templateId, pageNum, pageSize, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view == null) return;
                view.onRankListError(false, code, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) return;
                if (response.getCode() == 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, which a
                    // plain List.class would lose to erasure.
                    Type type = new TypeToken<List<BookVaultRankListBean>>() {
                    }.getType();
                    List<BookVaultRankListBean> convertValue = AppHelper.convertToType(response.getData(), type);
                    // Page 1 marks a first page. For example, pageNum 1 gives true, and pageNum 2
                    // or any later page gives false.
                    view.showRankList(convertValue, pageNum == 1 ? true : false);
                } else {
                    view.onRankListError(false, response.getCode(), response.getMsg());
                }
            }
        });
    }

    @Override
    public void release() {
        // Dropping the view reference lets the fragment be collected; later callbacks in
        // loadSecondPage and loadRankList check for null and skip the view.
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void loadConfig(int topNavTabId, int typeId) {
        // After release() there is no view to report to, so the request is not started.
        if (view == null) {
            return;
        }
        // The config request waits on a database read, so the whole sequence runs on a background
        // executor.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        BookReadHistoryItem bookReadHistoryItem = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
                        // When there is no history entry, 0 is sent as the book id.
                        int cusBookId = bookReadHistoryItem != null ? bookReadHistoryItem.bookId : 0;
                        BookSelectedApi.instance().getRankListConfigData(EvveZaApplication.getContext(), topNavTabId, typeId, cusBookId, new ApiListener() {
                            @Override
                            public void onFailure(int code, String msg) {
                                // The view is read when the callback fires, so a release() in the
                                // meantime leaves it null here and the result is dropped.
                                if (view == null) return;
                                view.onConfigError(false, code, msg);
                            }

                            @Override
                            public void onResponse(ApiResponse response) {
                                if (view == null) return;
                                if (response.getCode() == 0) {
                                    Type type = new TypeToken<RankListConfig>() {
                                    }.getType();
                                    RankListConfig convertValue = AppHelper.convertToType(response.getData(), type);
                                    view.showConfig(convertValue);
                                } else {
                                    // Unlike onFailure, a server error code is reported with
                                    // connectedNet set to true.
                                    view.onConfigError(true, response.getCode(), response.getMsg());
                                }
                            }
                        });
                    }
                });
    }

}
