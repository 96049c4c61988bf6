package com.evveza.common.io;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Folder sizes and their display.
 */
public class FILE {

    /** Total bytes of the files under dir, sub-folders included. */
    public static long getFolderFileSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return dir.isFile() ? dir.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderFileSize(f) : f.length();
        }
        return size;
    }

    /** Bytes in the largest fitting unit with two decimals, e.g. "1.50MB"; 0 gives "0B". */
    public static String FormatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
