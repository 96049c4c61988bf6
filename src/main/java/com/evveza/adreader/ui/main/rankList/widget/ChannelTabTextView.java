/*
 * Pager tab title that is bold while selected and scales between the given scale and full size as
 * the pager scrolls. Each text passed to setText is converted to traditional or simplified Chinese
 * according to LanguageUtil.isTraditional(). Equality and the hash code depend only on scale.
 */
package com.evveza.adreader.ui.main.rankList.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.evveza.common.util.LanguageUtil;

import java.util.Objects;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ChannelTabTextView extends SimplePagerTitleView {

    private float scale = 0.9f;

    public ChannelTabTextView(Context context, float scale) {
        super(context);
        this.scale = scale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example with scale 0.9: an enterPercent of 0.5 gives 0.9 + 0.1 × 0.5 = 0.95, and 1.0
        // reaches full size.
        setScaleX(scale + (1.0f - scale) * enterPercent);
        setScaleY(scale + (1.0f - scale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter. With scale 0.9, a leavePercent of 0.5 gives 1.0 − 0.1 × 0.5 = 0.95, and
        // 1.0 shrinks the tab back to scale.
        setScaleX(1.0f + (scale - 1.0f) * leavePercent);
        setScaleY(1.0f + (scale - 1.0f) * leavePercent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChannelTabTextView that = (ChannelTabTextView) o;
        return Float.compare(that.scale, scale) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(scale);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Callers must pass a String, because the text is cast to String before conversion.
        super.setText(LanguageUtil.isTraditional() ? ZhConverterUtil.toTraditional((String) text) : ZhConverterUtil.toSimple((String) text), type);
    }
}
