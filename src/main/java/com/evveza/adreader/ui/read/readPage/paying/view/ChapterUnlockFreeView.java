/*
 * Shows the free-chapter unlock panel inflated from chapter_unlock_free and sends its three
 * clickable views to a ChapterUnlockCallback: the VIP text calls onBuyMembership, the reward text
 * calls onWatchAd with the current unlock count, and the auto-cancel text calls onDismiss. The
 * host sets the callback with setUnlockListener and the count with setRewardText. The count starts
 * at 1, so a reward click before setRewardText passes 1. applySkinTheme recolors the same views by
 * theme number. The other setters change the top margin, the auto text and whether the auto-play
 * card shows.
 */
package com.evveza.adreader.ui.read.readPage.paying.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.ad.ChapterUnlockCallback;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

public class ChapterUnlockFreeView extends RelativeLayout {

    /**
     * Stays null until setUnlockListener is called. Every click handler checks it, so clicks
     * before then do nothing.
     */
    ChapterUnlockCallback unlockListener;
    /**
     * Count sent to onWatchAd on reward clicks. setRewardText replaces it.
     */
    int unlockCount = 1;

    ViewGroup payingGroup;
    ImageView tipImage;
    TextView tipText;
    ImageView tipLeftImage;
    ImageView tipRightImage;
    TextView rewardText;
    View rootContainer;
    CardView autoPlayContainer;
    TextView autoText;
    TextView vipText;
    TextView autoCancelText;

    public ChapterUnlockFreeView(Context context) {
        this(context, null);
    }

    public ChapterUnlockFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views to this view, so the
        // findViewById lookups that follow search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.chapter_unlock_free, this);
        rootContainer = findViewById(R.id.free_root_container);
        rewardText = findViewById(R.id.free_book_pay_tip_reward);
        payingGroup = findViewById(R.id.free_book_paying_group);
        tipImage = findViewById(R.id.free_book_pay_tip_img);
        tipText = findViewById(R.id.free_book_pay_tip_text);
        tipLeftImage = findViewById(R.id.free_book_pay_tip_text_left);
        tipRightImage = findViewById(R.id.free_book_pay_tip_text_right);
        autoPlayContainer = findViewById(R.id.auto_play_container);
        autoText = findViewById(R.id.free_book_auto_text);
        vipText = findViewById(R.id.free_book_vip);
        autoCancelText = findViewById(R.id.free_book_auto_cancel);

