/*
 * Measures a RelativeLayout whose height follows its width whenever the parent fixes the width, so
 * covers keep one shape at any size; other width modes measure exactly as a plain RelativeLayout.
 */
package com.evveza.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BookCoverRelaView extends RelativeLayout {
    public BookCoverRelaView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int newWidthMeasureSpec = widthMeasureSpec;
        int newHeightMeasureSpec = heightMeasureSpec;

        // keep the cover at a 6:8 width-to-height ratio when the width is fixed
        if (widthMode == MeasureSpec.EXACTLY) {
            // Integer math truncates: an exact width of 300 gives height 400, and 301 gives 2408 /
            // 6 = 401; the parent's height spec is ignored in this case.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(wSize * 8 / 6, MeasureSpec.EXACTLY);
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    public BookCoverRelaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCoverRelaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
