/*
 * Fetches welfare-centre data and the TTS button setting over the network and pushes each outcome
 * into the bound view. The constructor registers the presenter on the view, so the view must
 * already exist when it is built. Welfare results reach the view either as parsed WelfareData or
 * as an error code and message. TTS results only show or hide one button, and they are posted to
 * the UI thread first. cancel() stops welfare requests by the tag they were sent with.
 */
package com.evveza.adreader.ui.main.personal;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

public class WelfarePresenter implements WelfareContract.Presenter {
    WelfareContract.View2 view;
    /**
     * Tag attached to the welfare request; cancel() passes this same value to HttpEngine, so only
     * requests sent with it are dropped.
     */
    String requestTag = "psersonal_info";

    public WelfarePresenter(WelfareContract.View2 view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadWelfareData() {
        HashMap<String,String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 58, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String errorMessage) {
                if (view != null){
                    view.loadError(code, "网络错误，请检查网络");
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A response code of 0 means success. Any other code forwards the server's own
                // code and message to the view, rather than the fixed network text used in
                // onFailure.
                if (response.getCode() == 0){
                    WelfareData welfareData = AppHelper.convertToType(response.getData(), new TypeToken<WelfareData>(){}.getType());
                    if (view != null){
                        view.showWelfareData(welfareData);
                    }
                }else {
                    if (view != null){
                        view.loadError(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);
    }
    ///tts
    @Override
    public void loadTtsConfig() {
        ReadApi.instance().getTTSConfig(view.getContext(), new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                dispatchTtsConfig(null);
            }
            @Override
            public void onResponse(ApiResponse response) {
                // A transport error, a non-zero code and a parse exception all hand null to
                // dispatchTtsConfig, which then does nothing and leaves the button as it was.
                if (response.getCode() != 0) {
                    dispatchTtsConfig(null);
                    return;
                }
                try {
                    TtsBtnConfigBean ttsBtnConfig = AppHelper.convertToClass(response.getData(), TtsBtnConfigBean.class);
                    dispatchTtsConfig(ttsBtnConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatchTtsConfig(null);
                }
            }
        });
    }

    ///tts
    private void dispatchTtsConfig(TtsBtnConfigBean ttsBtnConfig) {
        if (view != null && ttsBtnConfig != null) {
            YYHandler.getInstance().runOnUi(() -> applyTtsButton(ttsBtnConfig));
        }
    }
///tts
    private void applyTtsButton(TtsBtnConfigBean config) {
        // Shown only when both switches are on; for example, ttsBtnOpen true with ttsVipBtnOpen
        // false hides the button.
        boolean isShow = config.ttsBtnOpen() && config.ttsVipBtnOpen();
        view.setTtsButtonVisible(isShow);
    }

    @Override
    public void cancel() {
        if (requestTag != null){
            HttpEngine.getInstance().cancel(requestTag);
        }
    }
}
