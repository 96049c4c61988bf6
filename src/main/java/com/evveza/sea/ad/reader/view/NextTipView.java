/*
 * Shows the "next page" hint text below a reader page, with an optional arrow, colored to match
 * the reader skin. applyTheme resolves the skin, treating night mode as skin 6. It then calls
 * setAdVisible, which picks between two text variants and sets the arrow drawable and the text
 * color. rewardTipShown remembers the last variant, so a theme change redraws the same variant in
 * new colors.
 */
package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.sea.ad.R;

public class NextTipView extends FrameLayout {

    private TextView tipText;
    private ImageView arrowIcon;
    /**
     * Holds the skin last resolved by applyTheme. setAdVisible does not update it.
     */
    int currentSkin;
    /**
     * Records which variant setAdVisible showed last, so applyTheme can repeat it.
     */
    boolean rewardTipShown;

    public NextTipView(@NonNull Context context) {
        this(context, null);
    }

    public NextTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.yyad_reward_tip_view_layout_right, this);

        tipText = findViewById(R.id.bottom_tip_view_text);
        arrowIcon = findViewById(R.id.bottom_tip_view_arrow);
    }

    /**
     * Skins 3 and 1 share one color, and 4 and 8 share another. Any skin not listed, including 2,
     * falls through to the default brown.
     */
    private int textColorForSkin(int skin) {
        if (skin == 3 || skin == 1) {
            return 0xff222222;
        } else if (skin == 4) {
            return 0xff4d1a23;
        } else if (skin == 5) {
            return 0xffb4a79f;
        } else if (skin == 8) {
            return 0xff4d1a23;
        } else if (skin == 6) {
            return 0xff565656;
        }
        return 0xff462e0c;
    }

    /**
     * Skins 8 and 2, and any unlisted skin, all resolve to the same parchment arrow.
     */
    private int arrowDrawableForSkin(int skin) {
        if (skin == 3) {
            return R.mipmap.yyad_reward_tip_arrow_gray;
        } else if (skin == 1) {
            return R.mipmap.yyad_reward_tip_arrow_green;
        } else if (skin == 4) {
            return R.mipmap.yyad_reward_tip_arrow_pink;
        } else if (skin == 5) {
            return R.mipmap.yyad_reward_tip_arrow_brown;
        } else if (skin == 8) {
            return R.mipmap.yyad_reward_tip_arrow_parchment;
        } else if (skin == 6) {
            return R.mipmap.yyad_reward_tip_arrow_night_new;
        } else if (skin == 2) {
            return R.mipmap.yyad_reward_tip_arrow_parchment;
        }
        return R.mipmap.yyad_reward_tip_arrow_parchment;
    }

    /**
     * Night mode overrides whatever skin is passed in. For example, applyTheme(true, 4) styles
     * everything as skin 6.
     */
    public void applyTheme(boolean nightMode, int skinTheme) {
        currentSkin = skinTheme;
        if (nightMode) {
            currentSkin = 6;
        }
        setAdVisible(rewardTipShown, currentSkin);
    }

    /**
     * When true, the short prompt is shown with the skin's arrow. When false, the longer
     * tap-or-swipe prompt is shown and the arrow is removed from layout. The text color is applied
     * in both cases.
     */
    public void setAdVisible(boolean fromReward, int skin) {
        this.rewardTipShown = fromReward;
        if (fromReward) {
            tipText.setText("阅读下一页");
            arrowIcon.setVisibility(VISIBLE);
            arrowIcon.setBackgroundResource(arrowDrawableForSkin(skin));
        } else {
            tipText.setText("点击或滑动继续阅读下一页");
            arrowIcon.setVisibility(GONE);
        }

        tipText.setTextColor(textColorForSkin(skin));
    }
}
