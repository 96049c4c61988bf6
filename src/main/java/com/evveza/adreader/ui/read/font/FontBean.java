/*
 * Holds one font row: type, downloaded flag, size label, progress.
 */
package com.evveza.adreader.ui.read.font;

public class FontBean {

    public int fontType;            // 字体类型

    public boolean downloaded;      // 是否已下载

    public String sizeLabel;        // 字体大小标签文案

    public int progress;            // 下载进度
}
