package com.evveza.adreader.ui.main.rankList.newversion.pop.bean;

/**
 * One entry of the rank screening popup: a classify name and the icon shown beside it while it is
 * the selected one.
 */
public class ScreeningItem {
    private final CharSequence title;
    private final int iconRes;

    public ScreeningItem(CharSequence title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
