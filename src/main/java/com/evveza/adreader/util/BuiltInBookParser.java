/*
 * Unpacks a book bundled in the app's assets and writes its chapter list and chapter texts through
 * BookDao. loadBuiltInBook resets the shared static chapterIndex and pendingContents, then on the
 * IO dispatcher finds the asset under book/ whose name contains the id, reads it fully and walks
 * its tar.gz entries. An entry whose name contains list is parsed as JSON into ChapterInfo objects
 * with previous and next ids. Other entries are chapter texts, saved against that index or held in
 * pendingContents until the walk ends. Each save runs as its own IO coroutine, and clearCache
 * nulls the shared state.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BuiltInBookParser {
    public static final String TAG = "BuildInBookParser";
    /**
     * Used both as the stream buffer size and as the read chunk size in readStreamBytes: 512 *
     * 1024 = 524288 bytes.
     */
    static int bufferSize = 512 * 1024;
    /**
     * Chapter texts met before the list entry, keyed by entry name. It becomes null after the
     * flush or after clearCache.
     */
    static Map<String, String> pendingContents = new HashMap<>();
    /**
     * Chapter list and id lookup for the book being loaded, shared by every static method and
     * replaced at the start of each load.
     */
    static ChapterIndex chapterIndex = new ChapterIndex();

    /**
     * Returns the first name, in listing order, under the book asset folder that contains
     * globalId. It returns null when nothing matches or the listing fails. Matching is by
     * containment, so id 12 also matches a name built on 123.
     */
    public static String findBookAssetName(AssetManager assetManager, String globalId) {
        try {
            String[] babyAssets = assetManager.list("book");
            if (babyAssets != null) {
                for (String fileName : babyAssets) {
                    if (fileName.contains(globalId)) {
                        return fileName;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadBuiltInBook(String globalId) {
        if (globalId == null) return;
        // Reset before the IO work starts, replacing whatever a previous load or clearCache left,
        // nulls included.
        chapterIndex = new ChapterIndex();
        pendingContents = new HashMap<>();
        Coroutines.launch(Dispatcher.IO, () -> {
            Context context = EvveZaApplication.getContext();
            AssetManager chapterResolver = context.getAssets();
            String assetsPath = findBookAssetName(chapterResolver, globalId);
            YYLog.logD(TAG, "onFileUnzipped: assetsPath = " + assetsPath);
            // When no asset matches, the load ends with nothing saved.
            if (TextUtils.isEmpty(assetsPath)) return;
            InputStream inputStream = null;
            try {
                inputStream = chapterResolver.open("book/" + assetsPath);
                byte[] fileBytes = readStreamBytes(inputStream);
                TarGzipUtil.readTarGzEntries(fileBytes, (fileName, content) -> {
                    YYLog.logD(TAG, "onFileUnzipped: fileName = " + fileName);
                    parseChapterList(globalId, fileName, content);

                    // Runs after every entry. Before the list is parsed it does nothing, and after
                    // that each later entry saves the whole chapter list again.
                    saveChapterInfos(globalId, chapterIndex.chapters);

                    // Chapter list not parsed yet: keep the content until it is
                    if (chapterIndex.chapterMap == null && !fileName.contains("list")) {
                        pendingContents.put(fileName, content);
                    } else {
                        // This branch also receives the list entry itself, which
                        // saveChapterContent ignores.
                        saveChapterContent(fileName, content);
                    }
                });
            } catch (Exception e) {
                YYLog.logE(TAG, "", e);
            }

            // Texts held back before the list appeared are saved once the walk ends, and
            // pendingContents is then dropped to null.
            if (chapterIndex != null && pendingContents != null && !pendingContents.isEmpty()) {
                Set<Map.Entry<String, String>> entries = pendingContents.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    saveChapterContent(entry.getKey(), entry.getValue());
                }
                pendingContents = null;
            }
        });
    }

    /**
     * Only entries whose name contains list are parsed. A JSON array of ChapterItem becomes
     * ChapterInfo objects carrying the book id from globalId. Parse or number-format failures are
     * logged and leave chapterIndex unchanged.
     */
    private static void parseChapterList(String globalId, String fileName, String content) {
        if (fileName.contains("list")) {
            try {
                Type listType = new TypeToken<List<ChapterItem>>() {
                }.getType();
                List<ChapterItem> chapterItems = Util.Gson.fromJson(content, listType);
                int gId = Integer.parseInt(globalId);
                if (chapterItems != null && !chapterItems.isEmpty()) {
                    List<ChapterInfo> chapters = new ArrayList<>();
                    Map<String, ChapterInfo> chapterMap = new HashMap<>();
                    for (int i = 0; i < chapterItems.size(); i++) {
                        ChapterItem chapterItem = chapterItems.get(i);
                        ChapterInfo chapterInfo = new ChapterInfo();
                        chapterInfo.setDigest(chapterItem.digest);
                        chapterInfo.setBookID(gId);
                        chapterInfo.setChapterID(chapterItem.chapterId);
                        chapterInfo.setChapterName(chapterItem.chapterName);
                        // Neighbour ids come from chapterId plus or minus one, not from neighbours
                        // in the list. For ids 5, 6, 7 the first gets firstpage and next 6, and
                        // the last gets previous 6 and next 8.
                        if (i == 0) {
                            chapterInfo.setPreviousChapterId("firstpage");
                        } else {
                            chapterInfo.setPreviousChapterId(String.valueOf(chapterItem.chapterId - 1));
                        }
                        chapterInfo.setNextChapterId(String.valueOf(chapterItem.chapterId + 1));
                        // Keyed by the id as a decimal string, matching the name taken from entry
                        // paths in saveChapterContent.
                        chapterMap.put(chapterItem.chapterId + "", chapterInfo);
                        chapters.add(chapterInfo);
                    }
                    chapterIndex.chapters = chapters;
                    // chapters is set before chapterMap, and loadBuiltInBook treats a non-null map
                    // as the list being ready.
                    chapterIndex.chapterMap = new HashMap<>(chapterMap);
                }
            } catch (Exception e) {
                YYLog.logE(TAG, "", e);
            }
        }
    }

    /**
     * Reads the stream to its end in bufferSize chunks and returns all the bytes, or null on an
     * IOException. Closing the buffered stream in finally also closes the stream passed in.
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream, bufferSize);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = bufferedInputStream.read(buffer, 0, bufferSize)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * chapters keeps list order for BookDao, and chapterMap finds a chapter by its id string.
     */
    static class ChapterIndex {
        public List<ChapterInfo> chapters;
        public Map<String, ChapterInfo> chapterMap;
    }

    /**
     * Drops both shared fields. loadBuiltInBook creates fresh ones at its next call.
     */
    public static void clearCache() {
        pendingContents = null;
        chapterIndex = null;
    }

    /**
     * Shape of each JSON element in the list entry. Only chapterId, chapterName and digest are
     * copied, and bookId and order are never read.
     */
    static class ChapterItem {
        public int bookId;
        public int chapterId;
        public String chapterName;
        public String digest;
        public int order;
    }


    /**
     * Saves on a separate IO coroutine per call, so several saves of the same list can run at
     * once.
     */
    private static void saveChapterInfos(String globalId, List<ChapterInfo> chapterInfos) {
        if (chapterInfos != null && !chapterInfos.isEmpty()) {
            Coroutines.launch(Dispatcher.IO, () -> {
                try {
                    Context context = EvveZaApplication.getContext();
                    int gId = Integer.parseInt(globalId);
                    BookDao.saveChapterInfos(context, gId, chapterInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The chapter id is the second path segment without .txt, so abc/17.txt gives 17. A name with
     * no slash is skipped, and ids missing from chapterMap are not saved.
     */
    private static void saveChapterContent(String fileName, String content) {
        if (fileName.contains("list")) return;
        Coroutines.launch(Dispatcher.IO, () -> {
            try {
                String[] parts = fileName.split("/");
                if (parts.length > 1) {
                    final String chapterId = parts[1].replace(".txt", "");
                    YYLog.logD(TAG, "transformContentAndSave: fileName = " + fileName + " chapterId = " + chapterId);
                    // chapterIndex is read when the coroutine runs, not when it was launched.
                    ChapterInfo chapterInfo = chapterIndex.chapterMap.get(chapterId);
                    if (chapterInfo != null) {
                        ChapterContent chapterContent = new ChapterContent();
                        chapterContent.setContent(content);
                        chapterContent.setTitle(chapterInfo.getChapterName());
                        chapterContent.setNextChapterId(chapterInfo.getNextChapterId());
                        chapterContent.setPreviousChapterId(chapterInfo.getPreviousChapterId());
                        YYLog.logD(TAG, "BookFileEngine: saveBook = " + chapterInfo.getBookID() + "---" + chapterInfo.getChapterID());
                        BookDao.saveChapterContent(EvveZaApplication.getContext(), chapterInfo.getBookID(), chapterInfo.getChapterID(), chapterContent);
                    }
                }
            } catch (Exception e) {
                YYLog.logE(TAG, "", e);
            }
        });

    }

}
