/*
 * Draws a draggable floating player bubble over the host activity's decor view for text-to-speech
 * reading, with a spinning book cover, a play/pause button and a close button. Its FrameLayout
 * params hold the position: touch drags rewrite the margins, snapToEdge animates them to an edge
 * on release, and saveLayoutPosition applies and persists them after each change. The expected
 * order is show() to attach it hidden, bindBook() to load the book and set the icons, then
 * showForBook() to reveal it. Play state is shared through the application's static playState
 * string and the TTS helper's paused flag, and the buttons post EventBus events and start or stop
 * the speech service.
 */
package com.evveza.adreader.view.FloatingView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.tts.client.SpeechSynthesizer;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.event.LogoutEvent;
import com.evveza.adreader.service.event.PlayShowEvent;
import com.evveza.adreader.service.event.IflyEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.util.config.NetworkStateHelper;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.event.tts.BookDeleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Acts as the click listener for its three child views; clicks still reach them because
 * dispatchTouchEvent hands every event to super before running the drag logic.
 */
public class FloatingView extends ConstraintLayout implements View.OnClickListener {

    ConstraintLayout bgLayout;
    CircularImageView bookCoverView;
    AppCompatImageView playButton;
    View nightModeCover;
    AppCompatImageView closeButton;
    /**
     * Params used to add this view to the decor view; leftMargin and topMargin are the on-screen
     * position that drag, snap and save all read and write.
     */
    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout decorView;
    /**
     * The current snap animation, kept so onDetachedFromWindow can cancel it.
     */
    private ValueAnimator marginAnimator;
    /**
     * Tells onMarginAnimated which margin the running snap drives: the left margin when true, the
     * top margin when false.
     */
    private boolean snapHorizontal;
    private BookShelfItem bookItem;
    /**
     * Set during ACTION_MOVE once a move is applied; read on ACTION_UP only to decide whether to
     * clear the pressed state.
     */
    private boolean isDragging;
    /**
     * Swapped by setFloatViewTheme; bindBook, onClick and the theme method read these fields, so
     * the play button follows the current theme.
     */
    private int playIconRes = R.drawable.vector_float_play_white;
    private int pauseIconRes = R.drawable.vector_float_pause_white;
    /**
     * Raw finger coordinates and margins captured at ACTION_DOWN; each move adds the finger's
     * displacement to the start margins.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    private int startLeftMargin = 0;
    private int startTopMargin = 0;

    private ObjectAnimator rotateAnimator = null;
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Measured size from onSizeChanged, used to clamp drags; both are zero before the first
     * layout, so an early drag clamps as if the view had no size.
     */
    float viewWidth;
    float viewHeight;
    /**
     * Drag bounds: the top margin never goes above the status bar height, the left margin stays
     * edgeMarginX from both sides, and bottomMarginY is kept clear at the bottom.
     */
    int statusBarHeight = Util.App.getStatusBarHeight();
    int edgeMarginX = YYUtils.dp2px(10.0F);
    int bottomMarginY = YYUtils.dp2px(60.0F);
    /**
     * Fixed at 10 px in the constructor; snapToEdge's top and bottom bands need the left margin at
     * least this far inside either side, and drags whose computed offset is at most this are not
     * applied.
     */
    private final int edgeThreshold;
    /**
     * Starting top margin, computed by initTopMargin.
     */
    private int defaultTopMargin = 0;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view first; the findViewById calls below depend on it.
        ViewGroup.inflate(context, R.layout.floating_view, this);
        // Must run before initLayoutParams, which copies defaultTopMargin into the params;
        // swapping the two calls would start the bubble at top margin 0.
        initTopMargin();

        initLayoutParams(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        edgeThreshold = 10;
        bgLayout = findViewById(R.id.bg_cl);
        bookCoverView = findViewById(R.id.book_cover_iv);
        playButton = findViewById(R.id.play_iv);
        nightModeCover = findViewById(R.id.book_cover_night_mode);
        closeButton = findViewById(R.id.close_iv);
        bookCoverView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        initRotateAnimator(bookCoverView);
    }

