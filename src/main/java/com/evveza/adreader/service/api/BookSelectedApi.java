/*
 * Requests ranking and classify listings in two ways. The GET methods fill a query string with
 * AppUtils.format2, pass the full URL to ActionUrl.signUrl, and send the signed URL with
 * ApiEngine.getASync. The POST methods build a form map, get the URL from ActionUrl.getUrl with an
 * action id, and post through ApiEngine.postFormASync. Results go straight to the caller's
 * listener; the class holds nothing beyond the lazily created singleton.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;
import java.util.Map;

public class BookSelectedApi {

    private static volatile BookSelectedApi mApi;
    private final String TAG = "BookSelectedApi";

    private BookSelectedApi() {
    }

    public static BookSelectedApi instance() {

        // Double-checked locking on the volatile field yields one instance even when several
        // threads call this at once.
        if (mApi == null) {
            synchronized (BookSelectedApi.class) {
                if (mApi == null) {
                    mApi = new BookSelectedApi();
                }
            }
        }
        return mApi;
    }

    public void getBookRankListData(int rankId, int page, int psize, ApiListener listener) {
        // The query string must be complete before signUrl, since the signed URL is what gets
        // sent. Any exception while formatting, signing or dispatching is printed and not
        // rethrown.
        try {
            String url = "https://api.books.example/goway/goread/app/rank/bookList?" + AppUtils.format2("rankId=%s&page=%s&psize=%s", rankId, page, psize);
            String signedUrl = ActionUrl.signUrl(url);
            ApiEngine.getASync(signedUrl, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBookRankListDataNew(Context context, String value, int type, int rankId, int page, int psize, ApiListener ApiListener) {
        try {
            // value, type, rankId and page are posted as text under action 79; an exception while
            // building or posting is printed and swallowed.
            final Map<String, String> post = new HashMap<String, String>() {
                {
                    put("value", value);
                    put("type", type + "");
                    put("rankId", rankId + "");
                    put("page", page + "");
                }
            };
            String url = ActionUrl.getUrl(context, 79, post);
            ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBookVaultConditionData(Context context, String classify, String name, ApiListener ApiListener) {
        final Map<String, String> post = new HashMap<String, String>() {
            {
                put("classify", classify);
                // The name argument is sent under the tag key.
                put("tag", name);
            }
        };
        String url = ActionUrl.getUrl(context, 45, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
    }

    public void getBookVaultConditionSearchData(Context context, String classifySecond, String classify, String wordsRange, String orderBy, String fullFlag, String page, String name, ApiListener ApiListener) {
        // The page size is fixed at "20". The page number arrives from the caller as ready-made
        // text, and name is sent as tag.
        final Map<String, String> post = new HashMap<String, String>() {
            {
                put("classify", classify);
                put("classifySecond", classifySecond);
                put("wordsRange", wordsRange);
                put("orderBy", orderBy);
                put("fullFlag", fullFlag);
                put("tag", name);
                put("page", page);
                put("psize", "20");
            }
        };
        String url = ActionUrl.getUrl(context, 46, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
    }

    public void getBookVaultData(String classify, ApiListener apiListener) {
        try {
            // Uses the same signing flow as getBookRankListData with only classify in the query;
            // getBookVaultDataWithRankId adds rankId on the same path.
            String url = "https://api.books.example/goway/goread/app/classify/index?" + AppUtils.format2("classify=%s", classify);
            String signedUrl = ActionUrl.signUrl(url);
            ApiEngine.getASync(signedUrl, apiListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBookVaultDataWithRankId(String classify, String rankId, ApiListener apiListener) {
        try {
            String url = "https://api.books.example/goway/goread/app/classify/index?" + AppUtils.format2("classify=%s&rankId=%s", classify, rankId);
            String signedUrl = ActionUrl.signUrl(url);
            ApiEngine.getASync(signedUrl, apiListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置排行滚动
     **/
    public void getRankListConfigData(Context context, int classify, int rankId, int bookId, ApiListener ApiListener) {
        // The three ints are sent as decimal text under action 77.
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId + "");
        map.put("classify", classify + "");
        map.put("rankId", rankId + "");

        String url = ActionUrl.getUrl(context, 77, map);
        ApiEngine.postFormASync(context, url, map, ApiListener, null, true);
    }

    /**
     * Both overloads post to action 83; this one sends only classify, navTabId and navTabType.
     */
    public void getRankListSecondPage(Context context, int classify, int navTabId, int navTabType, ApiListener ApiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("classify", classify + "");
        map.put("navTabId", navTabId + "");
        map.put("navTabType", navTabType + "");
        String url = ActionUrl.getUrl(context, 83, map);
        ApiEngine.postFormASync(context, url, map, ApiListener, null, true);
    }

    /**
     * Sends the same request as the three-field overload plus the caller's field value as given.
     */
    public void getRankListSecondPage(Context context, int classify, int navTabId, int navTabType, String field, ApiListener ApiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("classify", classify + "");
        map.put("navTabId", navTabId + "");
        map.put("navTabType", navTabType + "");
        map.put("field", field);
        String url = ActionUrl.getUrl(context, 83, map);
        ApiEngine.postFormASync(context, url, map, ApiListener, null, true);
    }

}
