/*
 * A ViewPager whose swiping can be switched off with setScrollable and whose setCurrentItem(int)
 * always moves without animation.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoViewPager extends ViewPager {
    private boolean scrollable = true;

    public AutoViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * When scrolling is off the pager never intercepts, leaving touches to its pages; an exception
     * from the base class is printed and reported as not intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scrollable && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    /**
     * Writes ViewPager's private mCurItem field by reflection, which runs no scroll, listener or
     * layout by itself; any failure is printed and ignored.
     */
    public void setDefaultItem(int item) {
        try {
            Class<?> cls = Class.forName("androidx.viewpager.widget.ViewPager");
            Field field = cls.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(this, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
