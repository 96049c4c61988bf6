/*
 * String keys naming how an ad is rendered: half screen, full screen or big picture.
 */
package com.evveza.sea.ad.constant;

/**
 * 此类的作用是渲染方式
 */

public interface ViewStyles {

    String HALF_SCREEN = "halfScreen";
    String FULL_SCREEN = "fullScreen";
    String BIG_PIC = "bigPic";
}
