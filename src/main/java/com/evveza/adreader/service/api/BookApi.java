/*
 * Sends book-related requests. Each method builds a string map of form fields, gets the URL from
 * ActionUrl.getUrl with an action id, and posts the map with ApiEngine.postFormASync. Most methods
 * hand the response to the caller's listener. setFirstBook handles its own response and stores the
 * returned sex type in SettingsStore. The singleton is created lazily in instance().
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.bean.user.UserSex;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class BookApi {

    private static volatile BookApi mApi;

    private BookApi() {

    }

    public static BookApi instance() {
        if (mApi == null) {
            synchronized (BookApi.class) {
                if (mApi == null) {
                    mApi = new BookApi();
                }
            }
        }
        return mApi;
    }
    /**
     * The caller's map is used as-is for both the URL and the body, so the caller supplies every
     * field.
     */
    public void getBookDetail(Context context,Map<String, String> post,ApiListener apiListener) {
        String url = ActionUrl.getUrl(context, 27, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }

    public void getBookRecommendList(Context context, String bookId, String templateId, String ignoredIdList, String code, ApiListener ApiListener) {
        // Besides the caller's ids, the request carries the exposure JSON from ExposureStats and
        // the shelf's book id string from BookShelfManager; both are read at the moment the map is
        // built.
        final Map<String, String> post = new HashMap<String, String>() {
            {
                put("bookId", bookId);
                put("templateId", templateId);
                put("ignoredIdList", ignoredIdList);
                put("sceneCode", code);
                put("data", ExposureStats.instance.getAllExposeJson());
                put("shelfBookIds",BookShelfManager.getInstance().getBookIdsString());
            }
        };
        String url = ActionUrl.getUrl(context, 28, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
    }


    public void setFirstBook(Context context,String bookId) {
        final String sex = SettingsStore.getSexTypeName();
        // Runs only while the stored sex type name is null or equals Gender.UNKNOWN's name; once a
        // known sex is saved, later calls send nothing.
        if (sex == null || sex.equals(Gender.UNKNOWN.getName())) {
            final Map<String, String> post = new HashMap<String, String>() {
                {
                    put("bookId", bookId);
                }
            };
            String url = ActionUrl.getUrl(context, 34, post);
            ApiEngine.postFormASync(context, url, post, new ApiListener() {

                @Override
                public void onResponse(ApiResponse response) {
                    // Only code 0 is handled: the data is converted to UserSex and its sex is
                    // saved. A failed conversion is printed and leaves userSex null, so nothing is
                    // stored; request failures are ignored.
                    if (response.getCode() == 0) {
                        UserSex userSex = null;
                        try {
                            userSex = AppHelper.convertToClass(response.getData(), UserSex.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (userSex != null) {
                            SettingsStore.saveSexType(userSex.getSex());
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            }, null, true);
        }
    }

    /**
     * 更新自动购买状态
     * **/
    public void updateAutoBuyState(Context context, String usrId, int bookId, int autoBuyFlag, ApiListener apiListener) {
        final Map<String, String> post = new HashMap<String, String>() {
            {
                put("usrId", usrId);
                // The ints become decimal text by string concatenation, e.g. bookId 1024 and
                // autoBuyFlag 1 are sent as "1024" and "1".
                put("bookId", bookId +"");
                put("autoBuy", autoBuyFlag +"");
            }
        };
        String url = ActionUrl.getUrl(context, 72, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }
}
