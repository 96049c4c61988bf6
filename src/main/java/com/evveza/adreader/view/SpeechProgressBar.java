/*
 * Draws a seek bar for speech playback: a rounded track, a filled part up to the thumb, and a
 * pill-shaped thumb that shows "elapsed/total" as mm:ss. While the thumb is dragged past the touch
 * slop, a dark bubble above it shows the same text. Progress runs from 0 to max, and setMax turns
 * max into a total in seconds through RATE_FACTOR. setProgress and seekTo work out the current
 * time and call syncThumb to place the thumb from the progress. Touch events go the other way:
 * moveThumb turns the thumb's position back into progress, and a change is reported to the
 * listener on release. onLayout must run before the thumb position means anything, and setMax must
 * come before progress updates, because until then duration is 0 and every time shows as 00:00.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.util.Util;

public class SpeechProgressBar extends View {
    // 进度与时间（秒）的换算系数
    public static final double RATE_FACTOR = 0.212632;

    // 进度条拖动的监听器
    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    /**
     * One Paint is shared by the track, progress, thumb and bubble, so each draw method sets the
     * color it needs before drawing.
     */
    Paint paint;
    TextPaint textPaint;

    // 进度条高度
    private int barHeight;
    // 角半径
    private int cornerRadius;

    /**
     * 当前进度： 0~max
     */
    private int progress;
    /**
     * 进度最大值
     */
    private int max;

    /**
     * 当前属于第几秒
     */
    private int seconds;
    /**
     * 当前分钟
     */
    private int currentMinutes;
    /**
     * 当前秒
     */
    private int currentSeconds;
    /**
     * 根据最大值得到的总共时间（秒）
     */
    private int duration;
    /**
     * 总共的分钟
     */
    private int totalMinutes;
    /**
     * 总共的秒
     */
    private int totalSeconds;

    /**
     * 上一次属于第几秒
     */
    private int lastSeconds = -1;

    private int progressColor; // 进度条颜色
    private int trackColor; // 背景颜色
    private int thumbColor; // 滑块颜色
    private int timeTextSize; // 时间文字大小
    private int focusTextSize; // 处于焦点状态的文字大小
    /**
     * These stay zero until init derives them from the text sizes, so the bubble and the thumb
     * grow with the text.
     */
    private float focusWidth, focusHeight; // 焦点框大小
    private float thumbWidth, thumbHeight; // 滑块大小

    RectF thumbRect = new RectF(); // 滑块块矩形
    RectF trackRect = new RectF(); // 进度条矩形
    RectF progressRect = new RectF(); // 当前进度矩形
    RectF focusRect = new RectF(); // 焦点框矩形

    /**
     * While this is true, setProgress ignores outside updates so playback does not pull the thumb
     * away from the finger.
     */
    private boolean dragging; // 正在被拖动
    private boolean showFocus = false; // 正显示焦点
    /**
     * On release this is compared with the current progress to decide whether the listener is
     * told.
     */
    private int startProgress; // 拖动是起始进度
    private int touchSlop; // 滑动的最小值
    /**
     * lastTouchX holds the previous event's x so moves are applied as deltas; downX is the press x
     * used for the slop test.
     */
    private float lastTouchX = 0, downX = 0;
    float centerY; // 中心点的Y值
    float thumbCenterX; // 滑块的中心点X值

    ProgressListener progressListener;

    public SpeechProgressBar(Context context) {
        super(context);
        init(context);
    }

    public SpeechProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeechProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 绘制进度条
     *
     * @param canvas 画布
     */
    private void drawTrack(Canvas canvas) {
        // The full track is drawn first and the progress part, from the left padding to the thumb
        // centre, is painted over it in progressColor.
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * 绘制当前进度
     *
     * @param canvas 画布
     */
    private void drawProgress(Canvas canvas) {
        paint.setColor(thumbColor);
        paint.setStyle(Paint.Style.FILL);
        // Using half the thumb's height as the corner radius gives it fully rounded ends.
        canvas.drawRoundRect(thumbRect, (thumbRect.bottom - thumbRect.top) / 2, (thumbRect.bottom - thumbRect.top) / 2, paint);
        textPaint.setColor(0xFF222222);
        textPaint.setTextSize(this.timeTextSize);
        // The text is centred on thumbCenterX because init sets the text alignment to CENTER, and
        // the baseline sits timeTextSize / 2.5 below centerY so the glyphs land near the thumb's
        // vertical middle.
        canvas.drawText(getProgressText(), thumbCenterX, centerY + timeTextSize / 2.5f, textPaint);
    }

    /**
     * 绘制焦点
     *
     * @param canvas 画布
     */
    private void drawFocus(Canvas canvas) {
        paint.setColor(0xAB000000);
        canvas.drawRoundRect(focusRect, focusHeight / 2, focusHeight / 2, paint);
        textPaint.setTextSize(focusTextSize);
        textPaint.setColor(0xFFFFFFFF);
        // The baseline is placed by the same size / 2.5 offset, below the bubble's vertical
        // middle.
        canvas.drawText(getProgressText(), thumbCenterX, focusRect.top + (focusRect.bottom - focusRect.top) / 2 + focusTextSize / 2.5f, textPaint);
    }

    /**
     * 移动滑块
     *
     * @param dx 相对上次的移动距离
     */
    private void moveThumb(float dx) {
        // The thumb is clamped so it stays inside the left and right padding.
        thumbRect.left += dx;
        if (thumbRect.left < getPaddingLeft()) {
            thumbRect.left = getPaddingLeft();
        }
        if (thumbRect.left + thumbWidth > getWidth() - getPaddingRight()) {
            thumbRect.left = getWidth() - getPaddingRight() - thumbWidth;
        }
        thumbRect.right = thumbRect.left + thumbWidth;
        float thumbCenterXTemp = thumbRect.left + thumbWidth / 2;
        // If clamping leaves the centre where it was, progress and time are not recomputed.
        if (thumbCenterXTemp == this.thumbCenterX) {
            return;
        } else {
            this.thumbCenterX = thumbCenterXTemp;
        }
        progressRect.right = thumbCenterX;
        focusRect.left = thumbCenterX - focusWidth / 2;
        focusRect.right = thumbCenterX + focusWidth / 2;
        if (max > 0) {
            // Progress is the thumb's offset from the left padding divided by the travel, which is
            // the track width minus the thumb width. With left padding 0, a track of 300, a thumb
            // width of 70 and max 100, the travel is 230, and a thumb left of 115 gives 115 * 100
            // / 230 = 50.
            int progressTemp = (int) ((thumbCenterX - thumbWidth / 2 - getPaddingLeft()) * max / (trackRect.right - trackRect.left - thumbWidth));
            if (progress != progressTemp) {
                progress = progressTemp;
                // With max 1000, a duration of 212 and progress 500, the elapsed time is 500 * 212
                // / 1000 = 106 seconds, so the minutes are 1 and the seconds 46.
                currentMinutes = progress * duration / max / 60;
                currentSeconds = progress * duration / max % 60;
            }
        }
    }

    private void syncThumb() {
        // With max 0 the division below is undefined, so the thumb is left where it is. The clamp
        // to 0..max only limits the thumb's position; the progress field keeps its value.
        if (max == 0) return;
        int progress = this.progress;
        if (progress > max) {
            progress = max;
        }
        if (progress < 0) {
            progress = 0;
        }
        // This is the inverse of moveThumb's mapping; with a travel of 230, a thumb width of 70, a
        // track left of 0 and progress 50 of 100, the centre is 115 + 35 + 0 = 150.
        float thumbCenterXTemp = progress * 1.0f / max * (trackRect.right - trackRect.left - thumbWidth) + thumbWidth / 2 + trackRect.left;
        if (thumbCenterXTemp == this.thumbCenterX) {
            return;
        } else {
            this.thumbCenterX = thumbCenterXTemp;
        }
        thumbRect.left = thumbCenterX - thumbWidth / 2;
        thumbRect.right = thumbCenterX + thumbWidth / 2;
        progressRect.right = thumbCenterX;
        focusRect.left = thumbCenterX - focusWidth / 2;
        focusRect.right = thumbCenterX + focusWidth / 2;
        // This goes through the postInvalidate override below, so repeated syncs before the next
        // frame cause a single redraw.
        postInvalidate();
    }

    /**
     * Each field is zero-padded to two digits and larger values print in full, so 3 min 5 s of 12
     * min 0 s gives "03:05/12:00".
     */
    private String getProgressText() {
        int minutes = currentMinutes;
        int seconds = currentSeconds;
        int tm = totalMinutes;
        int ts = totalSeconds;
        StringBuilder result = new StringBuilder();
        if (minutes < 10) {
            result.append('0');
        }
        result.append(minutes);
        result.append(':');
        if (seconds < 10) {
            result.append('0');
        }
        result.append(seconds);
        result.append('/');
        if (tm < 10) {
            result.append('0');
        }
        result.append(tm);
        result.append(':');
        if (ts < 10) {
            result.append('0');
        }
        result.append(ts);
        return result.toString();
    }

    void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔为抗锯齿
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true); // 文字抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // init runs only from the constructors, before anything else assigns these fields, so each
        // check finds zero and the default is taken.
        if (barHeight == 0) {
            barHeight = Util.Size.dp2px(3);
        }
        if (cornerRadius == 0) {
            cornerRadius = barHeight / 2;
        }
        if (max == 0) {
            max = 100;
        }
        if (timeTextSize == 0) {
            timeTextSize = Util.Size.dp2px(10);
        }
        if (focusTextSize == 0) {
            focusTextSize = Util.Size.dp2px(12);
        }
        if (progressColor == 0) {
            // The progress color is the app's theme color, read through the application context.
            progressColor = EvveZaApplication.getContext().getResources().getColor(R.color.color_theme);
        }
        if (trackColor == 0) {
            trackColor = 0xFFE0E0E0;
        }
        if (thumbColor == 0) {
            thumbColor = 0xFFF5D9BB;
        }
        if (focusWidth == 0) {
            focusWidth = focusTextSize * 7.5f;
        }
        if (focusHeight == 0) {
            focusHeight = focusTextSize * 2.3f;
        }
        if (thumbWidth == 0) {
            thumbWidth = timeTextSize * 7;
        }
        if (thumbHeight == 0) {
            thumbHeight = timeTextSize * 1.6f;
        }
    }

    /**
     * Unlike setProgress, this skips the unchanged, dragging and max-zero checks, always
     * recomputes the time, and resets lastSeconds to the new second.
     */
    public void seekTo(int progress) {
        this.progress = progress;
        this.seconds = max == 0 ? 0 : progress * duration / max;
        lastSeconds = seconds;
        currentMinutes = seconds / 60;
        currentSeconds = seconds % 60;
        syncThumb();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawProgress(canvas);
        // The bubble is drawn only while a drag has moved past the touch slop.
        if (showFocus) {
            drawFocus(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The thumb sits on the bottom padding. The track and progress bars are barHeight tall,
        // centred on the thumb's middle, and the bubble sits 8 dp above the thumb, so the view's
        // height must leave room for the bubble above it.
        thumbRect.bottom = getHeight() - getPaddingBottom();
        thumbRect.top = thumbRect.bottom - thumbHeight;
        centerY = thumbRect.top + (thumbRect.bottom - thumbRect.top) / 2;
        trackRect.left = getPaddingLeft();
        trackRect.right = getWidth() - getPaddingRight();
        trackRect.bottom = centerY + barHeight / 2.0f;
        trackRect.top = centerY - barHeight / 2.0f;
        progressRect.bottom = centerY + barHeight / 2.0f;
        progressRect.top = centerY - barHeight / 2.0f;
        progressRect.left = getPaddingLeft();
        focusRect.bottom = thumbRect.top - Util.Size.dp2px(8);
        focusRect.top = focusRect.bottom - focusHeight;
        // Progress of zero or less pins the thumb at the left padding directly, because syncThumb
        // returns without placing anything when max is 0.
        if (progress <= 0) {
            thumbRect.left = getPaddingLeft();
            thumbRect.right = thumbRect.left + thumbWidth;
            thumbCenterX = thumbRect.left + thumbWidth / 2;
            progressRect.right = thumbCenterX;
        } else {
            syncThumb();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The x tested is thumbCenterX, which always lies inside the thumb, so only the
                // touch's y is checked against the thumb's band. A press anywhere in that band
                // starts a drag, and the moveThumb call then jumps the thumb's centre to the
                // finger. Returning false declines the gesture, so the view gets no further events
                // for it.
                if (thumbRect.contains(thumbCenterX, event.getY())) {
                    dragging = true;
                    startProgress = progress;
                    lastTouchX = event.getX();
                    downX = lastTouchX;
                    // This stops the parent from taking over the gesture while the thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveThumb(lastTouchX - thumbCenterX);
                    postInvalidate();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The bubble appears once the finger is touchSlop away from the press point, and
                // it stays until release, even if the finger comes back.
                if (Math.abs(event.getX() - downX) >= touchSlop) {
                    // 显示焦点
                    showFocus = true;
                }
                moveThumb(event.getX() - lastTouchX);
                lastTouchX = event.getX();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                moveThumb(event.getX() - lastTouchX);
                showFocus = false;
                postInvalidate();
                // The listener is told only when progress differs from its value at the press, so
                // it must be set through setOnProgressChanged before any drag can change progress.
                if (startProgress != progress) {
                    progressListener.onProgressChanged(progress);
                }
                dragging = false;
                break;
        }
        return true;
    }

    Runnable invalidateRunnable = this::invalidate;

    @Override
    public void postInvalidate() {
        // Removing any pending runnable before posting a new one merges calls made before the next
        // frame into a single invalidate on the UI thread.
        removeCallbacks(invalidateRunnable);
        post(invalidateRunnable);
    }

    public void setProgress(int progress) {
        // Calls are ignored when progress is unchanged, when max is 0 (which would divide by
        // zero), or while the user is dragging.
        if (progress == this.progress || max == 0 || dragging) {
            return;
        }
        this.progress = progress;

        int seconds = (progress * duration / max);
        this.seconds = seconds;
        // The thumb moves only when the elapsed second changes. With max 1000 and a duration of
        // 212, progress 500 and 502 both give 106 seconds, so the second call stops here, although
        // the progress field has already been updated.
        if (lastSeconds == seconds) {
            return;
        }
        lastSeconds = seconds;

        currentMinutes = seconds / 60;
        currentSeconds = seconds % 60;
        syncThumb();
    }

    public void setMax(int max) {
        // The recalculation is skipped only when max is unchanged and a duration already exists.
        // The first setMax call with 100, the default from init, still runs because duration is
        // still 0.
        if (max == this.max && duration != 0) {
            return;
        }
        this.max = max;
        // The elapsed seconds are reset here, but the current minutes and seconds keep their old
        // values until the next progress update.
        this.duration = (int) (max * RATE_FACTOR);
        seconds = 0;
        totalMinutes = duration / 60;
        totalSeconds = duration % 60;
        syncThumb();
    }

    public void setOnProgressChanged(ProgressListener onProgressChanged) {
        this.progressListener = onProgressChanged;
    }
}
