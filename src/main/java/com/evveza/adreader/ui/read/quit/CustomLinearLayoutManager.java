/*
 * Linear layout manager whose vertical scrolling can be switched off, either at construction or
 * later through setScrollEnabled. canScrollVertically combines that flag with the base result, so
 * horizontal scrolling is not affected.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 自定义布局管理器
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    // 是否能滑动的标志位
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // 先执行滑动是否开启的判断，然后再根据实际情况决定是否滑动
        return scrollEnabled && super.canScrollVertically();
    }

    // 设置是否能滑动的标志位
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    public CustomLinearLayoutManager(Context context, boolean scrollEnabled) {
        super(context);
        this.scrollEnabled = scrollEnabled;
    }

}
