/*
 * Shows two fixed toasts, a video-request failure and a reward confirmation, by posting to the UI
 * thread through YYHandler, so callers may be on any thread. AdManager's test-mode flag is passed
 * to YYToast with each.
 */
package com.evveza.sea.ad.helper;

import android.widget.Toast;

import com.evveza.common.YYHandler;
import com.evveza.common.toast.YYToast;
import com.evveza.sea.ad.AdManager;

public class AdToasts {

    /**
     * 显示toast视频请求失败
     */
    public static void showVideoRequestFailedToast() {
        YYHandler.getInstance().runOnUi(() ->
                YYToast.showToast(AdManager.getAppContext(), "视频请求失败，请稍后重试", Toast.LENGTH_SHORT, AdManager.isTestMode())
        );
        boolean debug = AdManager.AdDebugConfig.enabled;
    }

    /**
     * 显示toast观看成功奖励已下发
     */
    public static void showRewardToast() {
        YYHandler.getInstance().runOnUi(() -> {
            YYToast.showToast(AdManager.getAppContext(), "观看成功，奖励已下发", Toast.LENGTH_SHORT, AdManager.isTestMode());
        });
        boolean debug = AdManager.AdDebugConfig.enabled;
    }
}
