/*
 * Runs continuous vertical page scrolling with a pool of two full-view bitmaps. Touch events and
 * the Scroller move the offset, and each drawPages call first lays the frames out again from the
 * change in offset. Layout shifts the visible frames, returns any that leave the view to
 * recycledFrames, and pulls pooled frames in to fill the gap, asking the listener whether an
 * earlier or later page exists. Ad frames are drawn by the listener rather than blitted, and ad
 * types with no frame on screen are reported afterwards.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.DialogManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public class ScrollAnimation extends PageAnimation {
    private static final String TAG = "ScrollAnimation";
    private static final int VELOCITY_UNIT = 1000;

    /**
     * Holds at most two frames, ordered top to bottom: layoutUp inserts at index 0 and layoutDown
     * appends.
     */
    private final ArrayList<PageBitmap> visibleFrames;
    /**
     * Pool of frames that are off screen; frames move between this and visibleFrames, so their
     * total stays two after initFrames.
     */
    private ArrayDeque<PageBitmap> recycledFrames;

    private VelocityTracker velocityTracker;
    private PageBitmap topFrame;
    private PageBitmap bottomFrame;
    private PageBitmap nextFrame;
    /**
     * Loop variable of drawPages, left pointing at the last frame it drew.
     */
    PageBitmap currentFrame;
    /**
     * Set to the frame last taken from the pool, and put back to its old value when an edge stops
     * the fill.
     */
    private PageBitmap currentFrameRef;


    /**
     * While true, layout skips the hasNext and hasPrev checks, so initFrames and reset can fill
     * the view without hitting an edge.
     */
    private boolean initializing = true;
    /**
     * Once set, every later fill attempt stops at once until ACTION_DOWN or a volume scroll clears
     * it.
     */
    private boolean reachedEdge = false;
    private boolean moved = false;

    public ScrollAnimation(int width, int height, int marginWidth, int marginHeight, View view,
                           PageAnimation.PageAnimationListener listener) {
        super(width, height, marginWidth, marginHeight, view, listener);
        visibleFrames = new ArrayList<>(2);
        // The usable height excludes the status bar; every bound and layout below uses this
        // reduced value.
        viewHeight = viewHeight - AppConstants.statusBarHeight;
        initFrames();
    }

    /**
     * Moves the frames up by a negative offset, then appends pooled frames below the lowest bottom
     * until the view is covered or two frames are shown.
     */
    private void layoutDown(int bottom, int offset) {

        Iterator<PageBitmap> removeAte = visibleFrames.iterator();

        // Caps upward travel so the view keeps at least 10 pixels of content: with viewHeight 1000
        // and offset -1200, offset becomes -990.
        if (viewHeight + offset <= 0) offset = 10 - viewHeight;

        while (removeAte.hasNext()) {
            PageBitmap pageBitmap = removeAte.next();
            pageBitmap.top += offset;
            pageBitmap.bottom += offset;
            pageBitmap.dstRect.top = pageBitmap.top;
            pageBitmap.dstRect.bottom = pageBitmap.bottom;
            // A frame whose bottom is at or above 0 has left the view, so it goes back to the
            // pool.
            if (pageBitmap.bottom <= 0) {
                recycledFrames.add(pageBitmap);
                removeAte.remove();
                if (direction == Direction.UP) {
                    listener.onDirectionReset();
                    direction = Direction.NONE;
                }
            }
        }

        // Layout resumes at the old bottom edge plus the shift, which is where the new frame must
        // start.
        int offsetY = bottom + offset;
        while (offsetY < viewHeight && visibleFrames.size() < 2) {
            PageBitmap prevFrame = recycledFrames.getFirst();
            if (prevFrame == null) {
                return;
            }
            PageBitmap temp = currentFrameRef;
            currentFrameRef = prevFrame;

            if (!initializing && (reachedEdge ? true : !listener.hasNext())) { //到达尾部
                reachedEdge = true;
                currentFrameRef = temp;
                for (PageBitmap pageBitmap : visibleFrames) {
                    pageBitmap.top = 0;
                    pageBitmap.bottom = viewHeight;
                    pageBitmap.dstRect.top = pageBitmap.top;
                    pageBitmap.dstRect.bottom = pageBitmap.bottom;
                }
                // Every visible frame has just been pinned to cover the full view, so any fling
                // still running is aborted.
                stopScroll();
                return;
            }
            recycledFrames.removeFirst();


            visibleFrames.add(prevFrame);
            direction = Direction.DOWN;


            // Stacks the frame below the previous one after its gap: offsetY 400, gap 20 and
            // height 1000 give top 420, bottom 1420, and the next loop starts at 1420.
            prevFrame.top = offsetY + prevFrame.gap;
            prevFrame.bottom = offsetY + prevFrame.gap + prevFrame.bitmap.getHeight();
            prevFrame.dstRect.top = prevFrame.top;
            prevFrame.dstRect.bottom = prevFrame.bottom;

            offsetY += prevFrame.gap + prevFrame.bitmap.getHeight();
        }
    }


    /**
     * Mirror of layoutDown: shifts frames down by a positive offset, recycles any whose top
     * reaches viewHeight, and prepends pooled frames above the top edge.
     */
    private void layoutUp(int top, int offset) {


        Iterator<PageBitmap> removeAte = this.visibleFrames.iterator();

        while (removeAte.hasNext()) {
            PageBitmap pageBitmap = removeAte.next();
            pageBitmap.top += offset;
            pageBitmap.bottom += offset;
            pageBitmap.dstRect.top = pageBitmap.top;
            pageBitmap.dstRect.bottom = pageBitmap.bottom;
            if (pageBitmap.top >= viewHeight) {
                recycledFrames.add(pageBitmap);
                removeAte.remove();
                if (direction == Direction.DOWN) {
                    listener.onDirectionReset();
                    direction = Direction.NONE;
                }
            }
        }

        int offsetY = top + offset;
        // Loops while uncovered space remains above the first frame; offsetY counts down towards
        // 0.
        while (offsetY > 0 && visibleFrames.size() < 2) {
            PageBitmap prevFrame = recycledFrames.getFirst();
            if (prevFrame == null) {
                return;
            }
            PageBitmap temp = currentFrameRef;
            currentFrameRef = prevFrame;

            if (!initializing && (reachedEdge ? true : !listener.hasPrev())) {//到达头部
                reachedEdge = true;
                currentFrameRef = temp;
                for (PageBitmap pageBitmap : visibleFrames) {
                    pageBitmap.top = 0;
                    pageBitmap.bottom = viewHeight;
                    pageBitmap.dstRect.top = pageBitmap.top;
                    pageBitmap.dstRect.bottom = pageBitmap.bottom;
                }
                stopScroll();
                return;
            }
            recycledFrames.removeFirst();
            visibleFrames.add(0, prevFrame);


            direction = Direction.UP;
            PageBitmap last = visibleFrames.get(visibleFrames.size() - 1);

            // Places the new frame above offsetY, using the gap of the last frame in the list:
            // offsetY 300, gap 0 and height 1000 give top -700, bottom 300.
            prevFrame.top = offsetY - last.gap - prevFrame.bitmap.getHeight();
            prevFrame.bottom = offsetY - last.gap;
            prevFrame.dstRect.top = prevFrame.top;
            prevFrame.dstRect.bottom = prevFrame.bottom;
            offsetY -= last.gap + prevFrame.bitmap.getHeight();
        }
    }

    /**
     * Allocates the extra frames and the two pooled frames, each sized to the view with full-size
     * source and destination rects, then lays out the first screen with edge checks off.
     */
    private void initFrames() {
        initializing = true;

        topFrame = new PageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), this);
        bottomFrame = new PageBitmap(Bitmap.createBitmap(width, marginHeight + AppConstants.statusBarHeight, Bitmap.Config.ARGB_8888), this);
        nextFrame = new PageBitmap(Bitmap.createBitmap(width, marginHeight, Bitmap.Config.ARGB_8888), this);
        recycledFrames = new ArrayDeque<>(2);
        for (int i = 0; i < 2; i++) {
            PageBitmap frame = new PageBitmap(Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888), this);
            frame.srcRect = new Rect(0, 0, viewWidth, viewHeight);
            frame.dstRect = new Rect(0, 0, viewWidth, viewHeight);
            frame.top = 0;
            frame.bottom = frame.bitmap.getHeight();
            recycledFrames.push(frame);
        }
        layoutFrames();
        initializing = false;
    }

    /**
     * With no frames visible, fills down from 0 and clears the direction; otherwise a positive
     * change in offset reveals content above, so layoutUp runs, and zero or negative runs
     * layoutDown.
     */
    private void layoutFrames() {
        if (visibleFrames.size() == 0) {
            layoutDown(0, 0);
            direction = Direction.NONE;
        } else {
            // The local value is the change since lastOffsetY, truncated to int, and it hides the
            // field of the same name.
            int offsetY = (int) (this.offsetY - lastOffsetY);
            if (offsetY > 0) {
                layoutUp(visibleFrames.get(0).top, offsetY);
            } else {
                layoutDown(visibleFrames.get(visibleFrames.size() - 1).bottom, offsetY);
            }
        }
    }


    /**
     * Clears offsets and touch state and returns every frame to the pool, zeroing gap and top and
     * setting bottom to the bitmap height. It then lays out again from the top with edge checks
     * off.
     */
    public void reset() {
        initializing = true;
        offsetX = 0;
        offsetY = 0;
        lastOffsetX = 0;
        lastOffsetY = 0;
        downX = 0;
        downY = 0;
        recycledFrames.addAll(visibleFrames);
        for (PageBitmap frame : recycledFrames) {
            frame.gap = 0;
            frame.top = 0;
            frame.bottom = frame.bitmap.getHeight();
        }
        visibleFrames.clear();
        layoutFrames();
        initializing = false;
    }


    /**
     * isAnimating is cleared only when a running scroll was aborted; with the scroller already
     * finished this does nothing.
     */
    @Override
    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            isAnimating = false;
        }
    }


    /**
     * When isRecycleBitmap is set, frees each frame's bitmap and drops its paint and rects. Both
     * lists are emptied in either case.
     */
    @Override
    public void recycle(boolean isRecycleBitmap) {
        super.recycle(isRecycleBitmap);
        if (isRecycleBitmap) {
            for (int i = 0; i < visibleFrames.size(); i++) {
                PageBitmap pageBitmap = visibleFrames.get(i);
                if (pageBitmap.bitmap != null && !pageBitmap.bitmap.isRecycled()) {
                    pageBitmap.bitmap.recycle();
                    pageBitmap.bitmap = null;
                }
                pageBitmap.paint = null;
                pageBitmap.srcRect = null;
                pageBitmap.dstRect = null;
            }
        }
        visibleFrames.clear();

        if (isRecycleBitmap) {
            for (PageBitmap pageBitmap : recycledFrames) {
                if (pageBitmap.bitmap != null && !pageBitmap.bitmap.isRecycled()) {
                    pageBitmap.bitmap.recycle();
                    pageBitmap.bitmap = null;
                }
                pageBitmap.paint = null;
                pageBitmap.srcRect = null;
                pageBitmap.dstRect = null;
            }
        }
        recycledFrames.clear();
    }


    /**
     * Layout runs before drawing, so every frame uses the positions for the current offset.
     */
    @Override
    public void drawPages(Canvas canvas) {

        layoutFrames();

        canvas.save();
        // Frame coordinates are relative to the area below the margin and status bar; the clip
        // keeps frames that lie partly outside from painting past it.
        canvas.translate(0, marginHeight + AppConstants.statusBarHeight);
        canvas.clipRect(0, 0, viewWidth, viewHeight);


        // Each flag starts true and is cleared when a visible ad frame of that type is drawn in
        // the loop.
        boolean hideType2 = true;
        boolean hideType3 = true;
        boolean hideType4 = true;
        boolean hideType5 = true;
        boolean hideType6 = true;
        boolean hideType7 = true;

        for (int i = 0; i < visibleFrames.size(); i++) {
            currentFrame = visibleFrames.get(i);
            if (currentFrame.isAd()) {

                listener.drawPage(currentFrame.type, 0);
                // The offset is minus the frame's on-screen top, including the margin and status
                // bar, so a frame whose top is at 200 gets -200 - marginHeight - statusBarHeight.
                listener.drawPageOffset(currentFrame.type, 0, -currentFrame.dstRect.top - marginHeight - AppConstants.statusBarHeight);
                if (currentFrame.type == 5) {
                    hideType5 = false;
                } else if (currentFrame.type == 4) {
                    hideType4 = false;
                } else if (currentFrame.type == 2) {
                    hideType2 = false;
                } else if (currentFrame.type == 6) {
                    hideType6 = false;
                } else if (currentFrame.type == 3) {
                    hideType3 = false;
                } else if (currentFrame.type == 7) {
                    hideType7 = false;
                }
            } else {
                canvas.drawBitmap(currentFrame.bitmap, currentFrame.srcRect, currentFrame.dstRect, null);
            }
        }
        canvas.restore();

        // Types that had no visible frame this pass
        if (hideType5) {
            // Only types 2 to 7 are tracked, so ad frames of any other type get no call here.
            listener.drawPage(5, 8);
        }
        if (hideType4) {
            listener.drawPage(4, 8);
        }
        if (hideType2) {
            listener.drawPage(2, 8);
        }
        if (hideType6) {
            listener.drawPage(6, 8);
        }
        if (hideType3) {
            listener.drawPage(3, 8);
        }
        if (hideType7) {
            listener.drawPage(7, 8);
        }
    }

    @Override
    public PageBitmap getTopFrame() {
        return topFrame;
    }

    @Override
    public PageBitmap getBottomFrame() {
        return bottomFrame;
    }

    @Override
    public PageBitmap getCurrentFrame() {
        return currentFrameRef;
    }

    @Override
    public PageBitmap getNextFrame() {
        return nextFrame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw screen coordinates are written back into the event, so the velocity tracker and
        // moveTo use the same coordinate space.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();

        }
        event.setLocation(x, y);
        velocityTracker.addMovement(event);
        // The offset follows the finger on every action, before the switch handles DOWN, MOVE, UP
        // or CANCEL.
        moveTo(x, y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                isAnimating = false;
                reachedEdge = false;
                moved = false;
                setDownPosition(x, y);

                // A new touch halts any fling still running, so the page stops under the finger.
                stopScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!moved) {
                    // moved latches once the finger passes the touch slop along either axis and
                    // stays set until the next DOWN.
                    moved = Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop;
                }
                if (moved) {
                    // VELOCITY_UNIT of 1000 gives the velocity in pixels per second, the unit
                    // fling expects.
                    velocityTracker.computeCurrentVelocity(VELOCITY_UNIT);
                    isAnimating = true;
                    if (!reachedEdge) view.postInvalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                isAnimating = false;
                if (!reachedEdge) {
                    // The fling reads the tracker's velocity, so it must start before the tracker
                    // is recycled below.
                    startScroll(false);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                try {
                    velocityTracker.recycle();
                    velocityTracker = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
        // Returning true for all events keeps the rest of the gesture coming to this handler.
        return true;
    }


    /**
     * Called per frame while a scroll runs; it moves the offset to the scroller's position and
     * reports the end once the final position is reached.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            moveTo(x, y);

            if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
                isAnimating = false;
                listener.onAnimationEnd();
            }

            if (view != null) {
                view.postInvalidate();
            }
        }

    }

    /**
     * A volume scroll moves exactly one view height, negative when the direction is NEXT, so with
     * viewHeight 1000 the offset changes by -1000. A touch release instead flings with the tracked
     * Y velocity, with X fixed at 0 and Y unbounded.
     */
    @Override
    public synchronized void startScroll(boolean isByVolume) {
        isAnimating = true;
        if (isByVolume) {
            reachedEdge = false;
            int duration = listener.getDuration();
            int dy;
            if (direction == Direction.NEXT) {
                dy = -viewHeight;
            } else {
                dy = viewHeight;
            }
            scroller.startScroll(0, (int) offsetY, 0, dy, duration);

        } else {
            scroller.fling(0, (int) offsetY, 0, (int) (velocityTracker.getYVelocity()), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        listener.onAnimationStart();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Frames are held in the two lists, not by cursor, so no frame is returned.
     */
    @Override
    public PageBitmap getPage(int cursor) {
        return null;
    }

    @Override
    public int getRingCursor() {
        return -1;
    }

    /**
     * Unlike CoverAnimation, which returns 0, this animation reports type 4.
     */
    @Override
    public int getAnimationType() {
        return 4;
    }

}
