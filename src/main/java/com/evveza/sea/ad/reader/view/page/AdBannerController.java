/*
 * Drives the reading page's bottom banner. bindViews looks up the banner views, builds a
 * PageBannerHandle for the callback's book and chapter, and routes the handle's animation and ad
 * events back into this controller and the PageAdCallback. Most public methods either forward to
 * that handle or swap the ad container, close button, slogan tip and commerce image between shown
 * and hidden, and every show or hide first reapplies the stored theme. The adLoaded, pageAdReady
 * and commerceShown flags are written by handle callbacks and read by the visibility methods.
 * bindViews must run first, because many methods use the views or the handle without a null check.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.FreeChapterManager;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.view.banner.BannerAdListener2;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.reader.view.AdBannerLayout;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.banner.PageBannerHandle;

public class AdBannerController {

    /**
     * Outer banner view; showBanner and hideBannerLayout check it for null, so they are harmless
     * before bindViews.
     */
    AdBannerLayout bannerLayout;
    ViewGroup bottomView;
    YYReadPageBannerContainer bannerContainer;
    ImageView bottomTip;
    ImageView closeButton;
    TextView freeTip;
    ImageView commerceImage;
    View pageBanner;
    /**
     * Created by bindViews; most calls below go through it, so they need bindViews to have run.
     */
    PageBannerHandle bannerHandle;

    AdRemoveCoverView.RemoveAdListener removeCoverListener;
    Activity activity;
    /**
     * The last values passed to applyTheme; updateAdVisibility and hideAdContainer reapply them on
     * every call.
     */
    int skinTheme;
    int bgColor;
    /**
     * Set when the handle asks for a container and cleared by resetBanner or onAdConsumed, so
     * onAdConsumed notifies the callback at most once for each load.
     */
    boolean adLoaded;
    /**
     * True for the 5 seconds after a full-screen ad is shown, so that re-showing the container in
     * that time also brings back the commerce image.
     */
    boolean commerceShown = false;
    /**
     * Set true the first time the handle asks for a container; nothing in this class clears it, so
     * onPageEnd keeps re-showing the ad after that.
     */
    boolean pageAdReady = false;
    /**
     * Height of the bottom strip that getVisibleRect falls back to when the handle reports no ad
     * bounds.
     */
    float minBottomHeight = YYUtils.dp2px(60.0F);
    public String extraText;
    public int slotIndex;
    PageAdCallback pageCallback;
    int screenWidth, screenHeight;

    /**
     * Screen size is read once here, so the fallback rect in getVisibleRect keeps these values
     * even if the screen size changes later.
     */
    public AdBannerController(Activity activity) {
        this.activity = activity;
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);
    }

    private void onCloseClicked(View view) {
        if (removeCoverListener != null) {
            // Passes the fixed code 5 and the handle's current ad config; uses bannerHandle
            // without a null check, although the click can only come after bindViews has set the
            // listener.
            removeCoverListener.showRemovePopWindow(5, bannerHandle.getCurrentAdConfig(), null);
        }
    }

    /**
     * Picks the slogan image for the theme: 1 green, 3 gray, 4 or 8 pink, 5 brown, 6 night, and
     * parchment for any other value, such as 2 or 0. The stored skinTheme field is not updated
     * here.
     */
    public AdBannerController applySkinIcon(int skinTheme) {
        if (bottomTip == null) {
            return this;
        }
        int resId = R.mipmap.yyad_banner_slogan_parchment;
        if (skinTheme == 1) {
            resId = R.mipmap.yyad_banner_slogan_green;
        } else if (skinTheme == 3) {
            resId = R.mipmap.yyad_banner_slogan_gray;
        } else if (skinTheme == 4 || skinTheme == 8) {
            resId = R.mipmap.yyad_banner_slogan_pink;
        } else if (skinTheme == 5) {
            resId = R.mipmap.yyad_banner_slogan_brown;
        } else if (skinTheme == 6) {
            resId = R.mipmap.yyad_banner_slogan_night;
        }
        bottomTip.setImageResource(resId);
        return this;
    }

    public void showBanner() {
        if (bannerLayout == null) {
            return;
        }
        // Only a GONE layout is reset and shown; an INVISIBLE one is left as it is.
        if (bannerLayout.getVisibility() == View.GONE) {
            // The horizontal move offset is cleared before the layout reappears, so it does not
            // come back shifted.
            bannerLayout.setMoveX(0);
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdVisibility(boolean showAd) {
        applyTheme(this.skinTheme, this.bgColor);
        // The theme is always reapplied. A false showAd hides the ad container. Otherwise the views
        // are changed only when the container is not yet visible, so repeat calls leave them as they are.
        if (!showAd) {
            hideAdContainer();
            return;
        }
        if (bannerContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        // The slogan tip and the ad take turns in the same spot; hideAdContainer reverses this
        // swap.
        bottomTip.setVisibility(View.GONE);
        // Brings the commerce image back only while its 5-second window is still running.
        if (commerceShown) {
            commerceImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike updateAdVisibility(false), this can be called directly; it leaves commerceShown
     * unchanged, so a later show inside the 5-second window restores the image.
     */
    public void hideAdContainer() {
        applyTheme(this.skinTheme, this.bgColor);
        bannerContainer.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        bottomTip.setVisibility(View.VISIBLE);
        commerceImage.setVisibility(View.GONE);
    }

    public void onRewardClick() {
        // The free reward, like resumeAd, applies only when AdManager.isFirstVip() returns true.
        if (!AdManager.isFirstVip()) {
            return;
        }
        bannerHandle.handleFreeReward(activity);
    }

    public boolean logPageSwitch(boolean isAdPage, int paddingTop) {
        return bannerHandle.logPageSwitch(isAdPage, paddingTop);
    }

    public void resetReadTimer(boolean reset, int readTime) {
        bannerHandle.refreshAdConfig(reset, readTime);
    }

    public boolean shouldShowAd(boolean isVipChapter, int chapterNo, ChapterAdsConfig chapterAdsCfg) {
        if (bannerHandle != null && bannerHandle.manager != null) {
            return bannerHandle.manager.isChapterAdAllowed(isVipChapter, chapterNo, chapterAdsCfg);
        }
        return false;
    }

    public boolean hasActiveAdView() {
        return bannerHandle.hasActiveAdView();
    }

    public AdBannerLayout getBannerLayout() {
        return bannerLayout;
    }

    public int getCurrentLayout() {
        return bannerHandle.getCurrentLayout();
    }

    public int getAdPosition() {
        return bannerHandle.getAdPosition();
    }

    public String getAdIdsString() {
        return bannerHandle.getAdIdsString();
    }

    /**
     * Example of the fallback: on a 1080 by 2340 pixel screen where 60dp is 180px, the result is
     * (0, 2160, 1080, 2340).
     */
    public RectF getVisibleRect() {
        RectF rect = bannerHandle.getAdBounds();
        // 未取到广告区域时，默认底部60dp区域
        if (rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0) {
            rect = new RectF(0, screenHeight - minBottomHeight, screenWidth, screenHeight);
        }
        return rect;
    }

    /**
     * Run after the free-tip animation ends: drops the loaded flag, hides the tip and the
     * container, then asks the handle to schedule a refresh with 0 and true.
     */
    public void resetBanner() {
        this.adLoaded = false;
        freeTip.setVisibility(View.GONE);
        hideAdContainer();
        bannerHandle.scheduleRefresh(0, true);
    }

    /**
     * Called once per page layout; each call replaces the handle with a new one built from the
     * callback's current book and chapter ids, and keeps the callback for onAdConsumed.
     */
    public void bindViews(ViewGroup viewGroup, View viewBanner, PageAdCallback callback) {
        this.pageCallback = callback;
        bannerLayout = viewGroup.findViewById(R.id.banner_root_container);
        bottomView = viewGroup.findViewById(R.id.banner_bottom_view);
        bannerContainer = viewGroup.findViewById(R.id.ad_container_banner);
        bottomTip = viewGroup.findViewById(R.id.banner_bottom_tip);
        freeTip = viewGroup.findViewById(R.id.banner_free_tip);
        closeButton = viewGroup.findViewById(R.id.iv_close);
        commerceImage = viewGroup.findViewById(R.id.banner_image_commerce);
        this.pageBanner = viewBanner;

        // A close reported by the container goes straight to the page, while a tap on the close
        // button opens the remove pop-up through onCloseClicked.
        bannerContainer.setListener(callback::onBannerClosed);
        closeButton.setOnClickListener(this::onCloseClicked);

        bannerHandle = new PageBannerHandle(callback.bookId(), callback.chapterId());
        bannerHandle.bindActivity(activity);
        // The handle is created and bound to the activity before the layout and the listeners get
        // it, so they never see a handle with no activity.
        bannerLayout.setBannerHandle(bannerHandle);

        bannerHandle.setPageListener(callback);
        bannerHandle.setAnimationListener(new PageBannerHandle.AnimationListener() {

            @Override
            public void onAnimationStart(int num, int dislikeTime) {
                // For example, num 5 with dislikeTime 30 gives "点击免30分钟广告" (tap to skip ads for 30
                // minutes), while num 4 or lower gives the claim-privilege text.
                String tipText = num > 4 ? "点击免" + dislikeTime + "分钟广告" : "点击领特权";
                freeTip.setText(tipText);
                // 显示 tip
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.yyad_pop_grow_from_bottom);
                freeTip.startAnimation(anim);
                freeTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd() {
                resetBanner();
                callback.onAdSkipped();
            }

            @Override
            public void onAnimationReset() {
                freeTip.setVisibility(View.GONE);
            }
        });
        bannerHandle.setHandleListener(new BannerAdListener2() {

            // Called by the handle when it needs a parent for the ad; marks the ad as loaded and
            // ready, and reveals the container unless the handle is suspended, which onPageBegin
            // does while the config is disabled.
            @Override
            public ViewGroup getContainer() {
                adLoaded = true;
                pageAdReady = true;
                if (!bannerHandle.suspended) {
                    updateAdVisibility(true);
                }
                return AdBannerController.this.bannerContainer;
            }

            @Override
            public void onAdLoaded(AdContainer response) {
                // While free time is active, the whole banner layout is hidden and the page is
                // told the ad has rendered.
                if (bannerHandle.freeTimeActive) {
                    hideBannerLayout();
                    callback.onAdRendered();
                }
            }

            @Override
            public void onAdShow() {
                if (commerceImage == null) return;
                // The image is hidden first, so an ad that is not full screen never leaves an
                // earlier commerce image showing.
                commerceImage.setVisibility(View.GONE);
                // 包含电商样式时显示提示图，5s后隐藏
                boolean contain = bannerHandle.isFullScreenAd();
                YYLog.logE("commerce_ad", "onAdExposed，是否包含电商样式：" + contain);
                if (contain) {
                    commerceShown = true;
                    commerceImage.setVisibility(View.VISIBLE);
                    // Each exposure posts its own timer; the first one to fire clears both the
                    // flag and the image.
                    YYHandler.getInstance().weakHandler.postDelayed(() -> {
                        hideCommerceIcon();
                    }, 5000);
                }
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {
                callback.onAdClick();
            }

            private void hideCommerceIcon() {
                commerceShown = false;
                if (commerceImage != null) {
                    commerceImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Only the no-fitting-ad error reaches the page; all other codes are dropped here.
                if (code == ErrorCodes.ERR_NO_FIT_AD) {
                    callback.onAdError();
                }
            }
        });
    }

    public void setRemoveCoverListener(AdRemoveCoverView.RemoveAdListener clickListener) {
        this.removeCoverListener = clickListener;
    }

    public boolean isPageAdReady() {
        return pageAdReady;
    }

    public boolean isAdRunning() {
        // Reports false before bindViews, because there is no handle yet.
        return bannerHandle != null && bannerHandle.isConfigEnabled();
    }

    public boolean isBannerVisible() {
        // An INVISIBLE layout counts as not visible, just like a GONE one.
        return bannerLayout.getVisibility() == View.VISIBLE;
    }

    public void releaseAd() {
        // The container is hidden before the handle is destroyed, so no ad view stays on screen.
        hideAdContainer();
        bannerHandle.destroy();
    }

    public void onAdConsumed() {
        // The check-then-clear means repeated calls after one load notify the page only once.
        if (adLoaded) {
            adLoaded = false;
            if (pageCallback != null) {
                pageCallback.onPageAdConsumed();
            }
        }
    }

    public void resumeAd() {
        // Resuming is gated on the same AdManager.isFirstVip() check as onRewardClick, while
        // pauseAd and stopAd always pause.
        if (!AdManager.isFirstVip()) {
            return;
        }
        bannerHandle.resume();
    }

    public void pauseAd() {
        bannerHandle.pause();
    }

    public void stopAd() {
        bannerHandle.pause();
    }

    public void onPageBegin() {
        bannerHandle.onPageOpened();
        // With the config enabled the ad stays as it is; otherwise the handle is suspended so that
        // getContainer will not reveal the container during the page, and the ad is hidden now.
        if (bannerHandle.isConfigEnabled()) {
            return;
        }
        bannerHandle.suspend();
        updateAdVisibility(false);
    }

    /***
     * 分页结束操作
     */
    public void onPageEnd() {
        bannerHandle.onPageClosed();
        if (bannerHandle.isConfigEnabled()) {
            return;
        }
        // Mirrors onPageBegin: when the config is disabled, the handle is unsuspended, and the ad
        // is shown again only if a container has already been handed out.
        bannerHandle.unsuspend();
        if (this.pageAdReady) {
            updateAdVisibility(true);
        }
    }

    /**
     * Can only hide the ad, never show it: it hides when the chapter is not allowed, when
     * notShowAd is true, or when FreeChapterManager reports the chapter as readable.
     */
    public void refreshAdVisibility(boolean isVipChapter, int chapterNo, ChapterAdsConfig chapterAdsCfg, boolean notShowAd, int bookId) {
        boolean allowed = bannerHandle.manager.isChapterAdAllowed(isVipChapter, chapterNo, chapterAdsCfg);
        if (!allowed || notShowAd || FreeChapterManager.getInstance().canReadChapter(bookId, chapterNo)) {
            updateAdVisibility(false);
        }
    }

    public void resetFullScreen() {
        // A top padding of 0 shrinks the container back to the plain 60dp strip before the handle
        // drops its ad view.
        bannerContainer.setFullScreen(0);
        if (bannerHandle != null) {
            bannerHandle.clearAdView();
        }
    }

    /**
     * Stores both values for later reuse, paints the bottom view and the page banner with the
     * background color, and picks night variants for the free tip on themes 6 and 3 and for the
     * commerce image on 6 and 5 (brown on 5).
     */
    public void applyTheme(int skinTheme, int bgColor) {
        this.skinTheme = skinTheme;
        this.bgColor = bgColor;
        bottomView.setBackground(new ColorDrawable(bgColor));
        pageBanner.setBackground(new ColorDrawable(bgColor));

        if (freeTip != null) {
            if (skinTheme == 6) {
                freeTip.setTextColor(Color.parseColor("#735D5E"));
                freeTip.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night2);
            } else if (skinTheme == 3) {
                freeTip.setTextColor(Color.parseColor("#E7BCBD"));
                freeTip.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night);
            } else {
                freeTip.setTextColor(Color.parseColor("#ffffff"));
                freeTip.setBackgroundResource(R.mipmap.yyad_icon_read_free_light);
            }
        }
        if (commerceImage != null) {
            if (skinTheme == 6) {
                commerceImage.setImageResource(R.mipmap.yyad_banner_commerce_pop_night);
            } else if (skinTheme == 5) {
                commerceImage.setImageResource(R.mipmap.yyad_banner_commerce_pop_brown);
            } else {
                commerceImage.setImageResource(R.mipmap.yyad_banner_commerce_pop);
            }
        }

        bannerHandle.setSkinTheme(skinTheme);
    }

    /**
     * Only a VISIBLE layout is hidden; an INVISIBLE one stays INVISIBLE.
     */
    public void hideBannerLayout() {
        if (bannerLayout == null) {
            return;
        }
        if (bannerLayout.getVisibility() == View.VISIBLE) {
            bannerLayout.setVisibility(View.GONE);
        }
    }
}
