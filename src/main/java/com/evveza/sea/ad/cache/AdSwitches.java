package com.evveza.sea.ad.cache;

/**
 * Global mutable flags, with no synchronization.
 */
public class AdSwitches {

    public static boolean firstLevelRequest; //一级请求
    public static boolean secondLevelLoad; //二级加载
    public static boolean hotStartExecute;
    private static int hotStartReqSwitch = 0;

    /**
     * Only the exact value 1 turns the switch on; any other int counts as off.
     */
    public static boolean isHotStartReqSwitchOn() {
        return hotStartReqSwitch == 1;
    }

    public static void setHotStartExecute(boolean execute) {
        hotStartExecute = execute;
    }

    /**
     * Accepts any int, but only 1 counts as on.
     */
    public static void setHotStartReqSwitch(int hotStartReqSwitch) {
        AdSwitches.hotStartReqSwitch = hotStartReqSwitch;
    }

    /** Whether a splash (type 1) config was cached when the splash screen set its close timer. */
    public static boolean switchA;

    /** Whether full-screen ads are switched on for the reader's screen ads. */
    public static boolean fullScreenSwitch;
}
