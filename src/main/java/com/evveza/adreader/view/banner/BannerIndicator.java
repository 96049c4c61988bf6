/*
 * Draws a row of indicator dots for a banner, built as plain ImageView children of this
 * LinearLayout. Attributes read in init set the dot drawable and the gap between dots.
 * setIndicatorCount rebuilds the children with the first dot selected, and setCurrentIndicator
 * then moves the selected state from the old dot to the new one.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

public class BannerIndicator extends LinearLayout {
    /**
     * currentIndex is -1 while no dot exists; spacing defaults to 15 pixels and indicatorResId to
     * 0 until attributes override them.
     */
    private int currentIndex = -1, indicatorResId = 0, spacing = 15;

    public BannerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            // Styleable index 1 is read as a pixel offset for the gap and index 0 as the dot
            // drawable; the array is recycled once both values are taken.
            spacing = array.getDimensionPixelOffset(1, spacing);
            indicatorResId = array.getResourceId(0, indicatorResId);
            array.recycle();
        }
    }

    private void updateChildLayoutParams() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setLayoutParams(createLayoutParams(i));
        }
    }

    /**
     * Only dots after the first get a margin, so with spacing 15 and three dots the margins come
     * out as 0, 15 and 15 and gaps sit only between dots.
     */
    protected LinearLayout.LayoutParams createLayoutParams(int index) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //如果不是第一个指示点，把指示点间的间距字段赋值给每个指示点的layoutparams
        if (index > 0) {
            if (getOrientation() == HORIZONTAL) {
                //如果指示器为水平方向，则把间距append到左边
                params.leftMargin = spacing;
            } else {
                //如果指示器为垂直方向，则把间距append到顶部
                params.topMargin = spacing;
            }
        }
        return params;
    }

    /**
     * 设置当前指示点
     * @param index 当前高亮指示点下标
     */
    public void setCurrentIndicator(int index) {
        // Out-of-range indices and the already selected index are ignored; layout params are
        // reapplied to every child before the new index is recorded.
        if (index != currentIndex && index >= 0 && index < getChildCount()){
            getChildAt(currentIndex).setSelected(false);
            getChildAt(index).setSelected(true);
            updateChildLayoutParams();
            currentIndex = index;
        }
    }

    /**
     * 设置指示点数量
     * @param count 点数量
     */
    public void setIndicatorCount(int count) {
        // Any exception raised while rebuilding is printed and not rethrown.
        try{
            removeAllViews();
            currentIndex = -1;

            // A count of zero or less leaves the indicator empty with currentIndex at -1.
            if (count <= 0)
                return;

            for (int i = 0; i < count; i++) {
                ImageView view = new ImageView(getContext());
                view.setImageResource(indicatorResId);
                if (i == 0){
                    view.setSelected(true);
                    currentIndex = 0;
                }
                addView(view, createLayoutParams(i));
            }
            setVisibility(VISIBLE);
            // A single dot is hidden; the indicator stays visible only with two or more dots.
            if (count <= 1)
                setVisibility(GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
