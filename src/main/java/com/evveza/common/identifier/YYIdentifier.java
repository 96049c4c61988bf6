package com.evveza.common.identifier;

import android.content.Context;

/**
 * The device's OAID (the anonymous id of the MSA alliance's identifier service). This build
 * carries no identifier-service SDK, so no device supports it here: isSupportOAID is false and
 * the OAID is "".
 */
public class YYIdentifier {

    public static boolean isSupportOAID(Context context) {
        return false;
    }

    public static String getDeviceOaid() {
        return "";
    }
}
