package com.evveza.sea.ad.view.config;

import android.text.TextUtils;

/**
 * Half-open price range [minPrice, maxPrice) mapped to a level.
 */
public class PriceRange {

    protected int minPrice;
    protected int maxPrice;
    protected int level;

    public int getLevel() {
        return level;
    }

    public boolean containsPrice(int price) {
        int realMin = minPrice;
        int realMax = maxPrice;
        return realMin <= price && price < realMax;
    }

    /**
     * Expected format is "min-max:level". An empty min means 0 and an empty max means
     * Integer.MAX_VALUE. For example, "-50:10" covers [0, 50) with level 10. Without a ":level"
     * part, level stays 0. Text with no ':' or no '-', or with non-numeric parts, returns false.
     */
    public boolean parse(String range) {
        if (!range.contains(":") || !range.contains("-")) {
            return false;
        }
        try {
            String[] split2 = range.split(":");
            String[] split1 = split2[0].split("-");
            if (!TextUtils.isEmpty(split1[0])) {
                minPrice = Integer.parseInt(split1[0]);
            } else {
                minPrice = 0;
            }
            if (split1.length >= 2 && !TextUtils.isEmpty(split1[1])) {
                maxPrice = Integer.parseInt(split1[1]);
            } else {
                maxPrice = Integer.MAX_VALUE;
            }
            if (split2.length >= 2) {
                level = Integer.parseInt(split2[1]);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
