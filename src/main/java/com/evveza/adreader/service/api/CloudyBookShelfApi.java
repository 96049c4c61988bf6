/*
 * Syncs the cloud bookshelf with the server. Pull, query and per-book progress are signed GET URLs
 * sent with ApiEngine.getASync, while delete and update are form posts built with
 * ActionUrl.getUrl. reLoadBookShelfBooks turns a pull result into a CloudShelfEvent on the default
 * EventBus. The two update overloads share a last-call timestamp, which lets the short overload
 * drop calls that come within 500 ms of the previous one.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.event.CloudShelfEvent;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 云书架接口
 */
public class CloudyBookShelfApi {
    private static final String TAG = "CloudyBookShelfApi";

    private static volatile CloudyBookShelfApi mApi;

    private CloudyBookShelfApi() {

    }

    /**
     * Lazily creates the single instance with double-checked locking on the volatile field.
     */
    public static CloudyBookShelfApi instance() {
        if (mApi == null) {
            synchronized (CloudyBookShelfApi.class) {
                if (mApi == null) {
                    mApi = new CloudyBookShelfApi();
                }
            }
        }
        return mApi;
    }


    /**
     * With isLogin true it posts a CloudShelfEvent with no data and makes no request. Otherwise it
     * pulls the shelf and, on code 0, posts an event carrying the converted QueryCloudyShelfBean.
     * A conversion error is printed and no event is posted; request failures are ignored.
     */
    public static void reLoadBookShelfBooks(Context context, boolean isLogin) {
        if (isLogin) {
            EventBus.getDefault().post(new CloudShelfEvent(true, true, null));
        } else {
            CloudyBookShelfApi.instance().getPullCloudyShelf(new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        try {
                            QueryCloudyShelfBean queryBean = AppHelper.convertToClass(response.getData(), QueryCloudyShelfBean.class);
                            EventBus.getDefault().post(new CloudShelfEvent(true, false, queryBean));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }
    /**
     *  删除云书架图书
     * */
    public void deleteCloudyShelf(Context context,String bookIds,ApiListener apiListener) {
        Map<String, String> post = new HashMap<String, String>() {
            {
                put("bookIds",  bookIds + "");
            }
        };
        String url = ActionUrl.getUrl(context, 37, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }

    /**
     * 拉取指定书籍云书架进度
     */
    public void getCloudyBookProgress(int bookId, ApiListener apiListener) {
        // Returns without sending anything or calling the listener when no account is bound.
        if (!SettingsStore.isBindAccount()) {
            return;
        }
        try {

            String url = "https://api.books.example/goway/uland/app/cloudyShelf/get?" + AppUtils.format2("bookId=%s", bookId);
            String signedUrl = ActionUrl.signUrl(url);
            ApiEngine.getASync(signedUrl, apiListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取云书架
     */
    public void getPullCloudyShelf(ApiListener apiListener) {
        try {
            // The fixed pull URL is signed before sending; an exception while signing or
            // dispatching is printed and swallowed.
            String url = "https://api.books.example/goway/uland/app/cloudyShelf/pull";
            String signedUrl = ActionUrl.signUrl(url);
            ApiEngine.getASync(signedUrl, apiListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询云书架
     */
    public void queryCloudyShelf(int page, int pageSize, ApiListener apiListener) {

        try {
            // pageSize goes into the query under the psize key.
            String url = "https://api.books.example/goway/uland/app/cloudyShelf/query?" + AppUtils.format2("page=%s&psize=%s", page, pageSize);
            String signedUrl = ActionUrl.signUrl(url);
            ApiEngine.getASync(signedUrl, apiListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新指定书籍
     *
     * @param bookId     书籍ID
     * @param chapterId  章节ID
     * @param offset     偏移量
     * @param updateTime 更新时间
     * @param source     书籍来源
     */
    public void updateCloudyShelf(Context context,CloudyBookReportBean cloudyBookReportBean, int bookId, int chapterId, int offset, String updateTime, String source, ApiListener ApiListener) {

        // 防抖：间隔时间内的重复调用直接忽略
        if (System.currentTimeMillis() - lastUpdateTime > intervalTime) {
            // Forwards with isLogin false, so the bind check applies. A dropped call does not
            // touch lastUpdateTime. For calls at 1000, 1300 and 1600 ms, the first passes, the
            // second is only 300 ms later and is dropped, and the third is 600 ms later and
            // passes.
            updateCloudyShelf(context,cloudyBookReportBean, bookId, chapterId, offset, updateTime, source, false, ApiListener);
        }
    }

    /**
     * Millisecond time of the last entry into the long overload, shared with the short one; it
     * starts at 0, so the first call passes the check.
     */
    private long lastUpdateTime = 0;
    private final long intervalTime = 500;

    public void updateCloudyShelf(Context context,CloudyBookReportBean cloudyBookReportBean, int bookId, int chapterId, int offset, String updateTime, String source, boolean isLogin, ApiListener ApiListener) {

        // The timestamp is written before the bind check, so even a call that returns early starts
        // a new 500 ms window.
        lastUpdateTime = System.currentTimeMillis();

        // isLogin true sends the update even when no account is bound.
        if (!SettingsStore.isBindAccount() && !isLogin) {
            return;
        }

        // A non-null report bean is stored through SettingsStore before the post is made, whatever
        // the post's outcome.
        if (cloudyBookReportBean != null) {
            SettingsStore.addCloudyBookReport(cloudyBookReportBean);
        }

        Map<String, String> post = new HashMap<String, String>() {
            {
                put("bookId", bookId + "");
                put("chapterId", chapterId + "");
                put("source", source + "");
                put("offset", offset + "");
                put("updateTime", updateTime + "");
            }
        };

        String url = ActionUrl.getUrl(context, 36, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
    }

}
