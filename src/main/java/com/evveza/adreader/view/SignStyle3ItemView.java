/*
 * Shows one day's cell in a row of sign-in rewards, inflated from its layout with references held
 * to its parts. bindPrize fills in the day label, the reward text and the reward icon, then
 * compares the cell's zero-based position with prize.getLevelId() and prize.getStatus() to mark
 * the cell as received, as the current day, or as the next day. Each of these states is set in
 * both branches, so rebinding a cell to another position or prize leaves nothing behind from the
 * earlier binding.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.sea.ad.bean.sign.SignData;

public class SignStyle3ItemView extends FrameLayout {
    ImageView nextDayTipsView;
    TextView awardNumView;
    TextView dayNumView;
    ImageView awardTypeView;
    ImageView receivedView;
    FrameLayout curDayContainer;

    public SignStyle3ItemView(@NonNull Context context) {
        this(context, null);
    }

    public SignStyle3ItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStyle3ItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        FrameLayout.inflate(getContext(), R.layout.view_sign_style3_item, this);
        nextDayTipsView = findViewById(R.id.iv_next_day_tips);
        awardNumView = findViewById(R.id.tv_award_num);
        dayNumView = findViewById(R.id.tv_day_num);
        awardTypeView = findViewById(R.id.iv_award_type);
        receivedView = findViewById(R.id.iv_already_received);
        curDayContainer = findViewById(R.id.fl_cur_day_container);
    }

    public void bindPrize(final SignData.Prize prize, int viewPosition) {
        // The label is one-based, so position 0 shows day 1.
        dayNumView.setText(dayNumView.getResources().getString(R.string.sign_tips_style2_item_day, viewPosition + 1));
        // An amount below 1 shows the coin count through the jinBi_num format. Otherwise the
        // amount is followed by a unit suffix for unit 1 (days), 2 (minutes) or 3 (hours), and any
        // other unit leaves the bare number.
        if (prize.getAmount() < 1) {
            awardNumView.setText(awardNumView.getResources().getString(R.string.jinBi_num, prize.getCoins()));
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(prize.getAmount());
            if (prize.getUnit() == 1) {
                builder.append("天");
            } else if (prize.getUnit() == 2) {
                builder.append("分钟");
            } else if (prize.getUnit() == 3) {
                builder.append("小时");
            }
            awardNumView.setText(builder.toString());
        }

        // Type 1 selects the VIP icon and type 2 the ad icon; every other type keeps the coin
        // icon.
        int awardTypeResId = R.drawable.icon_sign_style3_award_coin;
        if (prize.getType() == 1) {
            awardTypeResId = R.drawable.icon_sign_style3_award_vip;
        } else if (prize.getType() == 2) {
            awardTypeResId = R.drawable.icon_sign_style3_award_ad;
        }
        awardTypeView.setImageResource(awardTypeResId);

        // The next-day tip goes on the cell just after the level's own cell: with levelId 3, the
        // cell at position 2 is the level day and position 3 shows the tip.
        if (viewPosition == prize.getLevelId()) {
            nextDayTipsView.setVisibility(View.VISIBLE);
        } else {
            nextDayTipsView.setVisibility(View.GONE);
        }
        // A cell counts as received when it lies before the level's cell, or when it is that cell
        // and status is 1. With levelId 3 and status 1, positions 0, 1 and 2 are dimmed to half
        // alpha, given the faded red text and shown the received mark.
        if (viewPosition < prize.getLevelId() - 1 || (viewPosition == prize.getLevelId() - 1 && prize.getStatus() == 1)) {
            dayNumView.setAlpha(0.5f);
            awardTypeView.setAlpha(0.5f);
            awardNumView.setTextColor(awardNumView.getResources().getColor(R.color.color_7fee331b));
            receivedView.setVisibility(View.VISIBLE);
        } else {
            dayNumView.setAlpha(1.0f);
            awardTypeView.setAlpha(1.0f);
            awardNumView.setTextColor(awardNumView.getResources().getColor(R.color.color_ee331b));
            receivedView.setVisibility(View.GONE);
        }
        // The current-day highlight appears only on the level's cell when status is 2; with any
        // status other than 1 or 2, that cell is neither received nor highlighted.
        if (viewPosition == prize.getLevelId() - 1 && prize.getStatus() == 2) {
            curDayContainer.setVisibility(View.VISIBLE);
        } else {
            curDayContainer.setVisibility(View.GONE);
        }
    }
}