    /**
     * Spins the cover one full turn every 5 seconds at constant speed, repeating forever; bindBook
     * and onClick start, resume and pause it to match the play state.
     */
    private void initRotateAnimator(View view) {
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    @SuppressLint("RtlHardcoded")
    private void initLayoutParams(Context context) {
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top-left gravity makes the margins absolute offsets from the decor view's corner, which
        // every position calculation in this class assumes.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = Util.Size.dp2px(20);
        layoutParams.topMargin = defaultTopMargin;
        // Requires the context to be an Activity, since any other Context makes this cast throw;
        // the bubble attaches only to that activity's window.
        decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
    }

    private void initTopMargin() {
        String brand = Build.BRAND;

        // Starts the bubble 174dp above the screen bottom; e.g. a 2340px screen at density 3 gives
        // 2340 - 522 = 1818px.
        defaultTopMargin = ScreenUtils.getScreenHeight(Util.getApp()) - Util.Size.dp2px(174);
        if (TextUtils.isEmpty(brand)) {
            return;
        }

        // On vivo devices the status bar height is also subtracted, raising the start position by
        // that amount.
        if ("vivo".equals(brand) || "VIVO".equals(brand)) {
            defaultTopMargin -= Util.App.getStatusBarHeight();
        }
    }

    private void onMarginAnimated(ValueAnimator animation) {
        // Each frame writes the animated value into the margin snapToEdge chose and applies and
        // saves it at once, so the stored position follows the animation to its end.
        int value = (int) animation.getAnimatedValue();
        if (snapHorizontal) {
            layoutParams.leftMargin = value;
        } else {
            layoutParams.topMargin = value;
        }
        saveLayoutPosition();
    }

    private void snapToEdge() {
        //取得当前left和top
        int leftMargin = layoutParams.leftMargin;
        int topMargin = layoutParams.topMargin;
        boolean isHorizontal = false; //true：左右靠边，false：上下靠边

        //靠上边
        if (layoutParams.topMargin < getHeight() &&
                layoutParams.leftMargin >= edgeThreshold &&
                layoutParams.leftMargin <= screenWidth - getWidth() - edgeThreshold) {
            // Top band: the view is less than its own height from the top and its left margin lies
            // inside the side thresholds, so it sticks to the top and keeps its horizontal
            // position.
            topMargin = 0;
            //靠下边
        } else if (layoutParams.topMargin > screenHeight - getHeight() * 2 && layoutParams.leftMargin >= edgeThreshold &&
                layoutParams.leftMargin <= screenWidth - getWidth() - edgeThreshold) {
            // Bottom band: within two view heights of the bottom, with the same horizontal
            // condition, it moves until its bottom meets the screen bottom.
            topMargin = screenHeight - getHeight();
        } else {
            //左右靠边
            if (layoutParams.leftMargin < screenWidth / 2 - getWidth() / 2) {
                //吸附到左边
                leftMargin = 0;
            } else {
                //吸附到右边
                leftMargin = screenWidth - getWidth();
            }
            // Anywhere else it goes to the nearer side, judged against the centred position; e.g.
            // with screen 1080 and width 200, a left margin below 440 snaps to 0, otherwise to
            // 880.
            isHorizontal = true;
        }

        ValueAnimator animator;
        int duration;
        if (isHorizontal) {
            animator = ValueAnimator.ofInt(layoutParams.leftMargin, leftMargin);
            // The duration in milliseconds equals the pixel distance, e.g. moving from 300 to 0
            // takes 300ms; a zero distance gives a zero-length animation.
            duration = leftMargin - layoutParams.leftMargin;
        } else {
            animator = ValueAnimator.ofInt(layoutParams.topMargin, topMargin);
            duration = topMargin - layoutParams.topMargin;
        }

        // Stored before start so onMarginAnimated and onDetachedFromWindow see the current
        // animator and axis.
        marginAnimator = animator;
        snapHorizontal = isHorizontal;
        marginAnimator.setDuration(Math.abs(duration));
        marginAnimator.addUpdateListener(animation -> onMarginAnimated(animation));
        marginAnimator.setInterpolator(new AccelerateInterpolator());
        marginAnimator.start();
    }

    public void show() {
        try {
            layoutParams.leftMargin = Util.Size.dp2px(20);
            // Attaches and hides at once; the bubble becomes visible only through showForBook.
            decorView.addView(this, layoutParams);
            this.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // Only hides the bubble; it stays attached to the decor view until remove().
        this.setVisibility(View.GONE);
    }

    public void remove() {
        try {
            decorView.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindBook(int bookId, boolean isPlaying) {
        // Ids of zero or below are ignored, leaving the current book and icons unchanged.
        if (bookId <= 0) return;
        try {
            bookItem = BookShelfManager.getInstance().getBookById(bookId);
            // A book no longer on the shelf hides the bubble, marks playback stopped and stops the
            // speech service.
            if (bookItem == null) {
                hide();
                EvveZaApplication.playState = "iflyStop";
                Intent it2 = new Intent(EvveZaApplication.getContext(), SpeechService.class);
                EvveZaApplication.getContext().stopService(it2);
                return;
            }
            ImageLoader.loadImage(bookCoverView, bookItem.getBookCover());

            //根据小说是否正在播放来判断播放按钮的图标
            if (EvveZaApplication.playState.equals("iflyPlaying") || isPlaying) {
                if (!NetworkStateHelper.getInstance().paused) {
                    playButton.setImageResource(pauseIconRes);
                    resumeRotation();
                } else {
                    playButton.setImageResource(playIconRes);
                    pauseRotation();
                }

            } else {
                playButton.setImageResource(playIconRes);
                pauseRotation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showForBook(int bookId) {
        // Becomes visible only once a book is bound; with no book, id 0 turns the floating-view
        // setting off and any other id just loads the book, so a second call is needed to show it.
        if (bookItem != null) {
            this.setVisibility(View.VISIBLE);
        } else if (bookId == 0) {
            try {
                SettingsStore.setTtsShowFloatView(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            bookItem = BookShelfManager.getInstance().getBookById(bookId);
        }
    }

    /**
     * The first call starts the animator; later calls resume from the paused angle instead of
     * restarting at 0.
     */
    void resumeRotation() {
        if (rotateAnimator == null) {
            return;
        }

        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        } else {
            rotateAnimator.resume();
        }
    }

    void pauseRotation() {
        if (rotateAnimator == null) {
            return;
        }
        rotateAnimator.pause();
    }

    /**
     * Called for each applied drag step and each snap animation frame.
     */
    public void saveLayoutPosition() {

        try {
            // This also moves the view on screen, not only persists the position. The left margin
            // is stored via setFloatBallX and the top margin via setFloatBallY.
            decorView.updateViewLayout(this, layoutParams);
            SettingsStore.setFloatBallX(layoutParams.leftMargin);
            SettingsStore.setFloatBallY(layoutParams.topMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Forwarding to super first lets the child buttons receive their events before the drag
        // logic runs; returning true keeps this view receiving the rest of the gesture.
        super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                isDragging = false;
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift view-local coordinates.
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                startLeftMargin = layoutParams.leftMargin;
                startTopMargin = layoutParams.topMargin;
                // Cleared so onInterceptTouchEvent lets a fresh tap reach the children.
                isTouchMoved = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int currentTouchX = (int) event.getRawX();
                int currentTouchY = (int) event.getRawY();
                int moveToX = startLeftMargin + currentTouchX - touchDownX;
                int moveToY = startTopMargin + currentTouchY - touchDownY;
                // Once the finger strays 20px on either axis, onInterceptTouchEvent returns true
                // and the children lose the rest of the gesture, so a drag does not end as a
                // button click.
                if (Math.abs(currentTouchX - touchDownX) >= 20 || Math.abs(currentTouchY - touchDownY) >= 20) {
                    isTouchMoved = true;
                }
                // Without a known screen size there are no bounds to clamp to, so the move is
                // skipped.
                if (screenHeight <= 0
                        || screenWidth <= 0) {
                    isDragging = false;
                    break;
                }
                //范围限制
                if (moveToX <= edgeMarginX) {
                    // Keeps the view on screen; e.g. screenWidth 1080, viewWidth 150 and
                    // edgeMarginX 30 limit the left margin to the range 30 to 900.
                    moveToX = edgeMarginX;
                } else if (moveToX >= screenWidth - viewWidth - edgeMarginX) {
                    moveToX = (int) (screenWidth - viewWidth - edgeMarginX);
                }

                if (moveToY <= statusBarHeight) {
                    // The same clamp vertically, between the status bar height and bottomMarginY
                    // above the bottom edge.
                    moveToY = statusBarHeight;
                } else if (moveToY >= screenHeight - viewHeight - bottomMarginY) {
                    moveToY = (int) (screenHeight - viewHeight - bottomMarginY);
                }

                //手指没有移动足够距离不切换拖动状态
                int dragOffset = (int) Math.sqrt(layoutParams.leftMargin * moveToX + layoutParams.topMargin * moveToY);
                if (dragOffset == 0 || dragOffset <= edgeThreshold) {
                    isDragging = false;
                } else {
                    isDragging = true;
                    layoutParams.leftMargin = moveToX;
                    layoutParams.topMargin = moveToY;
                    //更新View的位置
                    saveLayoutPosition();
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                // The pressed state set on ACTION_DOWN is cleared here only after a drag.
                if (isDragging) setPressed(false);
                //松手后吸附到边缘
                isTouchMoved = false;
                // Every release snaps, including a plain tap, because this call does not check
                // isDragging.
                snapToEdge();
                break;
            }
        }

        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        Context context = getContext();
        // With no bound book nothing happens, so clicks before bindBook or after a failed lookup
        // are ignored.
        if (bookItem == null || context == null) return;
        switch (v.getId()) {

            case R.id.book_cover_iv:
                try {
                    if (bookItem != null) {
                        TtsConfigBean config = SettingsStore.getTtsConfig();

                            boolean isAdd = BookShelfManager.getInstance().containsBook(bookItem.getBookId());
                            // Opens the speech screen at the book's listening chapter, passing
                            // whether the book is on the shelf and the saved TTS config.
                            SpeechActivity2.start(context, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getBookName(), "FloatingView", isAdd, config);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.play_iv:

                //播放管理点击上报
                BiReporter.reportTtsButton(context, bookItem.getBookId(), bookItem.getBookType(), 13, "click", "", bookItem.getSource());

                // Unless AppUtils.isInNoAdWindow returns true, the play button acts like the cover
                // and opens the speech screen; the break inside this block skips the pause and
                // resume handling below.
                if (!AppUtils.isInNoAdWindow(context)) {
                    try {
                        if (bookItem != null) {
                            TtsConfigBean config = SettingsStore.getTtsConfig();
                            boolean isAdd = BookShelfManager.getInstance().containsBook(bookItem.getBookId());
                                SpeechActivity2.start(context, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getBookName(), "FloatingView", isAdd, config);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // With TTS running and not paused, the click toggles between pause and resume
                // based on the shared playState string.
                if (NetworkStateHelper.getInstance().isTtsRunning()) {
                    if (!NetworkStateHelper.getInstance().paused) {
                        if (EvveZaApplication.playState.equals("iflyPlaying")) {
                            //上报 进入暂停状态
                            BiStoreEngine.getInstance().logEvent("12-24-4", "click", new HashMap<>());

                            // Pause path: pauses the synthesizer, records iflyPause, shows the
                            // play icon, freezes the cover, flags a user pause on SpeechService
                            // and posts a PlayShowEvent for the book.
                            SpeechSynthesizer.getInstance().pause();
                            EvveZaApplication.playState = "iflyPause";
                            playButton.setImageResource(playIconRes);
                            pauseRotation();
                            SpeechService.isClickPauseButton = true;
                            EventBus.getDefault().post(new PlayShowEvent(true, false, bookItem.getBookId()));

                            BiStoreEngine.getInstance().logEvent("12-24-3", "show", new HashMap<>());

                        } else {
                            //上报 进入播放状态
                            BiStoreEngine.getInstance().logEvent("12-24-3", "click", new HashMap<>());

                            try {
                                // Resume failures are only logged; the state below still switches
                                // to playing.
                                SpeechSynthesizer.getInstance().resume();
                                EventBus.getDefault().post(new LogoutEvent());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EvveZaApplication.playState = "iflyPlaying";
                            playButton.setImageResource(pauseIconRes);
                            resumeRotation();
                            SpeechService.isClickPauseButton = false;
                            EventBus.getDefault().post(new PlayShowEvent(true, true, bookItem.getBookId()));

                            BiStoreEngine.getInstance().logEvent("12-24-4", "show", new HashMap<>());
                        }

                    } else {
                        // When the helper is paused, the button stays on play and a
                        // BookDeleteEvent with "openChapter" is posted instead of resuming the
                        // synthesizer.
                        BiStoreEngine.getInstance().logEvent("12-24-3", "click", new HashMap<>());
                        playButton.setImageResource(playIconRes);
                        SpeechService.isClickPauseButton = false;
                        EventBus.getDefault().post(new BookDeleteEvent("openChapter", 0));

                    }

                } else {
                    // The same handling when TTS is not running at all.
                    BiStoreEngine.getInstance().logEvent("12-24-3", "click", new HashMap<>());
                    playButton.setImageResource(playIconRes);
                    SpeechService.isClickPauseButton = false;
                    EventBus.getDefault().post(new BookDeleteEvent("openChapter", 0));

                }
                break;

            case R.id.close_iv:

                //关闭播放器点击上报
                BiStoreEngine.getInstance().logEvent("12-24-2", "click", new HashMap<>());

                //播放管理点击上报
                BiReporter.reportTtsButton(context, bookItem.getBookId(), bookItem.getBookType(), 13, "close", "", bookItem.getSource());

                // Releases the synthesizer, then hides the bubble, marks the shared state stopped,
                // stops the service, turns the floating-view setting off and posts
                // IflyEvent("iflyStop"); the view stays attached.
                SpeechSynthesizer.getInstance().release();

                this.setVisibility(GONE);
                EvveZaApplication.playState = "iflyStop";
                Intent it2 = new Intent(context, SpeechService.class);
                context.stopService(it2);
                SettingsStore.setTtsShowFloatView(false);
                EventBus.getDefault().post(new IflyEvent("iflyStop"));

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running snap so no further frames rewrite and save margins for a detached view.
        if (marginAnimator != null && marginAnimator.isRunning()) {
            marginAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Set on ACTION_MOVE after a 20px move and cleared on DOWN and UP; onInterceptTouchEvent
     * returns it.
     */
    boolean isTouchMoved = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return isTouchMoved;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept as floats for the drag clamping in dispatchTouchEvent.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Theme value 6 selects the darker background, night icons and the night overlay on the cover;
     * any other value uses the default background and white icons.
     */
    public void setFloatViewTheme(int value) {
        int bgRes = R.drawable.bg_555555_22dp;
        int closeIconRes = R.drawable.vector_float_close_white;
        boolean isNightMode = false;
        switch (value) {
            case 6:
                bgRes = R.drawable.bg_484848_22dp;
                playIconRes = R.drawable.vector_float_play_night;
                pauseIconRes = R.drawable.vector_float_pause_night;
                closeIconRes = R.drawable.vector_float_close_night;
                isNightMode = true;
                break;
            default:
                // Resetting the icons here means leaving theme 6 restores the white play and pause
                // icons.
                playIconRes = R.drawable.vector_float_play_white;
                pauseIconRes = R.drawable.vector_float_pause_white;
                break;
        }
        bgLayout.setBackground(ContextCompat.getDrawable(getContext(), bgRes));
        // Reapplies the current play state with the new icon set, using the same
        // playing-and-not-paused test as bindBook.
        playButton.setImageResource(EvveZaApplication.playState.equals("iflyPlaying") && !NetworkStateHelper.getInstance().paused ? pauseIconRes : playIconRes);
        nightModeCover.setVisibility(isNightMode ? VISIBLE : GONE);
        closeButton.setImageResource(closeIconRes);
    }
}
