/*
 * Shows the paid-chapter unlock panel from chapter_unlock_paying_normal. bindChapter fills price
 * and balance from a chapter's pay info, decides which of the subscribe toggle, video row and VIP
 * row appear, labels the pay button, and logs a show event for each shown part through
 * BiStoreEngine. Clicks on the subscribe row, pay button, video row and VIP row all go to onClick,
 * which either toggles the subscribe checkbox locally or forwards to the ChapterUnlockCallback set
 * by setListener. applySkinTheme restyles the same views by theme number, and setPayingTopMargin
 * shifts the panel container. bindChapter is the only place that attaches the pay button's click
 * listener, so the button does not respond until a chapter with pay info has been bound.
 */
package com.evveza.adreader.ui.read.readPage.paying.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.readPage.ad.ChapterUnlockCallback;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.common.ClickUtil;

import java.util.HashMap;

public class ChapterUnlockPayingNormalView extends RelativeLayout implements View.OnClickListener {
    LinearLayout subscribeLayout;
    View payingContainer;
    TextView promptText;
    TextView priceText;
    TextView balanceText;
    CheckBox selectIcon;
    TextView subscribeText;
    TextView payButton;
    TextView videoText;
    TextView vipText;
    View videoLayout;

    /**
     * Set by setListener. onClick checks it for null before each forward, so while it is unset,
     * pay, VIP and video clicks do nothing.
     */
    private ChapterUnlockCallback listener;

    public ChapterUnlockPayingNormalView(Context context) {
        this(context, null);
    }

