// Stand-in for Umeng's UMUtils (com.umeng.umsdk:common). The served AARs (9.5.6, 9.8.9) hold class
// files without stack map frames, which the JVM under Robolectric refuses (VerifyError). Umeng's id
// names this installation: here one made on first use and kept in the app's preferences.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UMUtils {
    private static final String PREFS = "umeng_common";
    private static final String KEY_UMID = "umid";

    public static synchronized String getUMId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String umid = prefs.getString(KEY_UMID, null);
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UMID, umid).apply();
        }
        return umid;
    }
}
