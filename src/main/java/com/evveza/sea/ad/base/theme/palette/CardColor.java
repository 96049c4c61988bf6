/*
 * Groups the five colour ints for one card theme (background, title, description, button text and
 * app info) in constructor order, as stored in ThemeStyles.cardColors.
 */
package com.evveza.sea.ad.base.theme.palette;

public class CardColor {
    public int bgColor;
    public int titleColor;
    public int descColor;
    public int buttonTextColor;
    public int appInfoColor;

    public CardColor(int bgColor, int titleColor, int descColor, int buttonTextColor, int appInfoColor) {
        this.bgColor = bgColor;
        this.titleColor = titleColor;
        this.descColor = descColor;
        this.buttonTextColor = buttonTextColor;
        this.appInfoColor = appInfoColor;
    }
}
