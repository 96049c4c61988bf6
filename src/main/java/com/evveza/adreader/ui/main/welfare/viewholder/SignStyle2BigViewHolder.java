/*
 * Shows one reward card in the check-in grid in its large variant, which is always labelled as day
 * 7. On each bind, the card builds a single text from the prize's time-limited perk and its coins.
 * It then compares the holder position with the prize's 1-based level to decide whether the card
 * is past, current or future. A claimable current day gets an endless spin on a highlight image.
 * The animator is kept in a field so that a later bind or a detach can cancel it.
 */
package com.evveza.adreader.ui.main.welfare.viewholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.sea.ad.bean.sign.SignData;

public class SignStyle2BigViewHolder extends BaseViewHolder<SignData.Prize> {

    TextView dayNumText;
    ImageView curDayAnimImage;
    ImageView awardTypeImage;
    TextView awardNumText;
    ImageView alreadyReceivedImage;
    ImageView nextDayTipsImage;
    FrameLayout bottomContainer;

    /**
     * Non-null only after startRotateAnimation; a rebind or detach cancels it and clears it while
     * it is running.
     */
    ObjectAnimator rotateAnimator;

    public SignStyle2BigViewHolder(Context context) {
        super(context, R.layout.item_sign_style2_big);
    }

    private void startRotateAnimation() {
        if (curDayAnimImage == null) {
            return;
        }
        curDayAnimImage.setVisibility(View.VISIBLE);
        // Turns the image one full 0 to 360 degree rotation every 4000 ms. The linear interpolator
        // with RESTART repeats keeps the speed constant, so the spin does not ease out and pause
        // at the seam of each loop.
        rotateAnimator = ObjectAnimator.ofFloat(curDayAnimImage, "rotation", 0, 360);
        rotateAnimator.setDuration(4000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    @Override
    public void onBindViewHolder(SignData.Prize item) {
        // The day label is fixed at 7 here, while the past, current and future state below still
        // comes from the holder position.
        dayNumText.setText(dayNumText.getResources().getString(R.string.sign_tips_style2_item_day, 7));

        // Builds the reward text. For example, amount 3, unit 1, type 1 and coins 50 give
        // "3天VIP+50金币". Amount 0 and coins 20 give "20金币", and both at zero leave the text empty.
        StringBuilder awardText = new StringBuilder();
        if (item.getAmount() > 0) {
            awardText.append(item.getAmount());
            // A unit other than 1, 2 or 3 adds no suffix, so only the bare number appears.
            if (item.getUnit() == 1) {
                awardText.append("天");
            } else if (item.getUnit() == 2) {
                awardText.append("分钟");
            } else if (item.getUnit() == 3) {
                awardText.append("小时");
            }
            // Any type other than 1 gets the ad-free label, not only type 2.
            awardText.append(item.getType() == 1 ? "VIP" : "免广告");
        }
        if (item.getCoins() > 0) {
            // The "+" goes in only when a perk part already exists, so a coins-only prize has no
            // leading separator.
            if (awardText.length() > 0) {
                awardText.append("+");
            }
            awardText.append(item.getCoins());
            awardText.append("金币");
        }
        awardNumText.setText(awardText.toString());

        // Holders are reused for other rows, so a spin left over from an earlier bind is stopped
        // and the highlight image hidden before the new state is applied.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (curDayAnimImage != null) {
            curDayAnimImage.setVisibility(View.GONE);
        }

        // The level is 1-based and the position 0-based. For example, with level 3, positions 0
        // and 1 are past, position 2 is current, and position 3 shows the next-day tip.
        if (getViewHolderPosition() < item.getLevelId() - 1) {
            // 小于当前日期
            dayNumText.setTextColor(dayNumText.getResources().getColor(R.color.color_8A3600));
            bottomContainer.setAlpha(0.5f);

            alreadyReceivedImage.setVisibility(View.VISIBLE);
            nextDayTipsImage.setVisibility(View.GONE);
        } else if (getViewHolderPosition() == item.getLevelId() - 1) {
            // 当前日期
            dayNumText.setTextColor(dayNumText.getResources().getColor(R.color.color_8A3600));
            // Status 2 means the current day can still be claimed. Any other status is drawn as
            // already received.
            if (item.getStatus() == 2) {
                // 可领取
                bottomContainer.setAlpha(1f);

                alreadyReceivedImage.setVisibility(View.GONE);

                startRotateAnimation();
            } else {
                // 已领取
                bottomContainer.setAlpha(0.5f);

                alreadyReceivedImage.setVisibility(View.VISIBLE);
            }

            nextDayTipsImage.setVisibility(View.GONE);
        } else {
            // 大于当前日期
            if (getViewHolderPosition() == item.getLevelId()) {
                // Only the day right after the current one gets the tip, because position equals
                // level here.
                nextDayTipsImage.setVisibility(View.VISIBLE);
            } else {
                nextDayTipsImage.setVisibility(View.GONE);
            }

            dayNumText.setTextColor(dayNumText.getResources().getColor(R.color.color_7f8a3600));
            bottomContainer.setAlpha(1f);

            alreadyReceivedImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        dayNumText = itemView.findViewById(R.id.tv_day_num);
        curDayAnimImage = itemView.findViewById(R.id.iv_cur_day_anim);
        awardTypeImage = itemView.findViewById(R.id.iv_award_type);
        awardNumText = itemView.findViewById(R.id.tv_award_num);
        alreadyReceivedImage = itemView.findViewById(R.id.iv_already_received);
        nextDayTipsImage = itemView.findViewById(R.id.iv_next_day_tips);
        bottomContainer = itemView.findViewById(R.id.fl_bottom_container);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Stops the infinite animator once the card leaves the window, so it does not keep running
        // off-screen.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
