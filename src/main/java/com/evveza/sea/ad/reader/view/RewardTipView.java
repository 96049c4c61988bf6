/*
 * Shows the reward-video prompt on a reader page, either as a text line with icons (normal
 * container) or as a styled button (button layout). Exactly one of the two is made visible at a
 * time. showRewardTip chooses the form from AdStateStore's fault-tolerant record, and tipType
 * records which form is active. startTipAnimation runs a 600ms animation whose progress
 * dispatchDraw turns into a double vertical bounce of all the content. Theme methods swap colors
 * and drawables without changing which form is visible.
 */
package com.evveza.sea.ad.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.RotationCounter;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;

public class RewardTipView extends FrameLayout {

    private ViewGroup normalContainer;
    private ViewGroup normalTitleContainer;
    private TextView rewardTipText;
    private ImageView rewardTipIcon;
    private ImageView adTipIcon;
    private ImageView tipArrow;

    private ConstraintLayout buttonLayout;
    private ImageView buttonBg;
    private ImageView adIcon;
    private TextView rewardButtonText;

    /**
     * Latest interpolated time from RewardTipAnimation, between 0 and 1. dispatchDraw reads it on
     * each redraw.
     */
    private float animProgress;

    private int tipType = 0; //0-普通提示.3-渲染按钮

    /**
     * Peak bounce height, 8dp converted to pixels for this device.
     */
    private float arrowAmplitude;
    private RewardTipAnimation tipAnimation;

    public RewardTipView(@NonNull Context context) {
        this(context, null);
    }

