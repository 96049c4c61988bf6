/*
 * Abstract base for native ad views. It holds the content view and the view returned by getView,
 * computes window-space bounds for hit-testing, and passes lifecycle events to a NativeAdReporter.
 * That reporter is created in initController, so initController must run before onShow, onHide,
 * onRender, onRecycle or attachChild, because each of those dereferences adController. onRender
 * records this object as pendingNativeView, and detach later resets that view's ad response and
 * clears the field. Subclasses supply the layout id, the onInit/onFinish hooks and the NativeView
 * methods not implemented here.
 */
package com.evveza.sea.ad.core.view.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.NativeAdReporter;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.view.NativeView;
import com.evveza.sea.ad.view.NativeViewCallback;

public abstract class NativeViewBase implements NativeView {
    public ViewGroup container;
    /**
     * Root of the rendered content. findView and setBackgroundColor use it without a null check,
     * so it must be set before they are called; getContext and updateBounds tolerate null.
     */
    protected View contentView;
    /**
     * View used by getView, getSize and getLocation. initController points it at contentView.
     */
    public View view;
    NativeAdReporter adController;
    /**
     * Set to this object by onRender and cleared by detach. While it is non-null, a detach resets
     * the ad response of that view.
     */
    public NativeView pendingNativeView = null;
    public int width, height;
    /**
     * Last touch point stored by dispatchTouch, in the int coordinates the caller passed.
     */
    float touchX, touchY;
    /**
     * Window-space rectangle of contentView. It is null until first computed and is replaced, not
     * mutated, on each updateBounds.
     */
    public RectF bounds;
    public boolean detached = false;
    public int position;
    public float scale = 0.88f;

    public void setSelf() {
        this.pendingNativeView = this;
    }

    public <V extends View> V findView(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        if (contentView == null) return null;
        return contentView.getContext();
    }

    /**
     * Falls back to AdManager's current activity when the content context is null, is not an
     * Activity, or belongs to a destroyed Activity; a null context fails the instanceof test and
     * takes the fallback.
     */
    public Context getSafeContext() {
        Context ctx = getContext();
        if (!(ctx instanceof Activity) || ((Activity) ctx).isDestroyed()) {
            ctx = AdManager.getCurrentActivity();
        }
        return ctx;
    }

    public interface States {
        int STATE_IDLE = 1;
        int STATE_LOADING = 2;
        int STATE_SHOWN = 3;
    }

    public abstract void onInit();

    public abstract void onFinish();

    public abstract int getLayoutId();

    /**
     * Must run before any reporter-forwarding method. It also makes getView return contentView, so
     * call it after contentView is assigned, or view stays null.
     */
    public void initController() {
        this.adController = new NativeAdReporter();
        setView(contentView);
    }

    /**
     * Example: content at window position (10, 200) sized 300×100 gives bounds (10, 200, 310,
     * 300). With no content view, the bounds become an empty RectF, which contains no point, so
     * containsPoint then returns false.
     */
    public void updateBounds() {
        if (contentView == null) {
            bounds = new RectF();
            return;
        }
        int[] loc = new int[2];
        contentView.getLocationInWindow(loc);
        float x = loc[0];
        float y = loc[1];
        float right = x + contentView.getWidth();
        float bottom = y + contentView.getHeight();
        bounds = new RectF(x, y, right, bottom);
    }

    /**
     * Zeroes the ad state's status before calling reset on the renderer. A null renderer is
     * ignored, which lets detach pass getNativeAd results straight through.
     */
    public void resetResponse(TemplateRenderer ad) {
        if (ad == null) return;
        ad.getInfo().getAdState().status = 0;
        ad.reset();
    }

    @Override
    public void reset() {}

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void attachChild(NativeView child) {
        adController.reportShow(child);
    }

    @Override
    public void getSize(int[] out) {
        // Leaves the caller's array untouched when view is unset. Otherwise it writes width and
        // height into the first two slots, so the array needs at least length 2.
        if (view == null) return;
        out[0] = view.getWidth();
        out[1] = view.getHeight();
    }

    @Override
    public boolean containsPoint(float touchX, float touchY) {
        // Bounds are recomputed on every hit test, so a view that has moved is tested at its
        // current window position; the touch coordinates must be window-space as well.
        updateBounds();
        return bounds.contains(touchX, touchY);
    }

    @Override
    public void dispatchTouch(MotionEvent event, int touchX, int touchY, int[] windowOffset, NativeViewCallback resolver) {
        // Only records the touch point. The event, window offset and resolver are left for
        // subclasses that override this.
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onShow() {
        adController.onNativeViewResume(this);
    }

    @Override
    public void onHide() {
        adController.onNativeViewDetach(this);
    }

    @Override
    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }

    @Override
    public void getLocation(int[] loc) {
        if (view == null) return;
        view.getLocationInWindow(loc);
    }

    @Override
    public void onRender() {
        // Marks this view as pending before reporting the display, so a detach after rendering
        // resets this view's ad.
        setSelf();
        adController.reportDisplay(this);
    }

    @Override
    public void onRecycle() {
        adController.onNativeViewRecycle(this);
    }

    @Override
    public RectF getVisibleRect() {
        updateBounds();
        return bounds;
    }

    /**
     * The bounds last computed, computed now if none were yet.
     */
    @Override
    public RectF getBounds() {
        if (bounds == null) updateBounds();
        return bounds;
    }

    @Override
    public void detach() {
        if (this.pendingNativeView != null) {
            // Debug mode also clears the pending view's background to colour 0, which is fully
            // transparent in Android's ARGB ints.
            resetResponse(this.pendingNativeView.getNativeAd());
            if (AdManager.AdDebugConfig.enabled) this.pendingNativeView.setBackgroundColor(0);
        }
        // Cleared even when nothing was pending, so a repeated detach makes no further calls.
        this.pendingNativeView = null;
    }
}
