/*
 * Lays out children in a RelativeLayout whose height follows its width. When the width is exact,
 * the height is forced to exactly 1.4 times that width using integer math, so a 500 px width gives
 * (500 * 14) / 10 = 700 px.
 */
package com.evveza.adreader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressLint("AppCompatCustomView")
public class AlertViewBody extends RelativeLayout {
    public AlertViewBody(Context context) {
        super(context);
    }

    public AlertViewBody(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // With an AT_MOST or UNSPECIFIED width, the parent's height spec passes through unchanged.
        if (widthMode == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((widthSize * 14) / 10, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
