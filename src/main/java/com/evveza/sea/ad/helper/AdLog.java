/*
 * Static logging entry points, one per level, each taking a tag array and a message. Every method
 * walks the tags with an empty loop body, so a null array throws NullPointerException.
 */
package com.evveza.sea.ad.helper;

public class AdLog {
    public static void logVerbose(String[] tags, String msg) {
        for (String tag : tags) {
        }
    }

    public static void logDebug(String[] tags, String msg) {
        for (String tag : tags) {
        }
    }

    public static void logInfo(String[] tags, String msg) {
        for (String tag : tags) {
        }
    }

    public static void logWarn(String[] tags, String msg) {
        for (String tag : tags) {
        }
    }

    public static void logError(String[] tags, String msg) {
        for (String tag : tags) {
        }
    }
}
