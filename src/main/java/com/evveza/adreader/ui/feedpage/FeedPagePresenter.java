/*
 * Requests one page of a feed module over the network and hands the parsed result to a view. The
 * constructor registers this presenter with its view. fetchFeed posts the form parameters under a
 * fixed tag, so cancel can abort any pending request by that tag. A reply with code 0 is parsed
 * into a RankBlock and passed to onFeedLoaded. Any other code, or a transport failure, calls
 * onFetchFinished instead. The isRefresh flag is carried through to either callback.
 */
package com.evveza.adreader.ui.feedpage;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;

public class FeedPagePresenter implements FeedContract.FeedPresenter {
    FeedContract.FeedView view;
    /**
     * Every fetchFeed request is posted under this tag, and cancel aborts requests by the same
     * tag.
     */
    String feedTag = "feed_page_module";

    public FeedPagePresenter(FeedContract.FeedView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void fetchFeed(String channelId, String page, String pageSize, String feedModuleId, final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chanId", channelId);
        params.put("page", page);
        params.put("psize", pageSize);
        params.put("feedModuleId", feedModuleId);
        // The same parameter map is used to build the URL and is also sent as the form body.
        String urlWithParam = ActionUrl.getUrl(EvveZaApplication.getContext(), 41, params);
        ApiEngine.postFormASyncWithTag(feedTag, urlWithParam, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // An anonymous TypeToken subclass keeps the generic target type for Gson-style
                    // parsing.
                    Type type = new TypeToken<RankBlock>() {
                    }.getType();
                    RankBlock rankBlock = (RankBlock) AppHelper.fromJsonGeneric(response.getData(), type);
                    if (view != null) {
                        view.onFeedLoaded(rankBlock, isRefresh);
                    }

                } else {
                    if (view != null) {
                        view.onFetchFinished(isRefresh);
                    }

                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (view != null)
                    view.onFetchFinished(isRefresh);
            }
        },false);
    }

    @Override
    public void cancel() {
        if (feedTag != null)
            HttpEngine.getInstance().cancel(feedTag);
    }
}
