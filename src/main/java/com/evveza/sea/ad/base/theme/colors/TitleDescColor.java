/*
 * Pairs a title colour int with a description colour int, as stored in
 * ThemeStyles.titleDescColors.
 */
package com.evveza.sea.ad.base.theme.colors;

public class TitleDescColor {
    public int titleColor;
    public int descColor;

    public TitleDescColor(int titleColor, int descColor) {
        this.titleColor = titleColor;
        this.descColor = descColor;
    }
}
