/*
 * Drives the paid-unlock panel. It binds the chapter's pay info and auto-buy flag to the view and
 * answers its buttons. Buying membership opens a recharge page, using the chapter's VIP URL or, if
 * that is empty, the app-config one. Watching an ad requests ad type 19, with event tracking built
 * for the chapter. Buying a chapter pays straight away when the balance covers the price, through
 * PayManager with ReadActivity as the success listener; otherwise it opens the recharge page. A
 * reward is reported to ReadActivity through buySucceed(2).
 */
package com.evveza.adreader.ui.read.readPage.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingNormalView;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdToasts;
import com.evveza.sea.ad.reward.AdLoader;

import java.util.HashMap;

/**
 * 会员付费解锁
 */
public class ChapterUnlockPayingController extends AbstractAdPresenter implements ChapterUnlockCallback {
    ChapterUnlockPayingNormalView payingView;

    @Override
    protected View createAdView(Context context, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.chapter_unlock_paying_nromal_layout);
        payingView = (ChapterUnlockPayingNormalView) viewStub.inflate();
        viewStub.setVisibility(View.VISIBLE);
        return payingView;
    }

    @Override
    public void setTheme(int theme) {
        if (payingView != null) {
            payingView.applySkinTheme(theme);
        }
    }

    /**
     * The base class margin is applied first, then the paying view's own margin.
     */
    @Override
    public void setTopMargin(int height) {
        super.setTopMargin(height);
        if (payingView != null) {
            payingView.setPayingTopMargin(height);
        }
    }

    @Override
    public void onBuyMembership() {
        if (loadParams == null || loadParams.chapter == null) {
            return;
        }
        if (loadParams.chapter.getPayInfo() == null) {
            return;
        }
        try {
            BiStoreEngine.getInstance().logEvent("12-11-5", "click", new HashMap<>());

            // An empty chapter VIP URL falls back to the app config; any exception while building
            // the URL or opening the page is printed, not thrown.
            String vipUrl = loadParams.chapter.getPayInfo().getVipUrl();
            if (TextUtils.isEmpty(vipUrl)) {
                vipUrl = AppConfigManager.getInstance().getVipUrl();
            }
            // A URL with no query gets "?" and then "&recharge_and_buy=1"; an existing flag is not
            // added again.
            if (!vipUrl.contains("?")) {
                vipUrl += "?";
            }
            if (!vipUrl.contains("recharge_and_buy=1")) {
                vipUrl += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-11-5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWatchAd(boolean autoPay, int count) {
        if (loadParams == null || loadParams.chapter == null) {
            return;
        }
        BiStoreEngine.getInstance().logEvent("12-11-4", "click", new HashMap<>());
        String trackExtra = AppUtils.buildChapterEventSecondary(context, loadParams.chapter.getBookId(), loadParams.chapter.getChapterId());
        // The loader is stored in the inherited adController field, and this controller is its
        // listener, so onReward below gets the reward.
        adController = new AdLoader(19, loadParams.chapter.getBookId(), loadParams.chapter.getChapterId(), trackExtra);
        adController.setHandleListener(this);
        adController.setActivity((Activity) context);
    }

    @Override
    public void show() {
        if (loadParams == null || loadParams.chapter == null) {
            return;
        }
        // The auto-buy flag from loadParams is passed so the view can show the current choice.
        payingView.bindChapter(loadParams.chapter, loadParams.autoBuy);
        payingView.setListener(this);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onReward(Context context, AdSlot adSlot) {
        ((ReadActivity) context).buySucceed(2);
        AdToasts.showRewardToast();
    }

    @Override
    public void onBuyChapter(boolean isAutoBy) {
        if (loadParams == null || loadParams.chapter == null) {
            return;
        }
        if (loadParams.chapter.getPayInfo() == null) {
            return;
        }
        if (!(context instanceof ReadActivity)) {
            return;
        }
        DLChapterPayInfo payInfo = loadParams.chapter.getPayInfo();
        // Buying happens only when the balance covers the price. For example, a balance of 50 and
        // a price of 30 buys directly, while a balance of 20 goes to recharge.
        if (payInfo.getBalance() >= payInfo.getPrice()) {
            ChapterApi.instance().setInBuyView(true);
            PayManager.setBuySucceedListener(2, (PayManager.BuySucceedListener) context);
            PayManager.handleBuyResult(context, isAutoBy);
            ((ReadActivity) context).setIsAutoBuy(isAutoBy ? 1 : 0);

            BiStoreEngine.getInstance().logEvent("12-11-7", "click", new HashMap<>());
            return;
        }
        String vipUrl = payInfo.getRechargeUrl();
        // The boolean is appended as text, giving "&auto_buy=true" or "&auto_buy=false"; the page
        // is opened with event id 12-11-6, and the activity gets the same choice as 1 or 0.
        vipUrl += "&auto_buy=" + isAutoBy;

        ChapterApi.instance().startRechargeWebView(context, 2, "充值", vipUrl, "12-11-6");
        ((ReadActivity) context).setIsAutoBuy(isAutoBy ? 1 : 0);

        BiStoreEngine.getInstance().logEvent("12-11-6", "click", new HashMap<>());
    }
}
