/*
 * Decides when the full-screen reward video entry may appear in the reader and handles its
 * lifecycle through the AdLoader hooks. isReady reloads the config and checks daily limits,
 * reading time and ad-count intervals kept in AdRewardCacheConf, storing the config that
 * createHolder then copies into the holder. recordShow marks an entry exposure, onClick starts the
 * video through loadAndShow, and onRewarded, onClosed and onFailed record completions, grant the
 * gift and report events. Daily counters are written as strings of the form date_count with
 * today's date. giftType 1 gives ad-free time, 2 VIP time and 3 coins.
 */
package ad.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.ad.base.AdHolder;
import app.ad.reader.page.core.base.AdLoader;

import com.gallatec.multi.DataStore;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.layout.LayoutConfig;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.config.reward.ReadFlags;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;

public class ScreenRewardVideoAd extends AdLoader<ReaderAdBean.VideoChapterCfg> {
    public static final String logTag = "screen_reward_video";

    /**
     * Event ids for AdManager.trackEvent: the entry id for show and click, the reward id after a
     * reward, and the coin id from reportCloseEvent on a close without reward or a failure.
     */
    public final String eventIdEntry = "12-67-1";
    public final String eventIdReward = "12-67-2";
    public final String eventIdCoin = "12-67-3";

    //    获取配置
    private ReaderAdBean.VideoChapterCfg config;

    //    构造一个的文案
    @SuppressLint("DefaultLocale")
    private String buildRewardText(ReaderAdBean.VideoChapterCfg cfg) {
        // A null config or a giftType outside 1 to 3 gives an empty caption; types 1 and 2 render
        // giftAmount through Util.Time.getTimeDesc, type 3 prints it as a plain coin count.
        if (cfg == null) {
            return "";
        }
        String text = "";
        if (cfg.giftType == 1) {
            text = String.format("看视频免%s广告", Util.Time.getTimeDesc(cfg.giftAmount));
        } else if (cfg.giftType == 2) {
            text = String.format("看视频赠送%sVIP会员权益", Util.Time.getTimeDesc(cfg.giftAmount));
        } else if (cfg.giftType == 3) {
            text = String.format("看视频领取%d金币", cfg.giftAmount);
        }
        return text;
    }

    //    构造一个的背景图
    private int rewardBackground(ReaderAdBean.VideoChapterCfg cfg) {
        // Returns 0, meaning no background resource, for a null config or an unknown gift type.
        if (cfg == null) {
            return 0;
        }
        int bg = 0;
        if (cfg.giftType == 1) {
            bg = R.mipmap.yyad_screen_reward_free_bg;
        } else if (cfg.giftType == 2) {
            bg = R.mipmap.yyad_screen_reward_vip_bg;
        } else if (cfg.giftType == 3) {
            bg = R.mipmap.yyad_screen_reward_coin_bg;
        }
        return bg;
    }

    //    构造上报
    private void reportCloseEvent(final ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        // Carries only the gift type, and is sent both when the video closes without reward and
        // when it fails.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(config.giftType));
        AdManager.trackEvent(eventIdCoin, "show", 0, "", map);
    }

    //    上报奖励
    private void reportRewardShow(ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Reward event carries type and amount, e.g. a type 3 gift of 50 sends type=3 and
        // value=50.
        map.put("type", String.valueOf(config.giftType));
        map.put("value", String.valueOf(config.giftAmount));
        AdManager.trackEvent(eventIdReward, "show", 0, "", map);
    }

    //    构造关闭提示
    @SuppressLint("DefaultLocale")
    private void showRewardToast(ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        // Called only from onClosed after a reward, with the same three gift types as
        // buildRewardText.
        String text = "";
        if (config.giftType == 1) {
            text = String.format("观看成功，%s内阅读页免广告", Util.Time.getTimeDesc(config.giftAmount));
        } else if (config.giftType == 2) {
            text = String.format("观看成功，获得%svip特权", Util.Time.getTimeDesc(config.giftAmount));
        } else if (config.giftType == 3) {
            text = String.format("观看成功，%d金币已到账", config.giftAmount);
        }
        YYToast.showToast(AdManager.getAppContext(), text, Toast.LENGTH_LONG, AdManager.isTestMode());
    }

