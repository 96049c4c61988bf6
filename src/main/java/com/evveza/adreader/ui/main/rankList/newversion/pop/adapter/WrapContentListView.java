package com.evveza.adreader.ui.main.rankList.newversion.pop.adapter;

import android.content.Context;
import android.widget.ListView;

/**
 * A ListView that measures all its rows, so it is as tall as its content, but no taller than
 * maxHeight when one is given.
 */
public class WrapContentListView extends ListView {
    private int maxHeight = Integer.MAX_VALUE >> 2;

    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
