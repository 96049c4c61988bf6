/*
 * Reserves room for the system status bar, reading its height from the platform's
 * "status_bar_height" dimension. The fitMode attribute chooses how the space is used: in mode 0
 * the view's measured height is exactly the status-bar height, and in mode 1 that height becomes
 * the top padding and the layout measures normally.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

/**
 * 状态栏View
 */
public class StatusBarHeightView extends LinearLayout {
    private int statusBarHeight;
    private int fitMode; // 0：高度为状态栏高度; 1：顶部Padding为状态栏高度

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        // getIdentifier returns 0 when the platform defines no such dimension, and statusBarHeight
        // then stays 0; below KitKat the height is forced to 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // Index 0 of the StatusBarHeightView styleable is read with a default of 0, and
            // fitMode also stays 0 when no attribute set is given.
            fitMode = ta.getInt(0, 0);
            ta.recycle();
        }

        if (fitMode == 1) {
            // Only the top padding is replaced; the other three sides keep their current values.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitMode == 0) {
            // The width follows the spec through getDefaultSize, while the height is fixed at the
            // status-bar height whatever heightMeasureSpec asks; children are not measured in this
            // mode.
            int width = LinearLayout.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(width, statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
