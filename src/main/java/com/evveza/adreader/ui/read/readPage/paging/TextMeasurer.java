/*
 * Measures text with three Paint objects supplied by the caller, for body, title and tip text, and
 * caches body widths by string. refreshMetrics must run again after a paint's size or typeface
 * changes: it clears the width cache and takes heights from the bounds of one CJK character and of
 * the digit 1. Until it has run, all heights and charWidth read 0.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

public class TextMeasurer {
    private Paint textPaint;
    private Paint titlePaint;
    private Paint tipPaint;
    private float textHeight;
    private float titleHeight;
    private float numberHeight;
    private float tipHeight;
    private float charWidth;
    private Map<String, CharWidth> widthCache = new HashMap<>();

    TextMeasurer(Paint textPaint, Paint titlePaint, Paint tipPaint) {
        this.textPaint = textPaint;
        this.titlePaint = titlePaint;
        this.tipPaint = tipPaint;
    }

    /**
     * 计算首个字符的边界
     */
    private Rect getTextBounds(Paint fontPaint, String str) {
        Rect rect = new Rect();
        fontPaint.getTextBounds(str, 0, 1, rect);
        return rect;
    }

    /**
     * Returns only the first character's advance, because the widths array holds one entry.
     */
    private float getTextWidth(Paint fontPaint, String str) {
        float[] widths = new float[1];
        fontPaint.getTextWidths(str, widths);
        return widths[0];
    }

    /**
     * Checks the cache first; a miss is measured with the body paint and stored, so
     * measureTotalWidth measures each distinct character once until the next refreshMetrics.
     */
    public float getStringWidth(String text) {
        CharWidth charWidth = widthCache.get(text);
        if (charWidth != null) {
            return charWidth.width;
        }

        float width = getTextWidth(textPaint, text);
        widthCache.put(text, new CharWidth(text, width));

        return width;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public float getNumberHeight() {
        return numberHeight;
    }

    public float getTipHeight() {
        return tipHeight;
    }

    public float getTitleHeight() {
        return titleHeight;
    }

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public float getTitleWidth(String text) {
        // The array is sized to the text, with at least one slot so an empty title still fits, but
        // only the first character's width is returned.
        float[] widths = new float[Math.max(1, text.length())];
        titlePaint.getTextWidths(text, widths);
        return widths[0];
    }

    public float getTextHeight() {
        return textHeight;
    }

    public float getCharWidth() {
        return charWidth;
    }

    public void refreshMetrics() {
        // Cached widths belong to the old paint settings, so they are dropped before measuring
        // again.
        widthCache.clear();

        // 计算文字高度
        Rect rect = getTextBounds(textPaint, "汉");
        textHeight = rect.height();
        charWidth = getTextWidth(textPaint, "汉");

        rect = getTextBounds(titlePaint, "汉");
        titleHeight = rect.height();

        // The tip paint supplies two heights: one for digits and one for CJK characters.
        rect = getTextBounds(tipPaint, "1");
        numberHeight = rect.height();

        rect = getTextBounds(tipPaint, "汉");
        tipHeight = rect.height();
    }

    public void setTextColor(int color) {
        // Only the body and title paints change colour; the tip paint keeps its own, and cached
        // widths stay valid because colour does not affect width.
        textPaint.setColor(color);
        titlePaint.setColor(color);
    }

    public float measureTotalWidth(String text) {
        float result = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each single-character substring goes through the cache; for "ab" the result is
            // width("a") + width("b").
            String s = text.substring(i, i + 1);
            result += getStringWidth(s);
        }

        return result;
    }

    private class CharWidth {
        String text;
        float width;

        CharWidth(String text, float width) {
            this.text = text;
            this.width = width;
        }
    }
}
