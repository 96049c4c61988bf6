/*
 * Loads a permission map for PermissionDialogFragment. It registers itself with the view on
 * construction and posts an empty form to the given URL through HttpEngine. It parses the response
 * string with Gson into a map of PermissionInfo values passed to showPermissions. Failures go to
 * loadError with the engine's code and message.
 */
package com.evveza.sea.ad.dialog.permission;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.dialog.model.PermissionInfo;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PermissionPresenter implements PermissionContract.Presenter {

    PermissionContract.View2 view;

    String requestTag = "permission_info";

    public PermissionPresenter(PermissionContract.View2 view) {
        this.view = view;
        // Registers itself with the view here, so callers only need to construct the presenter.
        this.view.setPresenter(this);
    }


    @Override
    public void loadPermissions(Context context, String url) {

        HashMap params = new HashMap();
        HashMap headers = new HashMap();
        HttpEngine.getInstance().postFormASync(context, url, params, headers, new HttpEngine.ASyncResponseListener() {

            @Override
            public void onFailure(int code, String message, Object logParams) {
                PermissionContract.View2 view = PermissionPresenter.this.view;
                if(view != null){
                    view.loadError(code, message);
                }
            }

            @Override
            public void onResponse(Object result, Object logParams) {
                // TypeToken keeps the generic HashMap<String, PermissionInfo> type that a class
                // literal would erase, so Gson builds PermissionInfo values rather than plain
                // maps.
                Type type = new TypeToken<HashMap<String, PermissionInfo>>() {}.getType();
                HashMap<String, PermissionInfo> permissions = Util.Gson.fromJson((String) result, type);
                PermissionContract.View2 view = PermissionPresenter.this.view;
                if(view != null){
                    view.showPermissions(permissions);
                }
            }
        });
    }

    @Override
    public void cancel() {
        if(requestTag != null){
            HttpEngine.getInstance().cancel(requestTag);
        }
    }
}
