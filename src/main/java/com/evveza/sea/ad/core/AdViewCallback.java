package com.evveza.sea.ad.core;

import android.content.Context;

import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;

/**
 * Callbacks a host implements to gate and observe the ad lifecycle for a slot. Each event passes
 * the slot plus the ad object in the type declared for that event.
 */
public interface AdViewCallback {

    /**
     * Returning false is meant to keep the ad from being shown for this slot.
     */
    boolean canShowAd(AdSlot slot, TemplateAdBinder ad);

    void onAdClick(Context context, AdSlot slot, NativeListener2 ad);

    void onAdError(Context context, AdSlot slot, RewardLoader ad);

    void onAdClose(Context context, AdSlot slot, NativeListener2 ad);

    void onAdPause(Context context, AdSlot slot, RewardLoader ad);

    /**
     * Returning false is meant to keep the ad from being requested for this slot.
     */
    boolean canLoadAd(AdSlot slot, TemplateAdBinder ad);

    void onAdTimeout(Context context, AdSlot slot, NativeListener2 ad);

    void onAdFail(Context context, AdSlot slot, NativeListener2 ad);

    void onAdPreload(Context context, AdSlot slot, InsertLoader ad);

    void onAdResume(Context context, AdSlot slot, TemplateAdBinder ad);

    void onAdComplete(Context context, AdSlot slot, NativeListener2 ad);

    void onAdDownload(Context context, AdSlot slot, SplashLoader ad);

    void onAdStyleChange(Context context, AdSlot slot, FullScreenLoader ad);

    void onAdShow(Context context, AdSlot slot, NativeListener2 ad);

    void onAdBidding(Context context, AdSlot slot, ActivityResponseListener ad);

    void onAdExpose(Context context, AdSlot slot, NativeListener2 ad);

    void onAdSkip(Context context, AdSlot slot, NativeListener2 ad);

    void onAdReward(Context context, AdSlot slot, TemplateAdBinder ad);

    void onAdRender(Context context, AdSlot slot, TemplateAdBinder ad);
}
