/*
 * Rounded panel offering ways to remove an ad: open VIP, watch a reward video, exchange coins for
 * VIP, mark not interested, and close. The constructor reads siteType from XML attributes, and it
 * picks the layout, icon colors, close visibility and whether tapping the panel hides it. Callers
 * then call bindListener to set the listener and adSite, and showOptions to choose the visible
 * buttons and log show events. adSite, not siteType, keys every tracking event. Each click is
 * debounced through ClickUtil, logged by reportClick, and forwarded to the listener with this
 * view's remove_ad_content tag.
 */
package com.evveza.sea.ad.reader.view.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.view.RoundRelativeLayout;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.config.reward.RewardConfig;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.view.config.AdContent;

import java.util.HashMap;

public class AdRemoveCoverView extends RoundRelativeLayout {

    private TextView vipButton;
    private TextView rewardButton;
    public TextView coinButton;
    private TextView unlikeButton;
    private View maskView;
    View closeView;
    private FrameLayout strokeLayout;

    /**
     * Read from the removeAdSite attribute with default 15; it decides layout and styling only.
     */
    private int siteType;
    private RemoveAdListener listener;
    /**
     * Set by bindListener and passed back in every listener call. It stays 0 until bound, and 0
     * matches no event key, so nothing is tracked.
     */
    int adSite = 0;

    /**
     * The Object arguments carry this view's remove_ad_content tag, which is null if no tag was
     * set.
     */
    public interface RemoveAdListener {

        void clickOpenVipButton(int site, Object obj, String reportKey);

        void clickRewardVideo(int site, Object obj);

        void clickExchangeVip(int site, Object obj);

        void clickUnInterested(int site);

        void showRemovePopWindow(int site, AdContent content, View container);
    }

    /**
     * Maps the clicked button id and site to an event key; for example, site 42 with the reward
     * button logs 12-27-3 as a click. Only sites 5, 42, 15 and 3 have keys, and any other pair
     * yields an empty string and no tracking. The key is returned so onVipClick can pass it on as
     * reportKey.
     */
    private String reportClick(int site, int vId) {
        String event = "";

        if (vId == R.id.tv_rm_ad_dlg_vip) {
            if (site == 5) {
                event = "12-3-6";
            } else if (site == 42) {
                event = "12-27-2";
            } else if (site == 15) {
                event = "12-3-2";
            } else if (site == 3) {
                event = "12-3-18";
            }
        } else if (vId == R.id.tv_rm_ad_dlg_reward) {
            if (site == 5) {
                event = "12-3-7";
            } else if (site == 42) {
                event = "12-27-3";
            } else if (site == 15) {
                event = "12-3-3";
            } else if (site == 3) {
                event = "12-3-19";
            }
        } else if (vId == R.id.tv_rm_ad_dlg_coin) {
            if (site == 5) {
                event = "12-3-8";
            } else if (site == 42) {
                event = "12-27-4";
            } else if (site == 15) {
                event = "12-3-4";
            } else if (site == 3) {
                event = "12-3-20";
            }
        } else if (vId == R.id.tv_rm_ad_dlg_unins) {
            if (site == 5) {
                event = "12-3-14";
            } else if (site == 15) {
                event = "12-3-13";
            } else if (site == 42) {
                event = "12-27-5";
            } else if (site == 3) {
                event = "12-3-21";
            }
        }

        if (!TextUtils.isEmpty(event)) {
            AdManager.trackEventData(event, "click", new HashMap<>());
        }
        return event;
    }

