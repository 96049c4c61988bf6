/*
 * Turns touch input and programmatic page requests into page turns for the reader, drawing through
 * a swappable PageAnimation chosen by flip mode and filled with page bitmaps by a ReadPageManager.
 * Touches go first to a gesture detector whose long press enters copy mode; then, by the display
 * mode in AppState, they either drive copy-selection dragging or are passed to the animation, with
 * a tap in the centre rectangle opening the menu. The animation calls back through
 * animationListener to advance, roll back or report pages to the manager, and PageTouchListener
 * informs the host screen. Size must be known before an animation can be built, and initReadPage
 * must run before touch, draw or mode 4 setup.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.ui.read.readPage.animation.BasePageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.CoverAnimation;
import com.evveza.adreader.ui.read.readPage.animation.FlipAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation.Direction;
import com.evveza.adreader.ui.read.readPage.animation.PageBitmap;
import com.evveza.adreader.ui.read.readPage.animation.ScrollAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SlidePageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SlidePageAnimation2;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.common.Constant;
import com.evveza.data.AppState;

/**
 * Serves as its own OnTouchListener and as a ScreenAdView touch target; both routes end in
 * onTouch(MotionEvent, boolean).
 */
public class PageView extends View implements View.OnTouchListener, ScreenAdView.TouchEventListener {
    private static final String TAG = "PageView";

    /**
     * Null until setFlipMode runs with a known size, and null again after the view is detached;
     * most methods return early on null.
     */
    public PageAnimation animation;

    private PageTouchListener touchListener;

    private int viewWidth = 0; // 当前View的宽
    private int viewHeight = 0; // 当前View的高
    private int touchDownX = 0; // 点击按下时的X
    private int touchDownY = 0; // 点击按下时的Y
    /**
     * Latched to true once the pointer leaves the touch slop in either axis during a gesture, and
     * cleared only on the next down.
     */
    private boolean touchMoved = false; // 是否移动了

    /**
     * Set only by onSizeChanged; the redraw methods do nothing until it is true.
     */
    private boolean sizeReady; // 大小是否准备完毕

    private int bgColor = 0xFFCEC29C;

    /**
     * Selects the animation in setFlipMode: 0 flip, 2 and 3 the two slide kinds, 4 vertical
     * scroll, anything else (including this default 1) cover.
     */
    private int flipMode = 1;

    /**
     * Result of the host's onTouch at the last down; when true, a centre tap does not call
     * center(). A down with recommend set leaves the previous value in place.
     */
    private boolean centerHandled = false;
    /**
     * Built on the first untouched lift from the size known then, e.g. 1080 by 1920 gives the box
     * from (405, 640) to (675, 1280).
     */
    private RectF centerRect = null;

