/*
 * Wraps an Android PopupWindow around a caller-supplied view and leaves the final position to the
 * subclass hook getAnchorPoint. setContentView must run first: it places the view inside a
 * ContentLayout and installs the dismiss callback, and showAtLocation throws IllegalStateException
 * otherwise. Each show applies the window settings, reads the screen size, measures the content
 * when needed, then hands screenSize, contentWidth and contentHeight to getAnchorPoint for the
 * coordinates. The popup dismisses itself on outside touches, on a configuration change of its
 * container and when the anchor detaches from its window.
 */
package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 带ContentView的PopupWindow
 *
 */
public abstract class BasePopup {

    protected View contentView;
    private Context context;
    protected WindowManager windowManager;
    private PopupWindow.OnDismissListener dismissListener;
    private PopupWindow popupWindow;
    protected Drawable background = null;
    private ContentLayout contentContainer;
    protected Point screenSize = new Point();
    protected int contentHeight = 0;
    protected int contentWidth = 0;
    private boolean needCacheSize = true;

    public BasePopup(final Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        // Dismisses on a touch outside the window; returning false still lets PopupWindow process
        // the event as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();

                }
                return false;
            }
        });

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Stores the measured size in contentWidth and contentHeight, which subclasses read when
     * computing the anchor point.
     */
    private void measureContent() {
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
    }

    private void applyWindowSettings() {
        if (contentContainer == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // Hook runs before background and sizes are applied, so a background a subclass sets here
        // is the one used.
        onPreShow();
        // Without a background set by the caller, a transparent drawable is used.
        if (background == null) {
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the window close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentContainer);
    }

    protected void onPreShow() {

    }

    protected void onPopupConfigurationChanged(Configuration newConfig) {

    }

    protected void onPopupDismissed() {

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    protected abstract Point getAnchorPoint(View anchor);

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root's layout attributes from the resource are
        // not applied.
        setContentView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null));
    }

    public void setContentView(View contentView) {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // Each call builds a fresh container, so an earlier content view is replaced, not stacked.
        contentContainer = new ContentLayout(context);
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView = contentView;
        contentContainer.addView(contentView);
        popupWindow.setContentView(contentContainer);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Subclass hook runs before the listener registered through setOnDismissListener.
                onPopupDismissed();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * True by default: content is measured only while contentWidth or contentHeight is still 0;
     * false re-measures on every show.
     */
    public void setNeedCacheSize(boolean needCacheSize) {
        this.needCacheSize = needCacheSize;
    }

    public BasePopup setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    public final void show(View anchor) {
        showAtLocation(anchor, anchor);
    }

    public final void showAtLocation(View parent, View anchor) {
        applyWindowSettings();
        // Read on every show so a rotation between shows is reflected in screenSize.
        windowManager.getDefaultDisplay().getSize(screenSize);
        // Example: the first show has both sizes 0 and measures; a later show with caching on
        // reuses those numbers even if the content changed.
        if (contentWidth == 0
                || contentHeight == 0
                || !needCacheSize) {
            measureContent();
        }
        Point point = getAnchorPoint(anchor);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, point.x, point.y);
        // A new listener is added on each show; when the anchor leaves its window, a showing popup
        // is dismissed.
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Inner class so it can reach popupWindow; it is the direct content of the window, set in
     * setContentView and again in applyWindowSettings.
     */
    public class ContentLayout extends FrameLayout {
        public ContentLayout(Context context) {
            super(context);
        }

        public ContentLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            // Dismisses first, then lets the subclass react to the new configuration.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            onPopupConfigurationChanged(newConfig);
        }
    }
}
