package com.evveza.common.encrypt;

import android.content.Context;

import com.evveza.adreader.util.AdConfigCrypt;

/**
 * Encrypts the ad configs cached on disk, with the app's signature key: "" where the native library
 * does not load; decrypt answers null when it fails.
 */
public class YYEncrypt {

    public static String encryptAdConfig(Context context, String config) {
        return AdConfigCrypt.encrypt(context, config);
    }

    public static String decryptAdConfig(Context context, String content) {
        return AdConfigCrypt.decrypt(context, content);
    }
}
