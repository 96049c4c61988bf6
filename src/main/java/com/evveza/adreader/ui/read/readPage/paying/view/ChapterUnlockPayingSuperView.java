/*
 * Paywall panel for a locked chapter that offers three ways to unlock it: watching a video, buying
 * a membership, or buying the chapter, with a subscribe checkbox. The constructor inflates the
 * layout and wires four tappable views to onClick. bindChapter fills in the price and balance,
 * decides from the chapter's pay info which options are visible, and logs a show event for each
 * option shown. applySkinTheme recolours the panel for the reader's theme. Taps are forwarded to
 * the ChapterUnlockCallback set through setListener; with no listener, only the subscribe toggle
 * has any effect.
 */
package com.evveza.adreader.ui.read.readPage.paying.view;

import android.content.Context;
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

public class ChapterUnlockPayingSuperView extends RelativeLayout implements View.OnClickListener {
    /**
     * Receives the unlock choices; while it is null, onClick ignores the three unlock buttons.
     */
    ChapterUnlockCallback payingListener;

    public ChapterUnlockPayingSuperView(Context context) {
        this(context, null);
    }
    View payingContainer;
    TextView promptText;
    TextView priceText;
    TextView balanceText;
    CheckBox selectCheckBox;
    TextView subscribeText;
    View vipContainer;
    TextView vipText;
    LinearLayout subscribeContainer;
    TextView watchVideoButton;
    View buyChapterContainer;
    TextView buyChapterText;

    public ChapterUnlockPayingSuperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout beneath it, which is what lets
        // the findViewById calls below find their views.
        LayoutInflater.from(context).inflate(R.layout.chapter_unlock_paying_super, this);
        payingContainer = findViewById(R.id.paying_container);
        promptText = (TextView) findViewById(R.id.paying_prompt);
        priceText = (TextView) findViewById(R.id.paying_price);
        balanceText = (TextView) findViewById(R.id.paying_balance);
        selectCheckBox = (CheckBox) findViewById(R.id.iv_select_icon);
        subscribeText = (TextView) findViewById(R.id.tv_subscribe);
        vipContainer = findViewById(R.id.ll_super_buying_vip);
        vipText = (TextView) findViewById(R.id.tv_super_buying_vip);
        subscribeContainer = (LinearLayout) findViewById(R.id.ll_subscribe);
        watchVideoButton = (TextView) findViewById(R.id.bt_super_watch_video);
        buyChapterContainer = findViewById(R.id.ll_buying_chapter);
        buyChapterText = (TextView) findViewById(R.id.tv_buying_chapter);
        // Only these four views react to taps; the checkbox itself is toggled through the
        // subscribe row.
        watchVideoButton.setOnClickListener(this);
        buyChapterText.setOnClickListener(this);
        subscribeContainer.setOnClickListener(this);
        vipContainer.setOnClickListener(this);

    }

    /**
     * Moves the panel down by setting its top margin. The cast assumes the container sits in a
     * RelativeLayout; any exception, including a failed cast, is caught and printed, and the
     * margin is left unchanged.
     */
    public void setPayingTopMargin(int spacing) {
        try {
            if (payingContainer != null) {
                RelativeLayout.LayoutParams lp = (LayoutParams) payingContainer.getLayoutParams();
                lp.topMargin = spacing;
                payingContainer.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Picks drawables and colours for the given skin number and applies them all at the end. Skins
     * 2 and 7 share the parchment look, and 4 and 8 share the pink look. Skins 1, 2, 3, 4, 7, 8
     * and any unmatched value use the shared stroke and gradient shapes. Skins 5 and 6 set their
     * own button text colour and checkbox selector and keep the night stroke shape that
     * vipText_color starts with.
     */
    public void applySkinTheme(int skinTheme) {
        int container_bg = 0;
        int promptText_color = 0;
        int priceText_color = 0;
        int buyChapterText_color2 = -1;
        int selectCheckBox_themeColor1 = 0;
        // Despite the names, selectCheckBox_themeColor is the text colour of both the membership
        // and buy-chapter labels, while selectCheckBox_themeColor1 is the checkbox background
        // selector.
        int vipText_color = R.drawable.shape_rect_read_pay_bg_night, selectCheckBox_themeColor = 0, buyChapterText_color = 0;

        if (skinTheme == 1) {
            container_bg = R.drawable.vector_pay_bg_green;
            promptText_color = -11643068;
            selectCheckBox_themeColor = getResources().getColor(R.color.color_theme);
            selectCheckBox_themeColor1 = R.drawable.setting_checkbox_selector_green;
            vipText_color = R.drawable.shape_stroke_read_pay_bg;
            priceText_color = -14275553;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 2 || skinTheme == 7) {
            container_bg = R.drawable.vector_pay_bg_parchment;
            promptText_color = -9346747;
            selectCheckBox_themeColor = getResources().getColor(R.color.color_theme);
            selectCheckBox_themeColor1 = R.drawable.setting_checkbox_selector_parchment;
            vipText_color = R.drawable.shape_stroke_read_pay_bg;
            priceText_color = -12177908;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 4 || skinTheme == 8) {
            container_bg = R.drawable.vector_pay_bg_pink;
            promptText_color = -6332585;
            selectCheckBox_themeColor = getResources().getColor(R.color.color_theme);
            selectCheckBox_themeColor1 = R.drawable.setting_checkbox_selector_pink;
            vipText_color = R.drawable.shape_stroke_read_pay_bg;
            priceText_color = -11724253;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 3) {
            container_bg = R.drawable.vector_pay_bg_gray;
            promptText_color = -10066330;
            selectCheckBox_themeColor = getResources().getColor(R.color.color_theme);
            selectCheckBox_themeColor1 = R.drawable.setting_checkbox_selector_gray;
            vipText_color = R.drawable.shape_stroke_read_pay_bg;
            priceText_color = -14540254;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg;
        } else if (skinTheme == 5) {
            container_bg = R.drawable.vector_pay_bg_brown;
            promptText_color = -6779512;
            priceText_color = -4937825;
            buyChapterText_color2 = -5066062;
            selectCheckBox_themeColor = -2930873;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg_brown;
            selectCheckBox_themeColor1 = R.drawable.setting_checkbox_selector_brown;
        } else if (skinTheme == 6) {
            container_bg = R.drawable.vector_pay_bg_night;
            promptText_color = -11119018;
            priceText_color = -9408400;
            buyChapterText_color2 = -8421505;
            selectCheckBox_themeColor = -5750463;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg_night;
            selectCheckBox_themeColor1 = R.drawable.setting_checkbox_selector_night;
        } else {
            vipText_color = R.drawable.shape_stroke_read_pay_bg;
            buyChapterText_color2 = 0;
            buyChapterText_color = R.drawable.shape_gradient_read_pay_bg;
        }

        // Prompt and subscribe texts share one colour, price and balance share another, and the
        // membership and buy rows share one background shape.
        payingContainer.setBackgroundResource(container_bg);
        promptText.setTextColor(promptText_color);
        subscribeText.setTextColor(promptText_color);
        priceText.setTextColor(priceText_color);
        balanceText.setTextColor(priceText_color);
        selectCheckBox.setBackgroundResource(selectCheckBox_themeColor1);
        watchVideoButton.setTextColor(buyChapterText_color2);
        watchVideoButton.setBackgroundResource(buyChapterText_color);

        vipContainer.setBackgroundResource(vipText_color);
        vipText.setTextColor(selectCheckBox_themeColor);
        buyChapterContainer.setBackgroundResource(vipText_color);
        buyChapterText.setTextColor(selectCheckBox_themeColor);
    }

    /**
     * Returns without touching any view when the chapter has no pay info, so values from an
     * earlier bind stay on screen.
     */
    public void bindChapter(TxtChapter chapter) {
        DLChapterPayInfo payInfo = chapter.getPayInfo();
        if (payInfo == null) {
            return;
        }


        String price = "价格: " + payInfo.getPrice() + "阅币";
        String balance = "余额: " + payInfo.getBalance() + "阅币";

        priceText.setText(price);
        balanceText.setText(balance);

        // A price of 0 or less hides the price, subscribe and buy rows but shows the membership
        // row. For example, price 0 with isVipFree 0 still shows membership.
        if (payInfo.getPrice() <= 0) {
            findViewById(R.id.paying_price_container).setVisibility(GONE);
        } else {
            findViewById(R.id.paying_price_container).setVisibility(VISIBLE);
        }
        // The box is re-checked on every bind, which drops any earlier toggle by the user.
        selectCheckBox.setChecked(true);

        if (payInfo.getPrice() <= 0) {
            subscribeContainer.setVisibility(GONE);
        } else {
            subscribeContainer.setVisibility(VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-11-10", "show",new HashMap<>());
        }

        watchVideoButton.setText("完整观看视频，免费解锁" + payInfo.getUnlockPer() + "章节");
        // Membership is offered when the VIP-free flag equals 1 or when the price is not positive.
        if (payInfo.getIsVipFree() == 1 || payInfo.getPrice() <= 0) {
            BiStoreEngine.getInstance().logEvent("12-9-1", "show",new HashMap<>());
            vipContainer.setVisibility(VISIBLE);
        } else {
            vipContainer.setVisibility(GONE);
        }
        if (payInfo.getPrice() > 0) {
            BiStoreEngine.getInstance().logEvent("12-11-1", "show",new HashMap<>());
            buyChapterContainer.setVisibility(VISIBLE);
            // A balance equal to the price counts as enough. With price 30, a balance of 30 shows
            // the plain subscribe label, while a balance of 20 shows the recharge label and logs a
            // different event.
            if (chapter.getPayInfo().getBalance() >=chapter.getPayInfo().getPrice()) {
                buyChapterText.setText("订阅本章 >");
                BiStoreEngine.getInstance().logEvent("12-11-2", "show",new HashMap<>());
            } else {
                buyChapterText.setText("充值订阅本章 >");
                BiStoreEngine.getInstance().logEvent("12-10-1", "show",new HashMap<>());
            }
        } else {
            buyChapterContainer.setVisibility(GONE);
        }

    }



    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any other check.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The cast requires this view to be hosted by ReadActivity; when its check returns true,
        // the tap is consumed without further action.
        if (((ReadActivity)getContext()).checkAndShowBaseModeDilog()) {
            return;
        }
        if (v.getId() == R.id.ll_super_buying_vip) {
            if (payingListener != null) {
                payingListener.onBuyMembership();
            }
        } else if (v.getId() == R.id.tv_buying_chapter) {
            if (payingListener != null) {
                // Sends the checkbox's current state along with the purchase request.
                payingListener.onBuyChapter(selectCheckBox.isChecked());
            }
        } else if (v.getId() == R.id.bt_super_watch_video) {
            if (payingListener != null) {
                // Every watch request from this panel carries false and 1.
                payingListener.onWatchAd(false, 1);
            }
        } else if (v.getId() == R.id.ll_subscribe) {
            // Tapping the subscribe row flips the checkbox and logs an event naming the state it
            // ended in.
            selectCheckBox.setChecked(!selectCheckBox.isChecked());
            if (selectCheckBox.isChecked()) {
                BiStoreEngine.getInstance().logEvent("12-11-1", "click",new HashMap<>());
            } else {
                BiStoreEngine.getInstance().logEvent("12-11-3", "click",new HashMap<>());
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null disables the three unlock buttons.
     */
    public void setListener(ChapterUnlockCallback listener) {
        this.payingListener = listener;
    }
}
