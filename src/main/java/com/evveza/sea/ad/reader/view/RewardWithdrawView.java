/*
 * A panel of reward slots with a claim button, a tips line and a mask that dims the panel once
 * every slot is claimed. addItems creates one RewardWithdrawItem per amount and wires it back to
 * this view. Taps on the button or on an unclaimed slot end in onClaimRequested, which hands the
 * best candidate slot to the listener. applyTheme stores its arguments so restoreStates can
 * restyle after changing slot states. That lets the mask reflect the new states.
 */
package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.sea.ad.R;

import java.util.ArrayList;
import java.util.List;

public class RewardWithdrawView extends FrameLayout {

    LinearLayout itemContainer;
    /**
     * Kept in the same order as the children added to itemContainer, so list position equals item
     * index.
     */
    List<RewardWithdrawItem> items = new ArrayList<>();
    /**
     * Each item copies this reference when it is created. Set the listener before addItems, or the
     * existing items will ignore taps.
     */
    WithdrawListener itemListener;
    View roundContainer;
    View nightMask;
    TextView tipsText;
    TextView rewardButton;

    /**
     * Last theme arguments, replayed by restoreStates. Before any applyTheme call they are all 0
     * or false.
     */
    int skin;
    int titleTextColor;
    int tipsTextColor;
    boolean isNight;

    public RewardWithdrawView(Context context) {
        this(context, null);
    }

    public RewardWithdrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.yyad_reward_withdraw_layout, this);

        roundContainer = findViewById(R.id.round_contianer);
        nightMask = findViewById(R.id.night_mask);
        tipsText = findViewById(R.id.tv_withdraw_tips);
        rewardButton = findViewById(R.id.tv_btn_reward);
        itemContainer = findViewById(R.id.withdraw_item_container);

        rewardButton.setOnClickListener(this::onRewardButtonClick);
    }

    private RewardWithdrawItem createItem(int index) {
        RewardWithdrawItem itemView = new RewardWithdrawItem(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the second slot gets weight 1, so it takes the container's spare space and spreads
        // the slots apart.
        if (index == 1) {
            params.weight = 1f;
        }
        params.gravity = Gravity.CENTER;
        itemView.setLayoutParams(params);
        return itemView;
    }

    /**
     * Returns the first slot in state 1, else the first in state 2, else the first slot overall.
     * For example, states [3, 2, 1] give the slot at index 2, and [3, 3, 3] give the slot at index
     * 0. An empty list gives null.
     */
    private RewardWithdrawItem pickClaimableItem() {
        if (items.isEmpty()) {
            return null;
        }

        RewardWithdrawItem originalItem = null;
        RewardWithdrawItem waitReceiveItem = null;
        for (RewardWithdrawItem item : items) {
            if (originalItem == null && item.getState() == 1) {
                originalItem = item;
            }
            if (waitReceiveItem == null && item.getState() == 2) {
                waitReceiveItem = item;
            }
        }

        if (originalItem != null) {
            return originalItem;
        } else if (waitReceiveItem != null) {
            return waitReceiveItem;
        }
        return items.get(0);
    }

    private void onRewardButtonClick(View v) {
        onClaimRequested();
    }

    private void applyBrownSkin(int skinType) {
        if (roundContainer != null) {
            roundContainer.setBackgroundColor(0xff3d3735);
            rewardButton.setTextColor(0xffb2b2b2);
            rewardButton.setBackgroundColor(0xffbc4040);
        }

        // Starts true and is cleared by any slot not in state 3. With no slots at all it stays
        // true, so the mask is applied.
        boolean allReceived = true;
        for (RewardWithdrawItem item : items) {
            item.applyBrownTheme(skinType);
            if (item.getState() != 3) {
                allReceived = false;
            }
        }

        if (allReceived) {
            nightMask.setBackgroundColor(0x80000000);
        } else {
            nightMask.setBackgroundColor(0x00000000);
        }
    }

    private void applyNightSkin(int skinType) {
        if (roundContainer != null) {
            roundContainer.setBackgroundColor(0xff1e1e1e);
            rewardButton.setTextColor(0xff666666);
            rewardButton.setBackgroundColor(0xff5e2020);
        }

        boolean allReceived = true;
        for (RewardWithdrawItem item : items) {
            item.applyNightTheme(skinType);
            if (item.getState() != 3) {
                allReceived = false;
            }
        }

        if (allReceived) {
            nightMask.setBackgroundColor(0x80000000);
        } else {
            nightMask.setBackgroundColor(0x00000000);
        }
    }

    private void applyDefaultSkin(int skinType) {
        if (roundContainer != null) {
            // Unlike the brown and night skins, the default skin fades a fully claimed panel with
            // translucent white instead of black.
            roundContainer.setBackgroundColor(0x0f000000);
            rewardButton.setTextColor(Color.WHITE);
            rewardButton.setBackgroundColor(0xffeb5050);
        }

        boolean allReceived = true;
        for (RewardWithdrawItem item : items) {
            item.applyDefaultTheme(skinType);
            if (item.getState() != 3) {
                allReceived = false;
            }
        }

        if (allReceived) {
            nightMask.setBackgroundColor(0x80ffffff);
        } else {
            nightMask.setBackgroundColor(0x00000000);
        }
    }

    /**
     * Appends to any existing slots rather than replacing them. A null list is ignored.
     */
    public void addItems(List<Integer> amounts) {
        if (amounts == null) {
            return;
        }

        for (int i = 0; i < amounts.size(); i++) {
            RewardWithdrawItem itemView = createItem(i);
            itemView.setParent(this);
            itemView.setIndex(i);
            itemView.setAmount(amounts.get(i));
            itemView.setListener(itemListener);

            items.add(itemView);
            itemContainer.addView(itemView);
        }
    }

    /**
     * 领取现金
     */
    public void onClaimRequested() {
        // Without a listener, button and slot taps are silently dropped.
        if (itemListener == null) {
            return;
        }

        RewardWithdrawItem item = pickClaimableItem();
        if (item != null) {
            itemListener.onWithdraw(item);
        }
    }

    public void applyTheme(int skin, int titleTextColor, int tipsTextColor, boolean isNight) {
        this.skin = skin;
        this.titleTextColor = titleTextColor;
        this.tipsTextColor = tipsTextColor;
        this.isNight = isNight;

        if (tipsText != null) {
            tipsText.setTextColor(tipsTextColor);
        }

        // Night mode takes precedence, so skin 5 only gets the brown styling during the day.
        if (isNight) {
            applyNightSkin(skin);
        } else {
            if (skin == 5) {
                applyBrownSkin(skin);
            } else {
                applyDefaultSkin(skin);
            }
        }
    }

    /**
     * The list must have exactly one state per slot, or nothing changes. After the states are set,
     * the theme is reapplied so slot images and the mask match the new states.
     */
    public void restoreStates(List<Integer> viewState) {
        if (viewState == null || viewState.size() != items.size()) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setState(viewState.get(i));
        }

        applyTheme(skin, titleTextColor, tipsTextColor, isNight);
    }

    public void setOnWithdrawItemClickListener(WithdrawListener listener) {
        this.itemListener = listener;
    }

    public void setRewardTips(CharSequence tips) {
        // Null or empty text is ignored, keeping the previous tips.
        if (tipsText != null && !TextUtils.isEmpty(tips)) {
            tipsText.setText(tips);
        }
    }
}
