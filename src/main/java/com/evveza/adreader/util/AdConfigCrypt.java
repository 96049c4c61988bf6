package com.evveza.adreader.util;

import android.content.Context;

/**
 * The app's crypt entry points, over the native routines of {@link J} keyed with the signing
 * certificate. Like J, decrypt answers null on failure. Where the native library cannot be loaded
 * (the first use of J throws UnsatisfiedLinkError, later ones NoClassDefFoundError) nothing is
 * encrypted or signed: those answer an empty string, which callers write or send as they are.
 */
public class AdConfigCrypt {

    public static String encrypt(Context context, String source) {
        try {
            return J.encryptRkWithSignature(context, source);
        } catch (LinkageError e) {
            return "";
        }
    }

    public static String decrypt(Context context, String encrypted) {
        try {
            return J.decryptRkWithSignature(context, encrypted);
        } catch (LinkageError e) {
            return null;
        }
    }

    public static String encryptBkWithSignature(Context context, String source) {
        try {
            return J.encryptBkWithSignature(context, source);
        } catch (LinkageError e) {
            return "";
        }
    }

    /** Signs a request's parameter string. */
    public static String sign(Context context, String source) {
        try {
            return J.sha256WithSignatureKey(context, source);
        } catch (LinkageError e) {
            return "";
        }
    }

    public static String encryptSignature(Context context, String source) {
        try {
            return J.sha256WithSignatureKey(context, source);
        } catch (LinkageError e) {
            return "";
        }
    }

    public static String encryptUrl(Context context, String source) {
        try {
            return J.hmacMd5WithSignatureKey(context, source);
        } catch (LinkageError e) {
            return "";
        }
    }

    public static String encryptToken(Context context, String source) {
        try {
            return J.encryptBkWithSignature(context, source);
        } catch (LinkageError e) {
            return "";
        }
    }

    public static String getSignatureTime(Context context) {
        try {
            return J.getSignatureTime(context);
        } catch (LinkageError e) {
            return "";
        }
    }

    /** The install's update mark, from the same native time routine. */
    public static String getUpdateMark(Context context) {
        return getSignatureTime(context);
    }

    public static String getUpgradeMark(Context context) {
        return getSignatureTime(context);
    }
}
