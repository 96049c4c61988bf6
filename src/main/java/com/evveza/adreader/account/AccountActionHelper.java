/*
 * Turns the outcome of a login attempt into app-side effects. When the returned account is pending
 * cancellation, it offers a web page for abandoning that cancellation. Otherwise it stores the
 * login, broadcasts the change over EventBus, may jump to the book store and refreshes the calling
 * view. In both cases it logs a BI show event for the account, and it ends by requesting VIP info,
 * even when info is null.
 */
package com.evveza.adreader.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.bi.LoginTypeConverter;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.dlg.CancelAccountDialog;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.data.user.UserSaveInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public final class AccountActionHelper {

    /**
     * The view supplies both the context and the BI trace string. A null info skips straight to
     * the VIP request at the end.
     */
    public static void handleAccountAction(AccountTraceView v, UserSaveInfo info, int loginType) {
        if (info != null) {
            Context ctx = v.getContext();
            if (ctx == null) {
                // Falls back to the application context when the view has none, so the calls below
                // always have a context.
                ctx = EvveZaApplication.getInstance();
            }
            // 状态2：账号处于待注销状态
            if (info.getStatus() == 2) {
                WelfareData.UrlConfig urlConfig = AppConfigManager.getInstance().getUrLs();
                // Without URL config there is no page to open. This return also skips the BI event
                // and the VIP request below.
                if (urlConfig == null)
                    return;
                final Context context = ctx;
                // Example: userId 42 gives abandonCancelAccountUrl followed by
                // "?abandonUserId=42".
                final String link = urlConfig.abandonCancelAccountUrl + "?abandonUserId=" + info.userId;
                // Showing a dialog needs a FragmentManager, so only a FragmentActivity gets the
                // confirmation dialog. Other contexts open the page at once.
                if (ctx instanceof FragmentActivity) {
                    CancelAccountDialog cancelAccountDialog = CancelAccountDialog.newInstance();
                    cancelAccountDialog.setCancelListener(() -> {
                        AppHelper.openFullScreenWebViewFromContext(context, link,"放弃账号注销", "", "35-2-2");
                    });
                    cancelAccountDialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), CancelAccountDialog.TAG);
                } else {
                    AppHelper.openFullScreenWebViewFromContext(context, link,"放弃账号注销", "", "35-2-2");
                }
            } else {
                // 账户登录
                SettingsStore.saveUserLogin(info, LoginTypeConverter.convert(loginType));
                EventBus.getDefault().post(new BusStringEvent(1003, info.getSexName()));
                EventBus.getDefault().post(new BusBooleanEvent(102, true));
                EventBus.getDefault().post(new BusBooleanEvent(1001, true));
                if (info.isTeen) {
                    Intent intent = new Intent(ctx, BookStorePageActivity.class);
                    if (!(ctx instanceof Activity)) {
                        // Android requires a new task when an activity is started from a
                        // non-Activity context, such as the application fallback above.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ctx.startActivity(intent);
                }
                // 刷新登录界面
                v.refresh();
            }

            Map<String, String> params = new HashMap<>();
            params.put("userId", info.getUserId());
            params.put("state", String.valueOf(info.getStatus()));
            params.put("isBind", String.valueOf(info.isBind));
            params.put("type", String.valueOf(loginType));
            Map<String, Object> map = BiStoreEngine.getInstance().buildParamsWithArgs(0, v.getTrace(), params);
            BiStoreEngine.getInstance().logEvent("35-1-11", "show", map);
        }
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }
}
