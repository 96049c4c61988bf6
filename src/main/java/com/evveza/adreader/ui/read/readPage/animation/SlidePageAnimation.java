/*
 * Drives a horizontal slide page turn: the current page and a second page (the next page, or the
 * reverse page when reversing) are drawn side by side and shifted by the drag distance curX -
 * startX. Plain bitmaps are cropped onto the canvas through the four Rects each frame, while pages
 * with an overlay are positioned through helper.placeBitmap instead. prepareAnimation parks the
 * next overlay off to the right, startScrollAnimation hands the remaining distance to the
 * scroller, drawFrame renders each step and reports progress, and drawStatic covers the idle
 * state.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;

/**
 * 滑动翻页
 */
public class SlidePageAnimation extends BasePageAnimation {
    
    /**
     * Rectangles for the current page; drawFrame overwrites only mSrcRect.left and
     * mDestRect.right, so the other edges keep the constructor's full-view values.
     */
    private final Rect mSrcRect, mDestRect;
    /**
     * Rectangles for the second page; drawFrame overwrites only the right source edge and the left
     * destination edge.
     */
    private final Rect mNextSrcRect, mNextDestRect;
    
    public SlidePageAnimation(int w, int h, View view, PageAnimation.PageAnimationListener listener) {
        super(w, h, view, listener);
        mSrcRect = new Rect(0, 0, viewWidth, viewHeight);
        mDestRect = new Rect(0, 0, viewWidth, viewHeight);
        mNextSrcRect = new Rect(0, 0, viewWidth, viewHeight);
        mNextDestRect = new Rect(0, 0, viewWidth, viewHeight);
    }
    
    @Override
    public void computeOffsets() {
        PageBitmap current = getCurrentPage(); // 当前页快照
        PageBitmap next = getNextPage(); // 下一页快照
        
        if(direction == Direction.PRE) {
            if(current.hasOverlay()) {
                // In PRE the current overlay follows the finger and the next overlay sits one
                // screen width to its right.
                helper.placeBitmap(current.getBitmap(), curX - startX, 0);
            }
            if(next.hasOverlay()){
                helper.placeBitmap(next.getBitmap(), curX - startX + screenWidth, 0);
            }
        } else if(direction == Direction.NEXT) {
            if (next.hasOverlay()) {
                // In NEXT the next overlay sits one screen width to the left of the drag offset,
                // so it slides in from the left.
                helper.placeBitmap(next.getBitmap(), -screenWidth + curX - startX, 0);
            }
            if (current.hasOverlay()) { // 当前页的横坐标偏移不小于 0
                float offset = curX - startX;
                // The clamp keeps the current overlay from moving left of the origin when the drag
                // goes the other way.
                if (offset < 0) offset = 0;
                helper.placeBitmap(current.getBitmap(), offset, 0);
            }
        }
    }
    
    @Override
    public void prepareAnimation(final Direction direction) {
        PageBitmap current = getCurrentPage(); // 拿当前页快照
        PageBitmap next = getNextPage(); // 拿下一页快照
        
        // Parks the next overlay one screen width to the right, outside the visible area, before
        // any drag offset applies.
        if (next.hasOverlay()) helper.placeBitmap(next.getBitmap(), screenWidth, 0);
        helper.setBitmapLayer(next.getBitmap(), 0);
        helper.setBitmapLayer(current.getBitmap(), 0);
    }
    
