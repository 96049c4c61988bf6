/*
 * Base ad presenter for the reading page that keeps the Context, load params and last lifecycle
 * event for subclasses and helpers, and supplies shared close and error feedback. createView saves
 * the Context before handing view building to the subclass, so getContext returns null until it
 * runs. onPause, onResume and onDestroy only overwrite lifecycleEvent, while onCreate and onStop
 * pass this presenter to AdLifecycleHelper. Most ad callbacks are empty hooks for subclasses to
 * override.
 */
package com.evveza.adreader.ui.read.readPage.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;

public abstract class AbstractAdPresenter implements AdViewCallback, DetailedCloseAdListener {
    protected Context context;
    /**
     * Not assigned anywhere in this class, so it stays null unless a subclass sets it.
     */
    protected AdLoader adController;
    /**
     * Last lifecycle event seen, set by onStateChanged or by the onPause, onResume and onDestroy
     * overrides; null until one of them runs.
     */
    protected Lifecycle.Event lifecycleEvent;
    protected AdLoadParams loadParams;


    @Override
    public View createView(Context context, ViewStub stub) {
        this.context = context;
        return createAdView(context, stub);
    }

    protected abstract View createAdView(Context context, ViewStub stub);

    protected Context getContext() {
        return context;
    }


    @Override
    public void onStateChanged(Lifecycle.Event eventState) {
        this.lifecycleEvent = eventState;
    }

    @Override
    public void bindData(AdLoadParams params) {
        this.loadParams = params;
    }

    @Override
    public void onAdClose(boolean hasReward, boolean isInsert) {
        // The reward tip helper runs on every close, and the extra success toast appears only when
        // a reward was earned.
        AdHelper.showRewardTip(this, hasReward, isInsert);
        if (hasReward) {
            ToastUtil.showToast(AdManager.getAppContext(), "观看成功，后续章节已解锁", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setTopMargin(int topMargin) {

    }

    @Override
    public void onDestroy() {
        lifecycleEvent = Lifecycle.Event.ON_DESTROY;
    }

    @Override
    public void onPause() {
        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }

    @Override
    public void onResume() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME;
    }

    @Override
    public void onCreate() {
        AdLifecycleHelper.onCreate(this);
    }

    @Override
    public void onStop() {
        AdLifecycleHelper.onStop(this);
    }



    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdLoaded(AdContainer response) {

    }

    @Override
    public void setChapter(TxtChapter mCurChapter) {

    }

    @Override
    public void onError(int code, String message) {
        // The toast is posted through the shared handler rather than shown inside the caller's
        // stack; code 30000 gets the network message and every other code gets the generic retry
        // message.
        YYHandler.getInstance().weakHandler.post(() -> {
            if (code == 30000) {
                ToastUtil.showToast(AdManager.getAppContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(AdManager.getAppContext(), "视频请求失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }
}