    /**
     * 构造一个广告页面
     *
     * @param style 布局
     * @return AdHolder
     */
    @Override
    public AdHolder<ReaderAdBean.VideoChapterCfg> createHolder(int style) {
        // config is whatever the last isReady call stored, so this must follow a successful
        // isReady; with a null config the subtitle is empty and the background 0.
        AdHolder<ReaderAdBean.VideoChapterCfg> holder = super.createHolder(style);
        holder.setConfig(config);
        holder.id = newRequestId();
        holder.subtitle = buildRewardText(config);
        holder.backgroundRes = rewardBackground(config);
        // Each holder gets a fresh random id.
        holder.loadMode = 1;
        holder.behavior = 1;
        return holder;
    }

    @Override
    public int getLayout() {
        // The dispatcher registers this provider under the same value, and createSlot copies it
        // into the slot's LayoutConfig.
        return 5001;
    }

    /**
     * 构造一个广告报文
     *
     * @param slot 报文参数
     * @return 广告报文
     */
    @Override
    public AdSlot createSlot(AdRequest2 slot) {
        // originId is passed as siteId and placeId is empty; ad type 63 marks this as an inserted
        // page slot.
        AdContentItem item = buildRequest(slot.originId, "", "lad_screen_reward", 0);
        // slot must be non-null; book, site and origin ids are copied straight from the request.
        return new AdSlot.AdLoadTaskBuilder()
                .setBookId(slot.bookId)
                .setSiteId(slot.siteId)
                .setOriginId(slot.originId)
                .setRequestAdType(63)
                .setLocalOption(new LayoutConfig.Builder().setLayout(getLayout()).build())
                .setAdContentItem(item)
                .build();
    }


    @SuppressLint("DefaultLocale")
    @Override
    public boolean isReady() {
        // 全屏激励视频

        // 实时拿取最新的配置文件
        config = AdConfigManager2.getInstance().getScreenRewardConfig();
        // The fetched value replaces the config field read by createHolder, even when it is null.
        YYLog.logE(logTag, config == null ? "配置为空" : config.toString());
        if (config == null) {
            YYLog.logE(logTag, "screen激励视频配置为空，不展示");
            return false;
        }
        // 判断是否开启
        if(config.dailyExposeCount <= 0  || config.dailyCompleteCount <= 0){
            YYLog.logE(logTag, "screen激励视频配置曝光次数或完成次数小于1，不展示");
            return false;
        }

        // 判断曝光次数
        int exposureCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardExposedCount());
        if (exposureCount >= config.dailyExposeCount) {
            YYLog.logE(logTag, String.format("当天插屏看视频入口已曝光次数%d，后台配置曝光次数%d，不展示", exposureCount, config.dailyExposeCount));
            return false;
        }
        // 判断完成度
        int readCompleteCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardFinishCount());
        if (readCompleteCount >= config.dailyCompleteCount) {
            YYLog.logE(logTag, String.format("当天已完成次数%d，后台配置完成次数%d", readCompleteCount, config.dailyCompleteCount));
            return false;
        }
        // 条件判定，所有条件成功才可以展示
        int startTime = AdManager.getAdSeq();
        // firstExposeDuration is scaled by 60 before comparing with getAdSeq, e.g. 5 gives 300, so
        // the entry waits until getAdSeq reaches 300.
        int adReadTime = config.firstExposeDuration*60;
        YYLog.logE(logTag, String.format("当天已阅读%d秒，后台配置首次曝光时长%d秒", startTime, adReadTime));
        if (startTime < adReadTime) {
            YYLog.logE(logTag, "【时长判定】时长不满足，不展示");
            return false;
        }
        // 首次曝光间隔
        int firstShowCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardFirstAdCount());
        if (firstShowCount < config.firstExposeAdInterval) {
            YYLog.logE(logTag, String.format("【首次判定】插屏广告已曝光数%d，后台配置首次曝光广告数%d", firstShowCount, config.firstExposeAdInterval));
            return false;
        }
        // 曝光间隔
        int readNums = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardLastAdCount());
        // hasRecord 之前有没有记录过，没有的话，取首次曝光的值
        boolean hasRecord = DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardReachFirstCount();
        // On the first pass the stored counter is ignored: readNums becomes the larger interval,
        // never below laterExposeAdInterval, so the check below passes, e.g. 3 and 5 give 5. This
        // class does not clear the flag once set.
        if (!hasRecord) {
            readNums = Math.max(config.firstExposeAdInterval, config.laterExposeAdInterval);
            DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenRewardReachFirstCount(true);
        }

        if (readNums < config.laterExposeAdInterval) {
            YYLog.logE(logTag, String.format("【间隔判定】插屏广告已曝光%d次，后台配置广告间隔%d", readNums,  config.laterExposeAdInterval));
            return false;
        }
        YYLog.logD(logTag, "满足插屏激励视频展示条件，去插入插页看视频占位。。。");
        // Reached only when every check passes; resets the first-interval counter and counts one
        // more allowed entry, e.g. 2 becomes 3.
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenRewardFirstAdCount(date + "_" + "0");
        DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenRewardExposedCount(date + "_" + (exposureCount + 1));
        return true;
    }


    /**
     * 展示广告
     *
     * @param activity 展示依赖
     * @param config   广告报文
     */
    @Override
    public void onClick(Activity activity, ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        // 构造一个展示原因
        String showReason = AdManager.reportExposure(0, 0, 21, 15, showTime);
        // Uses showTime and readTime captured by recordShow at entry exposure, so recordShow must run
        // before onClick for the exposure reason to be meaningful.
        loadAndShow(activity, 66, readTime, showReason, config);
        // The click is tracked as soon as loadAndShow returns, whether or not the video later
        // loads.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(config.giftType));
        AdManager.trackEvent(eventIdEntry, "click", 0, "", map);
    }

    // 入口曝光时记录时间、阅读时长和曝光次数
    @Override
    public void recordShow(ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        showTime = System.currentTimeMillis();
        readTime = AdManager.getAdSeq();
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        // RealExposedCount counts entries actually shown, separate from ExposedCount, which
        // isReady raises when it allows an entry.
        int exposureCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardRealExposedCount());
        DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenRewardRealExposedCount(date + "_" + (exposureCount + 1));
