/*
 * Decides whether a rewarded-video banner may show, builds its holder and slot, and grants ad-free
 * or VIP time once the video is watched through. isReady loads the config into a field, checks
 * today's finish count against the cap and the reading-progress gap since the last exposure, and
 * snapshots showTime and readTime. createHolder and createSlot then use that stored config. The
 * callbacks recordShow, onClick and onRewarded update daily counters in the shared DataStore,
 * stored as the current date plus "_" plus a number, and report tracking events.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.layout.LayoutConfig;
import com.evveza.sea.ad.config.reward.ReadFlags;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;
import com.evveza.sea.ad.reader.bean.ReaderAdBean.VideoBannerCfg;
import com.gallatec.multi.DataStore;
import com.evveza.data.conf.AdRewardCacheConf;
import app.ad.base.AdHolder;
import app.ad.reader.page.core.base.AdLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RewardBannerAd extends AdLoader<VideoBannerCfg> {
    public static final String TAG = "banner_reward_video";


    /**
     * Tracking codes: slotCode1 fires only when today's exposure count is 1, slotCode2 on every
     * show and click, slotCode3 on reward, and slotCode4 on an unsuccessful close or a load
     * failure.
     */
    final String slotCode1 = "12-65-1";
    final String slotCode2 = "12-65-2";
    final String slotCode3 = "12-65-3";
    final String slotCode4 = "12-65-4";
    /**
     * Set by each isReady call; onClosed, onFailed and onRewarded read this field and ignore their
     * config parameter.
     */
    private VideoBannerCfg config;

    /**
     * Time-limited configs pick the early or late image by whether showTime falls before 22:00
     * today.
     */
    private String getBannerImage(VideoBannerCfg config) {
        if (config == null) {
            return "";
        }
        // The unlimited-duration case alone depends on the time of day, in step with
        // getDurationMinutes and getRewardToast.
        if (config.isGiftDurationUnlimited()) {
            boolean early = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
            // A Traditional-Chinese locale uses banner3 and banner4; any other locale uses banner1
            // and banner2.
            if (LanguageUtil.isTraditional()) {
                return early ? config.banner3 : config.banner4;
            }
            return early ? config.banner1 : config.banner2;
        } else {
            if (LanguageUtil.isTraditional()) {
                return config.banner3;
            }
            return config.banner1;
        }
    }

    /**
     * 获取赠送时长（分钟）
     */
    private int getDurationMinutes(VideoBannerCfg config) {
        // No null check, so config must be non-null; onRewarded calls this only after checking the
        // field.
        int minutes = config.giftDuration;

        if (config.isGiftDurationUnlimited()) {
            boolean early = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
            if (early) {
                // After 22:00 the grant is a fixed 120 minutes, which matches the "2小时" wording in
                // getRewardToast.
                minutes = Util.Time.getLastMinutes();
            } else {
                minutes = 120;
            }
        }

        return minutes;
    }

    /**
     * 获得奖励后弹出toast的文字内容
     */
    private String getRewardToast(VideoBannerCfg config) {
        if (config == null) {
            return "";
        }
        // Special gifts grant VIP time and the others grant ad-free reading time; each splits
        // again on unlimited duration and the 22:00 cut-off, so the toast matches what grantReward
        // actually gives.
        if (config.isSpecialGift()) {
            if (config.isGiftDurationUnlimited()) {
                boolean early = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
                if (early) {
                    return "观看成功，获得当天vip特权";
                } else {
                    return "观看成功，获得2小时vip特权";
                }
            } else {
                // A limited gift names its own giftDuration, formatted by Util.Time.getTimeDesc.
                return String.format("观看成功，获得%svip特权", Util.Time.getTimeDesc(config.giftDuration));
            }
        } else {
            if (config.isGiftDurationUnlimited()) {
                boolean early = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
                if (early) {
                    return "观看成功，当天阅读页免广告";
                } else {
                    return "观看成功，2小时内阅读页免广告";
                }
            } else {
                return String.format("观看成功，%s内阅读页免广告", Util.Time.getTimeDesc(config.giftDuration));
            }
        }
    }

    /**
     * 发放奖励
     */
    private void grantReward(VideoBannerCfg config) {
        // Minutes are computed against showTime, so the duration granted matches the toast and the
        // tracked "time" value.
        int minutes = getDurationMinutes(config);

        if (config.isSpecialGift()) {
            YYLog.logD(TAG, "赠送vip时长：" + minutes + "分钟");
            Date date = new Date();
            // The long cast keeps the millisecond product from overflowing int; for example, 120
            // minutes adds 7,200,000 ms to the current time.
            date.setTime(System.currentTimeMillis() + ((long) minutes * 60 * 1000));
            AdManager.setSessionEndTime(date);
        } else {
            YYLog.logD(TAG, "赠送免广告时长：" + minutes + "分钟");
            // 添加免广告时长时，保存的是本机的时间。
            AdStateStore.saveRewardVideoViewTime(System.currentTimeMillis() + ((long) minutes * 60 * 1000));
        }
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logE(TAG, "获取激励成功，赠送时长截止时间为：" + Util.Time.millis2String(System.currentTimeMillis() + ((long) minutes * 60 * 1000)));
        }

        // Posted after both kinds of grant, so EventBus subscribers learn that reward state
        // changed.
        EventBus.getDefault().post(new ReadFlags(false, true));
    }

    /**
     * 记录当天曝光次数及曝光时的累计阅读时长
     */
    private void recordDailyCount() {
        DataStore store = DataStore.INSTANCE;
        // For example, if today's stored count is 2, the key is rewritten as today's date plus
        // "_3".
        int current = Util.Time.getValueOfCurrentDay(store.get(AdRewardCacheConf.class).getBannerRewardExposedCount());
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        store.get(AdRewardCacheConf.class).setBannerRewardExposedCount(currDate + "_" + (current + 1));
        // The ad sequence value saved here becomes lastReadTime in isReady, where the next
        // exposure gap is measured from it.
        int readTime = AdManager.getAdSeq();
        store.get(AdRewardCacheConf.class).setBannerRewardLastExposedTime(currDate + "_" + readTime);
    }

    private void logAction(VideoBannerCfg config, String action) {
        if (config == null) {
            return;
        }

        DataStore store = DataStore.INSTANCE;
        // recordShow updates the count before calling this, so current is 1 on the first show of
        // the day; on a click the count already includes the show.
        int current = Util.Time.getValueOfCurrentDay(store.get(AdRewardCacheConf.class).getBannerRewardExposedCount());

        HashMap<String, String> props = new HashMap<>();
        props.put("type", String.valueOf(config.giftType));
        AdManager.trackEvent(slotCode2, action, 0, "", props);

        // 当天曝光次数为 1 时额外上报
        if (current == 1) {
            AdManager.trackEvent(slotCode1, action, 0, "", props);
        }
    }


    @Override
    public AdHolder<VideoBannerCfg> createHolder(int layout) {
        // The config comes from the latest isReady call, so isReady must run first for the holder
        // to carry a current config.
        AdHolder<VideoBannerCfg> holder = super.createHolder(layout);
        holder.setConfig(config);

        holder.id = newRequestId();
        holder.loadMode = 1;
        holder.behavior = 1;
        holder.timeout = 20;
        holder.interval = 3;
        holder.tipList = new ArrayList<>();

        // Resetting showTime here means the image picked below, and the later duration and toast,
        // use the time the holder was built.
        showTime = System.currentTimeMillis();

        holder.tipList.add(getBannerImage(config));

        return holder;
    }

    @Override
    public AdSlot createSlot(AdRequest2 slot) {
        // Relies on isReady having set a non-null config; a null config makes config.refreshTime throw.
        AdContentItem contentItem = buildRequest(
                slot.originId, getBannerImage(config), "lad_banner_reward_20:3", config.refreshTime);

        // Layout 301 here matches getLayout.
        return new AdSlot.AdLoadTaskBuilder()
                .setBookId(slot.bookId)
                .setSiteId(slot.siteId)
                .setOriginId(slot.originId)
                .setRequestAdType(63)
                .setAdContentItem(contentItem)
                .setLocalOption(new LayoutConfig.Builder().setLayout(301).build())
                .build();
    }

    @Override
    public boolean isReady() {
        // 前置条件检查：配置、展示次数限制、时间间隔限制
        config = AdConfigManager2.getInstance().getRewardConfig();
        YYLog.logE(TAG, config == null ? "配置为空" : config.toString());
        if (config == null) {
            YYLog.logE(TAG, "banner激励视频配置为空，不展示");
            return false;
        }

        if (config.completeCount <= 0) {
            YYLog.logE(TAG, "banner激励视频配置完成次数小于或等于0，不展示");
            return false;
        }

        // The banner check fails only when both banner1 and banner2 are empty.
        if (TextUtils.isEmpty(config.banner1) && TextUtils.isEmpty(config.banner2)) {
            YYLog.logE(TAG, "banner图配置为空，不展示");
            return false;
        }

        DataStore store = DataStore.INSTANCE;
        // 当天已完整看完视频的次数
        int todayCount = Util.Time.getValueOfCurrentDay(store.get(AdRewardCacheConf.class).getBannerRewardFinishCount());

        YYLog.logD(TAG, "当天已完成次数：" + todayCount + " 后台配置次数：" + config.completeCount);
        // For example, with completeCount 3 and todayCount 3 the banner is not shown again today.
        if (todayCount >= config.completeCount) {
            YYLog.logD(TAG, "当天已完成次数大于或等于后台配置次数，不展示！");
            return false;
        }

        // 当天曝光次数
        int todayAll = Util.Time.getValueOfCurrentDay(store.get(AdRewardCacheConf.class).getBannerRewardExposedCount());
        int readTime = AdManager.getAdSeq();
        int lastReadTime = Util.Time.getValueOfCurrentDay(store.get(AdRewardCacheConf.class).getBannerRewardLastExposedTime());

        // The required gap depends on how many exposures have already happened today.
        int interval = config.getExposeDelaySeconds(todayAll);

        YYLog.logD(TAG, String.format(Locale.getDefault(), "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒", readTime, lastReadTime, interval));

        // For example, with readTime 600, lastReadTime 480 and interval 180, the gap of 120 falls
        // short and the method returns false; the log labels these values as seconds.
        int curInterval = readTime - lastReadTime;
        if (curInterval < interval) {
            YYLog.logD(TAG, "当前到上次曝光的时间差为：" + curInterval + "秒 小于后台配置间隔差：" + interval + "秒");
            return false;
        }

        YYLog.logD(TAG, "满足banner看视频条件，去展示");

        // These snapshots feed onClick, which passes showTime to reportExposure and readTime to
        // loadAndShow.
        showTime = System.currentTimeMillis();
        this.readTime = AdManager.getAdSeq();
        return true;
    }

    @Override
    public int getLayout() {
        return 301;
    }

    @Override
    public void onClick(Activity activity, VideoBannerCfg config) {
        if (config != null) {
            // The exposure id returned here links the video load in loadAndShow back to this
            // banner exposure.
            String exposureId = AdManager
                    .reportExposure(0, 0, 21, 13, showTime);

            loadAndShow(activity, 65, readTime, exposureId, config);
            logAction(config, "click");
        }
    }

    @Override
    public void recordShow(VideoBannerCfg config) {
        if (config != null) {
            // Recording the count before logging is what makes the first-of-day check in logAction
            // see 1.
            recordDailyCount();
            logAction(config, "show");
        }
    }

    @Override
    public void onClosed(boolean success, VideoBannerCfg config) {
        if (this.config == null) {
            return;
        }
        // A successful close only shows the toast; the counters and the grant are handled in
        // onRewarded.
        if (success) {
            String rewardToast = getRewardToast(this.config);
            YYToast.showToast(AdManager.getAppContext(), rewardToast, 0, AdManager.isTestMode());
        } else {
            HashMap<String, String> props = new HashMap<>();
            props.put("type", String.valueOf(this.config.giftType));
            // A close without a reward is tracked under the same code and action as a load
            // failure.
            AdManager.trackEvent(slotCode4, "show", 0, "", props);
        }
    }

    @Override
    public void onFailed(int code, String message, VideoBannerCfg config) {
        if (this.config == null) {
            return;
        }

        // The toast is posted through the handler rather than shown directly from this callback.
        YYHandler.getInstance().weakHandler.post(() -> YYToast.showToast(AdManager.getAppContext(), "休息一下再试", 0, AdManager.isTestMode()));

        HashMap<String, String> props = new HashMap<>();
        props.put("type", String.valueOf(this.config.giftType));
        AdManager.trackEvent(slotCode4, "show", 0, "", props);
    }

    @Override
    public void onRewarded(Context context, AdSlot slot, VideoBannerCfg config) {
        if (this.config == null) {
            return;
        }
        DataStore store = DataStore.INSTANCE;
        // 记录当前banner图视频已经完整看完视频
        int todayCount = Util.Time.getValueOfCurrentDay(store.get(AdRewardCacheConf.class).getBannerRewardFinishCount());
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        store.get(AdRewardCacheConf.class).setBannerRewardFinishCount(currDate + "_" + (todayCount + 1));


        HashMap<String, String> props = new HashMap<>();
        props.put("type", String.valueOf(this.config.giftType));
        props.put("time", String.valueOf(getDurationMinutes(this.config)));
        AdManager.trackEvent(slotCode3, "show", 0, "", props);

        // The grant comes last, after the count is saved and the event tracked.
        grantReward(this.config);
    }
}
