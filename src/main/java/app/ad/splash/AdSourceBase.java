/*
 * Splash ad over the inherited nativeAd response. showSplash stores the listener and, on the UI
 * thread of the Activity behind rootGroup, builds an ApiSplashView, binds its click list, fills
 * rootGroup with it, records the impression and enables shake. The view's state callbacks drive
 * the shake sensor, registering it when the ad shows and unregistering it on skip, and pass
 * countdown and close on to the listener. A click or release disables shake, and release also
 * unregisters the sensor.
 */
package app.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.api.response.splash.view.ApiSplashView;

import ad.bidding.response.ext.ApiRenderResponse;

import app.ad.util.DeviceIdUtil2;

public abstract  class AdSourceBase extends ApiRenderResponse<SplashAdListener> implements SplashAd{


    private void showSplashView(Activity activity, SplashAdListener listener, ViewGroup rootGroup) {
        ApiSplashView adSplashView = createSplashView(activity);
        bindClickViews(adSplashView.getClickList(),1);
        adSplashView.setStateListener(new ApiSplashView.SplashListener() {
            @Override
            public void onAdShow() {
                registerShakeSensor(activity);
            }

            @Override
            public void onSkip() {
                unregisterShakeSensor();
            }

            @Override
            public void onCountdown(int seconds) {
                listener.onCountDown(seconds);
            }
            @Override
            public void onAdClose() {
                notifyAdClosed();
                listener.onAdClose();
            }
        });

        bindView(adSplashView);
        rootGroup.addView(adSplashView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recordImpression(adSplashView);
        setShakeEnabled(true);
    }

    @Override
    public void handleClick(Activity activity, int behavior) {
        super.handleClick(activity, behavior);
        setShakeEnabled(false);
    }

    ApiSplashView createSplashView(Context context) {
        ApiSplashView splashView = new ApiSplashView(context,null);
        splashView.setNativeAd(nativeAd);
        return splashView;
    }

    @Override
    public void showSplash(ViewGroup rootGroup, SplashAdListener listener) {
        setListener(listener);
        // rootGroup must sit in an Activity context; any other Context makes this cast throw.
        Activity activity = (Activity) rootGroup.getContext();
        activity.runOnUiThread(() -> {
            showSplashView(activity,listener, rootGroup);
        });
    }

    @Override
    public void release() {
        setShakeEnabled(false);
        unregisterShakeSensor();
    }

    @Override
    public boolean isValid() {
        if(nativeAd ==null) return  false;
        // A present nativeAd still counts as invalid when DeviceIdUtil2 reports it as blocked.
        return !DeviceIdUtil2.isBlockedAd(nativeAd);
    }


}
