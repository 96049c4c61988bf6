package com.evveza.adreader.ui.read.readPage.paging;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一页：类型（ReadPageManager.PAGE_TYPE_*）、在章节页表中的位置，文字页还有它的行和在章节文字中的起止位置。
 */
public class PageInfo {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /** 每次分页都是新的对象，位图据此判断画的是否还是同一页 */
    public final int pageId = NEXT_ID.incrementAndGet();
    public int type;
    /** 在章节页表中的下标；广告页是它跟随的文字页的下标 */
    public int index;
    /** 在文字页中的序号 */
    public int pageNo;
    public int pageIndex;
    public String title;
    public List<TextRegion> lines;
    /** 开头的标题行数 */
    public int titleLineCount;
    /** 文字占到的高度；画出后是末行下沿的 y，章末推荐从这里往下排 */
    public int usedHeight;
    public int startOffset;
    public int endOffset;
    public boolean fullScreen;
    public boolean adSkipped;
    public boolean payRefresh;
    public int recomType;
}
