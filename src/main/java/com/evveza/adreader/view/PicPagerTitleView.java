/*
 * Makes a page-title tab for the MagicIndicator common navigator: a LinearLayout that inflates a
 * layout holding one title TextView and restyles it when its page is selected or deselected.
 * Selection applies selectedColor, selectedSize and bold text, and deselection applies
 * normalColor, normalSize and regular weight. The color and size fields start at zero, so the
 * setters must run before the navigator first calls onSelected or onDeselected. The four
 * content-edge methods report where the text itself is drawn, so an indicator can be sized to the
 * text rather than to the whole tab.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class PicPagerTitleView extends LinearLayout implements IMeasurablePagerTitleView {
    private View container;
    private TextView titleView;
    protected int normalColor;
    protected int selectedColor;
    protected int normalSize;
    protected int selectedSize;

    public PicPagerTitleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PicPagerTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PicPagerTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Because a root is passed, the layout is attached to this view and the call returns that
        // root, so container refers to this view itself.
        container = LinearLayout.inflate(context, R.layout.view_pic_mac_title, this);
        titleView = container.findViewById(R.id.tv_title);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(normalColor);
        // TextView.setTextSize(float) reads the value as sp, so the size fields are in sp, not
        // pixels.
        titleView.setTextSize(normalSize);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(selectedColor);
        titleView.setTextSize(selectedSize);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public int getContentBottom() {
        // The text height here is the font's full extent (bottom minus top), not the ink height of
        // the current characters.
        Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // This centres that height on the TextView's middle using the TextView's own height, with
        // no parent offset added; for a height of 41 and a text height of 20 the int division
        // gives 20, plus 10, so the result is 30.
        return (int) (titleView.getHeight() / 2 + (textHeight / 2));
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        // getTextBounds gives the ink bounds of the current text, which can be narrower than the
        // TextView when the TextView is wider than its text.
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bounds);
        int width = bounds.width();
        // This is the text's left edge in this view's parent: this view's left, plus the
        // TextView's left, plus half its width, minus half the text width. For 100 + 10 + 80/2 -
        // 50/2 the result is 125.
        return getLeft() + titleView.getLeft() + titleView.getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bounds);
        int width = bounds.width();
        // This mirrors getContentLeft; with the same numbers the right edge is 100 + 10 + 40 + 25
        // = 175.
        return getLeft() + titleView.getLeft() + titleView.getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // With a height of 40 and a text height of 20 the result is 10, the counterpart of
        // getContentBottom's 30.
        return (int) (titleView.getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getNormalSize() {
        return normalSize;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedSize() {
        return selectedSize;
    }

    public void setBold(boolean bold) {
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * The content-edge methods measure whatever text is set here, so they are only meaningful
     * after this call and after layout.
     */
    public void setText(CharSequence text) {
        titleView.setText(text);
    }

}
