/*
 * Reward sheet granting a period of VIP privileges after a rewarded video, with a black theme. It
 * shares the base flow with the free-video sheet and differs in texts, colours and in storing the
 * end time through AdManager.setSessionEndTime. Both sheets increment the same daily counter in
 * AdRewardCacheConf.
 */
package com.evveza.adreader.ui.read.daily;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;

import java.util.Date;

public class VipRewardSheet extends DailyRewardSheet {
    /**
     * Uses the same strict 22:00 boundary as getDurationMinutes, so the text matches the time
     * granted.
     */
    private String getDurationDesc() {
        String desc = "";
        if (giftDurationType == DurationType.TYPE_DURATION) {
            desc = Util.Time.getTimeDesc(giftDuration) + "VIP特权";
        } else if (giftDurationType == DurationType.TYPE_DAILY) {
            boolean beforeTenPm = startTime < Util.Time.getCurrentSpecifyTimeMills(22);
            desc = beforeTenPm ? "当天VIP特权" : "2小时VIP特权";
        }
        return desc;
    }

    /**
     * Argument keys must match the ones the base onViewCreated reads.
     */
    public static DailyRewardSheet newInstance(int giftDuration, @DurationType int giftDurationType) {
        DailyRewardSheet fragment = new VipRewardSheet();
        Bundle args = new Bundle();
        args.putInt("gift_duration", giftDuration);
        args.putInt("gift_duration_type", giftDurationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRewardResult(boolean hasReward) {
        // A close without a reward asks the user to keep watching, and the sheet stays open.
        if (!hasReward) {
            ToastUtil.showToast(AdManager.getAppContext(), "未达到时长无法获取奖励，请继续观看", 0);
            return;
        }
        if (giftDurationType == DurationType.TYPE_DURATION) {
            ToastUtil.showToast(AdManager.getAppContext(), "观看成功，获得" + Util.Time.getTimeDesc(giftDuration) + "VIP特权", 0);
        } else if (giftDurationType == DurationType.TYPE_DAILY) {
            boolean beforeTenPm = startTime < Util.Time.getCurrentSpecifyTimeMills(22);
            String tip = beforeTenPm ? "观看成功，获得当天VIP特权" : "观看成功，获得2小时VIP特权";
            ToastUtil.showToast(AdManager.getAppContext(), tip, 0);
        }
    }

    @Override
    protected void grantReward() {
        // The end time is now plus minutes times 60000 ms, so 30 minutes gives now plus 1,800,000
        // ms.
        int minutes = getDurationMinutes();
        Date date = new Date();
        long elapsedTime = minutes * 60000L;
        date.setTime(System.currentTimeMillis() + elapsedTime);
        AdManager.setSessionEndTime(date);
        if (AdManager.AdDebugConfig.enabled) {
            // The logged time is recomputed from the clock, not read back from the saved date.
            YYLog.logE(DailyRewardSheet.FLOAT_WINDOW_TAG,"获取激励成功，赠送时长截止时间为："+ Util.Time.millis2String(elapsedTime + System.currentTimeMillis()));
        }
        // Reads and rewrites the same counter as the free-video sheet, in the date_count form.
        int intFreeCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getFloatDialogFreeFinishCount());
        String day = YYUtils.getCurrDate("yyyy-MM-dd");
        intFreeCount++;
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setFloatDialogFreeFinishCount(day + "_" + intFreeCount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleImage.setImageResource(R.mipmap.ad_img_pop_dialog_vip);
        backgroundImage.setImageResource(R.mipmap.ad_bg_pop_dialog_black);
        descPrefixText.setText(getSubtitle());
        descText.setText(getDurationDesc());
    }

    private String getSubtitle() {
        return "完整观看小视频，立享";
    }

    @Override
    protected int getNavColorRes(int skin) {
        if (skin == 6) {
            return R.color.color_pop_nav_black_night;
        } else if (skin == 5) {
            return R.color.color_pop_nav_black_brown;
        }
        return R.color.color_pop_nav_black_normal;
    }

    @Override
    protected String getRewardType() {
        // "2" marks this sheet in the statistics events.
        return "2";
    }
}
