/*
 * Overlays a reading page with a band that slides down at a set speed and asks a listener to turn
 * the page each time the band reaches the bottom. It also holds a settings panel for speed and
 * quitting. One ValueAnimator drives readLayout's translationY from 0 to the view height, and
 * onAnimationUpdate records progress and calls OnNextPageListener at the exact bottom, stopping
 * everything when it returns false. startWithToast and startLoop build the endless passes,
 * pauseAuto and resumeAuto suspend them around the panel, and a speed change made in the panel is
 * applied by startSlide, which finishes the current pass at the new speed before startLoop takes
 * over. stopWithToast cancels and drops the animator and returns state to 0.
 */
package com.evveza.adreader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.common.util.GradientDrawableBuilder;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoPageView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    private View readLayout;
    private View toolsLayout;
    private View setLayout;
    private AutoPageSpeedView speedView;
    private ImageView readIcon;
    private ImageView lineIcon;
    private ImageView arrowIcon;
    private View setContainer;
    private ImageView quitIcon;
    private TextView quitText;
    private View quitLayout;
    private TextView toolsText;
    /**
     * Called by every constructor: inflates the layout, looks up the child views and wires the
     * panel's click and speed listeners.
     */
    void initViews(Context context) {
        View.inflate(context, R.layout.layout_auto_read, this);
        readLayout = findViewById(R.id.rl_auto_read);
        toolsLayout = findViewById(R.id.rl_auto_tools);
        readIcon = findViewById(R.id.image_auto_read);
        lineIcon = findViewById(R.id.image_auto_line);
        arrowIcon = findViewById(R.id.iv_auto_tool_arrow);

        setLayout = findViewById(R.id.ll_auto_page_set);
        speedView = findViewById(R.id.auto_speed_view);
        quitIcon = findViewById(R.id.iv_auto_page_quit);
        quitText = findViewById(R.id.tv_auto_page_quit);
        quitLayout = findViewById(R.id.ll_auto_quit);

        toolsText = findViewById(R.id.tv_auto_tools);

        // INVISIBLE rather than GONE keeps the view in layout, so getHeight() is known before a
        // start reads it as the slide range.
        setVisibility(INVISIBLE);

        // Runs later on the UI thread; if no start has created an animator by then, the view
        // becomes GONE so it no longer takes space or touches.
        post(this::hideWhenIdle);
        setContainer = findViewById(R.id.auto_set_container);
        // Tapping the settings overlay closes it and carries on as closeSetAndContinue does; the
        // panel must be GONE before resumeAuto, which returns early while isSetShowing() is true.
        setContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setContainer.setVisibility(GONE);
                if (speedChanged){
                    startSlide();
                    speedChanged = false;
                }else {
                    resumeAuto();
                }
            }
        });
        // The tools button pauses before showing the panel, so resumeAuto later finds a paused
        // animator; the show event carries the bound bookId and trace.
        toolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseAuto();
                setContainer.setVisibility(VISIBLE);

                HashMap<String, String> map = new HashMap<>();
                map.put("bookId", String.valueOf(bookId));
                BiStoreEngine.getInstance().logEvent("12-53-3", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, map));
            }
        });
        // A new speed only updates duration (the bar value times 1000, e.g. 20 gives 20000 ms) and
        // sets speedChanged; the running animator keeps its old duration until the panel closes
        // and startSlide rebuilds it.
        speedView.setOnProcessChangeListener(new AutoPageSpeedView.ProgressChangeListener() {
            @Override
            public void onProgressChanged(int process) {
                HashMap<String, String> map = new HashMap<>();
                map.put("speed", String.valueOf(process));
                BiStoreEngine.getInstance().logEvent("12-53-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map));
                speedChanged = true;
                duration = process * 1000;
            }
        });
        // Quit goes through stopAuto, which also hides the panel, then logs the click with id 0.
        quitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAuto();

                BiStoreEngine.getInstance().logEvent("12-53-5", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, new HashMap<>()));
            }
        });

    }

    /**
     * The single live animator; null means stopped. Each start replaces it, and the identity
     * checks against it in loopEnd and onSlideUpdate ignore callbacks from replaced ones.
     */
    private ValueAnimator animator;
    /**
     * A loop whose animator ran its time and ended by itself (not cancelled by a stop or a
     * restart) starts again, so pages keep turning until the user stops them: a host may run an
     * endless repeat only so often. One ended at once (animations off) is left ended.
     */
    private final AnimatorListenerAdapter loopEnd = new AnimatorListenerAdapter() {
        private boolean cancelled;
        private long startedAt;

        @Override
        public void onAnimationStart(Animator animation) {
            cancelled = false;
            startedAt = SystemClock.uptimeMillis();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Example: with duration 30000, an end 30000 ms or more after the start restarts the
            // loop; an end a few ms after the start, as with animator durations scaled to zero,
            // does not.
            if (!cancelled && animation == animator && SystemClock.uptimeMillis() - startedAt >= duration) {
                startLoop();
            }
        }
    };
    /**
     * Set when the speed bar moves; read when the panel closes to choose startSlide over
     * resumeAuto, and cleared there and in startWithToast.
     */
    private boolean speedChanged = false;
    /**
     * Length of one full top-to-bottom pass in milliseconds; getDuration and setDuration work in
     * seconds.
     */
    private int duration = 30_000;
    /**
     * 0 after stopWithToast (and initially), 1 after any start or resume, 2 after pauseAuto.
     */
    private int state;
    /**
     * Fraction of the height covered in the current pass, written by onAnimationUpdate; startSlide
     * scales the remaining time by it.
     */
    float progress;

    /**
     * onNext returns false when paging should end, and the view then stops itself through
     * stopAuto.
     */
    public interface OnNextPageListener {
        boolean onNext();
    }

    private OnNextPageListener nextPageListener;

    public AutoPageView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AutoPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AutoPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Finishes the current pass at the new speed, from readLayout's present translation to the
     * bottom in the time left: duration 20000 ms and progress 0.25 give 15000 ms. It has no loop
     * listener; onSlideUpdate starts the endless loop when the bottom is reached.
     */
    private void startSlide() {
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofFloat(readLayout.getTranslationY(), getHeight());
        animator.setDuration((long) (duration * (1 - progress)));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(1);
        animator.addUpdateListener(update -> onSlideUpdate(update));
        animator.start();
        state = 1;
        // Fractions above 0.98 snap to 1, so the value equals getHeight() exactly in the last
        // frames (height 2000 at fraction 0.99 gives 2000, not 1980); the float equality checks at
        // the bottom rely on this.
        animator.setEvaluator(new FloatEvaluator() {
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                return super.evaluate(fraction > 0.98f ? 1 : fraction, startValue, endValue);
            }
        });
    }

    /**
     * Applies the frame as usual, then starts the endless loop at the bottom. The identity check
     * keeps a replaced animator from restarting, including one dropped by stopAuto inside
     * onAnimationUpdate when the listener returned false.
     */
    private void onSlideUpdate(ValueAnimator animation) {
        onAnimationUpdate(animation);
        if (animation == animator && (Float)animation.getAnimatedValue() == getHeight()) {
            startLoop();
        }
    }

    private void hideWhenIdle() {
        if (animator == null) {
            setVisibility(GONE);
        }
    }

    /**
     * Whole seconds per pass: 30000 ms gives 30.
     */
    public int getDuration() {
        return duration / 1000;
    }

    public int getState() {
        return state;
    }

    // Continues paging (restarting the slide if the speed changed) and hides the settings panel.
    public void closeSetAndContinue() {
        setContainer.setVisibility(GONE);
        if (speedChanged) {
            startSlide();
            speedChanged = false;
        } else {
            resumeAuto();
        }
    }

    /**
     * True for VISIBLE or INVISIBLE; only GONE counts as closed.
     */
    public boolean isSetShowing() {
        return setContainer.getVisibility() != GONE;
    }

    /**
     * Shared by every animator. Repeated values are skipped, so the snapped bottom value, seen on
     * several frames, turns the page once per pass. Progress is t over the height, e.g. 500 of
     * 2000 gives 0.25.
     */
    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float t = (Float)animation.getAnimatedValue();
        if (Float.compare(lastTranslation, t) == 0)
            return;
        lastTranslation = t;
        readLayout.setTranslationY(t);
        progress = t / getHeight();
        if (t == getHeight()) {
            lineIcon.setVisibility(INVISIBLE);
            if (nextPageListener != null && !nextPageListener.onNext()) {
                stopAuto();
            }
        }
    }

    /**
     * Last translation applied by onAnimationUpdate, kept across animators for the duplicate
     * check.
     */
    float lastTranslation;

    /**
     * Acts only on a running animator, so state becomes 2 only when something was playing.
     */
    public void pauseAuto() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
            state = 2;
        }
    }

    /**
     * Starts endless passes from the top, cancelling a running animator first; called when a slide
     * completes and by loopEnd. It hides the line icon, while startWithToast shows it.
     */
    public void startLoop() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0, getHeight());
        animator.setDuration(duration);
        lineIcon.setVisibility(INVISIBLE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        // -1 is ValueAnimator.INFINITE; each RESTART repeat begins again at 0, moving readLayout
        // back to the top.
        animator.setRepeatCount(-1);
        readLayout.setTranslationY(0);
        animator.addUpdateListener(this);
        animator.addListener(loopEnd);
        animator.start();
        state = 1;
        // Same snapping to the exact bottom as in startSlide.
        animator.setEvaluator(new FloatEvaluator() {
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                return super.evaluate(fraction > 0.98f ? 1 : fraction, startValue, endValue);
            }
        });
    }

    /**
     * Does nothing while the panel shows or when the animator is not paused, so a stopped or never
     * started view stays hidden.
     */
    public void resumeAuto() {
        if (isSetShowing())
            return;
        if (animator != null && animator.isPaused()) {
            setVisibility(VISIBLE);
            animator.resume();
            state = 1;
        }
    }

    public void pauseAndShowSet() {
        pauseAuto();
        setContainer.setVisibility(VISIBLE);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    private int bookId;

    /**
     * Takes seconds: 15 stores 15000 ms and moves the speed bar to 15. A running animator keeps
     * its old duration until the next start.
     */
    public void setDuration(int duration) {
        this.duration = duration * 1000;
        speedView.setProgress(duration);
    }

    public void setOnNextPageListener(OnNextPageListener listener) {
        nextPageListener = listener;
    }

    public void setPoints(ArrayList<Integer> points) {
        speedView.setPoint(points);
    }

    /**
     * Starts from default colours, lets each theme id override some of them and swap the icon set,
     * then restyles the quit border, speed bar, panel background, tools pill and tools text. Ids 7
     * and 8 set the same values as 2 and 4. An unknown id changes only the panel background and
     * leaves the icons as they were.
     */
    public void setTheme(int themeId){
        int setBgColor = 0xFF2B2623;
        int toolsBgColor = 0xA068715F;
        int strokeColor = 0xFFD0DDC4;
        int textColor = 0xFF040404;

        switch (themeId){
            case 1:
                setBgColor = 0xFFE0EDD3;
                textColor = setBgColor;

                readIcon.setImageResource(R.drawable.vetor_auto_read_green);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_green);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_green);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_green);
                quitText.setTextColor(0xFF262C1F);

                break;
            case 2:
                strokeColor = 0xFFE9E0CA;
                setBgColor = 0xFFFCF1D8;
                toolsBgColor = 0xA0715E40;
                textColor = setBgColor;

                readIcon.setImageResource(R.drawable.vetor_auto_read_parchment);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_parchment);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_parchment);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_parchment);
                quitText.setTextColor(0xFF462E0C);

                break;
            case 3:
                strokeColor = 0xFFD7D7D7;
                setBgColor = 0xFFFFFFFF;
                toolsBgColor = 0xA0858585;
                textColor = setBgColor;

                readIcon.setImageResource(R.drawable.vetor_auto_read_gray);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_gray);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_gray);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_gray);
                quitText.setTextColor(0xFF222222);

                break;
            case 4:
                strokeColor = 0xFFF6D5D1;
                setBgColor = 0xFFFFEFED;
                toolsBgColor = 0xA0B2675C;
                textColor = setBgColor;

                readIcon.setImageResource(R.drawable.vetor_auto_read_pink);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_pink);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_pink);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_pink);
                quitText.setTextColor(0xFF4D1A23);

                break;
            case 5:
                strokeColor = 0xFF443F3C;
                toolsBgColor = 0xA0A79A92;
                textColor = 0xFF2B2623;

                readIcon.setImageResource(R.drawable.vetor_auto_read_brown);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_brown);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_brown);
				quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_brown);
                quitText.setTextColor(0xFFB4A79F);


                break;
            case 6:
                strokeColor = 0xFF2F2F2F;
                setBgColor = 0xFF222222;
                toolsBgColor = 0xA0484848;

                readIcon.setImageResource(R.drawable.vetor_auto_read_night);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_night);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_night);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_night);
                quitText.setTextColor(0xFF707070);

                break;
            case 7:
                strokeColor = 0xFFE9E0CA;
                setBgColor = 0xFFFCF1D8;
                toolsBgColor = 0xA0715E40;
                textColor = setBgColor;

                readIcon.setImageResource(R.drawable.vetor_auto_read_parchment);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_parchment);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_parchment);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_parchment);
                quitText.setTextColor(0xFF462E0C);
                break;
            case 8:
            strokeColor = 0xFFF6D5D1;
                setBgColor = 0xFFFFEFED;
                toolsBgColor = 0xA0B2675C;
                textColor = setBgColor;

                readIcon.setImageResource(R.drawable.vetor_auto_read_pink);
                lineIcon.setImageResource(R.drawable.icon_auto_read_line_pink);
                arrowIcon.setImageResource(R.drawable.vector_icon_up_pink);
                quitIcon.setImageResource(R.drawable.vetor_auto_set_quit_pink);
                quitText.setTextColor(0xFF4D1A23);
                break;
            default:
                setBgColor = 0xFFE0EDD3;
                break;
        }
        GradientDrawable quitBg = GradientDrawableBuilder.newBuilder()
                .cornerRadius(Util.Size.dp2px(15))
                .stroke(Util.Size.dp2px(1), strokeColor)
                .build();

        quitLayout.setBackground(quitBg);

        speedView.setTheme(themeId);

        setLayout.setBackgroundColor(setBgColor);

        GradientDrawable toolsBg = GradientDrawableBuilder.newBuilder()
                .cornerRadius(Util.Size.dp2px(15))
                .solidColor(toolsBgColor).build();
        toolsLayout.setBackground(toolsBg);
        toolsText.setTextColor(textColor);
    }

    private String trace;
    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void startWithEnabledToast() {
        startWithToast("已开启自动翻页");
    }

    /**
     * Starts paging from the top with a toast and cancels a running animator. speedChanged is
     * cleared because duration already holds the new speed.
     */
    public void startWithToast(String msg) {
        speedChanged = false;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        ToastUtil.showToast(getContext(), msg, Toast.LENGTH_SHORT);
        setVisibility(VISIBLE);
        // The range is read from getHeight() at this call, so a later resize does not change a
        // running animator's range.
        animator = ValueAnimator.ofFloat(0, getHeight());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(-1);
        readLayout.setTranslationY(0);
        lineIcon.setVisibility(VISIBLE);
        animator.addUpdateListener(this);
        animator.addListener(loopEnd);
        animator.start();
        state = 1;
        animator.setEvaluator(new FloatEvaluator() {
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                return super.evaluate(fraction > 0.98f ? 1 : fraction, startValue, endValue);
            }
        });
    }

    public void stopAuto() {
        stopWithToast("已关闭自动翻页");
    }

    /**
     * Always hides the view and the panel, but toasts, cancels and resets state only when an
     * animator exists, so a second stop shows no toast. Clearing animator makes loopEnd and
     * onSlideUpdate ignore the cancelled one.
     */
    public void stopWithToast(String msg) {
        setVisibility(GONE);
        if (animator != null) {
            ToastUtil.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            animator.cancel();
            animator = null;
            state = 0;
        }
        setContainer.setVisibility(GONE);
    }
}
