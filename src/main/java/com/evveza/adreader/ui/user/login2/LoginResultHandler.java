/*
 * Applies a server login result to the app. An account with status 2 gets the abandon-cancellation
 * flow, either as a dialog or as a direct web page, and is neither saved nor dismissed. Any other
 * status saves the login, posts the login events, opens the bookstore for teen accounts and
 * dismisses the view. Both branches then log event "35-1-11" with the user id, status, bind flag
 * and type. VIP info is requested at the end, even for a null result.
 */
package com.evveza.adreader.ui.user.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bi.LoginTypeConverter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.adreader.view.dlg.CancelAccountDialog;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.data.user.UserSaveInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public final class LoginResultHandler {
    public static void handleLoginResult(LoginHandlerView view, UserSaveInfo saveUserInfo, int type) {
        if (saveUserInfo != null) {
            Context context = view.getContext();
            // Falls back to the application so the web view and startActivity calls below always
            // have a context.
            if (context == null) {
                context = EvveZaApplication.getInstance();
            }
            // status 2: the account is pending cancellation
            if (saveUserInfo.getStatus() == 2) {
                WelfareData.UrlConfig urLs = AppConfigManager.getInstance().getUrLs();
                // Returning here also skips the event logging and the VIP info request at the end.
                if (urLs == null) {
                    return;
                }
                // The dialog needs a FragmentActivity's fragment manager; any other context opens
                // the abandon page straight away.
                if (context instanceof FragmentActivity) {
                    CancelAccountDialog dialog = CancelAccountDialog.newInstance();
                    // Copied into an effectively final local because context may be reassigned
                    // above and the lambda cannot capture it directly.
                    Context finalContext = context;
                    // The user id is appended to the configured URL as the abandonUserId query
                    // parameter.
                    dialog.setCancelListener(() -> AppHelper.openFullScreenWebViewFromContext(finalContext
                            , urLs.abandonCancelAccountUrl + "?abandonUserId=" + saveUserInfo.userId
                            , "放弃账号注销", "", "35-2-2"));
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), CancelAccountDialog.TAG);
                } else {
                    AppHelper.openFullScreenWebViewFromContext(context
                            , urLs.abandonCancelAccountUrl + "?abandonUserId=" + saveUserInfo.userId
                            , "放弃账号注销", "", "35-2-2");
                }
            } else {
                // The raw login type is converted before it is saved, so the stored value can
                // differ from type.
                SettingsStore.saveUserLogin(saveUserInfo, LoginTypeConverter.convert(type));

                EventBus.getDefault().post(new BusStringEvent(1003, saveUserInfo.getSexName()));
                EventBus.getDefault().post(new BusBooleanEvent(102, true));

                EventBus.getDefault().post(new BusBooleanEvent(1001, true));
                if (saveUserInfo.isTeen) {
                    Intent intent = new Intent(context, BookStorePageActivity.class);
                    // Starting an activity from a non-Activity context, such as the application
                    // fallback, requires FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                // Only the normal-status branch closes the view; the cancellation flow leaves it
                // open.
                view.dismiss();
            }

            HashMap<String, String> ex = new HashMap<>();
            ex.put("userId", saveUserInfo.getUserId());
            ex.put("state", String.valueOf(saveUserInfo.getStatus()));
            ex.put("isBind", String.valueOf(saveUserInfo.isBind));
            ex.put("type", String.valueOf(type));
            // The view's trace is attached so the event can be tied to where login started.
            Map<String, Object> map = BiStoreEngine.getInstance().buildParamsWithArgs(0, view.getTrace(), ex);
            BiStoreEngine.getInstance().logEvent("35-1-11", "show", map);
        }
        // Runs whenever the method returns normally, including when saveUserInfo is null.
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }



}
