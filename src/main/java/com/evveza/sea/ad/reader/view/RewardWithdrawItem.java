/*
 * One tappable reward slot whose image reflects a state (1 original, 2 waiting to be claimed, 3
 * claimed) combined with a skin. RewardWithdrawView creates the slots and supplies the parent,
 * index, amount and listener. A tap goes through the parent's claim logic or straight to the
 * listener, depending on state. The last theme skin is stored, so a later setState redraws with
 * the right skin variant.
 */
package com.evveza.sea.ad.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evveza.sea.ad.R;

public class RewardWithdrawItem extends FrameLayout {

    private WithdrawListener listener;
    /**
     * Set by RewardWithdrawView. While it is null, taps on the image do nothing.
     */
    RewardWithdrawView parentView;

    private int state = 1;//1-原始状态.2-待领取.3-已领取
    private int amount;
    private int index;
    private int theme;
    private ImageView imageView;

    public RewardWithdrawItem(Context context) {
        this(context, null);
    }

    public RewardWithdrawItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.yyad_reward_withdraw_layout_item, this);

        initClickListener();
    }

    private void initClickListener() {
        imageView = findViewById(R.id.img_reward_withdraw);

        imageView.setOnClickListener(this::onImageClicked);
    }

    /**
     * Both listener and parent must be set or the tap is dropped. In state 1 the parent picks
     * which slot to claim, which may be another slot in state 1. In any other state this slot is
     * passed to the listener directly.
     */
    private void onImageClicked(View v) {
        if (listener != null && parentView != null) {
            if (state == 1) {
                parentView.onClaimRequested();
            } else {
                listener.onWithdraw(this);
            }
        }
    }

    /**
     * Skin 5 selects the brown images, skin 6 the night images, and any other skin the default
     * set. A state outside 1–3 leaves the current image in place.
     */
    private void updateBackground(int state, int skin) {
        if (state == 1) {
            if (skin == 5) {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_original_brown);
            } else if (skin == 6) {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_original_night);
            } else {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_original);
            }
        } else if (state == 2) {
            if (skin == 5) {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_wait_receive_brown);
            } else if (skin == 6) {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_wait_receive_night);
            } else {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_wait_receive);
            }
        } else if (state == 3) {
            if (skin == 5) {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_received_brown);
            } else if (skin == 6) {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_received_night);
            } else {
                imageView.setImageResource(R.mipmap.yyad_bg_reward_withdraw_received);
            }
        }
    }

    /**
     * The brown, night and default entry points behave the same way. Each stores the skin and
     * redraws for the current state, and the caller's skin value decides the variant.
     */
    public void applyBrownTheme(int skin) {
        this.theme = skin;
        updateBackground(state, skin);
    }

    public void applyNightTheme(int skin) {
        this.theme = skin;
        updateBackground(state, skin);
    }

    public void applyDefaultTheme(int skin) {
        this.theme = skin;
        updateBackground(state, skin);
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    @SuppressLint("DefaultLocale")
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListener(WithdrawListener listener) {
        this.listener = listener;
    }

    public void setParent(RewardWithdrawView parentView) {
        this.parentView = parentView;
    }

    /**
     * Redraws with the last stored theme. If no theme has been applied yet, the theme is 0, so the
     * default images are used.
     */
    public void setState(int state) {
        this.state = state;
        updateBackground(state, theme);
    }
}
