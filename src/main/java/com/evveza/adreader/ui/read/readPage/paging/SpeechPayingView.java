/*
 * A panel in the speech screen offers ways to unlock the current chapter, in one of two modes
 * chosen by bindChapter. The free-book mode, used when the chapter carries page-range info, offers
 * a rewarded video that unlocks a run of following locked chapters. The pay mode, built from the
 * chapter's pay info, offers buying, recharging, VIP purchase and a video option, with an auto-buy
 * checkbox. Button handlers create ad loaders with this view as listener, open recharge web views,
 * or buy through PayManager, logging an analytics event for each. When a reward arrives, onReward
 * records the unlocked range on the host SpeechActivity2 using state saved during binding.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.readPage.ad.PageRangeInfo;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SpeechPayingView extends ConstraintLayout implements DetailedCloseAdListener {
    /**
     * Chains to the two-argument constructor, which is the one that inflates the layout and looks
     * up the child views.
     */
    public SpeechPayingView(Context context) {
        this(context, null);

    }

    /**
     * Shows the unlock toast only when the rewarded video was actually played.
     */
    private void showUnlockToast(boolean isAdShow) {
        if (isAdShow) {
            ToastUtil.showToast(getContext(), "观看成功，后续章节已解锁", 0);
        }
    }

    /**
     * Starts at most one rewarded-video preload per reward cycle: the shared need-preload flag is
     * cleared here, and onReward sets it back to true.
     */
    private void preloadUnlockAd(int bookId, int chapterId, int templateId) {
        // Template 2 turns preloading off and never starts a request, even if the flag was set.
        if (templateId == 2) {
            YYLog.logD("chapter_unlock", "低价值用户，曝光的时候不再次发起预请求");
            ChapterProcessor.getInstance().setNeedPreLoad(false);
        } else if (ChapterProcessor.getInstance().isNeedPreLoad()) {
            // Marking the chapter before loading stops a second bind of the same chapter from
            // starting another preload.
            if (!ChapterProcessor.getInstance().isMarkedUnlocked(bookId, chapterId)) {
                ChapterProcessor.getInstance().setNeedPreLoad(false);
                ChapterProcessor.getInstance().markUnlockedChapter(bookId, chapterId);
                YYLog.logD("chapter_unlock", "章节曝光，再次发起激励视频预请求");
                AdLoader nextReq = new AdLoader(59, bookId, chapterId, "");
                nextReq.setForcePreLoad(true);
                nextReq.load((Activity) getContext(), true, false);
            }
        }

    }

    /**
     * Builds a scene-19 loader tagged with this chapter's event string and registers this view as
     * its listener and the host as its activity.
     */
    private void onNormalWatchVideoClick(Context context, TxtChapter txtChapter, View it) {
        String kkxj = AppUtils.buildChapterEventSecondary(context, txtChapter.getBookId(), txtChapter.getChapterId());
        AdLoader adLoader = new AdLoader(19, txtChapter.getBookId(), txtChapter.getChapterId(), kkxj);
        adLoader.setHandleListener(this);
        adLoader.setActivity((Activity) getContext());
    }

    /**
     * Flips the shared auto-buy flag that the buy handlers later pass on. It logs an event chosen
     * by the new value and the super-unlock state, then swaps the checkbox icon to match.
     */
    private void toggleAutoBuy(Map<String, Object> params, ImageView imageAutoBuy, View it) {
        autoBuyFlag[0] = !autoBuyFlag[0];
        if (autoBuyFlag[0]) {
            if (payInfo.getIsSuperUnlock() == 1) {
                BiStoreEngine.getInstance().logEvent("12-15-1", "click", params);

            } else
                BiStoreEngine.getInstance().logEvent("12-15-11", "click", params);
            imageAutoBuy.setImageResource(R.drawable.vector_checkbox_sel);
        } else {
            if (payInfo.getIsSuperUnlock() == 1) {
                BiStoreEngine.getInstance().logEvent("12-15-4", "click", params);

            } else {
                BiStoreEngine.getInstance().logEvent("12-15-10", "click", params);

            }
            imageAutoBuy.setImageResource(R.drawable.vector_checkbox_nor);
        }
    }

    /**
     * Same loader set-up as the normal video button, but logs a click event first.
     */
    private void onSuperWatchVideoClick(Map<String, Object> params, Context cxt,
            TxtChapter txtChapter, View it) {
        BiStoreEngine.getInstance().logEvent("12-12-1", "click", params);
        String kkxj = AppUtils.buildChapterEventSecondary(cxt, txtChapter.getBookId(), txtChapter.getChapterId());

        AdLoader adLoader = new AdLoader(19, txtChapter.getBookId(), txtChapter.getChapterId(), kkxj);
        adLoader.setHandleListener(this);
        adLoader.setActivity((Activity) getContext());
    }

    /**
     * Debounced so that a fast double tap opens only one web view.
     */
    private void onSuperVipClick(Map<String, Object> params, Context cxt, View it) {
        if (ClickUtil.isFastDoubleClick())
            return;
        BiStoreEngine.getInstance().logEvent("12-13-1", "click", params);
        try {
            String recharge = payInfo.getVipUrl();
            if (TextUtils.isEmpty(recharge)) {
                recharge = AppConfigManager.getInstance().getVipUrl();
            }
            // A base URL "a/vip" becomes "a/vip?&recharge_and_buy=1". If both the pay info and the
            // app config give a null URL, contains throws, and the catch below swallows it.
            if (!recharge.contains("?")) {
                recharge += "?";
            }
            if (!recharge.contains("recharge_and_buy=1")) {
                recharge += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(cxt, 3, "购买会员", recharge,
                    "12-13-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the balance covers the price, buys directly and passes the auto-buy flag. Otherwise it
     * opens the recharge page with the flag appended, for example price 30 and balance 10 leads to
     * recharge.
     */
    private void onSuperBuyChapterClick(TxtChapter txtChapter, Context cxt, Map<String, Object> params, View it) {
        if (txtChapter.getPayInfo().getBalance() >= txtChapter.getPayInfo().getPrice()) {
            ChapterApi.instance().setInBuyView(true);
            // The context must implement PayManager.BuySucceedListener, or this cast throws.
            PayManager.setBuySucceedListener(2, (PayManager.BuySucceedListener) cxt);
            PayManager.handleBuyResult(cxt, autoBuyFlag[0]);

            BiStoreEngine.getInstance().logEvent("12-15-3", "click", params);

        } else {
            // Appends with "&", so a recharge URL "r?x=1" becomes "r?x=1&auto_buy=true".
            String url = payInfo.getRechargeUrl() + "&auto_buy=" + autoBuyFlag[0];
            ChapterApi.instance().startRechargeWebView(cxt, 2, "充值", url,
                    "12-14-1");
            BiStoreEngine.getInstance().logEvent("12-14-1", "click", params);
        }
    }

    /**
     * Same balance-versus-price choice as the super-unlock buy. Only the logged event ids and the
     * recharge page's event tag differ.
     */
    private void onNormalBuyChapterClick(TxtChapter txtChapter, Context cxt, Map<String, Object> params, View it) {
        if (txtChapter.getPayInfo().getBalance() >= txtChapter.getPayInfo().getPrice()) {
            ChapterApi.instance().setInBuyView(true);
            PayManager.setBuySucceedListener(2, (PayManager.BuySucceedListener) cxt);
            PayManager.handleBuyResult(cxt, autoBuyFlag[0]);
            BiStoreEngine.getInstance().logEvent("12-15-9", "click", params);

        } else {
            String url = payInfo.getRechargeUrl() + "&auto_buy=" + autoBuyFlag[0];
            ChapterApi.instance().startRechargeWebView(cxt, 2, "充值", url,
                    "12-15-8");
            BiStoreEngine.getInstance().logEvent("12-15-8", "click", params);

        }
    }

    /**
     * Debounced. Loads the free-book rewarded video with load policy 2 and this view as listener,
     * so that onReward can record the unlock.
     */
    private void onSuperRewardClick(TxtChapter chapter, View it) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        BiStoreEngine.getInstance().logEvent("12-15-15", "click", new HashMap<>());
        // Scene 59 is the default. Template 2 switches the request to scene 61.
        int scene = 59;
        if (chapter.pageRangeInfo.getTemplate() == 2) {
            scene = 61;
        }
        AdLoader adLoader = new AdLoader(scene, chapter.getBookId(), chapter.getChapterId(), "");
        adLoader.setLoadPolicy(2);
        adLoader.setHandleListener(this);
        adLoader.setActivity((Activity) getContext());
    }


    /**
     * Builds the VIP URL the same way as onSuperVipClick but without the debounce, and logs only
     * after the web view has been started.
     */
    private void openVipRecharge(Context context, Map<String, Object> params) {
        try {
            String recharge = payInfo.getVipUrl();
            if (TextUtils.isEmpty(recharge)) {
                recharge = AppConfigManager.getInstance().getVipUrl();
            }
            if (!recharge.contains("?")) {
                recharge += "?";
            }
            if (!recharge.contains("recharge_and_buy=1")) {
                recharge += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", recharge,
                    "12-15-7");
            BiStoreEngine.getInstance().logEvent("12-15-7", "click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers the VIP page to YYHandler's UI runner instead of opening it inside the click
     * callback.
     */
    private void postOpenVipRecharge(Context context, Map<String, Object> params, View it) {
        YYHandler.getInstance().runOnUi(() -> {
            openVipRecharge(context, params);
        });
    }


    /**
     * Tapping the header background closes the panel.
     */
    private void hideOnHeadClick(View v) {
        setVisibility(GONE);
    }

    @SuppressLint("SetTextI18n")
    private void bindPayView(Context cxt, int bookId, TxtChapter txtChapter) {
        // Assigned before the null check, so a chapter without pay info also clears the payInfo
        // that onReward later inspects.
        payInfo = txtChapter.getPayInfo();

        Map<String, Object> map = BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", new HashMap<String, String>() {{
            put("chapterId", txtChapter.getChapterId() + "");
        }});
        // With no pay info there is nothing to offer, so the panel hides itself. The analytics map
        // above is still built but not used.
        if (payInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        if (payInfo.getIsSuperUnlock() == 1)
            BiStoreEngine.getInstance().logEvent("12-15-2", "show", map);
        else
            BiStoreEngine.getInstance().logEvent("12-15-5", "show", map);

        String price = "本章价格:" + payInfo.getPrice() + "阅币";
        String balance = "余额:" + payInfo.getBalance() + "阅币";
        ((TextView) findViewById(R.id.paying_price)).setText(price);
        ((TextView) findViewById(R.id.paying_balance)).setText(balance);

        // A free chapter (price 0 or below) hides both the price row and the auto-buy row.
        if (payInfo.getPrice() <= 0) {
            priceContainer.setVisibility(GONE);
        } else {
            priceContainer.setVisibility(VISIBLE);
        }

        ImageView imageAutoBuy = findViewById(R.id.iv_select_icon);
        imageAutoBuy.setImageResource(R.drawable.vector_checkbox_sel);
        // Every bind restarts with auto-buy checked, whatever the user toggled on the previous
        // chapter.
        autoBuyFlag[0] = true;

        if (payInfo.getPrice() <= 0) {
            subscribeView.setVisibility(GONE);
        } else {
            subscribeView.setVisibility(VISIBLE);
        }
        // The toggle shares this bind's map, so its events carry this chapter's id.
        subscribeView.setOnClickListener(v -> toggleAutoBuy(map, imageAutoBuy, v));


        //superBuy
        if (payInfo.getIsSuperUnlock() == 1) {
            //超享
            BiStoreEngine.getInstance().logEvent("12-12-1", "show", map);

            superUnlockWrapper.setVisibility(VISIBLE);
            normalPayWrapper.setVisibility(GONE);
            promptView.setText("解锁章节");
            ((TextView) findViewById(R.id.bt_super_watch_video)).setText("完整观看视频，免费解锁" + payInfo.getUnlockPer() + "章节");
            findViewById(R.id.bt_super_watch_video).setOnClickListener(v -> {
                onSuperWatchVideoClick(map, cxt, txtChapter, v);
            });

            // The VIP row is hidden only for a priced chapter that is not VIP-free. A VIP-free
            // chapter or a free chapter shows it.
            if (payInfo.getIsVipFree() != 1 && payInfo.getPrice() > 0) {
                findViewById(R.id.ll_super_buying_vip).setVisibility(GONE);
            } else {
                BiStoreEngine.getInstance().logEvent("12-13-1", "show", map);
                findViewById(R.id.ll_super_buying_vip).setVisibility(VISIBLE);
            }
            findViewById(R.id.ll_super_buying_vip).setOnClickListener(v -> {
                onSuperVipClick(map, cxt, v);
            });

            if (payInfo.getPrice() <= 0) {
                findViewById(R.id.ll_buying_chapter).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_buying_chapter).setVisibility(VISIBLE);
                TextView tv_buying_chapter = findViewById(R.id.tv_buying_chapter);
                // A balance equal to the price counts as enough: price 20 and balance 20 shows the
                // direct subscribe label.
                if (txtChapter.getPayInfo().getBalance() >= txtChapter.getPayInfo().getPrice()) {
                    tv_buying_chapter.setText("订阅本章 >");
                    BiStoreEngine.getInstance().logEvent("12-15-3", "show", map);

                } else {
                    tv_buying_chapter.setText("充值订阅本章 >");
                    BiStoreEngine.getInstance().logEvent("12-14-1", "show", map);

                }
                tv_buying_chapter.setOnClickListener(v -> {
                    onSuperBuyChapterClick(txtChapter, cxt, map, v);
                });
            }

        } else {
            //普享
            superUnlockWrapper.setVisibility(GONE);
            normalPayWrapper.setVisibility(VISIBLE);
            promptView.setText("购买本章");
            // Remaining video uses are total minus used, for example 5 and 3 gives 2. The row
            // below shows only when video is enabled and this is above 0.
            int times = payInfo.getUnlockTotal() - payInfo.getUnlockUsed();
            String videoText = "观看视频兑换2章（ 剩余" + times + "次 ）";
            TextView videoTextView = findViewById(R.id.paying_tv_video);
            // The video row stays hidden when no uses remain, even if video is enabled.
            if (payInfo.getIsOpenVideo() == 1 && times > 0) {
                findViewById(R.id.paying_ll_video).setVisibility(VISIBLE);
                videoTextView.setText(videoText);
                BiStoreEngine.getInstance().logEvent("12-15-6", "show", map);

            } else {
                findViewById(R.id.paying_ll_video).setVisibility(GONE);
            }

            TextView buttonBuy = findViewById(R.id.paying_button);
            if (txtChapter.getPayInfo().getBalance() >= txtChapter.getPayInfo().getPrice()) {
                buttonBuy.setText("订阅本章");
                BiStoreEngine.getInstance().logEvent("12-15-9", "show", map);

            } else {
                buttonBuy.setText("充值订阅本章");
                BiStoreEngine.getInstance().logEvent("12-15-8", "show", map);
            }
            // With the VIP row shown, the video text loses its outlined background. Without it,
            // the red outline is restored, because views keep their state from earlier binds.
            if (payInfo.getIsVipFree() == 1) {
                findViewById(R.id.paying_ll_vip).setVisibility(VISIBLE);
                BiStoreEngine.getInstance().logEvent("12-15-7", "show", map);
                try {
                    videoTextView.setBackground(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                findViewById(R.id.paying_ll_vip).setVisibility(GONE);
                videoTextView.setBackgroundResource(R.drawable.bg_red_rectangle_line_button_175);
            }

            buttonBuy.setOnClickListener(v -> onNormalBuyChapterClick(txtChapter, cxt, map, v));

            findViewById(R.id.paying_ll_video).setOnClickListener(v -> onNormalWatchVideoClick(cxt, txtChapter, v));

            findViewById(R.id.paying_ll_vip).setOnClickListener(v -> postOpenVipRecharge(cxt, map, v));
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindFreeBookTip(TxtChapter chapter, List<ChapterInfo> list) {
        // Logs the two show events once per chapter for the life of this view. Re-binding the same
        // chapter does not log again.
        if (!unlockedChapterIds.contains(chapter.getChapterId())) {
            unlockedChapterIds.add(chapter.getChapterId());
            BiStoreEngine.getInstance().logEvent("12-15-15", "show", new HashMap<>());
            BiStoreEngine.getInstance().logEvent("12-15-16", "show", new HashMap<>());
        }

        // Runs on every bind. preloadUnlockAd itself keeps the request to one per chapter and
        // reward cycle.
        preloadUnlockAd(chapter.getBookId(), chapter.getChapterId(), chapter.pageRangeInfo.getTemplate());
        int unlockRange = countUnlockableChapters(chapter, list);
        rewardTipView.setText("观看完整视频解锁" + unlockRange + "章节");
        rewardTipView.setOnClickListener(v -> onSuperRewardClick(chapter, v));
    }

    /**
     * Counts how many chapters a reward would actually unlock, starting at the current chapter and
     * skipping already unlocked ones, up to the page range's unlock count. With an unlock count of
     * 3 and chapter ids 100 to 105, the current chapter is 103. If 103 is unlocked while 104 and
     * 105 are locked, count goes 3, 2, 1 and the result is 3 minus 1, which is 2.
     */
    public int countUnlockableChapters(TxtChapter txtChapter, List<ChapterInfo> list) {
        int count = txtChapter.pageRangeInfo.getUnLockCount();
        // Sorts a copy, so the caller's list keeps its order.
        List<ChapterInfo> chapterListSorted = new ArrayList(list);
        Collections.sort(chapterListSorted, (o1, o2) -> Long.compare(o1.getChapterID(), o2.getChapterID()));
        if (chapterListSorted.size() <= 0) {
            return count;
        }

        // Turns the chapter id into a list position by offset from the smallest id, so this only
        // lines up when the ids are consecutive.
        int index = txtChapter.getChapterId() - chapterListSorted.get(0).getChapterID();
        if (index < 0 || index >= chapterListSorted.size()) {
            return count;
        }

        for (int i = index; i < chapterListSorted.size(); i++) {
            ChapterInfo item = chapterListSorted.get(i);
            int chapterId = item.getChapterID();
            if (ChapterProcessor.getInstance().isChapterUnlocked(txtChapter.getBookId(), chapterId)) {
                continue;
            }

            count--;
            if (count <= 0) {
                break;
            }
        }
        // The result is the number of locked chapters counted. An empty list or an out-of-range id
        // returns the full unlock count unchanged.
        return txtChapter.pageRangeInfo.getUnLockCount() - count;
    }

    /**
     * True in both modes, since free-book binding also makes the panel visible.
     */
    public boolean isShowingPay() {
        return getVisibility() == VISIBLE;
    }

    ScreenAdView.TouchEventListener touchListener;

    @Override
    public void onAdLoaded(AdContainer data) {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onError(int level, String reason) {

    }

    /**
     * Page-range info selects free-book mode and saves the range, chapter id and book id for
     * onReward. Otherwise the panel shows pay mode.
     */
    public void bindChapter(int bookId, TxtChapter txtChapter, List<ChapterInfo> yyBooks) {
        titleView.setText(txtChapter.getTitle());
        if (txtChapter.pageRangeInfo != null) {
            setVisibility(VISIBLE);
            freeBookGroup.setVisibility(VISIBLE);

            // Hides the pay-mode rows that a previous pay-mode bind may have left visible.
            priceContainer.setVisibility(View.GONE);
            subscribeView.setVisibility(View.GONE);
            normalPayWrapper.setVisibility(View.GONE);
            superUnlockWrapper.setVisibility(View.GONE);

            pageRange = txtChapter.pageRangeInfo;
            chapterId = txtChapter.getChapterId();
            this.bookId = txtChapter.getBookId();
            bindFreeBookTip(txtChapter, yyBooks);
        } else {
            freeBookGroup.setVisibility(View.GONE);
            bindPayView(getContext(), bookId, txtChapter);
        }
    }

    @Override
    public void onAdClose(boolean playReward, boolean isUnknownReason) {
        AdHelper.showRewardTip(this, playReward, isUnknownReason);
        // The toast is posted so that it shows after the reward tip, once the close callback has
        // returned.
        YYHandler.getInstance().weakHandler.post(() -> {
            showUnlockToast(playReward);
        });
    }

    /**
     * Inflates the layout into this view after the three-argument constructor has run, then caches
     * the child views that the bind methods use.
     */
    public SpeechPayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.speech_paying, this);
        this.findViewById(R.id.head_bg_v).setOnClickListener(this::hideOnHeadClick);
        titleView = findViewById(R.id.tv_title);
        promptView = findViewById(R.id.paying_prompt);
        hostContext = context;
        // An empty listener makes the panel clickable. Taps on its blank areas are then consumed
        // here instead of reaching the page behind it.
        setOnClickListener(v -> {});
        priceContainer = findViewById(R.id.paying_price_container);
        subscribeView = findViewById(R.id.ll_subscribe);
        normalPayWrapper = findViewById(R.id.rl_normal_pay_wrapper);
        superUnlockWrapper = findViewById(R.id.rl_super_unlock_wrapper);
        freeBookGroup = findViewById(R.id.speech_free_book_paying_group);
        rewardTipView = findViewById(R.id.speech_free_book_pay_tip_reward);
        // The free-book VIP button reads only the app config URL and does nothing if that is
        // empty. Otherwise it builds the query the same way as the pay-mode VIP buttons.
        findViewById(R.id.speech_free_book_vip).setOnClickListener(v -> {
            String vipUrl = AppConfigManager.getInstance().getVipUrl();
            if (TextUtils.isEmpty(vipUrl)) {
                return;
            }

            if (!vipUrl.contains("?")) {
                vipUrl += "?";
            }
            if (!vipUrl.contains("recharge_and_buy=1")) {
                vipUrl += "&recharge_and_buy=1";
            }
            BiStoreEngine.getInstance().logEvent("12-15-16", "click", new HashMap<>());
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-15-16");
        });
    }

    public void setTouchEventListener(ScreenAdView.TouchEventListener listener) {
        touchListener = listener;
    }

    /**
     * Stores the host context, which onReward casts to SpeechActivity2.
     */
    public SpeechPayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
    }

    /**
     * Set only by free-book binding. A non-null pageRange makes onReward take the free-book
     * branch.
     */
    PageRangeInfo pageRange;
    int chapterId, bookId;
    DLChapterPayInfo payInfo;

    TextView titleView;
    TextView promptView;
    Context hostContext;


    View superUnlockWrapper, normalPayWrapper, priceContainer, subscribeView;

    // 表示是否自动购买
    final boolean autoBuyFlag[] = new boolean[]{true};
    /**
     * Holds the free-book views. These are shown when the chapter carries page-range info, and
     * pay-mode views are shown otherwise.
     */
    View freeBookGroup;
    TextView rewardTipView;
    /**
     * Ids of chapters whose free-book show events have already been logged.
     */
    HashSet<Integer> unlockedChapterIds = new HashSet<>();

    /**
     * Records a granted reward. In free-book mode it marks the chapter, re-enables preloading and
     * saves the range from the page range. For a super-unlock chapter it saves unlockPer chapters
     * from the pay info's chapter. In every case it then tells the host that the video purchase
     * completed.
     */
    @Override
    public void onReward(Context context, AdSlot slot) {
        if (pageRange != null) {
            ChapterProcessor.getInstance().markUnlockedChapter(bookId, chapterId);
            ChapterProcessor.getInstance().setNeedPreLoad(true);
            ((SpeechActivity2) hostContext).saveSuperUnlockRange(chapterId, pageRange.getUnLockCount(), false, pageRange.isShowAd());
        } else if (payInfo != null && payInfo.getIsSuperUnlock() == 1) {
            ((SpeechActivity2) hostContext).saveSuperUnlockRange(payInfo.getChapterId(), payInfo.getUnlockPer(), true, true);
        }
        ((SpeechActivity2) hostContext).buyVideoCompleted();
    }
}
