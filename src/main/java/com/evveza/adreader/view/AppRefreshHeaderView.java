/*
 * Supplies a pull-to-refresh header for the smart refresh layout library. It inflates
 * module_app_refresh_header into itself and drives the RefreshHeard view found there. While the
 * user drags, onMoving passes the pull percent to that view. Entering the Refreshing state starts
 * its animation, and onFinish stops it. The mode given at construction picks which loading bitmap
 * it shows.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.evveza.adreader.R;

public class AppRefreshHeaderView extends RelativeLayout implements RefreshHeader {

    /**
     * Target of the percent, bitmap and animation calls; the drag and state callbacks check it for
     * null before use.
     */
    private RefreshHeard refreshHeader;

    public AppRefreshHeaderView(Context context) {
        super(context);
        initHeader(context, 0);
    }

    public AppRefreshHeaderView(Context context, int mode) {
        super(context);
        initHeader(context, mode);
    }

    public AppRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context, 0);
    }

    public AppRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context, 0);
    }

    /**
     * 初始化头部
     *
     * @param context 上下文
     */
    private void initHeader(Context context, int mode) {
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // lookup on the returned view searches inside it.
        View view = View.inflate(context, R.layout.module_app_refresh_header, this);
        refreshHeader = view.findViewById(R.id.refresh_heard_view);
        setLoadingStyle(mode);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (refreshHeader != null) {
            refreshHeader.setPercent(percent);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the Refreshing state is acted on; other transitions leave the animation as it is,
        // and stopping happens in onFinish.
        switch (newState){
            case Refreshing:
                startRefresh();
                break;
        }
    }

    void startRefresh(){
        if (refreshHeader != null){
            refreshHeader.startAnimation();
        }
    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        finishRefresh();
        // Returns 0 as the finish-animation duration, so no extra time is requested before the
        // header closes.
        return 0;
    }


    void finishRefresh(){
        if (refreshHeader != null){
            refreshHeader.stopAnimation();
        }
    }

    public void setLoadingStyle(int mode) {
        // Mode 1 picks the theme-colored loading image; every other value, including the 0 passed
        // by the constructors without a mode, picks the white one.
        if (mode == 1) {
            refreshHeader.setBitmap(R.drawable.loading_with_theme_color);
        } else {
            refreshHeader.setBitmap(R.drawable.loading_white);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        // The library works with this view itself as the header.
        return this;
    }

    /** SmartRefreshLayout 2.0.6 asks headers for this; this header never opens itself. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
