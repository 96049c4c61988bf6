/*
 * Reward sheet granting a period of reading without ads after a rewarded video, with a red theme.
 * newInstance stores the gift in arguments read by the base class; grantReward stores the end time
 * through AdStateStore and bumps a per-day counter. The description and toast texts follow the
 * same 22:00 split as getDurationMinutes.
 */
package com.evveza.adreader.ui.read.daily;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;

public class FreeVideoRewardSheet extends DailyRewardSheet {
    /**
     * Uses a strict < against 22:00, the same boundary at which getDurationMinutes switches to 120
     * minutes, so the text matches the time granted.
     */
    private String getDurationDesc() {
        String desc = "";
        if (giftDurationType == DurationType.TYPE_DURATION) {
            desc = Util.Time.getTimeDesc(giftDuration) + "无广告纯净阅读！";
        } else if (giftDurationType == DurationType.TYPE_DAILY) {
            boolean beforeTenPm = startTime < Util.Time.getCurrentSpecifyTimeMills(22);
            desc = beforeTenPm ? "当天无广告纯净阅读！" : "2小时无广告纯净阅读！";
        }
        return desc;
    }

    /**
     * Argument keys must match the ones the base onViewCreated reads.
     */
    public static DailyRewardSheet newInstance(int giftDuration, @DurationType int giftDurationType) {
        DailyRewardSheet fragment = new FreeVideoRewardSheet();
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
            ToastUtil.showToast(AdManager.getAppContext(), "观看成功，" + Util.Time.getTimeDesc(giftDuration) + "内阅读页免广告", 0);
        } else if (giftDurationType == DurationType.TYPE_DAILY) {
            boolean beforeTenPm = startTime < Util.Time.getCurrentSpecifyTimeMills(22);
            String tip = beforeTenPm ? "观看成功，当天阅读页免广告" : "观看成功，2小时内阅读页免广告";
            ToastUtil.showToast(AdManager.getAppContext(), tip, 0);
        }
    }

    @Override
    protected void grantReward() {
        int minutes = getDurationMinutes();
        // With 120 minutes the end time is now plus 7,200,000 ms; the 1000L factor makes the
        // product a long.
        long endTime = System.currentTimeMillis() + minutes * 60 * 1000L;
        AdStateStore.saveRewardVideoViewTime(endTime);
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logE(DailyRewardSheet.FLOAT_WINDOW_TAG,"获取激励成功，赠送时长截止时间为："+ Util.Time.millis2String(endTime));
        }
        // The stored count has the form date, underscore, number, so a count of 2 read for today
        // is written back as the current yyyy-MM-dd date followed by _3.
        int count = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getFloatDialogFreeFinishCount());
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        count++;
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setFloatDialogFreeFinishCount(date + "_" + count);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleImage.setImageResource(R.mipmap.ad_img_pop_dialog_free);
        backgroundImage.setImageResource(R.mipmap.ad_bg_pop_dialog_red);
        // Only this sheet restyles the confirm button and hides the top image; the VIP sheet keeps
        // the layout defaults.
        confirmButton.setBackground(ContextCompat.getDrawable(AdManager.getAppContext(), R.drawable.background_daily_reward_style1));
        confirmButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_E84931, null));
        view.findViewById(R.id.daily_reward_top_img).setVisibility(View.GONE);
        descPrefixText.setText(getSubtitle());
        descText.setText(getDurationDesc());
    }

    private String getSubtitle() {
        return "完整观看小视频，立享";
    }

    @Override
    protected int getNavColorRes(int skin) {
        if (skin == 6) {
            return R.color.color_pop_nav_red_night;
        } else if (skin == 5) {
            return R.color.color_pop_nav_red_brown;
        }
        return R.color.color_pop_nav_red_normal;
    }

    @Override
    protected String getRewardType() {
        // "1" marks this sheet in the statistics events.
        return "1";
    }
}
