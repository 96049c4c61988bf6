package com.evveza.adreader.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The reader's chapter pager.
 */
public class YYViewPager extends ViewPager {

    public YYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
