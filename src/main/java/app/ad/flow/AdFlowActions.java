/*
 * Runs a rewarded video flow and reports its outcome through an AdFlowCallback. requestConfig asks
 * AdManager for site 22 with the given type. If the reply parses to a non-null extra, it is handed
 * to callback.showWithExtra as the scene id. showAd builds a reward loader for a scene and turns
 * its close and error events into callback calls. The type value travels unchanged into each
 * callback so the caller can tell flows apart.
 */
package app.ad.flow;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.reward.AdLoader;

import app.ad.bean.ExtraBean;

public final class AdFlowActions {

    public static void requestConfig(AdFlowCallback callback, Activity activity, int type) {
        // A missing extra ends silently without calling the callback;
        // a non-zero response code or a transport failure reports onAdClosed.
        AdManager.dispatchNotify(22, type, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code is reported the same way as a user closing the ad.
                if (response.getCode() != 0) {
                    callback.onAdClosed(type);
                    return;
                }
                try {
                    // The response data is parsed into ExtraBean, and only its extra field is
                    // read.
                    ExtraBean extraBean = Util.Gson.jsonToObjectByMapStr(response.getData(), ExtraBean.class);

                    if (extraBean == null || extraBean.getExtra() == null) {
                        return;
                    }

                    callback.showWithExtra(activity, extraBean.getExtra(), type);
                } catch (Exception e) {
                    // Parse failures are only printed; the callback receives no call in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                callback.onAdClosed(type);
            }
        });
    }

    public static void showAd(AdFlowCallback callback, Activity activity, String sceneId, int type) {
        // Scene id is passed through unchanged to the loader; the video plays on site 22, the
        // reward site its scene was asked for (notifyType 22 above).
        AdLoader request = new AdLoader(22, 0, 0, sceneId);
        request.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onAdLoaded(AdContainer bean) {
                // Load, show and click events are forwarded to AdHelper with this listener as the
                // source.
                AdHelper.notifyLoaded(this, bean);
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdClick() {
                AdHelper.notifyClick(this);
            }

            // Left empty; the reward reaches the caller only through onAdClose with closeByReward
            // true.
            @Override
            public void onReward(Context activity, AdSlot bean) {
            }

            @Override
            public void onAdClose(boolean closeByReward, boolean breakOff) {
                // AdHelper receives both close flags first. Then closeByReward alone chooses
                // onRewarded over onAdClosed, and breakOff is not passed on to the callback.
                AdHelper.showRewardTip(this, closeByReward, breakOff);
                if (!closeByReward) {
                    callback.onAdClosed(type);
                } else {
                    callback.onRewarded(type);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // The error code and message are dropped because callback.onError takes no
                // arguments.
                callback.onError();
            }
        });
        request.setActivity(activity);
    }

    public static void onDisplay(AdFlowCallback callback, int type) {
    }

    public static void onCancel(AdFlowCallback callback) {
    }

    public static void onRetry(AdFlowCallback callback) {

    }

    public static void onRewarded(AdFlowCallback callback, int mode) {
    }

    public static void onAdClosed(AdFlowCallback callback, int mode) {
    }
}
