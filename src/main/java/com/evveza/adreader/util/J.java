/*
 * Wraps JNI functions from the native-lib library in Java methods that catch any Exception, print
 * it and return null. Most wrappers first read the app's own package info with GET_SIGNATURES and
 * pass the first signature, as a character string, to a native function together with the data.
 * base64Decode, base64Encode and md5Hash pass only the data. The decrypt wrappers turn the
 * returned bytes into a UTF-8 string, and the other wrappers return the native string directly.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;

// Wrappers around native helpers, most keyed with the app's signing certificate.
public class J {
    static {
        // Runs once when the class is first used. Every native method below needs this library
        // loaded.
        System.loadLibrary("native-lib");
    }
    /**
     * Returns null when the native call throws.
     */
    public static byte[] base64Decode(String str) {
        byte[] result = null;
        try {
            result = b64de(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String base64Encode(String source) {
        String result = null;
        try {
            // Encodes with the platform default charset. A null source throws inside the try and
            // yields null.
            result = b64en(source.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String decryptBkWithSignature(Context context, String encryptedBase64) {
        String result = null;
        try {
            // Reads the app's own signatures. The hex character form of signatures[0] is the key
            // string passed to the native code.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] bytes= ddeBK(packageInfo.signatures[0].toCharsString(), encryptedBase64);
            // Decodes the native bytes as UTF-8. A null result from ddeBK throws here and is
            // caught, so the method returns null.
            result = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Follows the same steps as decryptBkWithSignature, calling ddeRK instead.
     */
    public static String decryptRkWithSignature(Context context, String encryptedBase64) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] bytes= ddeRK(packageInfo.signatures[0].toCharsString(), encryptedBase64);
            result = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Passes the default-charset bytes of source and returns the native string unchanged.
     */
    public static String encryptBkWithSignature(Context context, String source) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            result= denBK(packageInfo.signatures[0].toCharsString(), source.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String encryptRkWithSignature(Context context, String source) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            result= denRK(packageInfo.signatures[0].toCharsString(), source.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Passes only the signature string and returns the native result as is.
     */
    public static String getSignatureTime(Context context) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            result= getDDAtime(packageInfo.signatures[0].toCharsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Hashes the default-charset bytes of source without reading any signature.
     */
    public static String md5Hash(String source) {
        String result = null;
        try {
            result = md5(source.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * This method and the two below pass source as a string, not bytes, together with the
     * signature string.
     */
    public static String sha256WithSignatureKey(Context context, String source) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            result= h256RK(packageInfo.signatures[0].toCharsString(), source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String hmacMd5WithSignatureKey(Context context, String source) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            result= hmd5RK(packageInfo.signatures[0].toCharsString(), source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String md5WithSignatureKey(Context context, String source) {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            result= md5RK(packageInfo.signatures[0].toCharsString(), source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Every keyed native function takes the signature first and the data second, and getDDAtime
     * takes only the signature.
     */
    private static native byte[] b64de(String input);

    private static native String b64en(byte[] input);

    private static native byte[] ddeBK(String signature, String data);

    private static native byte[] ddeRK(String signature, String data);

    private static native String denBK(String signature, byte[] data);

    private static native String denRK(String signature, byte[] data);

    private static native String getDDAtime(String signature);

    private static native String h256RK(String signature, String data);

    private static native String hmd5RK(String signature, String data);

    private static native String md5(byte[] data);

    private static native String md5RK(String signature, String data);
}
