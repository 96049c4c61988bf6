package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 翻页动画基类。width/height 是整个 View 的大小，viewWidth/viewHeight 是去掉上下左右边距后的内容区。
 */
public abstract class PageAnimation {

    /** 翻页方向：NEXT/PRE 用于左右翻页，UP/DOWN 用于上下滚动 */
    public enum Direction {
        NONE, NEXT, PRE, UP, DOWN
    }

    protected View view;
    protected Scroller scroller;
    protected PageAnimationListener listener;
    protected Direction direction = Direction.NONE;
    protected boolean isAnimating = false;

    protected int width;
    protected int height;
    protected int marginWidth;
    protected int marginHeight;
    protected int viewWidth;
    protected int viewHeight;

    // 起始点与当前触摸点
    protected float startX;
    protected float startY;
    protected float curX;
    protected float curY;

    // 上下滚动用：当前和上一次的位置，以及按下的位置
    protected float offsetX;
    protected float offsetY;
    protected float lastOffsetX;
    protected float lastOffsetY;
    protected float downX;
    protected float downY;

    public PageAnimation(int width, int height, View view, PageAnimationListener listener) {
        this(width, height, 0, 0, view, listener);
    }

    public PageAnimation(int width, int height, int marginWidth, int marginHeight, View view, PageAnimationListener listener) {
        this.width = width;
        this.height = height;
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        this.viewWidth = width - marginWidth * 2;
        this.viewHeight = height - marginHeight * 2;
        this.view = view;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        curX = x;
        curY = y;
    }

    public void setEndPoint(float x, float y) {
        curX = x;
        curY = y;
    }

    /** Scroll mode: the last position becomes the previous one, so a layout moves by the difference. */
    protected void moveTo(float x, float y) {
        lastOffsetX = offsetX;
        lastOffsetY = offsetY;
        offsetX = x;
        offsetY = y;
    }

    /** The press point also becomes the last position, so the press itself moves nothing. */
    protected void setDownPosition(float x, float y) {
        downX = x;
        downY = y;
        lastOffsetX = offsetX;
        lastOffsetY = offsetY;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public boolean isRunning() {
        return isAnimating;
    }

    /** 开始翻页前准备位图，上下滚动不需要 */
    public void prepareAnimation(Direction direction) {
    }

    public void recycle(boolean isRecycleBitmap) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        isAnimating = false;
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public void onStop() {
    }

    /** 整页背景、页眉、页脚位图，只有上下滚动模式有 */
    public PageBitmap getTopFrame() {
        return null;
    }

    public PageBitmap getBottomFrame() {
        return null;
    }

    public PageBitmap getNextFrame() {
        return null;
    }

    public abstract PageBitmap getCurrentFrame();

    public abstract PageBitmap getPage(int cursor);

    /** 当前页在位图环中的游标 */
    public abstract int getRingCursor();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void drawPages(Canvas canvas);

    public abstract void computeScroll();

    public abstract void startScroll(boolean isByVolume);

    public abstract void stopScroll();

    public abstract int getAnimationType();

    /** 翻页过程中与页面管理的交互，由 PageView 实现 */
    public interface PageAnimationListener {
        /** 广告等覆盖层随翻页移动，x 为翻过的比例 */
        void onAdMove(Direction dir, float x, int currentPageType, int newPageType);

        void onPageShown();

        /** 把某类页面的覆盖层移到 (w, h) */
        void onPageTranslation(int page, float w, float h);

        void onPageVisibility(int pageCursor, int visibility);

        void cancelFlip();

        boolean movePrePage();

        void onPageAnimFinish();

        boolean hasNext();

        int getFlipDuration();

        default boolean hasPrev() {
            return movePrePage();
        }

        /** 滚动中已越过的页又退回：撤销那次翻页 */
        default void onDirectionReset() {
            cancelFlip();
        }

        default void onAnimationStart() {
            onPageShown();
        }

        default void onAnimationEnd() {
            onPageAnimFinish();
        }

        default int getDuration() {
            return getFlipDuration();
        }

        default void drawPage(int pageType, int visibility) {
            onPageVisibility(pageType, visibility);
        }

        default void drawPageOffset(int pageType, int x, int y) {
            onPageTranslation(pageType, x, y);
        }
    }
}
