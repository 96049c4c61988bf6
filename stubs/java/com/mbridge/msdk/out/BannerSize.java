// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// a banner size: DEV_SET_TYPE takes the given width and height (dp), the other types 320 x 50.
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int DEV_SET_TYPE = 5;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.width = type == DEV_SET_TYPE ? width : 320;
        this.height = type == DEV_SET_TYPE ? height : 50;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
