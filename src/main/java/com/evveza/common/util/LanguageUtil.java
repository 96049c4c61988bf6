package com.evveza.common.util;

import android.content.Context;
import com.evveza.common.database.DefaultKV;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * The reading script setting: Simplified Chinese (the default) or Traditional. Texts written in
 * Simplified are shown through getRealStr, which converts them while Traditional is on.
 */
public class LanguageUtil {

    private static final String KEY_TRADITIONAL = "key_language_traditional";
    private static Boolean traditional;

    public static boolean isTraditional() {
        if (traditional == null) {
            traditional = DefaultKV.getInstance(Util.getApp()).getValue(KEY_TRADITIONAL, false);
        }
        return traditional;
    }

    /** Switches the setting to the other script and keeps the choice. */
    public static void choseDefaultLanguage(Context context) {
        traditional = !isTraditional();
        DefaultKV.getInstance(context).putValue(KEY_TRADITIONAL, traditional);
    }

    /** The text in the chosen script. */
    public static String getRealStr(String str) {
        if (str == null || !isTraditional()) {
            return str;
        }
        return ZhConverterUtil.toTraditional(str);
    }

    /** The text in Simplified Chinese, as the server expects a search. */
    public static String getCNStr(String str) {
        if (str == null) {
            return null;
        }
        return ZhConverterUtil.toSimple(str);
    }
}
