package com.evveza.adreader.logic.update;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.evveza.adreader.fragment.upgrade.UpgradeFragment;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

/**
 * Asks the server for a newer version (action 8). With one, the upgrade prompt shows its version
 * and notes, forced when the server says so; its upgrade button downloads the APK in the
 * DownloadService, which hands it to the installer. A check the user asked for says when the app
 * is up to date. The listener hears the outcome on the main thread.
 */
public class AppUpdateChecker {

    public interface AppUpdateListener {
        void onUpdateChecked();

        void onUpdateCheckFailed();
    }

    private AppUpdateListener listener;

    public void setCheckListener(AppUpdateListener listener) {
        this.listener = listener;
    }

    public void checkUpdate(Activity activity, boolean byUser) {
        AppApi.instance().checkAppUpdate(activity, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    if (listener != null) listener.onUpdateCheckFailed();
                });
            }

            @Override
            public void onResponse(ApiResponse response) {
                JsonObject info = response.getCode() == 0 ? AppHelper.convertToClass(response.getData(), JsonObject.class) : null;
                YYHandler.getInstance().runOnUi(() -> onChecked(activity, info, byUser));
            }
        });
    }

    private void onChecked(Activity activity, JsonObject info, boolean byUser) {
        if (info == null) {
            if (listener != null) listener.onUpdateCheckFailed();
            return;
        }
        boolean hasUpdate = info.has("hasUpdate") && info.get("hasUpdate").getAsInt() == 1 && info.has("url");
        if (hasUpdate && activity instanceof FragmentActivity && !activity.isFinishing()) {
            String title = "发现新版本 " + (info.has("versionName") ? info.get("versionName").getAsString() : "");
            String desc = info.has("desc") ? info.get("desc").getAsString() : "";
            boolean force = info.has("force") && info.get("force").getAsInt() == 1;
            UpgradeFragment prompt = UpgradeFragment.newInstance(title, desc, force, false);
            prompt.addOnDialogClickListener(new UpgradeFragment.OnDialogClickListener() {
                @Override
                public void onClose(boolean isForceUpgrade) {
                }

                @Override
                public void onUpgrade(boolean isForceUpgrade) {
                    DownloadService.start(activity, info.get("url").getAsString(), title);
                }
            });
            prompt.show(((FragmentActivity) activity).getSupportFragmentManager(), UpgradeFragment.TAG_UPGRADE);
        } else if (!hasUpdate && byUser) {
            ToastUtil.showToast(activity, "已是最新版本", 0);
        }
        if (listener != null) listener.onUpdateChecked();
    }
}
