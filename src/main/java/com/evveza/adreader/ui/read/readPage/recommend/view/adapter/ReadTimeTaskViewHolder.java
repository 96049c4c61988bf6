/*
 * Binds one reading-time task row: the coin reward, a state label taken from the task status, and
 * icons and colours that follow the reader's current skin. onBind sets the text, then reads the
 * skin from ReadDataManager's read settings and passes it to applyThemeForSkin. That method picks
 * the colour set for the skin and hands the status to one of three theme helpers, which set the
 * state text colour and the gold and LED icons. It then paints the row background and the coin
 * text. Status 0 means not yet claimable, 1 means claimable and 2 means claimed.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class ReadTimeTaskViewHolder extends RecyclerAdapter.ViewHolder<ReadTaskBean.ReadAgeBean.ListBean> {
    private ConstraintLayout backgroundLayout;
    private TextView goldText;
    private TextView stateText;
    private ImageView ledIcon;
    private ImageView goldIcon;

    /**
     * Looks up the row's child views once, so later binds of a recycled holder reuse them.
     */
    public ReadTimeTaskViewHolder(View itemView) {
        super(itemView);
        backgroundLayout = itemView.findViewById(R.id.item_read_time_task_bg);
        goldIcon = itemView.findViewById(R.id.item_read_time_task_gold_img);
        goldText = itemView.findViewById(R.id.item_read_time_task_gold_tv);
        ledIcon = itemView.findViewById(R.id.item_read_time_task_led_img);
        stateText = itemView.findViewById(R.id.item_read_time_task_state_tv);
    }

    /**
     * The status decides the label: 0 shows the task duration in minutes, 1 shows the "tap to
     * claim" text and 2 shows "claimed". Any other status leaves the text from the holder's
     * previous bind.
     */
    @Override
    protected void onBind(ReadTaskBean.ReadAgeBean.ListBean data, int position, Context mContext, IBaseListener adapter) {
        int status = data.getStatus();
        // The coin count is joined directly to the coin label, e.g. 30 becomes "30金币".
        goldText.setText(data.getCoins() + "金币");
        if (status == 0) {
            stateText.setText(data.getDuration() + "分钟");
        } else if (status == 1) {
            stateText.setText("点击领取");
        } else if (status == 2) {
            stateText.setText("已领取");
        }
        // Theming runs on every bind, so a recycled row always takes the colours of the skin that
        // is current now.
        applyThemeForSkin(ReadDataManager.getInstance().getReadSettingInfo().getSkin(), status);
    }

    /**
     * Skin 5 variant. Status 0 uses the "enabled" gold icon and the not-claimable colour. Status 1
     * uses the plain brown gold icon and the claimable colour. Only status 2 sets the LED icon, so
     * for status 0 and 1 the LED icon keeps whatever image it already has.
     */
    public void applyBrownTheme(int status, int alreadyReceiveColor, int canNotReceiveColor, int canReceiveColor) {
        if (status == 0) {
            stateText.setTextColor(canNotReceiveColor);
            goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_enabled_brown);
        } else if (status == 1) {
            stateText.setTextColor(canReceiveColor);
            goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_brown);
        } else if (status == 2) {
            stateText.setTextColor(alreadyReceiveColor);
            goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_brown);
            ledIcon.setImageResource(R.drawable.icon_read_time_task_led_brown);
        }

    }

    /**
     * Skin 6 variant with night icons. It follows the same status rules as applyBrownTheme, and
     * the LED icon is likewise changed only for status 2.
     */
    public void applyNightTheme(int status, int alreadyReceiveColor, int canNotReceiveColor, int canReceiveColor) {
        if (status == 0) {
            stateText.setTextColor(canNotReceiveColor);
            goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_enabled_night);
        } else if (status == 1) {
            stateText.setTextColor(canReceiveColor);
            goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_night);
        } else if (status == 2) {
            stateText.setTextColor(alreadyReceiveColor);
            goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_night);
            ledIcon.setImageResource(R.drawable.icon_read_time_task_led_night);
        }
    }

    /**
     * Covers the light skins in four groups: 3 uses the default icons, 2 and 7 use the parchment
     * icons, 1 uses the "grenn" icons, and 4 and 8 use the red icons. All four groups share the
     * default LED icon for status 2. Any other skin value changes nothing here.
     */
    public void applySkinTheme(int status, int alreadyReceiveColor, int canNotReceiveColor, int canReceiveColor, int skin) {
        if (skin == 3) {
            if (status == 0) {
                stateText.setTextColor(canNotReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_enabled);
            } else if (status == 1) {
                stateText.setTextColor(canReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold);
            } else if (status == 2) {
                stateText.setTextColor(alreadyReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold);
                ledIcon.setImageResource(R.drawable.icon_read_time_task_led);
            }
        } else if (skin == 2 || skin == 7) {
            if (status == 0) {
                stateText.setTextColor(canNotReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_enabled_parchment);
            } else if (status == 1) {
                stateText.setTextColor(canReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_parchment);
            } else if (status == 2) {
                stateText.setTextColor(alreadyReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_parchment);
                ledIcon.setImageResource(R.drawable.icon_read_time_task_led);
            }
        } else if (skin == 1) {
            if (status == 0) {
                stateText.setTextColor(canNotReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_enabled_grenn);
            } else if (status == 1) {
                stateText.setTextColor(canReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_grenn);
            } else if (status == 2) {
                stateText.setTextColor(alreadyReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_grenn);
                ledIcon.setImageResource(R.drawable.icon_read_time_task_led);
            }
        } else if (skin == 4 || skin == 8) {
            if (status == 0) {
                stateText.setTextColor(canNotReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_enabled_red);
            } else if (status == 1) {
                stateText.setTextColor(canReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_red);
            } else if (status == 2) {
                stateText.setTextColor(alreadyReceiveColor);
                goldIcon.setImageResource(R.drawable.icon_read_time_task_gold_red);
                ledIcon.setImageResource(R.drawable.icon_read_time_task_led);
            }
        }
    }

    /**
     * Traced for skin 7 and status 1: applySkinTheme gives the state text the color_theme colour
     * and the parchment gold icon, the background fill becomes 0xFFE1D2B2 and the coin text
     * becomes 0xFFDA5610. For a skin outside 1 to 8, both colours stay 0, which is fully
     * transparent in ARGB.
     */
    public void applyThemeForSkin(int skin, int status) {
        try {
            int color = 0;
            int goldTextColor = 0;

            if (skin == 2 || skin == 7) {
                // In every light and brown skin, the claimable colour comes from the app's
                // color_theme resource, read through the application context.
                applySkinTheme(status, 0xFFB9A685, 0xFF462E0C, EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
                color = 0xFFE1D2B2;
                goldTextColor = 0xFFDA5610;
            } else if (skin == 1) {
                applySkinTheme(status, 0xFF929F85, 0xFF222222, EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
                color = 0xFFBFD0AE;
                goldTextColor = 0xFFDA5610;
            } else if (skin == 3) {
                applySkinTheme(status, 0xFF8B8B8B, 0xFF222222, EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
                color = 0xFFD9D9D9;
                goldTextColor = 0xFFDA5610;
            } else if (skin == 4 || skin == 8) {
                applySkinTheme(status, 0xFFD6A49C, 0xFF4D1A23, EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
                color = 0xFFF5CFCA;
                goldTextColor = 0xFFDA5610;
            } else if (skin == 5) {
                applyBrownTheme(status, 0xFF7D7068, 0xFFB4A79F, EvveZaApplication.getContext().getResources().getColor(R.color.color_theme));
                color = 0xFF534B46;
                goldTextColor = 0xFFC26033;
            } else if (skin == 6) {
                // The night skin passes a fixed dark red for the claimable state instead of
                // color_theme.
                applyNightTheme(status, 0xFF3A3A3A, 0xFF707070, 0xFF9C2D2D);
                color = 0xFF303030;
                goldTextColor = 0xFF93421D;
            }

            goldText.setTextColor(goldTextColor);
            // The cast assumes the row background is a GradientDrawable. Any other or missing
            // background throws, and the catch below logs it and skips the fill.
            GradientDrawable gradientDrawable = (GradientDrawable) backgroundLayout.getBackground();
            gradientDrawable.setColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