    private ReadPageManager readPage;
    private long touchDownTime;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Also applied by the three-argument constructor this one delegates to.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Only long press is used: it starts copy mode when not already in a copy gesture, the
        // animation is idle, the host allows it and the press lies on page content.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (copyModeActive || readPage == null || touchListener == null) {
                            return;
                        }
                        PageAnimation pageAnimation = animation;
                        if (pageAnimation == null || pageAnimation.isRunning()) {
                            return;
                        }
                        // The y value is shifted by Constant.INTERVAL_SPACE, as in the other hit
                        // tests, before asking the page manager.
                        if (touchListener.canEnterCopyMode() && readPage.isTouchOnPage(e.getX(), e.getY() + Constant.INTERVAL_SPACE)) {
                            AppState.instance.setDisplayMode(2);
                            touchListener.copyModeOpenListener(true);
                            // Redraws the current page so the copy-mode display shows at once.
                            updateNextBitmap();
                        }
                    }
                });
    }

    /**
     * Tells the host first, then asks the manager to step back; false means there is no earlier
     * page.
     */
    private boolean movePrePage() {
        touchListener.prePage();
        return readPage.flipToPrevPage();
    }

    /**
     * Called by the animation when a drag ends without a turn, so the host and the page manager
     * can undo the pending move.
     */
    private void cancelFlip() {
        touchListener.cancel();
        readPage.handlePageTurn();
    }

    /**
     * Runs a full-page turn with no finger: the start and end points are set to one corner so the
     * animation scrolls from there. For NEXT the corner is (width, height), or (0, height) in
     * scroll mode; for PRE it is (0, height), or (0, 0) in scroll mode. Outside scroll mode the
     * page is moved first, and if there is no page in that direction nothing is started or
     * redrawn.
     */
    private void startAnimation(Direction direction) {
        if (touchListener == null || animation == null) {
            return;
        }
        // Stops any running scroll so the new one starts from a clean state.
        abortAnimation();
        int dx;
        int dy;
        if (direction == Direction.NEXT) {
            dx = flipMode == 4 ? 0 : viewWidth;
            dy = viewHeight;
            animation.setStartPoint(dx, dy); // 动画的起始点
            animation.setEndPoint(dx, dy); // 动画的结束点
            animation.setDirection(direction);
            // if no next page, return
            if (flipMode != 4) {
                if (!moveNextPage()) {
                    return;
                }
                // 在startAnimation前prepare。
                animation.prepareAnimation(Direction.NEXT);
            }
        } else {
            dx = 0;
            dy = flipMode == 4 ? 0 : viewHeight;
            animation.setStartPoint(dx, dy); // 动画的起始点
            animation.setEndPoint(dx, dy); // 动画的结束点
            animation.setDirection(direction);
            // if no pre page, return
            if (flipMode != 4) {
                if (!movePrePage()) {
                    return;
                }
                animation.prepareAnimation(Direction.PRE);
            }
        }
        // The animation then advances in computeScroll, which the invalidate below sets off.
        animation.startScroll(true);
        postInvalidate();
    }

    /**
     * Set by resetCopyMode and cleared on each down; while true, the rest of the current gesture's
     * move and up events are swallowed so the touch that closed copy mode does not also turn a
     * page.
     */
    private boolean copyModeActive = false;

    private GestureDetector gestureDetector;

    /**
     * 触摸监听
     *
     * @param event 触摸事件
     * @return true
     */
    @Override
    public boolean onTouch(MotionEvent event, boolean recommend) {
        if (animation == null) {
            return true;
        }
        // While the chapter countdown runs, touches are consumed with no other effect, not even
        // reaching the gesture detector.
        if (ChapterProcessor.getInstance().isCountingDown()) {
            return true;
        }

        // Fed before the switch so a long press can be detected across the whole gesture.
        gestureDetector.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        // 显示模式：1 普通，2 复制模式，3、4 拖动复制选区
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                touchDownX = x;
                touchDownY = y;
                touchDownTime = System.currentTimeMillis();
                copyModeActive = false;
                // In copy mode a down on an image or on text starts dragging that selection (mode
                // 3 or 4) and hides the selection popup; a down elsewhere, or with no page
                // manager, leaves copy mode.
                if (AppState.instance.getDisplayMode() == 2) {
                    if (readPage == null) {
                        resetCopyMode();
                    } else {
                        if (readPage.isTouchOnImage(x, y + Constant.INTERVAL_SPACE)) {
                            AppState.instance.setDisplayMode(3);
                            touchListener.hideCopySelectView();
                        } else if (readPage.isTouchOnText(x, y + Constant.INTERVAL_SPACE)) {
                            AppState.instance.setDisplayMode(4);
                            touchListener.hideCopySelectView();
                        } else {
                            resetCopyMode();
                        }
                    }
                } else {
                    touchMoved = false;
                    if (!recommend) {
                        centerHandled = touchListener.onTouch();
                    }
                    // 传递事件
                    animation.onTouchEvent(event);
                }
                return true;
            // Copy mode without a drag ignores moves; drag modes update the selection and redraw
            // the page for each move.
            case MotionEvent.ACTION_MOVE: // 滑动
                if (copyModeActive ||
                        AppState.instance.getDisplayMode() == 2) {
                    return true;
                }
                if (AppState.instance.getDisplayMode() == 3 ||
                        AppState.instance.getDisplayMode() == 4) {
                    if (readPage != null) {
                        readPage.onTouchMove(x, y);
                        updateNextBitmap();
                    }
                    return true;
                }

                // 判断是否大于最小滑动值。
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once set it stays set, so a finger that drifts back near its start still counts
                // as a drag.
                if (!touchMoved) {
                    touchMoved = Math.abs(touchDownX - event.getX()) > slop
                            || Math.abs(touchDownY - event.getY()) > slop;
                }
                // 如果滑动了，则进行翻页。
                if (touchMoved) {
                    // Moves within the slop never reach the animation, so a tap does not shift the
                    // page.
                    animation.onTouchEvent(event);
                    if (touchListener != null) {
                        touchListener.hideMenu();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP: // 抬起
                // Ends the gesture that resetCopyMode closed; the flag is cleared so the next
                // gesture is handled normally.
                if (copyModeActive) {
                    copyModeActive = false;
                    return true;
                }
                // On lift in copy mode the selection popup is shown at the manager's copy
                // coordinates; a drag (mode 3 or 4) first returns to plain copy mode.
                if (AppState.instance.getDisplayMode() == 2) {
                    if (readPage != null) {
                        touchListener.showCopySelectView(readPage.getCopyCoord());
                    }
                    return true;
                } else if (AppState.instance.getDisplayMode() == 3 ||
                        AppState.instance.getDisplayMode() == 4) {
                    AppState.instance.setDisplayMode(2);
                    if (readPage != null) {
                        touchListener.showCopySelectView(readPage.getCopyCoord());
                    }
                    return true;
                }

                if (centerRect == null) {
                    centerRect = new RectF(viewWidth * 3 / 8f, viewHeight / 3f,
                            viewWidth * 5 / 8f, viewHeight * 2 / 3f);
                }

                // A tap in the centre box opens the menu unless the down was already handled, and
                // returns before the animation sees the lift; a tap elsewhere while the menu is
                // shown only hides it.
                if (!touchMoved) {
                    if (touchListener != null) {
                        if (centerRect.contains(x, y)) {
                            if (!centerHandled) {
                                touchListener.center();
                            }
                            return true;
                        } else if (touchListener.isMenuShow()) {
                            touchListener.hideMenu();
                            return true;
                        } else {
                            touchListener.onTouchPage();
                        }
                    }
                } else {
                    if (touchListener != null) {
                        touchListener.onTouchPage();
                    }
                }

                // 传递事件
                animation.onTouchEvent(event);

                return true;
        }

        return true;
    }

    /**
     * 取消动画
     */
    public void abortAnimation() {
        if (animation != null) {
            animation.stopScroll();
        }
    }

    /**
     * Lets the running animation advance its scroller on each frame before the normal handling.
     */
    @Override
    public void computeScroll() {
        if (animation != null) {
            animation.computeScroll();
        }
        super.computeScroll();
    }

    /**
     * 下一页
     *
     * @return boolean
     */
    public boolean startNextPage() {
        // Read into a local once so the null check and the call use the same object.
        PageAnimation animation = this.animation;
        if (animation != null) {
            animation.onStop();
        }
        startAnimation(Direction.NEXT);
        return true;
    }

    /**
     * Each of the four getters below returns null once the animation is released; the frame each
     * returns is fixed by the animation.
     */
    public PageBitmap getBgBitmap() {
        return animation == null ? null : animation.getTopFrame();
    }
    /**
     * Unlike its neighbours this has no null check, so it needs a live animation.
     */
    public int getBitmapRingCursor() {
        return animation.getRingCursor();
    }
    public PageBitmap getHeaderBitmap() {
        return animation == null ? null : animation.getBottomFrame();
    }
    public PageBitmap getNextBitmap() {
        return animation == null ? null : animation.getCurrentFrame();
    }
    public PageBitmap getTailBitmap() {
        return animation == null ? null : animation.getNextFrame();
    }


    /**
     * Needs a live animation, as it calls onStop before the null check in startAnimation.
     */
    public boolean startPrePage() {
        animation.onStop();
        startAnimation(Direction.PRE);
        return true;
    }

    /**
     * Returns to normal display, marks the ongoing gesture as consumed, redraws the current page
     * without the selection and tells the host copy mode is closed.
     */
    public void resetCopyMode() {
        AppState.instance.setDisplayMode(1);
        copyModeActive = true;
        updateNextBitmap();

        if(touchListener != null){
            touchListener.hideCopySelectView();
            touchListener.copyModeOpenListener(false);
        }
    }

    /** 位图都不再对应任何页，下次全部重画 */
    public void clearBitmapCache() {
        if (animation instanceof BasePageAnimation) ((BasePageAnimation) animation).clearFrames();
    }

    /**
     * Only BasePageAnimation subclasses keep a cursor; other animations are left as they are.
     */
    public void resetBitmapCursor() {
        if (animation instanceof BasePageAnimation) ((BasePageAnimation) animation).resetCursor();
    }

    public void refreshPage() {
        refreshPage(false);
    }

    /**
     * 数据刷新
     */
    public void refreshPage(boolean reDrawNeighbours) {
        if (!sizeReady || animation == null) {
            return;
        }
        if (animation instanceof ScrollAnimation) ((ScrollAnimation) animation).reset();
        readPage.drawNextPages(getNextBitmap(), reDrawNeighbours);
    }

    /**
     * Redraws only the current page, as copy mode needs; this one also checks that the page
     * manager exists.
     */
    public void updateNextBitmap() {
        if (!sizeReady || animation == null || readPage == null) {
            return;
        }
        if (animation instanceof ScrollAnimation) ((ScrollAnimation) animation).reset();
        readPage.drawCurrentPage(getNextBitmap());
    }

    /**
     * Unlike refreshPage it does not reset scroll mode and instead lets a BasePageAnimation
     * prepare for drawing before only the current frame is drawn.
     */
    public void updateNextBitmapNoRedraw() {
        if (!sizeReady || animation == null) {
            return;
        }
        if (animation instanceof BasePageAnimation) ((BasePageAnimation) animation).prepareDraw();
        readPage.drawNextPages(getNextBitmap(), false);
    }

    public PageBitmap getPageBitmap(int direction) {
        return animation.getPage(direction);
    }

    /**
     * Stops and recycles the animation with the full flag, leaving it null, so a new one has to be
     * built with setFlipMode before pages can be drawn again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.stopScroll();
            animation.recycle(true);
            animation = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animation != null) {
            animation.drawPages(canvas);
            // Ad positions are updated only between turns, once the animation has settled.
            if (!animation.isRunning()) {
                readPage.updateAdMove();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
        // Sizes come from layout here; failures inside the manager's resize are caught and
        // discarded so layout goes on.
        sizeReady = true;

        if (readPage != null) {
            try {
                readPage.onSizeChanged(w, h);
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return onTouch(event, false);
    }

    /**
     * Needs the page manager to be set: on an ad page the whole event goes to the ad's screen
     * touch handling instead of page turning.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readPage.isAdPage()) {
            return readPage.dispatchScreenTouch(event);
        } else {
            super.onTouchEvent(event);
            return onTouch(event, false);
        }
    }

    /**
     * Only the first call builds the loader and links the holder to this view; later calls return
     * the existing manager and ignore their arguments. A size already known is passed on at once,
     * since onSizeChanged may have run first.
     */
    public ReadPageManager initReadPage(BookShelfItem book, boolean loadCurrentChapter, BookReadWordsEngine readWordsEngine, PagingViewHolder holder) {
        PageView pageView = this;
        if (readPage != null) {
            return readPage;
        }
        holder.pageView = pageView;
        readPage = new ReadPageLoader(book, loadCurrentChapter, readWordsEngine, holder);
        if (viewWidth != 0 || viewHeight != 0) {
            readPage.onSizeChanged(viewWidth, viewHeight);
        }
        return readPage;
    }

    /**
     * Tells the host, then asks the manager to advance; false means there is no next page and
     * stops the turn.
     */
    public boolean moveNextPage() {
        touchListener.nextPage();
        return readPage.flipToNextPage();
    }

    public void releaseAnimation() {
        PageAnimation animation = this.animation;
        if (animation != null) {
            animation.onStart();
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The mode is stored even with no size yet, but the animation is only built once the size is
     * known, so this has to be called again after layout. The old animation is recycled with the
     * partial flag before the new one replaces it; scroll mode needs the page manager for its
     * header height.
     */
    void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        if (animation != null) {
            animation.recycle(false);
            animation = null;
        }
        switch (this.flipMode) {
            case 0:
                animation = new FlipAnimation(viewWidth, viewHeight, this, this.animationListener);
                break;
            case 2:
                animation = new SlidePageAnimation2(viewWidth, viewHeight, this, this.animationListener);
                break;
            case 3:
                animation = new SlidePageAnimation(viewWidth, viewHeight, this, this.animationListener);
                break;
            case 4:
                animation = new ScrollAnimation(viewWidth, viewHeight, 0, readPage.getHeaderHeight(), this, this.animationListener);
                break;
            default:
                animation = new CoverAnimation(viewWidth, viewHeight, this, this.animationListener);
        }
    }

    public void setTouchListener(PageTouchListener touchListener) {
        this.touchListener = touchListener;
    }


    public void resetAnimation() {
        PageAnimation animation = this.animation;
        if (animation != null) {
            animation.onEnd();
        }
    }

    /**
     * Fills zero sizes from the view's current layout and passes them to the manager; returns true
     * only after onSizeChanged has run and both sizes are positive.
     */
    public boolean ensureSize() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (readPage != null && viewWidth > 0 && viewHeight > 0) {
                readPage.onSizeChanged(viewWidth, viewHeight);
            }
        }
        return sizeReady && viewWidth > 0 && viewHeight > 0;
    }

    public void setNoneDirection() {
        if (animation == null) return;
        animation.setDirection(Direction.NONE);
    }

    /** 页面行为回调接口 */
    public interface PageTouchListener {
        void cancel();
        void center();
        boolean onTouch();
        boolean onTouchPage();

        void prePage();
        void nextPage();

        void copyModeOpenListener(boolean open);

        void showCopySelectView(ReadCopyCoordBean readCopyCoordBean);

        void hideCopySelectView();

        /** 是否是菜单显示的时候，点击可以取消菜单 */
        boolean isMenuShow();
        /** 隐藏菜单 */
        void hideMenu();

        boolean canEnterCopyMode();
    }

    // ===================================== for page animations ====================================
    PageAnimation.PageAnimationListener animationListener = new PageAnimation.PageAnimationListener() {
        @Override
        public void onAdMove(Direction dir, float x, int currentPageType, int newPageType) {
            readPage.onChapterSwipe(dir, x, currentPageType, newPageType);
        }
        @Override
        public void onPageShown() {
            readPage.onPageShown();
        }
        @Override
        public void onPageTranslation(int page, float w, float h) {
            readPage.setPageTranslation(page, w, h);
        }
        @Override
        public void onPageVisibility(int pageCursor, int visibility) {
            readPage.setPageVisibility(pageCursor, visibility);
        }
        @Override
        public void cancelFlip() {
            PageView.this.cancelFlip();
        }
        @Override
        public boolean movePrePage() {
            return PageView.this.movePrePage();
        }
        @Override
        public void onPageAnimFinish() {
            readPage.onPageAnimFinish();
        }
        @Override
        public boolean hasNext() {
            return moveNextPage();
        }
        @Override
        public int getFlipDuration() {
            return readPage.getFlipDuration();
        }
    };

}