        // Looks the VIP view up again instead of using vipText; both use the same id.
        findViewById(R.id.free_book_vip).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (null != unlockListener) {
                    unlockListener.onBuyMembership();
                }
            }
        });
        rewardText.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (null != unlockListener) {
                    // Passes false and the count last set by setRewardText, or 1 if it was never
                    // set.
                    unlockListener.onWatchAd(false, unlockCount);
                }
            }
        });
        autoCancelText.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (null != unlockListener) {
                    unlockListener.onDismiss();
                }
            }
        });
    }

    public void setRootTopMargin(int topMargin) {
        try {
            // The cast assumes the container's params are RelativeLayout params. Another params
            // type or a missing container throws an exception, which is caught and printed, and
            // the margin stays unchanged.
            RelativeLayout.LayoutParams params = (LayoutParams) rootContainer.getLayoutParams();
            params.topMargin = topMargin;
            // Setting the params again requests a new layout, so the changed margin takes effect.
            rootContainer.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoText(String text) {
        if (null != autoText) {
            autoText.setText(text);
        }
    }

    /**
     * The label and the count are stored together so they match on the next reward click. For
     * example, setRewardText(label, 3) makes the next click call onWatchAd(false, 3).
     */
    public void setRewardText(String text, int num) {
        rewardText.setText(text);
        unlockCount = num;
    }

    /**
     * Starts from default colors and images. Themes 1, 3 and 4 then swap only the panel
     * background, while themes 5 and 6 replace every value. Any other number, including 0, uses
     * the default background. All views are set in one pass after the branch, so each call fully
     * restyles the panel whatever the previous theme was.
     */
    public void applySkinTheme(int skinTheme) {
        int tipTextColor = getResources().getColor(R.color.color_716145);
        int vipTextColor = getResources().getColor(R.color.color_fd454a);
        int autoTextContainerColor = getResources().getColor(R.color.color_white);
        int autoTextColor = getResources().getColor(R.color.color_666666);
        int autoCancelTextColor = getResources().getColor(R.color.color_fd454a);
        int tipImgDrawable = R.mipmap.module_free_book_paying_view_tip_img;
        int tipLeftDrawable = R.mipmap.module_free_book_paying_view_left_img;
        int tipRightDrawable = R.mipmap.module_free_book_paying_view_right_img;
        int rewardBackgroundDrawable = R.drawable.module_free_book_paying_reward_button;
        int rewardTextColor = Color.WHITE;
        int vipArrowDrawable = R.mipmap.module_free_book_paying_view_arrow;
        int payingDrawable;

        if (skinTheme == 1) {//绿色
            payingDrawable = R.drawable.module_free_book_paying_background_green;
        } else if (skinTheme == 3) {//灰色
            payingDrawable = R.drawable.module_free_book_paying_background_gray;
        } else if (skinTheme == 4) {//粉色
            payingDrawable = R.drawable.module_free_book_paying_background_pink;
        } else if (skinTheme == 5) {//棕色主题
            payingDrawable = R.drawable.module_free_book_paying_background_brown;
            tipImgDrawable = R.mipmap.module_free_book_paying_view_tip_img_brown;
            tipTextColor = getResources().getColor(R.color.color_AE9974);
            tipLeftDrawable = R.mipmap.module_free_book_paying_view_left_img_brown;
            tipRightDrawable = R.mipmap.module_free_book_paying_view_right_img_brown;
            rewardBackgroundDrawable = R.drawable.module_free_book_paying_reward_button_brown;
            rewardTextColor = getResources().getColor(R.color.color_B2B2B2);
            vipTextColor = getResources().getColor(R.color.color_theme);
            vipArrowDrawable = R.mipmap.module_free_book_paying_view_arrow_brown;
            autoTextContainerColor = getResources().getColor(R.color.color_514941);
            autoTextColor = getResources().getColor(R.color.color_b4a79f);
            autoCancelTextColor = getResources().getColor(R.color.color_C25B5B);
        } else if (skinTheme == 6) {//夜间
            payingDrawable = R.drawable.module_free_book_paying_background_night;
            tipImgDrawable = R.mipmap.module_free_book_paying_view_tip_img_night;
            tipTextColor = getResources().getColor(R.color.color_625133);
            tipLeftDrawable = R.mipmap.module_free_book_paying_view_left_img_night;
            tipRightDrawable = R.mipmap.module_free_book_paying_view_right_img_night;
            rewardBackgroundDrawable = R.drawable.module_free_book_paying_reward_button_night;
            rewardTextColor = getResources().getColor(R.color.color_7F7F7F);
            vipTextColor = getResources().getColor(R.color.color_A84141);
            vipArrowDrawable = R.mipmap.module_free_book_paying_view_arrow_night;
            autoTextContainerColor = getResources().getColor(R.color.color_2C2C2C);
            autoTextColor = getResources().getColor(R.color.color_707070);
            autoCancelTextColor = getResources().getColor(R.color.color_933e3e);
        } else {//默认
            payingDrawable = R.drawable.module_free_book_paying_background;
        }
        payingGroup.setBackgroundResource(payingDrawable);
        tipImage.setBackgroundResource(tipImgDrawable);
        tipText.setTextColor(tipTextColor);
        tipLeftImage.setBackgroundResource(tipLeftDrawable);
        tipRightImage.setBackgroundResource(tipRightDrawable);
        rewardText.setTextColor(rewardTextColor);
        rewardText.setBackgroundResource(rewardBackgroundDrawable);
        vipText.setTextColor(vipTextColor);
        // Only the end-side compound drawable is set. Passing 0 for the others removes any start,
        // top or bottom drawable.
        vipText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, vipArrowDrawable, 0);
        autoPlayContainer.setCardBackgroundColor(autoTextContainerColor);
        autoText.setTextColor(autoTextColor);
        autoCancelText.setTextColor(autoCancelTextColor);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden card also gives up its space in the layout.
     */
    public void setShowAutoRewardView(boolean show) {
        if (autoPlayContainer != null) {
            autoPlayContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setUnlockListener(ChapterUnlockCallback unlockListener) {
        this.unlockListener = unlockListener;
    }
}
