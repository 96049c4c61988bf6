/*
 * Hosts a splash ad and resizes its content view when initialized, based on the ad's layout code.
 * When a result comes back, it starts the given intent and finishes the activity.
 */
package com.evveza.sea.ad.partner.base.views.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.splash.view.SplashAdView;

public class SplashMixView<T extends SplashAd> extends SplashAdView<T> {
    public SplashMixView(Context context, T nativeAd, SplashAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void handleResult(Intent intent, Activity activity) {
        // Finishing right after starting the intent takes the splash activity off the back stack.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_splash_mix;
    }

    @Override
    public void onInit() {
        // Layout 101 keeps the size from the inflated layout.
        if (nativeAd.getLayout() == 101) {
            return;
        }
        int screenHeight = YYScreenUtil.getHeight(getContext());
        int width = YYScreenUtil.getWidth(getContext());
        YYUtils.dp2px(60);
        if (nativeAd.getLayout() == 408) {
            // Layout 408 gets a centered box. On 1080x2340 that is 972x1989.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * 0.9f), (int) (screenHeight * 0.85f));
            params.gravity = Gravity.CENTER;
            contentView.setLayoutParams(params);
        } else {
            // getContext() is cast to Activity here, so this branch needs an Activity context.
            int statusHeight = Util.App.isStatusBarVisible((Activity) getContext()) ? Util.App.getStatusBarHeight() : 0;
            // The status bar height is counted when visible. With 80 px and a 2340 px screen,
            // 2420*0.78 gives 1887.
            int targetHeight = (int) ((statusHeight + screenHeight) * 0.78f);
            // 1887 passes both floors, since 0.75*2340 is 1755 and it also exceeds 400dp. A
            // smaller result leaves the layout unchanged.
            if (targetHeight < (screenHeight * .75f) || targetHeight < YYUtils.dp2px(getContext(), 400)) {
                return;
            }
            this.height = targetHeight;
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public void onFinish() {

    }
}
