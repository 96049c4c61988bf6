/*
 * Decides, for each chapter, whether an item goes below the chapter text, picks which one by a
 * weighted random draw, renders it and handles its clicks. isDataReady runs the display checks,
 * draws rewardType from the exposeRatio weights in ReadDataManager's text link list and caches it
 * per chapter. onViewShown then shows the tip view for type 4 or a text link for the other types.
 * Tip clicks build an AdLoader whose listener logs events and stores the reward expiry; text link
 * clicks open dialogs or post an EventBus event. createView must run before onViewShown.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.event.TypeEvent;
import com.evveza.adreader.ui.read.ExchangeVipDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialogFragment;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.RewardTipView;
import com.evveza.sea.ad.cache.AdStateStore;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class RewardChainPresenter extends RecommendProcessor {
    /**
     * The three sizes are fixed in pixels when the presenter is built, so AdManager's app context
     * must exist by then; together they make the 100 dp that isDataReady requires of the remaining
     * page height.
     */
    final int topGap = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int bottomGap = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int tipHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 80);
    private RewardTipView tipView;
    private TextView contentText;
    private Random random = new Random();
    /**
     * Holds the earliest time a next click is accepted, not the time of the last click: both click
     * handlers set it to now plus 2000 ms, so taps within two seconds of an accepted one are
     * ignored.
     */
    private long lastClickTime = 0;
    /**
     * Zero means no type has been drawn; otherwise the type chosen by isDataReady, which
     * onViewShown, onChainClick and updateIconStyle read.
     */
    private int rewardType = 0;
    /**
     * Last skin passed to applyTheme; only updateIconStyle reads it.
     */
    private int skinStyle = 0;
    /**
     * Maps chapter id to the drawn type, so the same chapter keeps its item on repeated
     * isDataReady calls; only non-zero types are stored, and this class never removes entries.
     */
    HashMap<Integer, Integer> chapterTypes = new HashMap<>();

    @Override
    public void applyTheme(int skin, int bgColor, int textColor, boolean isNight) {
        // The skin is stored even when no view exists yet, so the later updateIconStyle call in
        // onViewShown still picks this skin's icons.
        skinStyle = skin;
        if (tipView != null) {
            // Only a visible tip is recolored, but updateIconStyle still runs so the text link
            // gets this skin's icons and text color.
            if (isViewVisible(tipView)) {
                tipView.setColor(bgColor);
                tipView.applyNightTheme(isNight);
            }
            updateIconStyle();
        }
    }

    private boolean isViewVisible(View view) {
        if (view != null) {
            return view.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * Returns the first non-null entry with the given type, or null if the list is null, empty or
     * has no match. It assumes getCoinExcChangeBean() is not null; isDataReady checks this before a
     * type is ever set.
     */
    private CoinExcChangeBean.TextLinkBean findTextLink(int type) {
        List<CoinExcChangeBean.TextLinkBean> textLinkList = ReadDataManager.getInstance().getCoinExcChangeBean().getTextLinkList();
        if (textLinkList != null && textLinkList.size() > 0) {
            for (CoinExcChangeBean.TextLinkBean textLinkBean : textLinkList) {
                if (textLinkBean != null && type == textLinkBean.getType()) {
                    return textLinkBean;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the adLoader field with a new loader for the current book and chapter, passing 14,
     * the same value the type 4 checks give AdConfigManager; the listener here is the only code in
     * this class that reacts to the ad's click, close, reward and load events.
     */
    public AdLoader createAdLoader() {
        adLoader = new AdLoader(14, config.bookId, config.chapterId, "");
        adLoader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onAdClick() {
                // The click event is logged only when AdStateStore holds a valid record.
                ReaderAdInfo record = AdStateStore.getValidFaultTolerantRecord();
                if (record != null) {
                    BiStoreEngine.getInstance().logEvent("12-3-23", "show", new HashMap<>());
                }
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                // AdHelper gets this listener and both flags first; only a rewarded close then
                // removes the page ad and calls the activity's onResume directly. The cast assumes
                // the view's context is a ReadActivity.
                AdHelper.showRewardTip(this, hasReward, isInsert);
                if (hasReward) {
                    final ReadActivity activity = (ReadActivity) view.getContext();
                    if (activity == null) return;
                    activity.removeReadPageAd();
                    activity.onResume();
                }
            }

            @Override
            public void onReward(Context context, AdSlot slot) {
                // Without a valid record nothing is logged and no reward time is saved. duration
                // and endTime come from the same freeTime rule, one as a span from now and one as
                // the matching absolute time.
                final ReaderAdInfo record = AdStateStore.getValidFaultTolerantRecord();
                if (record != null) {
                    HashMap<String, String> map = new HashMap<String, String>() {
                        {
                            put("duration", getRemainingDuration(record) + "");
                            put("endTime", getExpireTime(record) + "");
                        }
                    };
                    BiStoreEngine.getInstance().logEvent("12-3-24", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
                    saveRewardTime(record);
                }
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdLoaded(AdContainer adContainer) {
                AdHelper.notifyLoaded(this, adContainer);
            }
        });
        return adLoader;
    }

    /**
     * Stores when the reward ends: freeTime counts hours, so freeTime 2 gives now plus 7,200,000
     * ms; a freeTime of zero or less falls back to the end of today.
     */
    private void saveRewardTime(ReaderAdInfo record) {
        if (record.freeTime > 0) {
            AdStateStore.saveRewardVideoViewTime(record.freeTime * 3600000L + System.currentTimeMillis());
        } else {
            AdStateStore.saveRewardVideoViewTime(AppUtils.DateUtils.endOfToday());
        }
    }

    /**
     * Span form of the same rule: freeTime 2 returns 7,200,000 ms, otherwise the time left until
     * the end of today. Each helper reads the clock on its own, so values from the three can
     * differ by the milliseconds between calls.
     */
    private long getRemainingDuration(ReaderAdInfo record) {
        if (record.freeTime > 0) {
            return record.freeTime * 3600000L;
        }
        return AppUtils.DateUtils.endOfToday() - System.currentTimeMillis();
    }

    /**
     * Absolute form, the same value saveRewardTime stores.
     */
    private long getExpireTime(ReaderAdInfo record) {
        if (record.freeTime > 0) {
            return record.freeTime * 3600000L + System.currentTimeMillis();
        }
        return AppUtils.DateUtils.endOfToday();
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied here and the
        // caller attaches the returned view. tipView and contentText are set only here, and
        // onViewShown and the click handlers use them directly, so this must run first.
        View view = inflater.inflate(R.layout.yyad_reward_tips_view, null);
        tipView = view.findViewById(R.id.yyad_reward_tips);
        tipView.setOnClickListener(v -> {
            onTipClick(v);
        });
        contentText = view.findViewById(R.id.tv_content);
        return view;
    }

    private void onTipClick(View view) {
        // Offline taps only show a toast and leave lastClickTime alone, so a retry right after
        // reconnecting is accepted.
        if (Util.Network.isConnected()) {
            // Each accepted tap builds a fresh loader, replacing any earlier one, and calls
            // bindActivity with the tapped view's activity; lastClickTime is pushed two seconds
            // ahead only after that.
            if (System.currentTimeMillis() > lastClickTime) {
                BiStoreEngine.getInstance().logEvent("12-17-1", "click", new HashMap<>());
                adLoader = createAdLoader();
                adLoader.bindActivity((Activity) view.getContext());
                lastClickTime = System.currentTimeMillis() + 2000;
                // A second click event is logged only when a valid AdStateStore record exists at
                // tap time.
                if (AdStateStore.getValidFaultTolerantRecord() != null) {
                    BiStoreEngine.getInstance().logEvent("12-3-22", "click", new HashMap<>());
                }
            }
        } else {
            ToastUtil.showToast(tipView.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
        }
    }

    /**
     * This height and both margins below are what isDataReady adds up for its height check.
     */
    @Override
    public int getPaddingHeight() {
        return tipHeight;
    }

    @Override
    public int getTopMargin() {
        return topGap;
    }

    @Override
    public int getBottomMargin() {
        return bottomGap;
    }

    @Override
    public boolean isDataReady() {
        // The checks run from global switches and user state, through page layout and timing, to
        // the weight config; the random draw happens only after all of them pass, and the first
        // failure returns false.
        if (AppConfigManager.getInstance().isAdClosed()) {
            YYLog.logD("reward_chain", "全局广告屏蔽打开,不满足展示条件，不展示");
            return false;
        }

        if (AppState.AppChannel.getMode() == 4) {
            return false;
        }

        if (config.isAdVip) {
            YYLog.logD("reward_chain", "用户是VIP，不展示");
            return false;
        }
        if (config.isVipChapter) {
            YYLog.logD("reward_chain", "当前章节为付费章节，不展示");
            return false;
        }
        if (config.pageMode == 4) {
            YYLog.logD("reward_chain", "上下翻页模式，不展示");
            return false;
        }
        // Needs tipHeight plus both gaps, 100 dp in all: at a density of 3 that is 300 px, so a
        // remainHeight of 299 returns false.
        if (config.remainHeight < getPaddingHeight() + getTopMargin() + getBottomMargin()) {
            YYLog.logD("reward_chain", "剩余高度不满足展示，剩余高度：" + config.remainHeight + "  需要高度：" + (getPaddingHeight() + getTopMargin() + getBottomMargin()));
            return false;
        }
        // delayChapterAdLoadTime is an absolute time; while it lies in the future nothing is
        // shown.
        if (config.delayChapterAdLoadTime > System.currentTimeMillis()) {
            YYLog.logD("reward_chain", "未达到下次展示章末商业化的时间，不展示");
            return false;
        }
        boolean adAllowed = AdManager.isChapterAdAllowed(config.bookId, config.chapterId);
        if (!adAllowed) {
            return false;
        }

        // Returns false unless the bean and a non-empty list exist; the normalizing, summing and
        // drawing below all read that list.
        if (ReadDataManager.getInstance().getCoinExcChangeBean() == null ||
                ReadDataManager.getInstance().getCoinExcChangeBean().getTextLinkList() == null ||
                ReadDataManager.getInstance().getCoinExcChangeBean().getTextLinkList().size() <= 0) {
            YYLog.logD("reward_chain", "没有权重配置，不展示");
            return false;
        }

        List<CoinExcChangeBean.TextLinkBean> textLinkList = ReadDataManager.getInstance().getCoinExcChangeBean().getTextLinkList();
        //这里需要打卡签到处理
        if (ReadCountUtil.isSignedToday(SettingsStore.getUserId())) {
            // Once the user has signed in today, normalizeExposeRatios moves the type 5 weight
            // onto type 1 before the sum, so a fresh draw cannot pick type 5 that day.
            normalizeExposeRatios(textLinkList);
        }

        // The sum must be positive because Random.nextInt throws for a bound of zero or less.
        int sumExposeRatio = sumExposeRatio(textLinkList);
        if (sumExposeRatio <= 0) {
            YYLog.logD("reward_chain", "总权重小于0，不展示");
            return false;
        }

        // A cached chapter skips the draw, but the sum check above still has to pass first.
        if (chapterTypes.containsKey(config.chapterId)) {
            rewardType = chapterTypes.get(config.chapterId);
        } else {
            // randomValue lies in 1..sum and each entry owns the slice (tempRatio, tempRatio +
            // ratio]. With ratios 3, 5, 2 and randomValue 6, the first entry fails since 3 < 6,
            // tempRatio becomes 3, then 3 < 6 and 3 + 5 >= 6 picks the second. An entry with ratio
            // 0 owns an empty slice and is never picked; null entries are skipped just as
            // sumExposeRatio skips them.
            int randomValue = random.nextInt(sumExposeRatio) + 1;
            YYLog.logD("reward_chain", "当前随机值 --- " + randomValue);
            int tempRatio = 0;
            for (int i = 0; i < textLinkList.size(); i++) {
                CoinExcChangeBean.TextLinkBean textLinkBean = textLinkList.get(i);
                if (textLinkBean == null) {
                    continue;
                }
                if (!(tempRatio < randomValue && textLinkBean.getExposeRatio() + tempRatio >= randomValue)) {
                    tempRatio += textLinkBean.getExposeRatio();
                    continue;
                }
                rewardType = textLinkList.get(i).getType();
                break;
            }
        }

        // Only a non-zero type is cached, so a chapter with no match is drawn again on the next
        // call.
        if (rewardType == 0) {
            YYLog.logD("reward_chain", "没有找到相应权重的数据，不展示");
            return false;
        } else {
            chapterTypes.put(config.chapterId, rewardType);
        }
        YYLog.logD("reward_chain", "当前类型 -- " + rewardType);

        // Type 4 has extra ad checks. The type was already cached above, so a chapter that drew
        // type 4 but fails one of them keeps type 4 and keeps returning false on later calls.
        if (rewardType == 4) {
            if (config.isAdConfigEmpty) {
                YYLog.logD("reward_chain", "没有广告配置，不展示");
                return false;
            }
            if (!AdConfigManager.getInstance().isSiteEnabled(14)) {
                YYLog.logD("reward_chain", "没有激励视频配置，不展示");
                return false;
            }
            if (!AdConfigManager.getInstance().isWithinLimit(14)) {
                YYLog.logD("reward_chain", "没有免广告剩余次数，不展示");
                return false;
            }
            // A chapter's id is the book id plus its number from 1, so with a start rule of 3 the
            // link first appears on the third chapter.
            if (config.chapterId - config.bookId < config.chapterAdsConfig.getChapterNo()) {
                YYLog.logD("reward_chain", "不满足起始章节，不展示");
                return false;
            }
        }

        YYLog.logD("reward_chain", "章末文字链满足展示条件。。。");
        return true;
    }

    /**
     * Changes the given entries in place. The loop keeps the last index of each type, so with
     * duplicates only the last type 5 and last type 1 entries are touched. Example: type 5 at 4
     * and type 1 at 6 leave type 1 at 10 and type 5 at 0; with no type 1 entry, the type 5 weight
     * is just set to 0 and drops out of the sum.
     */
    private void normalizeExposeRatios(List<CoinExcChangeBean.TextLinkBean> textLinkList) {
        int signedIndex = -1, vipSiteIndex = -1;
        for (int i = 0; i < textLinkList.size(); i++) {
            CoinExcChangeBean.TextLinkBean textLinkBean = textLinkList.get(i);
            if (textLinkBean.getType() == 5) {
                signedIndex = i;
            } else if (textLinkBean.getType() == 1) {
                vipSiteIndex = i;
            }
        }
        //签到项和类型1项都存在且签到的权重大于0时，将签到的权重加到最后一个类型1项上
        if (signedIndex >= 0 && vipSiteIndex >= 0) {
            if (textLinkList.get(signedIndex).getExposeRatio() > 0) {
                int addExposeRatio = textLinkList.get(vipSiteIndex).getExposeRatio();
                int curExposeRatio = textLinkList.get(signedIndex).getExposeRatio();
                textLinkList.get(vipSiteIndex).setExposeRatio(addExposeRatio + curExposeRatio);
            }
        }
        //将 签到项的权重修改为0
        if (signedIndex >= 0) {
            textLinkList.get(signedIndex).setExposeRatio(0);
        }
    }

    /**
     * Null entries add nothing, matching the draw loop, which skips them too.
     */
    private int sumExposeRatio(List<CoinExcChangeBean.TextLinkBean> textLinkList) {
        int totalRatio = 0;
        for (CoinExcChangeBean.TextLinkBean textLinkBean : textLinkList) {
            if (textLinkBean != null) {
                totalRatio += textLinkBean.getExposeRatio();
            }
        }
        return totalRatio;
    }

    @Override
    public void loadData() {
        // Only hides a shown view; choosing and filling the item happen in isDataReady and
        // onViewShown.
        if (isShown()) {
            hideView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Within this class adLoader is assigned only by createAdLoader, which runs on a tip
        // click, so before that these lifecycle calls do nothing here.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same null guard as in onDestroy.
        if (adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resume();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Refreshes the tip each time the view is attached, once createView has built it.
        if (tipView != null) {
            tipView.updateTip();
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onViewShown() {
        // Reads the type isDataReady stored, so that check must have passed for this chapter
        // first; if the list has no entry of that type, the views are left as they were.
        if (rewardType == 0) return;
        final CoinExcChangeBean.TextLinkBean textLinkBean = findTextLink(rewardType);
        if (textLinkBean == null) {
            return;
        }
        // Type 4 shows only the tip view, filled from AdConfigManager's free minutes and remaining
        // count for 14.
        if (rewardType == 4) {
            tipView.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            int times = AdConfigManager.getInstance().getRemainingTimes(14);
            tipView.showRewardTip(AdConfigManager.getInstance().getFreeMinutes(14), times);
            BiStoreEngine.getInstance().logEvent("12-17-1", "show", new HashMap<>());
        } else {
            //打卡页是否已经打卡
            if (rewardType == 5 && ReadCountUtil.isSignedToday(SettingsStore.getUserId())) {
                // A type 5 drawn before today's sign-in stays cached for its chapter, so this
                // hides both views once the user has signed in.
                tipView.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                return;
            }

            tipView.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            // The click listener captures this entry, so a later tap acts on the link shown now.
            contentText.setText(textLinkBean.getDescription());
            contentText.setOnClickListener(v -> onChainClick(textLinkBean, v));
            updateIconStyle();
            //埋点
            if (rewardType == 1) {
                BiStoreEngine.getInstance().logEvent("12-51-1", "show", new HashMap<>());
            } else if (rewardType == 2) {
                BiStoreEngine.getInstance().logEvent("12-51-2", "show", new HashMap<>());
            } else if (rewardType == 3) {
                BiStoreEngine.getInstance().logEvent("12-51-3", "show", new HashMap<>());
            } else if (rewardType == 5) {
                // award depends on the lowercased description: containing vip gives 1, the second
                // marker phrase gives 2, anything else 0; an empty description adds no award key.
                // id is taken from SignConf in every case.
                HashMap<String, String> map = new HashMap<>();
                String description = textLinkBean.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    description = description.toLowerCase();
                    if (description.contains("vip")) map.put("award", "1");
                    else if (description.contains("免广告")) map.put("award", "2");
                    else map.put("award", "0");
                }
                SignConf signConf = com.gallatec.multi.DataStore.INSTANCE.getConf(SignConf.class);
                map.put("id", signConf.getCofId());
                BiStoreEngine.getInstance().logEvent("12-51-4", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
            }
        }
    }

    /**
     * Shares lastClickTime with onTipClick, so an accepted tap on either item blocks both for two
     * seconds. Type 4 has no branch here because onViewShown hides contentText for it.
     */
    private void onChainClick(CoinExcChangeBean.TextLinkBean textLinkBean, View v) {
        if (Util.Network.isConnected()) {
            if (System.currentTimeMillis() > lastClickTime) {
                lastClickTime = System.currentTimeMillis() + 2000;
                // The cast assumes the view lives in a ReadActivity, whose fragment manager hosts
                // the dialogs opened below.
                ReadActivity activity = (ReadActivity) view.getContext();
                if (rewardType == 1) {
                    BiStoreEngine.getInstance().logEvent("12-51-1", "click", new HashMap<>());
                    ExchangeVipDialog.newInstanceByType(1, "12-51-1")
                            .show(activity.getSupportFragmentManager(), "dlg_coin_exc");
                } else if (rewardType == 2) {
                    BiStoreEngine.getInstance().logEvent("12-51-2", "click", new HashMap<>());
                    ExchangeVipDialog.newInstanceByType(2, "12-51-2")
                            .show(activity.getSupportFragmentManager(), "dlg_coin_exc");
                } else if (rewardType == 3) {
                    BiStoreEngine.getInstance().logEvent("12-51-3", "click", new HashMap<>());
                    IgnoreAdDialogFragment.newInstance(3, 3)
                            .show(activity.getSupportFragmentManager(), "goldignoread");
                } else if (rewardType == 5) {
                    //签到
                    HashMap<String, String> map = new HashMap<>();
                    String description = textLinkBean.getDescription();
                    if (!TextUtils.isEmpty(description)) {
                        description = description.toLowerCase();
                        if (description.contains("vip")) map.put("award", "1");
                        else if (description.contains("免广告")) map.put("award", "2");
                        else map.put("award", "0");
                    }
                    SignConf signConf = com.gallatec.multi.DataStore.INSTANCE.getConf(SignConf.class);
                    map.put("id", signConf.getCofId());
                    BiStoreEngine.getInstance().logEvent("12-51-4", "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));

                    // Type 5 only logs and posts TypeEvent(1) on the default EventBus; what
                    // happens next is left to that event's subscribers.
                    EventBus.getDefault().post(new TypeEvent(1));
                }
            }
        } else {
            ToastUtil.showToast(tipView.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns early until a type is drawn and createView has run. Skin 5 selects the _brown set,
     * skin 6 the _night set and any other skin the _normal set; each set pairs a left icon per
     * type with a right arrow and a text color.
     */
    private void updateIconStyle() {
        if (rewardType == 0) {
            return;
        }
        if (contentText == null) {
            return;
        }
        Drawable resIcon = null;
        Drawable drawableForRight = null;
        if (skinStyle == 5) {
            if (rewardType == 1) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_mian_brown, null);
            } else if (rewardType == 2) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_vip_brown, null);
            } else if (rewardType == 3) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_charge_brown, null);
            } else if (rewardType == 5) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_sign_brown, null);
            }
            drawableForRight = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_arrow_brown, null);
            contentText.setTextColor(contentText.getResources().getColor(R.color.color_BC4040));
        } else if (skinStyle == 6) {
            if (rewardType == 1) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_mian_night, null);
            } else if (rewardType == 2) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_vip_night, null);
            } else if (rewardType == 3) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_charge_night, null);
            } else if (rewardType == 5) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_sign_night, null);
            }
            drawableForRight = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_arrow_night, null);
            contentText.setTextColor(contentText.getResources().getColor(R.color.color_5E2020));
        } else {
            if (rewardType == 1) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_mian_normal, null);
            } else if (rewardType == 2) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_vip_normal, null);
            } else if (rewardType == 3) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_charge_normal, null);
            } else if (rewardType == 5) {
                resIcon = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_sign_normal, null);
            }
            drawableForRight = ResourcesCompat.getDrawable(contentText.getResources(), R.drawable.icon_text_chain_arrow_normal, null);
            contentText.setTextColor(contentText.getResources().getColor(R.color.color_text_chain));
        }

        // Only types 1, 2, 3 and 5 get a left icon, so for any other type the drawables stay
        // unchanged while the text color above still applies. Bounds are set to intrinsic sizes
        // because setCompoundDrawables draws each drawable at its current bounds.
        if (resIcon != null && drawableForRight != null) {
            resIcon.setBounds(0, 0, resIcon.getIntrinsicWidth(), resIcon.getIntrinsicHeight());
            drawableForRight.setBounds(0, 0, drawableForRight.getIntrinsicWidth(), drawableForRight.getIntrinsicHeight());
            contentText.setCompoundDrawables(resIcon, null, drawableForRight, null);
        }
    }
}
