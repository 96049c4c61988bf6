/*
 * Persists the day's local withdraw progress as JSON in shared preferences and offers checks over
 * its item states. Saving puts the current date and an underscore in front of the JSON. Loading
 * parses the JSON only when the stored value contains today's prefix. Otherwise, or when parsing
 * fails, it returns WithdrawLocalData.newState(), so progress starts over each day. The save runs
 * on a low-priority background task, so a load right after it can still see the earlier value.
 */
package com.evveza.adreader.ui.read.readPage.recommend.reward;

import com.evveza.adreader.util.AppHelper;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.ChapterAdConfig;
import com.evveza.sea.ad.reader.bean.WithdrawLocalData;

import java.util.List;

/**
 * 本地提现状态存储
 */
public class WithdrawLocalPrefs {
    public static final String withdrawLocalKey = "reward_withdraw_local";

    public static boolean isAllFinished(List<WithdrawLocalData.ItemStatus> items) {
        // A null or empty list counts as neither finished nor ready, so both checks return false
        // here rather than true.
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (WithdrawLocalData.ItemStatus item : items) {
            // Every item must be in state 3, so a single item in state 2 makes the result false.
            if (item.state != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否全部任务可领取
     */
    public static boolean isAllReady(List<WithdrawLocalData.ItemStatus> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (WithdrawLocalData.ItemStatus item : items) {
            // Ready means every state is 2 or higher. A list where all items are in state 3 is
            // therefore both ready and finished.
            if (item.state < 2) {
                return false;
            }
        }
        return true;
    }

    public static int getWithdrawCfgValue(int index, ChapterAdConfig withDrawCfg) {
        if (withDrawCfg == null) {
            return 0;
        }

        // Indices 0 to 2 map to rewardCash1 to rewardCash3, and any other index, such as 3 or -1,
        // yields 0.
        int value = 0;
        if (index == 0) {
            value = withDrawCfg.rewardCash1;
        } else if (index == 1) {
            value = withDrawCfg.rewardCash2;
        } else if (index == 2) {
            value = withDrawCfg.rewardCash3;
        }
        return value;
    }

    public static WithdrawLocalData getLocalWithdrawData() {
        String pre = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYSharedPreferences.getSPDataValue(AdManager.getAppContext(), withdrawLocalKey, "");
        if (!"".equals(value) && value.contains(pre)) {
            // Cutting at the prefix length leaves exactly the JSON that saveLocalWithdrawData
            // wrote after the date and underscore.
            String json = value.substring(pre.length());
            try {
                return AppHelper.fromJson2(json, WithdrawLocalData.class);
            } catch (Exception e) {
                e.printStackTrace();
                return WithdrawLocalData.newState();
            }
        } else {
            return WithdrawLocalData.newState();
        }
    }

    public static void saveLocalWithdrawData(WithdrawLocalData withdrawData) {
        if (withdrawData == null) {
            return;
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                String json = Util.Gson.toJson(withdrawData);
                String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
                YYSharedPreferences.setSPDataValue(AdManager.getAppContext(), withdrawLocalKey, currDate + "_" + json);
            }
        });
    }
}
