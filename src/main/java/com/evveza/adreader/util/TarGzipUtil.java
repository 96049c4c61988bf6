package com.evveza.adreader.util;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.read.font.FontFiles;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Reads the tar.gz packages the app downloads (chapter batches, TTS models, fonts): plain ustar
 * entries behind gzip.
 */
public class TarGzipUtil {

    public interface UnzipListener {
        void onFileUnzipped(String fileName, String content);
    }

    private interface EntryHandler {
        void onEntry(String name, byte[] data) throws IOException;
    }

    private static void forEachEntry(byte[] tarGz, EntryHandler handler) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(tarGz))) {
            byte[] header = new byte[512];
            while (readFully(in, header) && header[0] != 0) {
                String name = field(header, 0, 100);
                String prefix = field(header, 345, 155);
                if (!prefix.isEmpty()) name = prefix + "/" + name;
                long size = Long.parseLong(field(header, 124, 12).isEmpty() ? "0" : field(header, 124, 12), 8);
                byte[] data = new byte[(int) size];
                if (!readFully(in, data)) break;
                long pad = (512 - size % 512) % 512;
                for (long skipped = 0; skipped < pad; ) skipped += Math.max(1, in.skip(pad - skipped));
                char type = (char) header[156];
                if (type == '0' || type == 0) handler.onEntry(name, data);
            }
        }
    }

    private static String field(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) end++;
        return new String(header, offset, end - offset, StandardCharsets.UTF_8).trim();
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) return false;
            read += n;
        }
        return true;
    }

    /** Hands each file of the package to the listener: its name and its text. */
    public static void readTarGzEntries(byte[] tarGz, UnzipListener listener) throws IOException {
        forEachEntry(tarGz, (name, data) -> listener.onFileUnzipped(name, new String(data, StandardCharsets.UTF_8)));
    }

    /** Writes each file of the package under the app's files folder, then tells the listener its path and name. */
    public static void extractTarGz(byte[] tarGz, UnzipListener listener) throws IOException {
        File root = EvveZaApplication.getContext().getFilesDir();
        String rootPath = root.getCanonicalPath() + File.separator;
        forEachEntry(tarGz, (name, data) -> {
            File file = new File(root, name);
            if (!file.getCanonicalPath().startsWith(rootPath)) {
                throw new IOException("Entry outside the files folder: " + name);
            }
            write(file, data);
            listener.onFileUnzipped(file.getAbsolutePath(), name);
        });
    }

    /** Writes the package's font file as the font of the type, then tells the listener its path. */
    public static void extractFontTarGz(byte[] tarGz, int fontType, UnzipListener listener) throws IOException {
        File target = FontFiles.getFontFile(fontType);
        if (target == null) return;
        forEachEntry(tarGz, (name, data) -> {
            if (!name.toLowerCase().endsWith(".ttf") && !name.toLowerCase().endsWith(".otf")) return;
            write(target, data);
            listener.onFileUnzipped(target.getAbsolutePath(), name);
        });
    }

    private static void write(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
