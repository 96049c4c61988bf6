package com.evveza.common.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle GradientDrawable in code: corner radius, fill colour and stroke. Each
 * build() gives a new drawable with the values set so far.
 */
public class GradientDrawableBuilder {

    private float cornerRadius;
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;

    public static GradientDrawableBuilder newBuilder() {
        return new GradientDrawableBuilder();
    }

    public GradientDrawableBuilder cornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public GradientDrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public GradientDrawableBuilder stroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
