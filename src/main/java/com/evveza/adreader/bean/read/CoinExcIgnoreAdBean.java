/*
 * Keeps a count together with the time of its last update, and reports that count only during the
 * calendar day the time falls in.
 */
package com.evveza.adreader.bean.read;

import android.text.TextUtils;

import com.evveza.adreader.util.AppHelper;

import java.text.SimpleDateFormat;

/**
 * 无广领金币
 */
public class CoinExcIgnoreAdBean {
    public int count;
    public long lastTime;

    /**
     * Compares lastTime and now as yyyy-MM-dd strings, so the result drops to 0 once the day
     * changes or while lastTime is still 0; the stored count itself is left untouched.
     */
    public int getRealCount() {
        if (lastTime == 0) return 0;
        String date = new SimpleDateFormat("yyyy-MM-dd").format(lastTime);
        if (TextUtils.isEmpty(date) || !date.equals(AppHelper.formatNowDate("yyyy-MM-dd"))) {
            return 0;
        }
        return count;
    }
}
