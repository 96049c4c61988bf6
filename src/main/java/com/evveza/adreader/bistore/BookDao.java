package com.evveza.adreader.bistore;

import android.content.Context;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.common.io.YYFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地书籍文件：每本书一个目录 books/{bookId}，章节内容 {chapterId}.txt，目录 chapters.json，书签 marks.json，
 * 都以 JSON 存放在应用私有文件目录下。
 */
public class BookDao {
    private static final String BOOK_DIR = "books";
    private static final Gson GSON = new Gson();

    /** 私有文件目录下的文件，父目录已建好 */
    public static File getFile(Context context, String path) {
        return YYFileUtils.getFile(context, path);
    }

    private static File bookFile(Context context, int bookId, String name) {
        return getFile(context, BOOK_DIR + "/" + bookId + "/" + name);
    }

    private static <T> T read(File file, Type type) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return GSON.fromJson(YYFileUtils.readFileContent(file), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static synchronized void write(File file, Object value) {
        if (file == null) {
            return;
        }
        file.delete();
        YYFileUtils.writeStrFile(file, GSON.toJson(value));
    }

    public static ChapterContent getChapterContent(Context context, int bookId, int chapterId) {
        return read(bookFile(context, bookId, chapterId + ".txt"), ChapterContent.class);
    }

    public static void saveChapterContent(Context context, int bookId, int chapterId, ChapterContent content) {
        write(bookFile(context, bookId, chapterId + ".txt"), content);
    }

    public static void deleteChapterContent(Context context, int bookId, int chapterId) {
        bookFile(context, bookId, chapterId + ".txt").delete();
    }

    private static boolean isChapterStored(Context context, int bookId, int chapterId) {
        File file = bookFile(context, bookId, chapterId + ".txt");
        return file.exists() && file.length() > 0;
    }

    public static boolean needDownloadChapter(Context context, int bookId, int chapterId) {
        return !isChapterStored(context, bookId, chapterId);
    }

    public static boolean isChapterMissing(Context context, int bookId, int chapterId) {
        return !isChapterStored(context, bookId, chapterId);
    }

    public static boolean isChapterDownloaded(Context context, int bookId, int chapterId) {
        return isChapterStored(context, bookId, chapterId);
    }

    public static boolean chapterExists(Context context, int bookId, int chapterId) {
        return isChapterStored(context, bookId, chapterId);
    }

    public static void saveChapterList(Context context, int bookId, List<ChapterInfo> chapterList) {
        write(bookFile(context, bookId, "chapters.json"), chapterList);
    }

    public static void saveChapterInfos(Context context, int bookId, List<ChapterInfo> chapterInfos) {
        saveChapterList(context, bookId, chapterInfos);
    }

    /** 本地保存的目录，没有时为空列表 */
    public static List<ChapterInfo> getChapterList(Context context, int bookId) {
        List<ChapterInfo> list = read(bookFile(context, bookId, "chapters.json"),
                new TypeToken<List<ChapterInfo>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static Map<Integer, ChapterInfo> getChapterInfoMap(Context context, int bookId) {
        Map<Integer, ChapterInfo> map = new HashMap<>();
        for (ChapterInfo info : getChapterList(context, bookId)) {
            map.put(info.getChapterID(), info);
        }
        return map;
    }

    public static void saveBookMarks(Context context, int bookId, List<BookMarkItem> marks) {
        write(bookFile(context, bookId, "marks.json"), marks);
    }

    public static List<BookMarkItem> getBookMarks(Context context, int bookId) {
        return read(bookFile(context, bookId, "marks.json"), new TypeToken<List<BookMarkItem>>() {}.getType());
    }

    /** 删除一本书的全部本地文件 */
    public static void clearBookData(Context context, int bookId) {
        deleteAll(getFile(context, BOOK_DIR + "/" + bookId));
    }

    /** 所有书籍文件的总字节数；delete 为 true 时同时删除它们 */
    public static long processFiles(Context context, boolean delete) {
        File dir = getFile(context, BOOK_DIR);
        long size = sizeOf(dir);
        if (delete) {
            deleteAll(dir);
        }
        return size;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
