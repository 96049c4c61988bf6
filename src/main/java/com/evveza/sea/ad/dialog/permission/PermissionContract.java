/*
 * Pairs a view that receives a parsed permission map or a load error with a presenter that loads
 * the map from a URL and can cancel the request.
 */
package com.evveza.sea.ad.dialog.permission;

import android.content.Context;

import com.evveza.common.base.BaseContractView;
import com.evveza.sea.ad.dialog.model.PermissionInfo;

import java.util.HashMap;

public class PermissionContract {

    interface View2 extends BaseContractView<Presenter> {

        void showPermissions(HashMap<String, PermissionInfo> infos);
        void loadError(int code, String message);


    }


    interface Presenter {

        void loadPermissions(Context context, String url);
        void cancel();
    }
}