    public RewardTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.yyad_reward_tip_view_layout, this);

        normalContainer = findViewById(R.id.cl_normal);
        normalTitleContainer = findViewById(R.id.cl_normal_title);
        rewardTipText = findViewById(R.id.reward_tip_view_text);
        rewardTipIcon = findViewById(R.id.reward_tip_icon);
        adTipIcon = findViewById(R.id.ad_reward_tip_icon);
        tipArrow = findViewById(R.id.reward_tip_view_arrow);

        buttonLayout = findViewById(R.id.cl_button);
        buttonBg = findViewById(R.id.iv_button_bg);
        adIcon = findViewById(R.id.iv_re_ad);
        rewardButtonText = findViewById(R.id.tv_reward_tip);

        arrowAmplitude = YYUtils.dip2px(context, 8f);
        tipAnimation = new RewardTipAnimation();
        // One run lasts 600ms, during which the content bounces twice.
        tipAnimation.setDuration(600);
    }

    /**
     * Only the normal-form views are restyled here. The button form is colored separately through
     * setColor.
     */
    public void applyNightTheme(boolean nightModeActive) {
        if (nightModeActive) {
            int color = 0xff70111c;
            rewardTipText.setTextColor(color);
            rewardTipIcon.setBackgroundResource(R.mipmap.yyad_play_video_ad_night);
            tipArrow.setBackgroundResource(R.mipmap.yyad_reward_tip_arrow_night);
            adTipIcon.setBackgroundResource(R.mipmap.yyad_reward_tip_night);
        } else {
            int color = 0xfffd454a;
            rewardTipText.setTextColor(color);
            rewardTipIcon.setBackgroundResource(R.mipmap.yyad_play_video_ad);
            tipArrow.setBackgroundResource(R.mipmap.yyad_reward_tip_arrow);
            adTipIcon.setBackgroundResource(R.mipmap.yyad_reward_tip);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float animTranslateY = 0;
        // The offset is a triangle wave with two peaks. It rises to the full amplitude at 0.25,
        // falls to 0 at 0.5, peaks again at 0.75 and returns toward 0 at 1. With an 8px amplitude,
        // progress 0.125 gives 4px and 0.375 gives 4px. At 0, at 1 and outside that range there is
        // no offset.
        if (animProgress > 0 && animProgress <= 0.25) {
            animTranslateY = animProgress * 4 * arrowAmplitude;
        } else if (animProgress > 0.25 && animProgress <= 0.5) {
            animTranslateY = (1 - (animProgress - 0.25f) * 4) * arrowAmplitude;
        } else if (animProgress > 0.5 && animProgress <= 0.75) {
            animTranslateY = (animProgress - 0.5f) * 4 * arrowAmplitude;
        } else if (animProgress > 0.75 && animProgress < 1) {
            animTranslateY = (1 - (animProgress - 0.75f) * 4) * arrowAmplitude;
        }

        // Negated so the bounce moves the content upward. The translate shifts every child, not
        // just the arrow.
        float translateY = -animTranslateY;

        canvas.translate(0, translateY);
        super.dispatchDraw(canvas);
    }

    /**
     * Does nothing while the view or an ancestor is hidden. Otherwise it runs the update hook and
     * then the ad-arrow check, in that order.
     */
    public void updateTip() {
        if (!isShown()) {
            return;
        }

        onTipUpdated();

        showAdArrow();
    }

    /**
     * A null tip is ignored and the current display is kept. Otherwise the text form is forced,
     * and the play icon is hidden even if an earlier showRewardTip made it visible.
     */
    public void showTip(String tip, int tipType) {
        if (tip == null) {
            return;
        }
        normalContainer.setVisibility(VISIBLE);
        buttonLayout.setVisibility(GONE);

        rewardTipIcon.setVisibility(GONE);

        this.tipType = tipType;
        rewardTipText.setText(tip);
    }

    @SuppressLint("SetTextI18n")
    public void showRewardTip(int readTime, int rewardTime) {
        /*显示需要看激励视频*/
        ReaderAdInfo faultTolerantRecord = AdStateStore.getValidFaultTolerantRecord();
        if (faultTolerantRecord != null) {
            int watchADMinute = faultTolerantRecord.freeTime;
            if (watchADMinute == 0) {
                return;
            }
            normalContainer.setVisibility(GONE);
            buttonLayout.setVisibility(VISIBLE);

            tipType = 3;
            if (watchADMinute > 0) {
                //激励视频模式 观看视频后 免广告视频失效时间
                rewardButtonText.setText("看视频免" + watchADMinute + "小时广告");
            } else {
                rewardButtonText.setText("看视频今日免广告");
            }
        } else {
            normalContainer.setVisibility(VISIBLE);
            buttonLayout.setVisibility(GONE);
            tipType = 0;
            rewardTipIcon.setVisibility(VISIBLE);
            String remainTime = "看视频免" + readTime + "分钟广告（剩余" + rewardTime + "次）";
            if (rewardTime <= 0) {
                remainTime = "看视频免" + readTime + "分钟广告";
            }
            rewardTipText.setText(remainTime);
        }

        updateTip();
    }

    /**
     * Returns 3 after a button form was set up, and otherwise the value from the last showTip or
     * the text path of showRewardTip.
     */
    public int getTipType() {
        return tipType;
    }

    /**
     * Empty here. updateTip calls it before the arrow step, so a subclass can hook into every
     * visible update.
     */
    public void onTipUpdated() {

    }

    /**
     * The animation does not transform this view itself. Each frame only stores progress and
     * invalidates, and dispatchDraw applies the offset.
     */
    public void startTipAnimation() {
        if (tipAnimation != null) {
            startAnimation(tipAnimation);
        }
    }

    /**
     * Wraps showAdArrow so it can be posted or scheduled as a Runnable.
     */
    Runnable arrowRunnable = () -> showAdArrow();

    /**
     * Shows the ad tip icon only when RotationCounter's total is exactly 1 and the text form is
     * visible. It never hides the icon, so an icon shown once stays visible until something else
     * hides it.
     */
    private void showAdArrow() {
        if (RotationCounter.getInstance().total == 1) {
            if (normalContainer.getVisibility() == GONE) {
                return;
            }
            adTipIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Matches the background color exactly against five known ARGB values. Any other value leaves
     * the button's current drawables and text color unchanged.
     */
    public void setColor(int color) {
        if (color == 0xff393431) {
            buttonBg.setBackgroundResource(R.mipmap.yyad_reward_button_gray);
            adIcon.setBackgroundResource(R.mipmap.yyad_re_ad_gray);
            rewardButtonText.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (color == 0xffceead3){
            buttonBg.setBackgroundResource(R.mipmap.yyad_reward_button_green);
            adIcon.setBackgroundResource(R.mipmap.yyad_re_ad_green);
            rewardButtonText.setTextColor(Color.parseColor("#499F63"));
        } else if (color == 0xffd3c2a4){
            buttonBg.setBackgroundResource(R.mipmap.yyad_reward_button_yellow);
            adIcon.setBackgroundResource(R.mipmap.yyad_re_ad_red);
            rewardButtonText.setTextColor(Color.parseColor("#F92F2F"));
        } else if (color == 0xfff5f5f5){
            buttonBg.setBackgroundResource(R.mipmap.yyad_reward_button_white);
            adIcon.setBackgroundResource(R.mipmap.yyad_re_ad_red);
            rewardButtonText.setTextColor(Color.parseColor("#F92F2F"));
        } else if (color == 0xfff4e1e7){
            buttonBg.setBackgroundResource(R.mipmap.yyad_reward_button_pink);
            adIcon.setBackgroundResource(R.mipmap.yyad_re_ad_red);
            rewardButtonText.setTextColor(Color.parseColor("#F92F2F"));
        }

    }

    @SuppressLint("SetTextI18n")
    public void setRewardButtonText(int watchADMinute) {
        if (watchADMinute == 0) {
            return;
        }
        normalContainer.setVisibility(GONE);
        buttonLayout.setVisibility(VISIBLE);

        tipType = 3;
        if (watchADMinute > 0) {
            //激励视频模式 观看视频后 免广告视频失效时间
            rewardButtonText.setText("看视频免" + watchADMinute + "小时广告");
        } else {
            rewardButtonText.setText("看视频今日免广告");
        }
    }

    /**
     * Drives redraws only: applyTransformation never touches the Transformation, so the framework
     * applies no matrix or alpha of its own.
     */
    private class RewardTipAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            animProgress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }
}