//        间隔记录清零
        DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenRewardLastAdCount(date + "_" + "0");
        YYLog.logE(logTag, "插屏看视频广告入口曝光,增加曝光次数，增加后曝光次数为：" + (exposureCount + 1));
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(config.giftType));
        AdManager.trackEvent(eventIdEntry, "show", 0, "", map);
    }


    //    广告关闭
    @Override
    public void onClosed(boolean hasReward, ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        // Runs on the UI thread via AdLoader.handleClosed; coin rewards post ReadFlags(true,
        // false), other types ReadFlags(true, true), and a close without reward only reports the
        // close event.
        if (hasReward) {
            showRewardToast(config);
            if (config.giftType == 3) {
                EventBus.getDefault().post(new ReadFlags(true, false));
            } else
                EventBus.getDefault().post(new ReadFlags(true, true));

        } else {
            reportCloseEvent(config);
        }
    }

    //    广告失败
    @Override
    public void onFailed(final int errorCode, final String errorMsg, ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        // Reports the same event as a close without reward, then posts a retry toast through
        // YYHandler's weakHandler.
        reportCloseEvent(config);
        YYHandler.getInstance().weakHandler
                .post(() -> YYToast.showToast(AdManager.getAppContext(), "休息一下再试", Toast.LENGTH_LONG, AdManager.isTestMode()));
    }


    //    广告奖励
    @Override
    public void onRewarded(final Context context, final AdSlot slot, ReaderAdBean.VideoChapterCfg config) {
        if (config == null) {
            return;
        }
        //每天弹屏视频完成次数，完成后+1
        int completeCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.get(AdRewardCacheConf.class).getReadScreenRewardFinishCount());
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenRewardFinishCount(date + "_" + (completeCount + 1));
        // giftAmount counts minutes, scaled by 60000L in long arithmetic so large amounts cannot
        // overflow int, e.g. 30 ends 1,800,000 ms from now; type 1 stores the ad-free end, type 2
        // the session end, type 3 only updates the counter and report.
        if (config.giftType == 1) {
            AdStateStore.saveRewardVideoViewTime(config.giftAmount * 60000L + System.currentTimeMillis());
        } else if (config.giftType == 2) {
            Date vipDate = new Date();
            vipDate.setTime(config.giftAmount * 60000L + System.currentTimeMillis());
            AdManager.setSessionEndTime(vipDate);
        }
        reportRewardShow(config);
    }


}
