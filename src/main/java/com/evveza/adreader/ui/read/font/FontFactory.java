/*
 * Builds the FontBean for each font type and gives each type its display name. Types 1 to 4 get a
 * fixed size label and a downloaded flag from FontFiles; type 0 is always downloaded with an empty
 * label.
 */
package com.evveza.adreader.ui.read.font;

public class FontFactory {

    /**
     * Each call makes a new bean with progress 0, so no state is shared between calls.
     */
    public FontBean createFont(int type) {
        FontBean f = new FontBean();
        switch (type) {
            case 1:
                f.fontType = 1;
                f.downloaded = FontFiles.isFontDownloaded(1);
                f.progress = 0;
                f.sizeLabel = "5.2MB";
                break;
            case 2:
                f.fontType = 2;
                f.downloaded = FontFiles.isFontDownloaded(2);
                f.progress = 0;
                f.sizeLabel = "7MB";
                break;
            case 3:
                f.fontType = 3;
                f.downloaded = FontFiles.isFontDownloaded(3);
                f.progress = 0;
                f.sizeLabel = "10.7MB";
                break;
            case 4:
                f.fontType = 4;
                f.downloaded = FontFiles.isFontDownloaded(4);
                f.progress = 0;
                f.sizeLabel = "14.5MB";
                break;
            case 0:
                f.fontType = 0;
                f.downloaded = true;
                f.progress = 0;
                f.sizeLabel = "";
                break;
            // Any other type returns a bean at its defaults: type 0, not downloaded, progress 0,
            // null label.
            default:
                break;
        }
        return f;
    }

    public static String getFontName(int fontType) {
        String fontName;
        switch (fontType) {
            case 1:
                fontName = "思源黑体";
                break;
            case 2:
                fontName = "思源宋体";
                break;
            case 3:
                fontName = "霞鹜文楷";
                break;
            case 4:
                fontName = "小赖字体";
                break;
            case 0:
            // Unknown types share the name of type 0.
            default:
                fontName = "系统字体";
                break;
        }

        return fontName;
    }


}
