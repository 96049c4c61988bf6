package com.evveza.common.util;

import com.evveza.common.YYUtils;

/**
 * Digests as hex strings.
 */
public class EncryptUtil {

    /** Upper-case hex MD5 of the string's UTF-8 bytes. */
    public static String encryptMD5ToString(String data) {
        return YYUtils.md5(data).toUpperCase();
    }
}
