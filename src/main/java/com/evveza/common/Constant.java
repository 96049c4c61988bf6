/*
 * Shared constants: the platform id that YYUrl sends as platId, reader touch modes, mode values,
 * supply-login scene codes and one day in milliseconds. INTERVAL_SPACE is read from the status bar
 * height once, when the class is first loaded.
 */
package com.evveza.common;

import com.evveza.common.util.Util;

public class Constant {

    public static final int PLAT_ID = 9;

    public static final int TOUCH_MODE_NORMAL = 1;//书籍阅读页正常阅读时的触摸模式
    public static final int TOUCH_MODE_COPY = 2;//选择文本时的触摸模式
    public static final int TOUCH_MODE_COPY_MOVE_START = 3;//选择文本时的触摸模式起始箭头移动
    public static final int TOUCH_MODE_COPY_MOVE_END = 4;//选择文本时的触摸模式结束箭头移动

    //书籍阅读页面的上边状态值
    public static final float INTERVAL_SPACE = Util.App.getStatusBarHeight();

    //青少年模式：普通模式->全局模式
    public static final int MODE_NORMAL = 1;
    //青少年模式：基础模式->全局模式
    public static final int MODE_BASE = 2;
    //青少年模式->动态模式
    public static final int MODE_TEENAGER = 3;

    public static final int MODE_DYNAMIC_CHANGE = 4;

    public static final int SUPPLY_LOGIN_SCENE_BOOKSHELF = 1;
    public static final int SUPPLY_LOGIN_SCENE_VALID = 2;
    public static final int SUPPLY_LOGIN_SCENE_READ = 3;
    public static final int SUPPLY_LOGIN_SCENE_BACKGROUND = 4;

    /**
     * 24*60*60 = 86400 is an int, and multiplying by 1000L widens it to long, giving 86,400,000
     * ms.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000L;
}
