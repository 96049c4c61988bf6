package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 一页的位图，记下画在上面的是哪一页（位图环游标、页 id、页类型），以及上下滚动时的位置。
 * 类型 1 是文字页；其他类型的页有自己的覆盖层 View（广告、封面、付费、推荐…），翻页时移动的是那个 View。
 */
public class PageBitmap {
    private static final int PAGE_TYPE_TEXT = 1;

    public Bitmap bitmap;
    public final PageAnimation animation;
    public Paint paint;
    public Rect srcRect;
    public Rect dstRect;
    public int top;
    public int bottom;
    /** 上下滚动时与上一页的间隔 */
    public int gap;
    public int type;

    private int pageId;
    private int ringCursor = Integer.MIN_VALUE;
    private volatile int sequence;
    private volatile boolean ready;

    public PageBitmap(Bitmap bitmap, PageAnimation animation) {
        this.bitmap = bitmap;
        this.animation = animation;
        this.paint = new Paint();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isAd() {
        return type > PAGE_TYPE_TEXT;
    }

    /** 有覆盖层的页：由覆盖层移动，不直接画位图 */
    public boolean hasOverlay() {
        return isAd();
    }

    /** 覆盖层已画进位图 */
    public boolean isReady() {
        return ready;
    }

    public void setOffset(int offset) {
        gap = offset;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRingCursor(int ringCursor) {
        this.ringCursor = ringCursor;
    }

    public void setPageInfo(int pageId, int type) {
        this.pageId = pageId;
        this.type = type;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean matchesCursor(int cursor, int pageId, int type) {
        return ringCursor == cursor && this.pageId == pageId && this.type == type;
    }

    /** 只有最新一次绘制的请求能画；不要求重画时，已在这个游标上的位图不再画 */
    public boolean tryRender(int cursor, boolean redraw, int seq) {
        return sequence == seq && (redraw || ringCursor != cursor);
    }
}
