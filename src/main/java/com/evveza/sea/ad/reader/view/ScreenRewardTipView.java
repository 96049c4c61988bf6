/*
 * Shows a reward tip in one of two layouts: a normal strip with icon, text and arrow, or a button
 * strip with an ad-free label. setTip and applyTheme choose the text color, arrow and icon from
 * the read theme and AdConfigManager2's VIP flag. showCountdown picks the layout from
 * AdStateStore's fault-tolerant record, sets tipType, and then refreshVisibility may reveal the ad
 * icon based on RotationCounter. playAnimation runs a 600 ms TipAnimation that only records
 * progress, and dispatchDraw turns that progress into a double vertical bounce of the children.
 */
package com.evveza.sea.ad.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.RotationCounter;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;

public class ScreenRewardTipView extends FrameLayout {

    private ViewGroup normalLayout;
    private TextView tipText;
    private ImageView tipIcon;
    private ImageView adTipIcon;
    private ImageView arrowView;

    private ConstraintLayout buttonLayout;
    private TextView adFreeText;

    /**
     * Set by setTip to the caller's value, or by showCountdown to 3 for the button layout and 0
     * for the normal layout; read back through getTipType.
     */
    private int tipType = 0;

    private TipAnimation tipAnimation;
    /**
     * Last interpolated time written by TipAnimation, from 0 to 1; it starts at 0, so nothing is
     * offset before the first run.
     */
    private float animProgress;
    /**
     * Peak lift in pixels, 8dp converted once in the constructor.
     */
    private float offsetPx;

    /**
     * Shows the ad icon only when the counter total is exactly 1 and the normal layout is not
     * gone; it never hides the icon, so once shown it stays visible on later counts.
     */
    private void showAdIcon() {
        int playTimes = RotationCounter.getInstance().total;
        if (playTimes == 1 && normalLayout.getVisibility() != GONE) {
            adTipIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Non-VIP users keep the caller's color. VIP users get a fixed resource color: theme 6 and
     * theme 5 each have their own, and every other theme gets the default. Arguments come as color
     * then theme, unlike the other helpers.
     */
    private int getTextColor(int textColor, int theme) {
        if (!AdConfigManager2.getInstance().isVip()) {
            return textColor;
        }
        if (theme == 6) {
            return getResources().getColor(R.color.yyad_color_7F2505);
        } else if (theme == 5) {
            return getResources().getColor(R.color.yyad_color_CC3C08);
        }
        return getResources().getColor(R.color.yyad_color_FF4C0B);
    }

    /**
     * VIP status picks the icon set, then theme 6 or 5 picks a variant; any other theme gets the
     * base icon of that set.
     */
    private int getIconRes(int readTheme) {
        if (AdConfigManager2.getInstance().isVip()) {
            if (readTheme == 6) {
                return R.mipmap.yyad_reward_icon_vip_night;
            } else if (readTheme == 5) {
                return R.mipmap.yyad_reward_icon_vip_brown;
            }
            return R.mipmap.yyad_reward_icon_vip;
        }
        if (readTheme == 6) {
            return R.mipmap.yyad_reward_icon_night;
        } else if (readTheme == 5) {
            return R.mipmap.yyad_reward_icon_brown;
        }
        return R.mipmap.yyad_reward_icon;
    }

    /**
     * VIP users have three arrows keyed on themes 6 and 5. Others get a specific arrow for themes
     * 1, 3, 4, 5 and 6, while themes 2 and 8 and any unlisted value all end on the yellow arrow.
     */
    private int getArrowRes(int readTheme) {
        if (AdConfigManager2.getInstance().isVip()) {
            if (readTheme == 6) {
                return R.drawable.yyad_reward_arrow_vip_night;
            } else if (readTheme == 5) {
                return R.drawable.yyad_reward_arrow_vip_brown;
            }
            return R.drawable.yyad_reward_arrow_vip;
        }
        if (readTheme == 3) {
            return R.drawable.yyad_reward_arrow_gray;
        } else if (readTheme == 1) {
            return R.drawable.yyad_reward_arrow_green;
        } else if (readTheme == 4) {
            return R.drawable.yyad_reward_arrow_pink;
        } else if (readTheme == 5) {
            return R.drawable.yyad_reward_arrow_brown;
        } else if (readTheme == 8) {
            return R.drawable.yyad_reward_arrow_yellow;
        } else if (readTheme == 6) {
            return R.drawable.yyad_reward_arrow_night;
        } else if (readTheme == 2) {
            return R.drawable.yyad_reward_arrow_yellow;
        }
        return R.drawable.yyad_reward_arrow_yellow;
    }

    /**
     * Restyles only, leaving text, visibility and tipType alone; setTip runs the same three steps
     * before setting its text.
     */
    public void applyTheme(int readTheme, int textColor) {
        tipText.setTextColor(getTextColor(textColor, readTheme));
        arrowView.setBackgroundResource(getArrowRes(readTheme));
        tipIcon.setBackgroundResource(getIconRes(readTheme));
    }

    /**
     * Applies no matrix or alpha to the Transformation; it only stores progress and asks for a
     * redraw, so the movement comes entirely from dispatchDraw.
     */
    private class TipAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            animProgress = interpolatedTime;
            ScreenRewardTipView.this.invalidate();
        }
    }