    public ChapterUnlockPayingNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chapter_unlock_paying_normal, this);
        subscribeLayout = findViewById(R.id.ll_subscribe);
        payingContainer = findViewById(R.id.paying_container);
        promptText = findViewById(R.id.paying_prompt);
        priceText = findViewById(R.id.paying_price);
        balanceText = findViewById(R.id.paying_balance);
        selectIcon = findViewById(R.id.iv_select_icon);
        subscribeText = findViewById(R.id.tv_subscribe);
        payButton = findViewById(R.id.bt_paying_button);
        videoText = findViewById(R.id.tv_paying_video);
        vipText = findViewById(R.id.tv_buy_vip);
        videoLayout = findViewById(R.id.ll_paying_video);
        // The pay button is not registered here; bindChapter attaches it.
        findViewById(R.id.ll_paying_video).setOnClickListener(this);
        findViewById(R.id.ll_paying_vip).setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
    }

    public void setPayingTopMargin(int topMargin) {
        try {
            // A missing container is skipped without an exception. A params type other than
            // RelativeLayout params still throws, and the exception is caught and printed.
            if (payingContainer != null) {
                RelativeLayout.LayoutParams params = (LayoutParams) payingContainer.getLayoutParams();
                params.topMargin = topMargin;
                payingContainer.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Themes 2 and 7 share one branch, as do themes 4 and 8. Themes 5 and 6 do not assign
     * videoBackgroundDrawable, so they keep its starting value, while the other branches replace
     * it. For a theme outside 1 to 8, the colors are 0, which as an ARGB int is fully transparent,
     * and resource 0 removes the container and checkbox backgrounds.
     */
    public void applySkinTheme(int skinTheme) {
        int videoBackgroundDrawable = R.drawable.shape_rect_read_pay_bg_night;
        int subscribeTextColor = Color.WHITE;
        int payingDrawable = 0;
        int promptColor;
        int selectDrawable;
        int accentColor;
        int priceColor;
        int subscribeBackgroundDrawable;
        if (skinTheme == 1) {//绿色
            payingDrawable = R.drawable.vector_pay_bg_green;
            promptColor = 0xFF4E5744;
            accentColor = getResources().getColor(R.color.color_theme);
            selectDrawable = R.drawable.setting_checkbox_selector_green;
            videoBackgroundDrawable = R.drawable.shape_stroke_read_pay_bg;
            priceColor = 0xFF262C1F;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 2 || skinTheme == 7) {//羊皮
            payingDrawable = R.drawable.vector_pay_bg_parchment;
            promptColor = 0xFF716145;
            accentColor = getResources().getColor(R.color.color_theme);
            selectDrawable = R.drawable.setting_checkbox_selector_parchment;
            videoBackgroundDrawable = R.drawable.shape_stroke_read_pay_bg;
            priceColor = 0xFF462E0C;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 3) {//灰色
            payingDrawable = R.drawable.vector_pay_bg_gray;
            promptColor = 0xFF666666;
            accentColor = getResources().getColor(R.color.color_theme);
            selectDrawable = R.drawable.setting_checkbox_selector_gray;
            videoBackgroundDrawable = R.drawable.shape_stroke_read_pay_bg;
            priceColor = 0xFF222222;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 4 || skinTheme == 8) {//粉色
            payingDrawable = R.drawable.vector_pay_bg_pink;
            promptColor = 0xFF9F5F57;
            accentColor = getResources().getColor(R.color.color_theme);
            selectDrawable = R.drawable.setting_checkbox_selector_pink;
            videoBackgroundDrawable = R.drawable.shape_stroke_read_pay_bg;
            priceColor = 0xFF4D1A23;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 5) {//棕色主题
            payingDrawable = R.drawable.vector_pay_bg_brown;
            promptColor = 0xFF988D88;
            priceColor = 0xFFB4A79F;
            subscribeTextColor = 0xFFB2B2B2;
            accentColor = 0xFFD34747;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg_brown;
            selectDrawable = R.drawable.setting_checkbox_selector_brown;
        } else if (skinTheme == 6) {//夜间
            payingDrawable = R.drawable.vector_pay_bg_night;
            promptColor = 0xFF565656;
            priceColor = 0xFF707070;
            subscribeTextColor = 0xFF7F7F7F;
            accentColor = 0xFFA84141;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg_night;
            selectDrawable = R.drawable.setting_checkbox_selector_night;
        } else {
            promptColor = 0;
            videoBackgroundDrawable = R.drawable.shape_stroke_read_pay_bg;
            priceColor = 0;
            subscribeTextColor = 0;
            accentColor = 0;
            subscribeBackgroundDrawable = R.drawable.shape_gradient_read_pay_bg;
            selectDrawable = 0;
        }
        payingContainer.setBackgroundResource(payingDrawable);
        // The prompt color is shared with the subscribe label, the price color with the balance,
        // and the accent color with both the video and VIP texts.
        promptText.setTextColor(promptColor);
        subscribeText.setTextColor(promptColor);
        priceText.setTextColor(priceColor);
        balanceText.setTextColor(priceColor);
        payButton.setTextColor(subscribeTextColor);
        payButton.setBackgroundResource(subscribeBackgroundDrawable);
        selectIcon.setBackgroundResource(selectDrawable);
        videoText.setTextColor(accentColor);
        videoLayout.setBackgroundResource(videoBackgroundDrawable);
        vipText.setTextColor(accentColor);
    }

    public void bindChapter(TxtChapter chapterInfo, boolean isCloseVideoUnLockOld) {
        // With no pay info nothing is updated, so the views keep whatever the previous bind left,
        // including the pay button's listener state.
        DLChapterPayInfo payInfo = chapterInfo.getPayInfo();
        if (payInfo == null) {
            return;
        }
        String price = "价格: " + payInfo.getPrice() + "阅币";
        String balance = "余额: " + payInfo.getBalance() + "阅币";
        priceText.setText(price);
        balanceText.setText(balance);
        // A price of 0 or less hides the price row. The same test below hides the subscribe toggle
        // and skips its show event.
        if (payInfo.getPrice() <= 0) {
            findViewById(R.id.paying_price_container).setVisibility(GONE);
        } else {
            findViewById(R.id.paying_price_container).setVisibility(VISIBLE);
        }

        // The checkbox is reset to checked on every bind, so unchecking it does not carry over to
        // the next chapter.
        selectIcon.setChecked(true);
        if (payInfo.getPrice() <= 0) {
            subscribeLayout.setVisibility(GONE);
        } else {
            subscribeLayout.setVisibility(VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-11-10", "show", new HashMap<>());
        }

        // A balance equal to the price counts as enough: balance 50 and price 50 choose the first
        // label and event, while balance 49 chooses the other label and event. Only the text and
        // the logged event differ; a click still calls onBuyChapter in both cases.
        if (chapterInfo.getPayInfo().getBalance() >= chapterInfo.getPayInfo().getPrice()) {
            payButton.setText("订阅本章");
            BiStoreEngine.getInstance().logEvent("12-11-7", "show", new HashMap<>());
        } else {
            payButton.setText("充值订阅本章");
            BiStoreEngine.getInstance().logEvent("12-11-6", "show", new HashMap<>());
        }
        payButton.setOnClickListener(this);
        //视频
        int resTime = payInfo.getUnlockTotal() - payInfo.getUnlockUsed();
        String videoText = "观看视频兑换" + payInfo.getUnlockPer() + "章内容（剩余" + resTime + "次）";
        if (payInfo.getIsOpenVideo() == 1 && resTime > 0 && !isCloseVideoUnLockOld) {
            findViewById(R.id.ll_paying_video).setVisibility(View.VISIBLE);
            // The local string named videoText shadows the field, so this.videoText is needed to
            // reach the TextView.
            this.videoText.setText(videoText);
            BiStoreEngine.getInstance().logEvent("12-11-4", "show", new HashMap<>());
        } else {
            findViewById(R.id.ll_paying_video).setVisibility(View.GONE);
        }
        //vip
        if (payInfo.getIsVipFree() == 1) {
            findViewById(R.id.ll_paying_vip).setVisibility(View.VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-11-5", "show", new HashMap<>());
        } else {
            findViewById(R.id.ll_paying_vip).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both early returns run before the id dispatch, so a rejected click neither toggles the
        // checkbox nor reaches the listener.
        if (ClickUtil.isFastDoubleClick())
            return;

        // This check applies only when the view's context is itself a ReadActivity. When that
        // activity's check returns true, the click is ignored.
        if (getContext() instanceof ReadActivity && ((ReadActivity) getContext()).checkAndShowBaseModeDilog())
            return;

        if (v.getId() == R.id.ll_subscribe) {//订阅勾选
            // The toggle stays local until the pay button reads it and passes it to onBuyChapter.
            // The event logged reflects the state after the toggle.
            selectIcon.setChecked(!selectIcon.isChecked());
            if (selectIcon.isChecked()) {
                BiStoreEngine.getInstance().logEvent("12-11-9", "click", new HashMap<>());
            } else {
                BiStoreEngine.getInstance().logEvent("12-11-8", "click", new HashMap<>());
            }
        } else if (v.getId() == R.id.bt_paying_button) {//购买按钮
            if (listener != null) {
                listener.onBuyChapter(selectIcon.isChecked());
            }
        } else if (v.getId() == R.id.ll_paying_vip) {//vip按钮
            if (listener != null) {
                listener.onBuyMembership();
            }
        } else if (v.getId() == R.id.ll_paying_video) {//视频按钮
            if (listener != null) {
                // The video row always asks for one unlock, while the free view passes its stored
                // count.
                listener.onWatchAd(false, 1);
            }
        }
    }

    public void setListener(ChapterUnlockCallback listener) {
        this.listener = listener;
    }
}
