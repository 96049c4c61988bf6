/*
 * Sends bookstore requests through ActionUrl.getUrl and ApiEngine.postFormASync, passing the
 * caller's Dialog to the engine with each post. getRankListData is the only method with branching:
 * in one running mode it also reports exposure data and the non-ad shelf ids.
 */
package com.evveza.adreader.service.api;

import android.app.Dialog;
import android.content.Context;

import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.common.http.base.ApiListener;
import com.evveza.data.AppState;

import java.util.HashMap;
import java.util.Map;

public class BookStoreApi {

    private static volatile BookStoreApi mApi;

    private BookStoreApi() {

    }

    public static BookStoreApi instance() {
        if (mApi == null) {
            synchronized (BookStoreApi.class) {
                if (mApi == null) {
                    mApi = new BookStoreApi();
                }
            }
        }
        return mApi;
    }


    /**
     * 左侧导航叉子数据
     **/
    public void getRankListData(Context context, int sectionId, int page, String priorityBookIds, ApiListener ApiListener, Dialog dialog) {
        Map<String, String> post = new HashMap<>();
        post.put("sectionId", sectionId + "");
        post.put("page", page + "");
        post.put("priorityBookIds", priorityBookIds);

        // Exposure JSON and shelf ids are added only when AppState reports running mode 1; in any
        // other mode only the section, page and priority ids are sent.
        if (AppState.instance.getRunningMode() == 1) {
            post.put("data", ExposureStats.instance.getBkStoreExposeJson());

            // Ids are joined with commas and the trailing comma removed, e.g. 12 and 40 give
            // "12,40," then "12,40". The size check keeps deleteCharAt off an empty builder, and
            // an empty shelf sends an empty string.
            if (BookShelfManager.getInstance().getNonAdBookIds().size() > 0) {
                StringBuilder bookList = new StringBuilder();
                for (Integer id : BookShelfManager.getInstance().getNonAdBookIds()) {
                    bookList.append("" + id);
                    bookList.append(",");
                }
                bookList.deleteCharAt(bookList.length() - 1);
                post.put("shelfBIds", bookList.toString());
            } else {
                post.put("shelfBIds", "");
            }
        }

        String url = ActionUrl.getUrl(context, 43, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, dialog, true);

    }

    /**
     * 导航标题名称
     **/
    public void getTreeBookByRankId(Context context, String rankId, ApiListener ApiListener, Dialog dialog) {
        // The rank id is passed through as given under action 47.
        final Map<String, String> post = new HashMap<>();
        post.put("rankId", rankId);

        String url = ActionUrl.getUrl(context, 47, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, dialog, true);
    }

    /**
     * 图书馆发现点击
     **/
    public void onFeedViewClick(Context context, String id, String feedModuleId, String chanId, String blockId, ApiListener ApiListener, Dialog dialog) {
        // The four ids are sent as given under action 42, together with the caller's dialog.
        final Map<String, String> post = new HashMap<>();
        post.put("id", id);
        post.put("feedModuleId", feedModuleId);
        post.put("chanId", chanId);
        post.put("blockId", blockId);

        String url = ActionUrl.getUrl(context, 42, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, dialog, true);
    }
}