    // Lifts the content up and back down twice over the course of the animation
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Piecewise linear wave peaking at 0.25 and 0.75 and zero at 0.5. With an 8dp peak,
        // progress 0.125 gives 4dp, 0.25 gives 8dp and 0.375 gives 4dp. Progress 0 and exactly 1
        // match no branch and leave offset 0, so a final frame at 1 rests at the original
        // position.
        float offset = 0;
        if (animProgress > 0 && animProgress <= 0.25) {
            offset = offsetPx * animProgress * 4;
        } else if (animProgress > 0.25 && animProgress <= 0.5) {
            offset = offsetPx * (1 - (animProgress - 0.25f) * 4);
        } else if (animProgress > 0.5 && animProgress <= 0.75) {
            offset = offsetPx * (animProgress - 0.5f) * 4;
        } else if (animProgress > 0.75 && animProgress < 1.0) {
            offset = offsetPx * (1 - (animProgress - 0.75f) * 4);
        }
        // Negative y moves the children upward; the view's own background is drawn before
        // dispatchDraw, so it does not move.
        canvas.translate(0, -offset);
        super.dispatchDraw(canvas);
    }

    public ScreenRewardTipView(@androidx.annotation.NonNull Context context) {
        this(context, null);
    }

    public ScreenRewardTipView(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.yyad_reward_tip_view_layout_screen, this);

        // The layout was inflated into this view, so these lookups resolve inside it, and every
        // later method relies on them being set.
        normalLayout = findViewById(R.id.cl_normal);
        tipText = findViewById(R.id.reward_tip_view_text);
        tipIcon = findViewById(R.id.reward_tip_icon);
        adTipIcon = findViewById(R.id.ad_reward_tip_icon);
        arrowView = findViewById(R.id.reward_tip_view_arrow);

        buttonLayout = findViewById(R.id.cl_button);
        adFreeText = findViewById(R.id.tv_reward_tip);

        offsetPx = YYUtils.dip2px(context, 8f);
        tipAnimation = new TipAnimation();
        // Each quarter of the interpolated progress is one rise or fall of the bounce.
        tipAnimation.setDuration(600);
    }


    /**
     * isShown is false while this view or any ancestor is not visible or not attached, and then
     * the ad icon check is skipped.
     */
    public void refreshVisibility() {
        if (!isShown()) {
            return;
        }
        showAdIcon();
    }


    public int getTipType() {
        return tipType;
    }

    /**
     * For VIP users, a non-empty VIP text from AdConfigManager2 replaces the caller's tip. Styling
     * is applied even when the tip ends up null, but in that case the layout, tipType and text
     * stay as they were.
     */
    public void setTip(String tip, int tipType, int readTheme, int textColor) {
        String vipAdTip = AdConfigManager2.getInstance().getVipTipText();
        if (AdConfigManager2.getInstance().isVip() && !TextUtils.isEmpty(vipAdTip)) {
            tip = vipAdTip;
        }
        tipText.setTextColor(getTextColor(textColor, readTheme));
        arrowView.setBackgroundResource(getArrowRes(readTheme));
        tipIcon.setBackgroundResource(getIconRes(readTheme));

        if (tip == null) {
            return;
        }
        normalLayout.setVisibility(VISIBLE);
        buttonLayout.setVisibility(GONE);
        this.tipType = tipType;
        tipText.setText(tip);
    }


    @SuppressLint("SetTextI18n")
    public void showCountdown(int minute, int times) {
        ReaderAdInfo readerAdInfo = AdStateStore.getValidFaultTolerantRecord();
        if (readerAdInfo != null) {
            if (readerAdInfo.freeTime == 0) {
                return;
            }
            normalLayout.setVisibility(GONE);
            buttonLayout.setVisibility(VISIBLE);
            tipType = 3;

            if (readerAdInfo.freeTime > 0) {
                adFreeText.setText("看视频免" + readerAdInfo.freeTime + "小时广告");
            } else {
                adFreeText.setText("看视频今日免广告");
            }
        } else {
            normalLayout.setVisibility(VISIBLE);
            buttonLayout.setVisibility(GONE);
            tipType = 0;

            tipIcon.setVisibility(VISIBLE);
            String text = "看视频免" + minute + "分钟广告（剩余" + times + "次）";
            if (times <= 0) {
                text = "看视频免" + minute + "分钟广告";
            }
            tipText.setText(text);

        }
        // Runs on both non-returning paths; it only acts while the view is shown.
        refreshVisibility();
    }

    /**
     * Starting the same instance again begins it from the start, so the bounce replays from zero.
     */
    public void playAnimation() {
        if (tipAnimation != null) {
            startAnimation(tipAnimation);
        }
    }
}
