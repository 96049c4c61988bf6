package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 左右翻页的基类：三张位图组成一个环，当前页在 ringCursor，前后两页在它两边，由页面管理预先画好。
 * 翻到一页后 prepareDraw 把游标移向翻页方向，新页画进 getCurrentFrame()。
 */
public abstract class BasePageAnimation extends PageAnimation {
    private static final int RING_SIZE = 3;

    protected final int screenWidth;
    protected final int screenHeight;
    protected final PageBitmap[] frames = new PageBitmap[RING_SIZE];
    protected final Helper helper = new Helper();
    protected int ringCursor = 0;

    protected boolean isNext = false;
    /** 手指反向拖回：取消这次翻页 */
    protected boolean isReverse = false;
    private boolean moved = false;
    private boolean noNext = false;
    private float moveX = 0;

    public BasePageAnimation(int width, int height, View view, PageAnimationListener listener) {
        super(width, height, view, listener);
        screenWidth = width;
        screenHeight = height;
        for (int i = 0; i < RING_SIZE; i++) {
            frames[i] = new PageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), this);
        }
    }

    @Override
    public void setDirection(Direction direction) {
        super.setDirection(direction);
        isNext = direction == Direction.NEXT;
    }

    /** 翻到新的一页：游标移向翻页方向 */
    public void prepareDraw() {
        if (direction == Direction.NEXT) {
            ringCursor++;
        } else if (direction == Direction.PRE) {
            ringCursor--;
        }
    }

    /** 三张位图都作废 */
    public void clearFrames() {
        for (PageBitmap frame : frames) {
            frame.setRingCursor(Integer.MIN_VALUE);
        }
    }

    public void resetCursor() {
        ringCursor = 0;
    }

    @Override
    public PageBitmap getPage(int cursor) {
        return frames[Math.floorMod(cursor, RING_SIZE)];
    }

    @Override
    public int getRingCursor() {
        return ringCursor;
    }

    @Override
    public PageBitmap getCurrentFrame() {
        return getPage(ringCursor);
    }

    /** 翻页时离开的那一页 */
    public PageBitmap getPrevFrame() {
        return getPage(direction == Direction.PRE ? ringCursor + 1 : ringCursor - 1);
    }

    public PageBitmap getNextPageFrame() {
        return getPage(ringCursor + 1);
    }

    public PageBitmap getCurrentPage() {
        return getCurrentFrame();
    }

    public PageBitmap getNextPage() {
        return getPrevFrame();
    }

    /** 取消翻页时回到的一页 */
    public PageBitmap getReversePage() {
        return getPage(direction == Direction.PRE ? ringCursor - 1 : ringCursor + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        setEndPoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveX = 0;
                moved = false;
                noNext = false;
                isReverse = false;
                isAnimating = false;
                setStartPoint(x, y);
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!moved) {
                    moved = Math.abs(startX - x) > slop || Math.abs(startY - y) > slop;
                }
                if (moved) {
                    if (moveX == 0) {
                        // 第一次移动决定方向，没有上/下一页时整个手势作废
                        if (x - startX > 0) {
                            setDirection(Direction.PRE);
                            if (!listener.hasPrev()) {
                                noNext = true;
                                return true;
                            }
                        } else {
                            setDirection(Direction.NEXT);
                            if (!listener.hasNext()) {
                                noNext = true;
                                return true;
                            }
                        }
                        prepareAnimation(direction);
                    } else {
                        isReverse = isNext ? x - moveX > 0 : x - moveX < 0;
                    }
                    moveX = x;
                    if (!noNext) {
                        isAnimating = true;
                        view.invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // 点击：右半边下一页，左半边上一页
                    setDirection(x >= screenWidth / 2f ? Direction.NEXT : Direction.PRE);
                    boolean has = isNext ? listener.hasNext() : listener.hasPrev();
                    if (!has) {
                        return true;
                    }
                    prepareAnimation(direction);
                }
                if (isReverse) {
                    listener.cancelFlip();
                }
                if (!noNext) {
                    startScroll(false);
                    view.invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public void startScroll(boolean isByVolume) {
        startScrollAnimation(isByVolume);
    }

    public void startScrollAnimation(boolean isByVolume) {
        isAnimating = true;
        listener.onAnimationStart();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            setEndPoint(x, y);
            if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
                isAnimating = false;
                listener.onAnimationEnd();
            }
            view.postInvalidate();
        }
    }

    @Override
    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            isAnimating = false;
            setEndPoint(scroller.getFinalX(), scroller.getFinalY());
            listener.onAnimationEnd();
            view.postInvalidate();
        }
    }

    @Override
    public void onStop() {
        stopScroll();
    }

    @Override
    public void onEnd() {
        isReverse = false;
        setDirection(Direction.NONE);
    }

    @Override
    public void drawPages(Canvas canvas) {
        if (isAnimating) {
            drawFrame(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    /** 翻页中的一帧：先画下层的页，再画上层的页 */
    public void drawFrame(Canvas canvas) {
        drawBackground(canvas);
        drawForeground(canvas);
    }

    /** 静止时只画当前页 */
    public void drawStatic(Canvas canvas) {
        PageBitmap current = getCurrentFrame();
        if (current.hasOverlay()) {
            helper.placeBitmap(current.getBitmap(), 0, 0);
        } else {
            canvas.drawBitmap(current.bitmap, 0, 0, null);
        }
    }

    public void drawBackground(Canvas canvas) {
    }

    public void drawForeground(Canvas canvas) {
    }

    /** 按手指位置摆放有覆盖层的页 */
    public void computeOffsets() {
    }

    @Override
    public int getAnimationType() {
        return getAnimationMode();
    }

    public int getAnimationMode() {
        return -1;
    }

    @Override
    public void recycle(boolean isRecycleBitmap) {
        super.recycle(isRecycleBitmap);
        if (isRecycleBitmap) {
            for (PageBitmap frame : frames) {
                if (frame.bitmap != null && !frame.bitmap.isRecycled()) {
                    frame.bitmap.recycle();
                }
            }
        }
    }

    /** 把位图所在页的覆盖层交给页面管理移动和显示 */
    protected class Helper {
        private PageBitmap find(Bitmap bitmap) {
            for (PageBitmap frame : frames) {
                if (frame.bitmap == bitmap) {
                    return frame;
                }
            }
            return null;
        }

        public void placeBitmap(Bitmap bitmap, float x, float y) {
            PageBitmap frame = find(bitmap);
            if (frame != null) {
                listener.onPageTranslation(frame.type, -x, -y);
            }
        }

        public void setBitmapLayer(Bitmap bitmap, int visibility) {
            PageBitmap frame = find(bitmap);
            if (frame != null && frame.hasOverlay()) {
                listener.onPageVisibility(frame.type, visibility);
            }
        }

        public void onProgress(Direction dir, float progress, int currentPageType, int newPageType) {
            listener.onAdMove(dir, progress, currentPageType, newPageType);
        }

        public int getDuration() {
            return listener.getDuration();
        }

        public void invalidate() {
            view.postInvalidate();
        }
    }
}
