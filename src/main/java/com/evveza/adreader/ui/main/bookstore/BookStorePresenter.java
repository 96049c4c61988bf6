/*
 * Loads book store channel lists from the server for the view defined in BookStoreContract. Each
 * load runs as a high-priority background task that builds form parameters, including the latest
 * reading-history book id and, when the channel report switch is 1, exposure data and shelf book
 * ids, then posts them to an action URL. Both loads use the same request tag, so cancel() reaches
 * either one through that tag. Responses are decoded into ChannelInfo lists and passed to the
 * view, or turned into showError calls.
 */
package com.evveza.adreader.ui.main.bookstore;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookstore.model.ChannelInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;
import java.util.List;

public class BookStorePresenter implements BookStoreContract.Presenter {


    /**
     * Tag attached to both outgoing requests; cancel() passes it to HttpEngine to stop them.
     */
    String bookStoreTag = "book_store_info";
    String secondBookStoreTag = "second_book_store_info";

    BookStoreContract.View view;
    /**
     * Storing the view and calling setPresenter here wires both sides together, so constructing
     * the presenter is enough to give the view its presenter reference.
     */
    public BookStorePresenter(BookStoreContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadStoreData(final String channelIds, final String choiceId, final String bPrefer) {
        // The database lookup and request building run on a background executor instead of the
        // caller's thread; the request is asynchronous and answers through the ApiListener.
        DefaultExecutorSupplier.getInstance()
                .forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        final HashMap<String, String> params = new HashMap<String, String>();
                        params.put("chanIds", channelIds);
                        params.put("choiceId", choiceId);
                        params.put("bPrefer", bPrefer);
                        // Sends the book id of the history item returned by
                        // getLatestAfterChapter(9), or "0" when there is none, so the bookId key
                        // is always present.
                        BookReadHistoryItem bookReadHistoryItem = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
                        params.put("bookId", bookReadHistoryItem != null ? bookReadHistoryItem.bookId + "" : "0");
                        String url;
                        // Exposure JSON and shelfBIds are added only when the report switch equals
                        // 1; otherwise neither key is sent.
                        if (AppState.AppChannel.getReportSwitch() == 1){
                            /** 曝光统计 */
                            params.put("data", ExposureStats.instance.getBkStoreExposeJson());

                            /** 书架图书上报 */
                            if (BookShelfManager.getInstance().getNonAdBookIds().size() > 0) {
                                StringBuilder ids = new StringBuilder();
                                for (Integer id : BookShelfManager.getInstance().getNonAdBookIds()) {
                                    ids.append(id + "").append(",");
                                }
                                // Removes the trailing comma: ids 12 and 7 build "12,7," and
                                // become "12,7". The size check above ensures at least one id was
                                // appended, so there is a comma to remove.
                                ids.deleteCharAt(ids.length() - 1);
                                params.put("shelfBIds", ids.toString());
                            } else {
                                // An empty shelf still sends shelfBIds, as an empty string,
                                // instead of leaving the key out.
                                params.put("shelfBIds", "");
                            }
                        }

                        // Action id 90 and the collected params produce the request URL, and the
                        // same map is also posted as the form body.
                        url = ActionUrl.getUrl(EvveZaApplication.getContext(), 90, params);
                        ApiEngine.postFormASyncWithTag(bookStoreTag, url, params, new ApiListener() {
                            @Override
                            public void onFailure(int errCode, String message) {
                                if (view != null)
                                    view.showError(errCode, message);
                            }

                            @Override
                            public void onResponse(ApiResponse response) {
                                // Only code 0 counts as success; the Gson TypeToken carries the
                                // generic List<ChannelInfo> type past erasure for the conversion.
                                if (response.getCode() == 0) {
                                    List<ChannelInfo> data = (List<ChannelInfo>) AppHelper.convertToType(response.getData(), new TypeToken<List<ChannelInfo>>(){}.getType());
                                    if (view != null) {
                                        // A successful response with a null or empty list is
                                        // reported as showError with code 0 and an empty message,
                                        // so the view never gets an empty channel list from this
                                        // path.
                                        if (YYUtils.isEmptyOrNull(data))
                                            view.showError(response.getCode(), "");
                                        else
                                            view.showBookStore(data);
                                    }
                                } else {
                                    // Non-zero server codes are forwarded with an empty message,
                                    // while transport failures in onFailure carry the engine's own
                                    // message.
                                    if (view != null)
                                        view.showError(response.getCode(), "");
                                }
                            }
                        },true);
                    }
                });
    }


    @Override
    public void loadFirstBooks() {
        DefaultExecutorSupplier.getInstance()
                .forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        final HashMap<String, String> params = new HashMap<String, String>();
                        // isFirst=1 marks the first-books request; unlike loadStoreData, no
                        // channel, choice or preference ids are sent.
                        params.put("isFirst", "1");
                        BookReadHistoryItem bookReadHistoryItem = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
                        params.put("bookId", bookReadHistoryItem != null ? bookReadHistoryItem.bookId + "" : "0");
                        String url;
                        if (AppState.AppChannel.getReportSwitch() == 1){
                            /** 曝光统计 */
                            params.put("data", ExposureStats.instance.getBkStoreExposeJson());

                            /** 书架图书上报 */
                            if (BookShelfManager.getInstance().getNonAdBookIds().size() > 0) {
                                StringBuilder ids = new StringBuilder();
                                for (Integer id : BookShelfManager.getInstance().getNonAdBookIds()) {
                                    ids.append(id + "").append(",");
                                }
                                ids.deleteCharAt(ids.length() - 1);
                                params.put("shelfBIds", ids.toString());
                            } else {
                                params.put("shelfBIds", "");
                            }
                        }


                        // Action id 38 selects a different URL from loadStoreData's 90, but the
                        // request still uses bookStoreTag.
                        url = ActionUrl.getUrl(EvveZaApplication.getContext(), 38, params);
                        ApiEngine.postFormASyncWithTag(bookStoreTag, url, params, new ApiListener() {
                            @Override
                            public void onFailure(int errCode, String message) {
                                if (view != null)
                                    view.showError(errCode, message);
                            }

                            @Override
                            public void onResponse(ApiResponse response) {
                                if (response.getCode() == 0) {
                                    List<ChannelInfo> data = (List<ChannelInfo>) AppHelper.convertToType(response.getData(), new TypeToken<List<ChannelInfo>>(){}.getType());
                                    // Unlike loadStoreData, the decoded list goes to showBookStore
                                    // even when it is null or empty.
                                    if (view != null)
                                        view.showBookStore(data);
                                } else {
                                    if (view != null)
                                        view.showError(response.getCode(), "");
                                }
                            }
                        },true);
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels by both tags, so a pending request from either load method is included.
        if (bookStoreTag != null)
            HttpEngine.getInstance().cancel(bookStoreTag);
        if (secondBookStoreTag != null)
            HttpEngine.getInstance().cancel(secondBookStoreTag);
    }
}
