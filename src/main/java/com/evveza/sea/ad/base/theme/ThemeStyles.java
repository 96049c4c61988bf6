/*
 * Holds two shared colour tables keyed by theme index 1 to 8. titleDescColors gives title and
 * description text colours, while cardColors adds background, button text and app info colours.
 * Each value is an opaque ARGB int, and a key outside 1 to 8 makes get return null.
 */
package com.evveza.sea.ad.base.theme;

import com.evveza.sea.ad.base.theme.palette.CardColor;
import com.evveza.sea.ad.base.theme.colors.TitleDescColor;

import java.util.HashMap;

public interface ThemeStyles {
    /**
     * Interface fields are implicitly public static final, so each map is built once using
     * double-brace initialization, which creates an anonymous HashMap subclass.
     */
    HashMap<Integer, TitleDescColor> titleDescColors = new HashMap<Integer, TitleDescColor>(){
        {
            put(1, new TitleDescColor(0xFF262C1F, 0xFF4E5744));
            put(2, new TitleDescColor(0xFF462E0C, 0xFF716145));
            put(3, new TitleDescColor(0xFF222222, 0xFF666666));
            put(4, new TitleDescColor(0xFF4D1A23, 0xFF9F5F57));
            put(5, new TitleDescColor(0xFFB4A79F, 0xFF988D88));
            put(6, new TitleDescColor(0xFF4C4C4C, 0xFF444444));
            put(7, new TitleDescColor(0xFF462E0C, 0xFF716145));
            put(8, new TitleDescColor(0xFF4D1A23, 0xFF9F5F57));
        }
    };

    /**
     * Entries 2 and 7 hold the same colours, and so do entries 4 and 8.
     */
    HashMap<Integer, CardColor> cardColors = new HashMap<Integer, CardColor>(){
        {
            put(1, new CardColor(0xFFE0EDD3, 0xFF262C1F, 0xFF4E5744, 0xFFFFFFFF, 0xFF80867A));
            put(2, new CardColor(0xFFFEF5DF, 0xFF462E0C, 0xFF716145, 0xFFFFFFFF, 0xFFB9A685));
            put(3, new CardColor(0xFFFFFFFF, 0xFF222222, 0xFF666666, 0xFFFFFFFF, 0xFF9F9F9F));
            put(4, new CardColor(0xFFFFEFED, 0xFF4D1A23, 0xFF9F5F57, 0xFFFFFFFF, 0xFFBF948E));
            put(5, new CardColor(0xFF3D3735, 0xFFB4A79F, 0xFF988D88, 0xFFB2B2B2, 0xFF68605B));
            put(6, new CardColor(0xFF222222, 0xFF444444, 0xFF4C4C4C, 0xFFE2E2E2, 0xFF3A3A3A));
            put(7, new CardColor(0xFFFEF5DF, 0xFF462E0C, 0xFF716145, 0xFFFFFFFF, 0xFFB9A685));
            put(8, new CardColor(0xFFFFEFED, 0xFF4D1A23, 0xFF9F5F57, 0xFFFFFFFF, 0xFFBF948E));
        }
    };
}
