/*
 * Presenter that posts a channel id to the URL built by ActionUrl, under a fixed request tag so
 * cancel can abort it. The constructor registers itself with the view. A network failure goes to
 * loadErrorNoNet; a nonzero code or data that converts to null goes to loadErrorNoData; code 0
 * with data goes to loadSuccess.
 */
package com.evveza.adreader.popup.channel;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.popup.channel.bean.BookStoreBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 渠道页面请求
 */
public class ChannelPresenter implements ChannelContract.Presenter {

    ChannelContract.View2 view;

    /**
     * Shared by every request, so cancel aborts all in-flight requests with this tag, including
     * those from other instances.
     */
    String tag = "bspa_info";

    public ChannelPresenter(ChannelContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadChannel(int channelId) {
        Map<String, String> params = new HashMap<>();
        // The same map feeds both the URL builder and the form body.
        params.put("chanId", channelId + "");

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 62, params);

        ApiEngine.postFormASyncWithTag(tag,
                url,
                params,
                new ApiListener() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // The view is checked for null before each callback.
                        if (view != null) {
                            view.loadErrorNoNet(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        // Only code 0 counts as success; if the data converts to null, the view
                        // gets no-data with code 0 and "data is null".
                        if (response.getCode() == 0) {
                            BookStoreBean storeBean = (BookStoreBean) AppHelper.convertToType(response.getData(), new TypeToken<BookStoreBean>() {
                            }.getType());
                            if (view != null) {
                                if (storeBean != null) {
                                    view.loadSuccess(storeBean);
                                } else {
                                    view.loadErrorNoData(response.getCode(), "data is null");
                                }
                            }
                        } else {
                            if (view != null) {
                                view.loadErrorNoData(response.getCode(), response.getMsg());
                            }
                        }
                    }
                }, true);
    }

    @Override
    public void cancel() {
        if (tag != null)
            HttpEngine.getInstance().cancel(tag);
    }


}
