package com.evveza.common.io;

import android.content.Context;

import com.evveza.common.YYUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files under the app's private files folder, named by a path relative to it (e.g.
 * "app/ad/adlog.txt").
 */
public class YYFileUtils {

    /** The file at path, its folders made; null without a context. */
    public static File getFile(Context context, String path) {
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    public static boolean deleteFile(Context context, String path) {
        File file = getFile(context, path);
        return file != null && file.delete();
    }

    /** Names of the entries of the folder at path, null when it is not a folder. */
    public static String[] getFileList(Context context, String path) {
        File dir = getFile(context, path);
        return dir == null ? null : dir.list();
    }

    public static boolean renameFile(File from, File to) {
        return from.renameTo(to);
    }

    /** Appends content to the file. */
    public static synchronized void writeStrFile(File file, String content) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file's lines; empty when it cannot be read. */
    public static List<String> readFile(File file) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** The file's whole text; "" when it cannot be read. */
    public static String readFileContent(File file) {
        StringBuilder sb = new StringBuilder();
        for (String line : readFile(file)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        return sb.toString();
    }

    /** A new transaction id for one upload of the user's logs. */
    public static String getTid(String userId) {
        return YYUtils.md5(userId + "_" + System.nanoTime() + "_" + YYUtils.getRandom(0, 999999));
    }

    /** Writes lines, one a line, to a new retry file named prefix + tid + ".txt". */
    public static void saveRetryFile(Context context, String prefix, String tid, List<String> lines) {
        File file = getFile(context, prefix + tid + ".txt");
        if (file == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append("\r\n");
        }
        writeStrFile(file, sb.toString());
    }
}
