package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The award for adding a desktop widget; type names the widget ("1" the reading widget, "2" the
 * benefit widget).
 */
public class DeskTopAwardApi {

    public void getDeskTopAward(Context context, String type, ApiListener apiListener) {
        Map<String, String> post = new HashMap<>();
        post.put("type", type);
        String url = ActionUrl.getUrl(context, 113, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }
}
