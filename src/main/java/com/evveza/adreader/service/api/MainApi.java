package com.evveza.adreader.service.api;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls of the main screen: the seven-day sign-in configuration.
 */
public class MainApi {

    public void getSevenSignConf(ApiListener apiListener) {
        Map<String, String> post = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 116, post);
        ApiEngine.postFormASyncWithTag("", url, post, apiListener);
    }
}
