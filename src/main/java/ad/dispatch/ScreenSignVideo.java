/*
 * Decides whether a sign-in interstitial video ad may be shown, and records each exposure. isReady
 * reloads the remote config into adConfig and then checks four things: the user has not signed in
 * today, the network is connected, today's exposure count is below the limit, and enough reading
 * time has passed since the last show. If all pass, it sets loading. createHolder copies adConfig,
 * so isReady must run first. recordShow clears loading, saves today's read time and count as
 * date-prefixed strings, and sends a show event.
 */
package ad.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.gallatec.multi.DataStore;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.layout.LayoutConfig;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;
import com.evveza.sea.ad.reader.bean.InsertSignInConfig;

import app.ad.constant.AdSlotIds;
import app.ad.base.AdHolder;
import app.ad.reader.page.core.base.AdLoader;

import java.util.HashMap;
import java.util.Map;

public class ScreenSignVideo extends AdLoader<InsertSignInConfig> {

    public static final String TAG = "screen_sign_video";

    /**
     * Reassigned on every isReady call and null before the first one; createHolder copies whatever
     * it holds at that moment.
     */
    private InsertSignInConfig adConfig;
    /**
     * Slot id reported with the show tracking event in recordShow.
     */
    public final String slotId = "30-11-1";

    @Override
    public AdHolder<InsertSignInConfig> createHolder(int layout) {
        final AdHolder<InsertSignInConfig> holder = super.createHolder(layout);

        holder.setConfig(this.adConfig);

        holder.id = newRequestId();
        holder.loadMode = 1;
        holder.behavior = 1;

        return holder;
    }

    @Override
    public AdSlot createSlot(AdRequest2 bean) {
        // The content item is built from the request's originId with the screen reward placement;
        // the layout passed in the local option comes from getLayout.
        AdContentItem item = buildRequest(bean.originId, "", AdSlotIds.SCREEN_REWARD, 0);
        return new AdSlot.AdLoadTaskBuilder()
                .setBookId(bean.bookId)
                .setSiteId(bean.siteId)
                .setOriginId(bean.originId)
                .setRequestAdType(63)
                .setLocalOption(new LayoutConfig.Builder()
                        .setLayout(this.getLayout())
                        .build())
                .setAdContentItem(item).build();
    }

    @Override
    public int getLayout() {
        return 5002;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean isReady() {
        // Re-read on each check so config changes apply at the next call; a null config blocks
        // display.
        adConfig = AdConfigManager2.getInstance().getInsertSignInConfig();
        YYLog.logE(TAG, adConfig == null ? "【插屏签到】配置为空" : adConfig.toString());
        if (adConfig == null) {
            YYLog.logE(TAG, "【插屏签到】配置为空，不展示");
            return false;
        }

        // With a positive interval, only one pending ad may exist until recordShow clears the
        // flag.
        if (loading && adConfig.intervalSeconds > 0) {
            // 间隔不设置的时候不限制，
            YYLog.logE(TAG, "【插屏签到】已经有等待展示的广告了，不展示");
            return false;
        }

        // 是否已经签到
        if (!ReadCountUtil.isSignedToday(AdManager.getUserId()) &&
                Util.Network.isConnected()) {
            // Counts and read times are saved in recordShow as currentDay + "_" + value strings
            // and read back through getValueOfCurrentDay.
            int exposeCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(SignConf.class).getSignScreenPageExposedCount());

            // 是否超过后台设置曝光次数
            YYLog.logD(TAG, String.format("【插屏签到】当天已曝光次数%d，后台配置曝光次数%d", exposeCount, adConfig.dailyShowTimes));
            if (exposeCount >= adConfig.dailyShowTimes) {
                YYLog.logD(TAG, "【插屏签到】当天已曝光次数大于后台配置曝光次数，不展示");
                return false;
            }

            int readTime = AdManager.getTodayReadTime();
            int recordReadTime = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(SignConf.class).getSignScreenPageExposedReadTime());
            // 是否达到首次阅读时长
            YYLog.logD(TAG, String.format("【插屏签到】当天已阅读%d秒，后台配置首次曝光时长%d秒", readTime, adConfig.firstReadDuration));
            if (readTime < adConfig.firstReadDuration) {
                YYLog.logD(TAG, "【插屏签到】首次曝光阅读时长不满足，不展示");
                return false;
            }

            int delta = readTime - recordReadTime;
            // 间隔时长是否达到
            YYLog.logD(TAG, "当前阅读时长" + readTime + " 上次满足条件时记录的阅读时长：" + recordReadTime + " 间隔了" + delta +
                    "秒，后台配置间隔为" + adConfig.intervalSeconds + "秒");
            // A recorded read time of zero means no earlier show today, so the interval check is
            // skipped. For example, with interval 300 and a recorded time of 400, a read time of
            // 650 gives delta 250 and is refused; at 700 the delta is 300 and passes.
            if (recordReadTime > 0 && delta < adConfig.intervalSeconds) {
                YYLog.logD(TAG, "【插屏签到】阅读时长间隔不满足，不展示");
                return false;
            }

            // Set before returning true and cleared only in recordShow; a load that never shows keeps
            // blocking while the interval is positive.
            loading = true;
            YYLog.logE(TAG, "【插屏签到】满足展示条件，去展示 ------");
            return true;
        }

        // Reached when the user has signed in today, and also when the network is not connected.
        YYLog.logD(TAG, "用户 " + AdManager.getUserId() + " 当天已签到，不展示");
        return false;
    }

    @Override
    public void onClick(Activity activity, InsertSignInConfig configObj) {
        YYLog.logE(TAG, "【插屏签到】点击");
    }

    @Override
    public void onRewarded(Context context, AdSlot slot, InsertSignInConfig config) {

    }

    @Override
    public void onClosed(boolean hasReward, InsertSignInConfig config) {

    }

    @Override
    public void recordShow(InsertSignInConfig configObj) {
        // Today's read time is captured here and stored below, so the next isReady measures its
        // interval from this exposure.
        int readTime = AdManager.getTodayReadTime();

        loading = false;

        String currentDay = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.INSTANCE.getConf(SignConf.class).setSignScreenPageExposedReadTime(currentDay + "_" + readTime); // 记录当前时长，后续间隔判断
        int exposeCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(SignConf.class).getSignScreenPageExposedCount());
        // Increments today's count; for example, a stored 2 is written back as currentDay_3. Once
        // the count reaches dailyShowTimes, isReady refuses.
        DataStore.INSTANCE.getConf(SignConf.class).setSignScreenPageExposedCount(currentDay + "_" + (exposeCount + 1));

        YYLog.logE(TAG, "【插屏签到】曝光" + "----- 增加后曝光次数：" + (exposeCount + 1) + " configObj: " + configObj + " this: " + this);

        // The event params carry fixed type and source values plus the config id taken from
        // SignConf.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("source", "2005");
        params.put("id", DataStore.INSTANCE.getConf(SignConf.class).getCofId());
        AdManager.trackEvent(slotId, "show", 0, "", params);
    }

    @Override
    public void onFailed(int code, String msg, InsertSignInConfig config) {

    }
}