    /**
     * siteType 5 gets the black icon set, including an icon on the unlike button. Every other site
     * gets white icons and an underlined unlike label instead. setCompoundDrawables draws nothing
     * for a drawable without bounds, so each loaded icon is bounded to its intrinsic size first.
     */
    private void applyDrawables() {

        Drawable vipIcon;
        Drawable rewardIcon;
        Drawable coinIcon;
        if (siteType == 5) { // 黑字样式
            vipIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_openvip_black, null);
            rewardIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_reward_black, null);
            coinIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_coin_ex_black, null);
            Drawable unlikeIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_unins_black, null);
            if (unlikeIcon != null) {
                unlikeIcon.setBounds(0, 0, unlikeIcon.getIntrinsicWidth(), unlikeIcon.getIntrinsicHeight());
            }
            unlikeButton.setCompoundDrawables(unlikeIcon, null, null, null);
        } else {
            vipIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_openvip_white, null);
            rewardIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_reward_white, null);
            coinIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_coin_ex_white, null);
            // setFlags replaces all paint flags with the underline flag, which is why
            // anti-aliasing is switched back on next.
            unlikeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            unlikeButton.getPaint().setAntiAlias(true);
        }
        if (vipIcon != null) {
            vipIcon.setBounds(0, 0, vipIcon.getIntrinsicWidth(), vipIcon.getIntrinsicHeight());
        }
        if (rewardIcon != null) {
            rewardIcon.setBounds(0, 0, rewardIcon.getIntrinsicWidth(), rewardIcon.getIntrinsicHeight());
        }
        if (coinIcon != null) {
            coinIcon.setBounds(0, 0, coinIcon.getIntrinsicWidth(), coinIcon.getIntrinsicHeight());
        }

        vipButton.setCompoundDrawables(vipIcon, null, null, null);
        rewardButton.setCompoundDrawables(rewardIcon, null, null, null);
        coinButton.setCompoundDrawables(coinIcon, null, null, null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindViews() {
        strokeLayout = findViewById(R.id.pop_remove_ad_screen_stroke);
        vipButton = findViewById(R.id.tv_rm_ad_dlg_vip);
        rewardButton = findViewById(R.id.tv_rm_ad_dlg_reward);
        coinButton = findViewById(R.id.tv_rm_ad_dlg_coin);

        unlikeButton = findViewById(R.id.tv_rm_ad_dlg_unins);
        closeView = findViewById(R.id.tv_rm_ad_dlg_close);
        maskView = findViewById(R.id.rm_ad_dlg_mask);

        // The VIP option follows AdManager.isAdsEnabled as checked at construction only.
        vipButton.setVisibility(AdManager.isAdsEnabled() ? VISIBLE : GONE);

        // 根据不同的场景，设置相应的样式
        applyDrawables();
        // Only sites 15 and 42, which use the screen layout, force the close view visible; other
        // sites keep the layout's own visibility.
        if (siteType == 15
                || siteType == 42) {
            closeView.setVisibility(VISIBLE);
        }

        // 点击事件
        vipButton.setOnClickListener(this::onVipClick);
        rewardButton.setOnClickListener(this::onRewardClick);
        coinButton.setOnClickListener(this::onCoinClick);
        unlikeButton.setOnClickListener(this::onUnlikeClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * Fast repeats are dropped before any tracking. With no listener the click is neither tracked
     * nor forwarded.
     */
    private void onVipClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (listener != null) {
            String reportKey = reportClick(adSite, v.getId());
            listener.clickOpenVipButton(adSite, getTag(R.id.remove_ad_content), reportKey);
        }
    }

    private void onRewardClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (listener != null) {
            reportClick(adSite, v.getId());
            listener.clickRewardVideo(adSite, getTag(R.id.remove_ad_content));
        }
    }

    private void onCoinClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (listener != null) {
            reportClick(adSite, v.getId());
            listener.clickExchangeVip(adSite, getTag(R.id.remove_ad_content));
        }
    }

    /**
     * After notifying the listener, the panel hides itself unless siteType is 5; with no listener
     * nothing happens.
     */
    private void onUnlikeClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (listener != null) {
            reportClick(adSite, v.getId());
            listener.clickUnInterested(adSite);
            if (siteType != 5) {
                setVisibility(GONE);
            }
        }

    }

    private void onCloseClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        setVisibility(GONE);
    }

    /**
     * Registered on the whole panel only when siteType is not 5, so a tap outside the buttons
     * hides it.
     */
    private void onMaskClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        setVisibility(GONE);
    }

    /**
     * Reveals the stroke frame and pads the close view 14dp from the top and 11dp from the right.
     */
    public void showCloseButton() {
        strokeLayout.setVisibility(VISIBLE);
        closeView.setPadding(0, YYUtils.dp2px(14f), YYUtils.dp2px(11f), 0);
    }

    @SuppressLint("SetTextI18n")
    public void showOptions(RewardConfig exchange, boolean showReward, boolean showInv) {
        if (adSite == 5) {
            AdManager.trackEventData("12-3-5", "show", new HashMap<>());
        } else if (adSite == 42) {
            AdManager.trackEventData("12-27-1", "show", new HashMap<>());
        } else if (adSite == 15) {
            AdManager.trackEventData("12-3-1", "show", new HashMap<>());
        } else if (adSite == 3) {
            AdManager.trackEventData("12-3-17", "show", new HashMap<>());
        }

        // Sites 5 and 3 set the mask from AdManager.isTestMode; other sites leave the mask as it
        // was.
        if (adSite == 5 || adSite == 3) {
            setNightMode(AdManager.isTestMode());
        }

        if (exchange != null && AdManager.isTtEnabled()) {
            if (adSite == 5) {
                AdManager.trackEventData("12-3-8", "show", new HashMap<>());
            } else if (adSite == 42) {
                AdManager.trackEventData("12-27-4", "show", new HashMap<>());
            } else if (adSite == 15) {
                AdManager.trackEventData("12-3-4", "show", new HashMap<>());
            } else if (adSite == 3) {
                AdManager.trackEventData("12-3-20", "show", new HashMap<>());
            }
            coinButton.setText("金币兑换vip");
            coinButton.setVisibility(VISIBLE);
        } else {
            coinButton.setVisibility(GONE);
        }

        ReaderAdInfo stateRecord = AdStateStore.getValidFaultTolerantRecord();

        if (showReward && stateRecord == null) {
            if (adSite == 5) {
                AdManager.trackEventData("12-3-7", "show", new HashMap<>());
            } else if (adSite == 42) {
                AdManager.trackEventData("12-27-3", "show", new HashMap<>());
            } else if (adSite == 15) {
                AdManager.trackEventData("12-3-3", "show", new HashMap<>());
            } else if (adSite == 3) {
                AdManager.trackEventData("12-3-19", "show", new HashMap<>());
            }

            int time = AdConfigManager.getInstance().getFreeMinutes(14);
            rewardButton.setText("看视频免" + time + "分钟广告");
            rewardButton.setVisibility(VISIBLE);
        } else {
            rewardButton.setVisibility(GONE);
        }

        if (showInv) {
            if (adSite == 5) {
                AdManager.trackEventData("12-3-14", "show", new HashMap<>());
            } else if (adSite == 15) {
                AdManager.trackEventData("12-3-13", "show", new HashMap<>());
            } else if (adSite == 42) {
                AdManager.trackEventData("12-27-5", "show", new HashMap<>());
            } else if (adSite == 3) {
                AdManager.trackEventData("12-3-21", "show", new HashMap<>());
            }
            unlikeButton.setVisibility(VISIBLE);
        } else {
            unlikeButton.setVisibility(GONE);
        }
    }

    /**
     * Call this before showOptions, which reads adSite; it replaces any earlier listener.
     */
    public void bindListener(RemoveAdListener listener, int adSite) {
        this.listener = listener;
        this.adSite = adSite;
    }

    /**
     * True shows the mask and false hides it; nothing happens when the inflated layout has no mask
     * view.
     */
    public void setNightMode(boolean transparent) {
        if (maskView != null) {
            if (transparent) {
                maskView.setVisibility(VISIBLE);
            } else {
                maskView.setVisibility(GONE);
            }
        }
    }

    public AdRemoveCoverView(Context context) {
        super(context);
    }

    /**
     * Attributes are read and recycled before inflation because siteType picks the layout: sites
     * 15 and 42 use the screen layout, and every other value the banner layout. isClipBackground
     * is set only when the radius is positive.
     */
    public AdRemoveCoverView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdRemoveDlg);
        siteType = typedArray.getInt(R.styleable.AdRemoveDlg_removeAdSite, 15);
        mRadius = typedArray.getDimension(R.styleable.AdRemoveDlg_radius, 0);
        isClipBackground = mRadius > 0;
        typedArray.getBoolean(R.styleable.AdRemoveDlg_removeBig, false);
        typedArray.recycle();
        int res = R.layout.yyad_pop_remove_ad_banner;
        if (siteType == 15
                || siteType == 42) {
            res = R.layout.yyad_pop_remove_ad_screen;
        }
        RelativeLayout.inflate(getContext(), res, this);

        // Must follow inflation, since it looks up views in the inflated layout and applies the
        // siteType styling.
        bindViews();
        if (siteType != 5) {
            setOnClickListener(this::onMaskClick);
        }
    }
}
