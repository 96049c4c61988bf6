package com.evveza.sea.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.splash.view.SplashAdCallback;

/**
 * SplashAd 接口
 */
public interface SplashAd extends TemplateRenderer {

    /**
     * 点击跳转，在此方法中执行Act的启动和销毁
     */
    void startAndFinish(Intent intent, Activity activity);

    /**
     * 绑定事件和容器
     */
    void bindContainer(ViewGroup container, SplashListener listener);

    /**
     * Renders the ad's view for its layout through its NativeViewFactory; the callback receives
     * the view.
     */
    void renderView(Context context, SplashAdCallback listener);
}