    @Override
    public void startScrollAnimation(boolean isByVolume) {
        super.startScrollAnimation(isByVolume);
        int dx = 0;
        if(direction == Direction.NEXT) {
            if(isReverse) {
                // xx is the visible width, capped at screenWidth, so dx is only the distance
                // dragged back to the right, and 0 when the drag ended left of startX.
                int xx = (int) (screenWidth - curX + startX);
                if(xx>screenWidth)
                    xx = screenWidth;
                dx = screenWidth - xx;
            } else {
               dx =  (int) -(screenWidth - curX + startX);
            }
        } else {
            if (!isReverse) {
                dx = ((int) (screenWidth - (startX - curX)));
            } else {
                // Reverse PRE scrolls back by the dragged distance; for example, startX 200 and
                // curX 500 give dx -300.
                dx = ((int) -(Math.abs(startX - curX)));
            }
        }
        // 时长按剩余滑动距离占页宽的比例计算
        int duration = helper.getDuration() * Math.abs(dx) / screenWidth;
        scroller.startScroll((int) startX, 0, dx, 0, duration);
        helper.invalidate();
    }
    
    
    @Override
    public void drawFrame(Canvas canvas) {
        PageBitmap current = getCurrentPage();
        PageBitmap next = getNextPage();
        if(isReverse) {
            // While reversing, the second page is the reverse page instead of the next page.
            next = getReversePage();
        }
    
        float canvasOffset = 0;
        
        if(direction == Direction.NEXT) {
            // offsetX is how much of the current page stays visible, capped at screenWidth. With
            // screenWidth 1080, startX 300 and curX 700, offsetX is 680 and canvasOffset is 400.
            // The current page's pixels 400..1080 go to 0..680, and the next page's pixels 0..400
            // go to 680..1080.
            int offsetX = (int) (screenWidth - curX + startX);
            if(offsetX>screenWidth)
                offsetX = screenWidth;
            canvasOffset = -offsetX + screenWidth;
            
            mSrcRect.left = screenWidth - offsetX;
            mDestRect.right = offsetX;
            mNextSrcRect.right = screenWidth - offsetX;
            mNextDestRect.left = offsetX;
            
            if(next.hasOverlay()) {
                // Clearing first stops the previous frame's pixels from showing, because overlay
                // pages are not drawn on this canvas.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清空画布后重画
                helper.placeBitmap(next.getBitmap(), -offsetX, 0);
                // An overlay current page that is not ready is moved through the helper; otherwise
                // its bitmap is cropped onto the canvas.
                if(current.hasOverlay() && !current.isReady()) {
                    helper.placeBitmap(current.getBitmap(), -offsetX + screenWidth, 0);
                }else {
                    canvas.drawBitmap(current.bitmap, mSrcRect, mDestRect, null);
                    
                }
            } else {
                if(current.hasOverlay()) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    helper.placeBitmap(current.getBitmap(), -offsetX + screenWidth, 0);
                    canvas.drawBitmap(next.bitmap, mNextSrcRect, mNextDestRect, null);
                } else{
                    canvas.drawBitmap(next.bitmap, mNextSrcRect, mNextDestRect, null);
                    canvas.drawBitmap(current.bitmap, mSrcRect, mDestRect, null);
                    
                }
            }
            
        }  else {
            // In PRE, offsetX is how far the finger is left of startX. A drag to the right is
            // clamped to 0, and curX is reset to startX.
            int offsetX = (int) (startX - curX);
            if(offsetX<0) {
                curX = startX;
                offsetX = 0;
            }
            
            // The rectangle roles swap here: the current page uses the second pair and slides
            // right, while the other page uses the first pair and comes in from the left.
            mSrcRect.left = screenWidth - offsetX;
            mDestRect.right = offsetX;
            mNextSrcRect.right = screenWidth - offsetX;
            mNextDestRect.left =offsetX;
            
            if (current.hasOverlay()) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                if(current.isReady()) {
                    canvas.drawBitmap(current.bitmap, mNextSrcRect, mNextDestRect, null);
                }else {
                    helper.placeBitmap(current.getBitmap(), -offsetX , 0);
                }
            } else {
                canvas.drawBitmap(current.bitmap, mNextSrcRect, mNextDestRect, null);
            }
            
            if (next.hasOverlay()) {
                helper.placeBitmap(next.getBitmap(), -offsetX + screenWidth, 0);
            } else {
                canvas.drawBitmap(next.bitmap, mSrcRect, mDestRect, null);
            }
            canvasOffset = -offsetX + screenWidth;
        }
        
        
        // Progress is the revealed fraction; for example, canvasOffset 270 on a 1080 px canvas
        // reports 0.25, passed along with both page types.
        float progress = canvasOffset / canvas.getWidth();
        helper.onProgress(direction, progress, current.type, next.type);
    }
    
    @Override
    public void drawStatic(Canvas canvas) {
        // When reversing, only the current page is drawn at the origin; overlay pages are left to
        // the helper.
        if (isReverse) {
            PageBitmap current = getCurrentPage();
            if (!current.hasOverlay()) {
                canvas.drawBitmap(current.bitmap, 0, 0, null);
            }
        } else{
            PageBitmap next = getNextPage();
            if (!next.hasOverlay()) {
                canvas.drawBitmap(next.bitmap, 0, 0, null);
            }
            // Repositions the overlays for the current drag so they line up with the statically
            // drawn next page.
            computeOffsets();
        }
    }
    
    @Override
    public int getAnimationMode() {
        return 3;
    }
}
