/*
 * Drives the paying unlock view: it inflates the view into a ViewStub, binds the chapter from the
 * inherited loadParams, and listens for its actions. A membership click opens a recharge web page.
 * A chapter purchase either pays from the balance through PayManager or opens a recharge page,
 * depending on balance versus price. A watch-ad click builds an AdLoader, and onReward records the
 * unlocked range on the ReadActivity. superView stays null until createAdView runs, so that must
 * come before show, which uses it unguarded.
 */
package com.evveza.adreader.ui.read.readPage.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingSuperView;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.helper.AdToasts;
import com.evveza.sea.ad.request.AdSlot;

import java.util.HashMap;

public class UnlockPayingPresenter extends AbstractAdPresenter implements ChapterUnlockCallback {

    /**
     * Set only by createAdView; setTheme and setTopMargin skip it while null, but show does not
     * check it.
     */
    ChapterUnlockPayingSuperView superView;

    @Override
    public void setTheme(int theme) {
        if (superView != null) {
            superView.applySkinTheme(theme);
        }
    }

    @Override
    public void setTopMargin(int height) {
        // The inherited margin handling runs first, then the same height is pushed to the paying
        // view if it exists.
        super.setTopMargin(height);
        if (superView != null) {
            superView.setPayingTopMargin(height);
        }
    }

    @Override
    public void onBuyMembership() {
        // Needs the chapter's pay info to read the VIP url; otherwise the click is ignored and
        // nothing is logged.
        if (loadParams != null && loadParams.chapter != null && loadParams.chapter.getPayInfo() != null) {
            BiStoreEngine.getInstance().logEvent("12-9-1", "click", new HashMap<>());
            String url = loadParams.chapter.getPayInfo().getVipUrl();
            // An empty chapter-specific VIP url falls back to the app-wide one from
            // AppConfigManager.
            if (TextUtils.isEmpty(url))
                url = com.evveza.adreader.util.config.AppConfigManager.getInstance().getVipUrl();
            // Example: "/vip" becomes "/vip?", then "/vip?&recharge_and_buy=1"; a url already
            // holding the flag is left unchanged.
            if (!url.contains("?"))
                url += "?";
            if (!url.contains("recharge_and_buy=1"))
                url += "&recharge_and_buy=1";
            // The event id logged above is passed along with the page.
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员",
                    url, "12-9-1");
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onWatchAd(boolean autoBuyNext, int count) {

        // Does nothing without a chapter, since the loader is keyed by its book and chapter ids.
        if (loadParams != null && loadParams.chapter != null) {
            BiStoreEngine.getInstance().logEvent("12-8-1", "click", new HashMap<>());
            String secondaryParams = AppUtils.buildChapterEventSecondary(context,
                    loadParams.chapter.getBookId(), loadParams.chapter.getChapterId());
            // A fresh loader replaces any earlier one in adController each time.
            adController = new AdLoader(19, loadParams.chapter.getBookId(), loadParams.chapter.getChapterId(), secondaryParams);
            adController.setHandleListener(this);
            // The cast throws ClassCastException if the inherited context is not an Activity.
            adController.setActivity((Activity) context);
        }
    }

    @Override
    public void onBuyChapter(boolean autoBuyNext) {
        if (loadParams != null && loadParams.chapter != null && loadParams.chapter.getPayInfo() != null) {

            // Purchases need a ReadActivity, because the context is later cast to a
            // BuySucceedListener and to ReadActivity for setIsAutoBuy.
            if (!(context instanceof ReadActivity)) {
                return;
            }

            // 获取章节价格和金币余额
            if (loadParams.chapter.getPayInfo().getBalance() >= loadParams.chapter.getPayInfo().getPrice()) {
                BiStoreEngine.getInstance().logEvent("12-11-2", "click", new HashMap<>());
            } else {
                BiStoreEngine.getInstance().logEvent("12-10-1", "click", new HashMap<>());
            }

            // 通用支付方式处理
            if (loadParams.chapter.getPayInfo().getBalance() >= loadParams.chapter.getPayInfo().getPrice()) {
                ChapterApi.instance().setInBuyView(true);
                // The context must also implement PayManager.BuySucceedListener, or this cast
                // throws.
                PayManager.setBuySucceedListener(
                        2, (PayManager.BuySucceedListener) context);
                PayManager.handleBuyResult(context, autoBuyNext);
            } else {
                String url = loadParams.chapter.getPayInfo().getRechargeUrl();
                url += "&auto_buy=" + autoBuyNext;
                ChapterApi.instance().startRechargeWebView(context, 2, "充值", url,
                        "12-10-1");
            }
            ((ReadActivity) context).setIsAutoBuy(autoBuyNext ? 1 : 0);
        }
    }

    @Override
    protected View createAdView(Context context, ViewStub stub) {
        // The layout must be set before inflate, and a ViewStub can be inflated only once, so this
        // runs once per stub.
        stub.setLayoutResource(R.layout.chapter_unlock_paying_super_layout);
        superView = (ChapterUnlockPayingSuperView) stub.inflate();
        // After inflation, ViewStub forwards setVisibility to the inflated view, making the paying
        // view visible.
        stub.setVisibility(View.VISIBLE);

        return superView;
    }

    @Override
    public void show() {
        if (loadParams != null && loadParams.chapter != null) {
            BiStoreEngine.getInstance().logEvent("12-8-1", "show", new HashMap<>());
            // This presenter becomes the view's listener, so its buy, watch-ad and dismiss actions
            // arrive in the ChapterUnlockCallback methods here.
            superView.setListener(this);
            superView.bindChapter(loadParams.chapter);

        }
    }

    @Override
    public void onReward(Context context, AdSlot adSlot) {
        // Grants the reward by saving the super-unlock range from the chapter's pay info, then
        // reports success and shows a toast; getContext() must be a ReadActivity.
        if (loadParams != null && loadParams.chapter != null && loadParams.chapter.getPayInfo() != null) {
            ((ReadActivity) getContext()).saveSuperUnlockRange(
                    loadParams.chapter.getPayInfo().getChapterId(),
                    loadParams.chapter.getPayInfo().getUnlockPer(), true,
                    true);
            ((ReadActivity) getContext()).buySucceed(2);
            AdToasts.showRewardToast();
        }
    }
}
