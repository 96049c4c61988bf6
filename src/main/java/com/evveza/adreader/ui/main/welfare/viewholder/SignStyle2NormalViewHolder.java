/*
 * Shows one reward card in the check-in grid in its normal variant, labelled with its own day
 * number. The reward is split between an icon chosen by prize type and a text that is either the
 * coin count or the perk duration. The past, current and future state comes from comparing the
 * 0-based holder position with the prize's 1-based level. A claimable current day gets an endless
 * spin on a highlight image, which a later bind or a detach cancels.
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

public class SignStyle2NormalViewHolder extends BaseViewHolder<SignData.Prize> {

    TextView dayNumText;
    ImageView curDayAnimImage;
    ImageView awardTypeImage;
    TextView awardNumText;
    ImageView alreadyReceivedImage;
    ImageView nextDayTipsImage;
    FrameLayout bottomContainer;

    /**
     * Set only by startRotateAnimation; cleared when a running spin is cancelled.
     */
    ObjectAnimator rotateAnimator;

    public SignStyle2NormalViewHolder(Context context) {
        super(context, R.layout.item_sign_style2_normal);
    }

    private void startRotateAnimation() {
        if (curDayAnimImage == null) {
            return;
        }
        curDayAnimImage.setVisibility(View.VISIBLE);
        // One full turn every 4000 ms, repeated forever at constant speed with no easing at each
        // restart.
        rotateAnimator = ObjectAnimator.ofFloat(curDayAnimImage, "rotation", 0, 360);
        rotateAnimator.setDuration(4000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    @Override
    public void onBindViewHolder(SignData.Prize item) {
        // The day label is position + 1, so the first card reads day 1.
        dayNumText.setText(dayNumText.getResources().getString(R.string.sign_tips_style2_item_day, getViewHolderPosition() + 1));

        // With no perk amount, the text shows only the coins through a string resource. For
        // example, coins 30 fill that resource with 30.
        if (item.getAmount() < 1) {
            awardNumText.setText(awardNumText.getResources().getString(R.string.jinBi_num, item.getCoins()));
        } else {
            // With a perk, the text is the amount plus a day, minute or hour suffix. The icon set
            // below shows the perk type, and the coins are not shown in this case.
            StringBuilder awardText = new StringBuilder();
            awardText.append(item.getAmount());
            // A unit other than 1, 2 or 3 leaves just the number.
            if (item.getUnit() == 1) {
                awardText.append("天");
            } else if (item.getUnit() == 2) {
                awardText.append("分钟");
            } else if (item.getUnit() == 3) {
                awardText.append("小时");
            }
            awardNumText.setText(awardText.toString());
        }

        // The coin icon is the default for any type other than 1 (VIP) or 2 (ad).
        int iconResId = R.drawable.icon_sign_style2_coin;
        if (item.getType() == 1) {
            iconResId = R.drawable.icon_sign_style2_vip;
        } else if (item.getType() == 2) {
            iconResId = R.drawable.icon_sign_style2_ad;
        }
        awardTypeImage.setImageResource(iconResId);

        // Clears a spin and highlight left from an earlier bind of this reused holder before the
        // new state is drawn.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (curDayAnimImage != null) {
            curDayAnimImage.setVisibility(View.GONE);
        }

        // Each branch sets the day text alpha, the container alpha and the marker visibility. This
        // keeps a recycled card from carrying over the dimming of its previous row. For example,
        // with level 4, positions 0 to 2 are past, 3 is current, and 4 shows the next-day tip.
        if (getViewHolderPosition() < item.getLevelId() - 1) {
            // 小于当前日期
            dayNumText.setTextColor(dayNumText.getResources().getColor(R.color.color_8A3600));
            dayNumText.setAlpha(0.5f);
            bottomContainer.setAlpha(0.5f);

            alreadyReceivedImage.setVisibility(View.VISIBLE);
            nextDayTipsImage.setVisibility(View.GONE);
        } else if (getViewHolderPosition() == item.getLevelId() - 1) {
            // 当前日期
            dayNumText.setTextColor(dayNumText.getResources().getColor(R.color.color_8A3600));
            // Status 2 is claimable and is the only case that starts the spin. Any other status is
            // drawn as received.
            if (item.getStatus() == 2) {
                // 可领取
                dayNumText.setAlpha(1f);
                bottomContainer.setAlpha(1f);

                alreadyReceivedImage.setVisibility(View.GONE);

                startRotateAnimation();
            } else {
                // 已领取
                dayNumText.setAlpha(0.5f);
                bottomContainer.setAlpha(0.5f);

                alreadyReceivedImage.setVisibility(View.VISIBLE);
            }

            nextDayTipsImage.setVisibility(View.GONE);
        } else {
            // 大于当前日期
            if (getViewHolderPosition() == item.getLevelId()) {
                // Shown only on the card one position after the current day.
                nextDayTipsImage.setVisibility(View.VISIBLE);
            } else {
                nextDayTipsImage.setVisibility(View.GONE);
            }

            dayNumText.setTextColor(dayNumText.getResources().getColor(R.color.color_7f8a3600));
            dayNumText.setAlpha(1f);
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
        // Stops the infinite spin when the card is detached.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
