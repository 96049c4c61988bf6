/*
 * Loads one page of matrix ad entries for an ad position and reports the result to the view. Every
 * request is posted under the same tag, so cancel aborts whatever is still in flight. A reply with
 * code 0 is parsed into MatrixResponse and passed to loadSuccess; any other code, or a transport
 * failure, goes to loadError.
 */
package com.evveza.adreader.matrixads;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.matrixads.model.MatrixResponse;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class MatrixPresenter implements MatrixContract.Presenter{

    String requestTag = "matrix_info";

    MatrixContract.View2 view;

    /**
     * 构造函数
     */
    public MatrixPresenter(MatrixContract.View2 view2) {
        this.view = view2;
        // Registers itself with the view on construction, so the view can call loadAds and cancel
        // without further wiring.
        view2.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }


    /**
     * 按广告位加载矩阵列表的指定页
     */
    @Override
    public void loadAds(int channelPos, int page, int psize) {
        Map<String, String> params = new HashMap<>();
        // The same map feeds both the URL built by ActionUrl and the form body.
        params.put("adsPosId", "" + channelPos);
        params.put("page", "" + page);
        params.put("psize", "" + psize);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 59, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.loadError(code, msg);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // The data payload is converted to MatrixResponse through a Gson TypeToken
                    // type.
                    MatrixResponse bookInfo = AppHelper.convertToType(response.getData(),
                            new TypeToken<MatrixResponse>(){}.getType());
                    if (view != null) {
                        view.loadSuccess(bookInfo);
                    }
                } else {
                    if (view != null) {
                        view.loadError(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);
    }
}
