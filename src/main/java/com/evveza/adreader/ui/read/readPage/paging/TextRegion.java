/*
 * Holds one measured piece of text: the string, its start offset within its paragraph, and its
 * rectangle on the page, which callers set after construction. Two flags are fixed at construction
 * and read through package-private accessors.
 */
package com.evveza.adreader.ui.read.readPage.paging;

public class TextRegion {
    public String text;
    // text区域的起始位置在一段文字中的start
    public int offset;
    // Text区域的矩形位置
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    private boolean hasHeadParam;
    private boolean hasTailParam;

    TextRegion(String data, int offset, boolean isParamHead, boolean isParamTail) {
        this.text = data;
        this.offset = offset;
        this.hasHeadParam = isParamHead;
        this.hasTailParam = isParamTail;
    }

    public String describeBounds() {
        return "  startX -- " + startX
                + " -- startY -- " + startY
                + " -- endX -- " + endX
                + " -- endY -- " + endY;
    }

    boolean hasHeadParam() {
        return hasHeadParam;
    }

    boolean hasTailParam() {
        return hasTailParam;
    }
}
