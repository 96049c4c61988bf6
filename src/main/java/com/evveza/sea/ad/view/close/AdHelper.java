/*
 * Static helpers around DetailedCloseAdListener callbacks.
 */
package com.evveza.sea.ad.view.close;

import android.widget.Toast;

import androidx.annotation.CallSuper;

import com.evveza.common.YYHandler;
import com.evveza.common.toast.YYToast;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdContainer;

public final class AdHelper {

    @CallSuper
    public static void showRewardTip(DetailedCloseAdListener listener, boolean isInsert, boolean countDownLoad) {
        if (isInsert) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> YYToast.showToast(AdManager.getAppContext(), "未达到时长无法获取奖励，请继续观看", Toast.LENGTH_SHORT, AdManager.isTestMode()));
    }

    public static void notifyLoaded(DetailedCloseAdListener listener, AdContainer container) {
    }

    public static void notifyClick(DetailedCloseAdListener listener) {
    }

    public static void notifyShow(DetailedCloseAdListener listener) {
    }


}
