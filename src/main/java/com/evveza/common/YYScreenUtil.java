package com.evveza.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display's metrics and size in pixels.
 */
public class YYScreenUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
}
