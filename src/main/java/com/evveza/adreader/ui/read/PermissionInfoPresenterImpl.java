/*
 * Loads the permission list for a ReadContract.View2 by posting a form to a given URL and parsing
 * the JSON reply into a map of ExitTipBean. The constructor registers itself with the view, so
 * creating it is enough to wire the two. Results go back through showCoinOptions, failures through
 * loadError.
 */
package com.evveza.adreader.ui.read;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.ui.read.tip.ExitTipBean;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PermissionInfoPresenterImpl implements ReadContract.Presenter {

    ReadContract.View2 view;
    String requestTag = "permission_info";

    public PermissionInfoPresenterImpl(ReadContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void openUrl(Context context, String permissionUrl) {
        // Both maps passed to postFormASync are empty, so nothing beyond the URL is sent from
        // here.
        HttpEngine.getInstance().postFormASync(context, permissionUrl, new HashMap<>(), new HashMap<>(), new HttpEngine.ASyncResponseListener() {
            @Override
            public void onFailure(int code, String msg, Object obj) {
                final ReadContract.View2 temp = view;
                if (temp != null) {
                    temp.loadError(code, msg);
                }
            }

            @Override
            public void onResponse(Object response, Object obj) {
                Type type = new TypeToken<HashMap<String, ExitTipBean>>() {
                }.getType();
                // The reply is cast to String and parsed by Gson as key to ExitTipBean; a
                // non-string reply fails the cast.
                HashMap<String, ExitTipBean> coins = Util.Gson.fromJson((String) response, type);

                // view is copied to a local so the null check and the call use the same reference.
                final ReadContract.View2 temp = view;
                if (temp != null) {
                    temp.showCoinOptions(coins);
                }
            }
        });
    }

    /**
     * Asks HttpEngine to cancel requests registered under requestTag.
     */
    @Override
    public void cancel() {
        if (requestTag != null)
            HttpEngine.getInstance().cancel(requestTag);
    }
}
