/*
 * Turns ad configuration into two tables of percentages indexed by position. update first clears
 * both arrays, then fills intervals from the chapter interval list and secondIntervals from the
 * banner refresh list. A null helper or a null list leaves that array null. Each table is as long
 * as the largest end among its entries.
 */
package com.evveza.sea.ad.interval;

import com.evveza.sea.ad.view.config.AdConfigHelper;
import com.evveza.sea.ad.view.config.IntervalConfig;

import java.util.Arrays;
import java.util.List;

public class IntervalControl {
    final String tag = "IntervalControl";
    public int[] intervals;

    public int[] secondIntervals;

    public IntervalControl() {

    }

    private void fillIntervals(List<IntervalConfig> refreshList) {
       if (refreshList == null) {
            return;
       }

        int max = 0;
        for (IntervalConfig config : refreshList) {
            max = Math.max(max, config.end);
        }
        intervals = new int[max];

        Arrays.fill(intervals, 100);

        // Slots no entry covers keep 100, and later entries overwrite earlier ones where ranges
        // overlap. For example, entries with start 2, end 5, percent 50 and start 5, end 8,
        // percent 30 give length 8: slots 0–1 are 100, 2–4 are 50 and 5–7 are 30.
        for (IntervalConfig config : refreshList) {
            for (int i = config.start; i < config.end; i++) {
                intervals[i] = config.percent;
            }
        }

    }

    private void fillSecondIntervals(List<IntervalConfig> refreshList) {
        if (refreshList == null) {
            return;
        }

        int max = 0;
        for (IntervalConfig config : refreshList) {
            max = Math.max(max, config.end);
        }
        secondIntervals = new int[max];

        Arrays.fill(secondIntervals, 100);

        for (IntervalConfig config : refreshList) {
            for (int i = config.start; i < config.end; i++) {
                secondIntervals[i] = config.percent;
            }
        }

    }

    public void update(AdConfigHelper contentListBean) {

        intervals = null;
        secondIntervals = null;

        if (contentListBean == null) {
            return;
        }

        fillIntervals(contentListBean.config.getChapterIntervalList());
        fillSecondIntervals(contentListBean.config.getBannerRefreshList());
    }

}
