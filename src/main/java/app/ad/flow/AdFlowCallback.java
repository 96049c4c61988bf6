/*
 * Contract between the ad flow and its host. AdFlowActions calls showWithExtra, onRewarded,
 * onAdClosed and onError, passing back the type it was given.
 */
package app.ad.flow;

import android.app.Activity;
import android.view.View;

public interface AdFlowCallback {

    void showWithExtra(Activity activity, String sceneId, int type);

    void onRewarded(int mode);

    void onDismissed();

    void onError();

    /**
     * 获取视图
     */
    View getView();

    void loadAd(Activity activity, int type);

    void onAdClosed(int type);

    void onShowFailed(int errCode);
}
