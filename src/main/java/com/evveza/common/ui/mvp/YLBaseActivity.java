/*
 * Base activity for the presenter pattern. It builds its presenter by reflection from the first
 * type argument of the nearest parameterized superclass, then runs setup in a fixed order:
 * optional EventBus registration, content view creation, intent data, views, then data. Pause,
 * resume and destroy are forwarded to the presenter, and the resumed state backs isShow. Back
 * presses go to YLBaseFragment children before the default handling. setNight and closeNight add
 * and remove a dimming overlay and switch the navigation bar colour.
 */
package com.evveza.common.ui.mvp;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.common.ui.base.BaseActivity;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class YLBaseActivity<P extends YLPresenter> extends BaseActivity implements YLBaseUI {

    /**
     * True between onResume and onPause, and false before the first resume.
     */
    private boolean isResume = false;
    protected P presenter;

    /**
     * Overlay held in the window manager while night mode is on, and null once closeNight removes
     * it.
     */
    private View nightView;

    /**
     * Return true to register with EventBus in onCreate and unregister in onDestroy; the value
     * must not change in between, or the two calls no longer pair up.
     */
    protected boolean useEvent() {
        return false;
    }

    /**
     * Calling this with no overlay attached still resets the navigation bar to the day colour.
     */
    public void closeNight() {
        if (this.nightView != null) {
            getWindowManager().removeView(this.nightView);
            this.nightView = null;
        }
        Window window = getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(navigationBarColor(false));
        }
    }

    @Override
    public boolean isShow() {
        return this.isResume;
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            // The list is walked from its end, and the first YLBaseFragment whose onBackPressed
            // returns true consumes the event.
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                Fragment fragment = fragmentList.get(i);
                if (fragment instanceof YLBaseFragment) {
                    if (((YLBaseFragment) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The loop climbs plain superclasses until it finds a parameterized one; for A extends
            // B and B extends YLBaseActivity<MyPresenter>, it skips B and takes MyPresenter.
            Type superType = getClass().getGenericSuperclass();
            while (!(superType instanceof ParameterizedType)) {
                superType = ((Class<?>) superType).getGenericSuperclass();
            }
            //noinspection unchecked
            Class<P> tClass = (Class<P>) (((ParameterizedType) superType).getActualTypeArguments()[0]);
            // The presenter needs a no-argument constructor of any visibility; any failure aborts
            // onCreate with an IllegalStateException.
            Constructor<P> constructor = tClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            this.presenter = constructor.newInstance();
            this.presenter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Unable to create presenter for " + getClass().getName(), e);
        }

        if (useEvent()) {
            EventBus.getDefault().register(this);
        }

        // The presenter already exists here, so initIntentData runs before initView and initData
        // runs after the views exist.
        View root = onCreateContentView(LayoutInflater.from(this));

        setContentView(root);

        this.presenter.initIntentData();

        initView(root);

        this.presenter.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.presenter.onDestroy();

        if (useEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isResume = false;

        this.presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.isResume = true;

        this.presenter.onResume();
    }

    @SuppressWarnings("deprecation")
    public void setNight() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen width and screen height pinned to the top left corner, so the overlay covers
        // the whole display without taking touches or focus.
        params.height = ScreenUtils.getScreenHeight(Util.getApp());
        params.gravity = Gravity.LEFT | Gravity.TOP;

        params.y = 0;
        params.x = 0;

        // An overlay that is still attached is removed and replaced, so the same view is never
        // added to the window manager twice.
        if (nightView == null) {
            nightView = new View(this);
        } else if (nightView.getParent() != null) {
            getWindowManager().removeView(nightView);
            nightView = new View(this);
        }

        // ARGB colour: black with alpha byte 0x90, so the content stays partly visible.
        nightView.setBackgroundColor(0x90000000);
        try {
            // A failed addView is only logged, and the navigation bar still switches to night
            // colour.
            getWindowManager().addView(nightView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(navigationBarColor(true));
        }
    }

    @Override
    public @Nullable Context getContext() {
        // Returns the activity itself, so it is non-null here despite the annotation.
        return this;
    }

    /**
     * Override to change the colours; the default is opaque black at night and opaque white by
     * day.
     */
    protected int navigationBarColor(boolean isNight) {
        if (isNight) {
            return 0xFF000000;
        }
        return 0xFFFFFFFF;
    }
}
