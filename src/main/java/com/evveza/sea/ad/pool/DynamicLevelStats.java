package com.evveza.sea.ad.pool;

/**
 * Reader ads shown in this session per slot: page banners (site 5), page screen ads (site 15) and
 * screen ads in the splash layout (408). The reader pool checks them against the mixture configs'
 * exposureCount before it combines several ads into one.
 */
public class DynamicLevelStats {
    private static final DynamicLevelStats INSTANCE = new DynamicLevelStats();

    int bannerReadCount;
    int insertReadCount;
    int splashReadCount;

    public static DynamicLevelStats getInstance() {
        return INSTANCE;
    }

    public int getBannerReadCount() {
        return bannerReadCount;
    }

    public int getInsertReadCount() {
        return insertReadCount;
    }

    public int getSplashReadCount() {
        return splashReadCount;
    }

    public void onAdShown(int siteId, int layout) {
        if (siteId == 5) {
            bannerReadCount++;
        } else if (layout == 408) {
            splashReadCount++;
        } else {
            insertReadCount++;
        }
    }
}
