/*
 * Counts per-book show and click events in buckets keyed by a code string. Each bucket is
 * persisted as JSON in a cache file, and the counts are serialized into JSON reports. flushAll
 * loads the ten registered codes from disk; recordShow and recordClick change counts, and
 * scheduleSave queues a background write. Saving is skipped until a bucket has loaded, and counts
 * recorded before loading are added to the file's counts when it loads. The report methods are
 * gated by AppConfigManager settings.
 */
package com.evveza.adreader.util.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ExposureStats {
    public static final String CODE_1001 = "1001";
    public static final String CODE_1002 = "1002";
    public static final String CODE_3001 = "3001";
    public static final String CODE_3002 = "3002";
    public static final String CODE_5004 = "5004";
    public static final String CODE_5005 = "5005";
    public static final String CODE_7001 = "7001";
    public static final String CODE_5003 = "5003";
    public static final String CODE_8001 = "8001";
    public static final String CODE_8002 = "8002";

    public static ExposureStats instance = new ExposureStats();

    private ConcurrentHashMap<String, ExposureBucket> buckets = new ConcurrentHashMap<>();

    /**
     * Only these codes are loaded by flushAll. A bucket for any other code is created by getBucket
     * but never read from disk by flushAll.
     */
    private final static ArrayList<ExposureType> typeList = new ArrayList<>();

    static {
        typeList.add(new ExposureType(CODE_1001));
        typeList.add(new ExposureType(CODE_1002));
        typeList.add(new ExposureType(CODE_3001));
        typeList.add(new ExposureType(CODE_3002));
        typeList.add(new ExposureType(CODE_5004));
        typeList.add(new ExposureType(CODE_5005));
        typeList.add(new ExposureType(CODE_7001));
        typeList.add(new ExposureType(CODE_5003));
        typeList.add(new ExposureType(CODE_8001));
        typeList.add(new ExposureType(CODE_8002));
    }

    /**
     * Runs only when a rule exists whose status is not 2. It keeps books first shown within
     * expireTime hours (24 gives 86,400,000 ms), sorted newest first and cut to limit. The
     * bucket's contents are replaced by the kept books and saved, and the result is returned as
     * {"8001": "id-show-click,…"}. Books seen only through clicks keep a first-show time of 0, so
     * they fall outside the window.
     */
    public String getBkStoreExposeJson(){
        if (AppConfigManager.getInstance().getAppConfig() != null) {
            if (AppConfigManager.getInstance().getAppConfig().getBkStoreRecExposeRule() != null) {
                if (AppConfigManager.getInstance().getAppConfig().getBkStoreRecExposeRule().status != 2) {

                    AppBasicInfo.BkStoreRecExposeRule expose = AppConfigManager.getInstance().getAppConfig().getBkStoreRecExposeRule();
                    long expireTime = expose.expireTime * 60 * 60 * 1000L;
                    ExposureBucket exposureBucket = buckets.get(CODE_8001);
                    if (exposureBucket != null && exposureBucket.books.size() > 0) {
                        ConcurrentHashMap<String, BookData> books = exposureBucket.books;
                        List<BookData> recentBooks = new ArrayList<>();
                        for (BookData bookData : books.values()) {
                            if (bookData != null) {
                                if ((System.currentTimeMillis() - bookData.firstShowTime) <= expireTime) {
                                    recentBooks.add(bookData);
                                }
                            }
                        }
                        // With nothing recent, the method returns without pruning the bucket.
                        if (recentBooks.size() <= 0) return "";
                        //排序
                        Collections.sort(recentBooks, (o1, o2) -> (int) (o2.firstShowTime - o1.firstShowTime));

                        List<BookData> keptBooks = recentBooks;
                        // For example, with 5 recent books and a limit of 3, the three newest are
                        // kept and the other two are removed from the bucket.
                        if (recentBooks.size() > expose.limit) {
                            keptBooks = recentBooks.subList(0, expose.limit);
                        }
                        HashMap<String, BookData> map = new HashMap<>();
                        for (BookData bookData : keptBooks) {
                            if (bookData != null) map.put(bookData.bookId, bookData);
                        }
                        exposureBucket.books.clear();
                        exposureBucket.books.putAll(map);
                        exposureBucket.scheduleSave();
                        HashMap<String, String> codeDataMap = new HashMap<>();
                        codeDataMap.put(CODE_8001, exposureBucket.toString());
                        return Util.Gson.toJson(codeDataMap);
                    }
                }
            }

        }
        return "";
    }

    private ExposureStats() {

    }

    /**
     * A new bucket starts empty and unloaded, so its saves are skipped until it is loaded.
     */
    public ExposureBucket getBucket(String code) {
        ExposureBucket ex = buckets.get(code);
        if (ex == null) {
            ex = new ExposureBucket(code);
            buckets.put(code, ex);
        }
        return ex;
    }

    /**
     * Buckets 8001 and 8002 are left out; getBkStoreExposeJson reports 8001 on its own. The output
     * has the form {"1001":"b1-3-1,b2-1-0"}.
     */
    public String getAllExposeJson() {
        if (AppConfigManager.getInstance().isRecExposeEnabled()) {
            HashMap<String, String> codeDataMap = new HashMap<>();
            Set<Map.Entry<String, ExposureBucket>> entries = buckets.entrySet();
            for (Map.Entry<String, ExposureBucket> e : entries) {
                if (CODE_8001.equals(e.getKey()) || CODE_8002.equals(e.getKey())) continue;
                codeDataMap.put(e.getKey(), e.getValue().toString());
            }
            return Util.Gson.toJson(codeDataMap);
        }
        return "";
    }

    public String getExposeJsonByType(String type) {
        if (AppConfigManager.getInstance().isRecExposeEnabled()) {
            HashMap<String, String> codeDataMap = new HashMap<>();
            ExposureBucket exposureBucket = buckets.get(type);
            if (exposureBucket != null) {
                codeDataMap.put(type, exposureBucket.toString());
            } else {
                // A code with no bucket still appears, with an empty value.
                codeDataMap.put(type, "");
            }
            return Util.Gson.toJson(codeDataMap);
        }
        return "";
    }

    /**
     * Buckets that are already loaded are not read again, because loadFromFile returns early for
     * them.
     */
    public void flushAll(boolean async) {
        for (ExposureType et : typeList) {
            if (async) {
                getBucket(et.code).loadAsync();
            } else {
                getBucket(et.code).loadFromFile();
            }
        }
    }

    public static class ExposureType {
        private final String code;

        public ExposureType(String code) {
            this.code = code;
        }
    }

    public static class ExposureBucket {
        private final ConcurrentHashMap<String, BookData> books = new ConcurrentHashMap<>();
        private final String code;
        private volatile boolean loaded = false;

        /**
         * Holds the creation time taken from the current cache file's name.
         */
        private volatile long fileTimestamp;

        /**
         * One reusable task writes the whole map. Reusing the same object lets scheduleSave see
         * whether a write is already queued.
         */
        PriorityRunnable saveTask = new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                String json = Util.Gson.toJson(books);
                FileManager.writeToFileWithDel(getCacheFile(), json);
            }
        };

        private ExposureBucket(String code) {
            this.code = code;
        }

        // cache files are named "<code>-<creation time>" and are replaced after one day
        private File getCacheFile() {
            String path = FileManager.getCachePath(Util.getApp()) + File.separator + "book";
            File cacheDir = new File(path);
            if (!cacheDir.exists()) cacheDir.mkdirs();
            // When several files match, the first one listed is used. Its name is split on "-",
            // and the second part is parsed as milliseconds. A file whose name has no time part is
            // deleted and replaced by a new name.
            File[] files = cacheDir.listFiles(file -> isCacheFile(file));
            if (files == null || files.length < 1) {
                fileTimestamp = System.currentTimeMillis();
                return new File(path, code + "-" + fileTimestamp);
            }
            File file = files[0];
            try {
                String fileName = file.getName();
                String timeString = null;
                String[] splits = fileName.split("-");
                if (splits.length >= 2) {
                    timeString = splits[1];
                }
                if (timeString != null) {
                    long fileTime = Long.parseLong(timeString);
                    fileTimestamp = fileTime;
                    if (System.currentTimeMillis() - fileTime > 24 * 60 * 60 * 1000L) {
                        file.delete();
                        fileTimestamp = System.currentTimeMillis();
                        file = new File(path, code + "-" + fileTimestamp);
                    }
                } else {
                    file.delete();
                    fileTimestamp = System.currentTimeMillis();
                    file = new File(path, code + "-" + fileTimestamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
            return file;
        }

        /**
         * Runs at most once per bucket. A book id already in memory has the file's counts added to
         * it, and any other entry is copied in. A file that fails to parse is deleted, and the
         * bucket still counts as loaded.
         */
        private synchronized void loadFromFile() {
            if (loaded) return;
            boolean changed = false;
            File file = getCacheFile();
            if (file != null && file.exists() && !file.isDirectory()) {
                try {
                    String text = FileManager.readFileContent(file);
                    HashMap<String, BookData> books = Util.Gson.fromJson(text, new TypeToken<HashMap<String, BookData>>() {
                    }.getType());
                    for (Map.Entry<String, BookData> e : books.entrySet()) {
                        if (e.getKey() == null || e.getValue() == null) continue;
                        BookData bookData = this.books.get(e.getKey());
                        if (bookData != null) {
                            changed = true;
                            bookData.clickCount += e.getValue().clickCount;
                            bookData.showCount += e.getValue().showCount;
                        } else {
                            this.books.put(e.getKey(), e.getValue());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                }
            }
            loaded = true;
            // The file is rewritten only when the merge combined counts, because otherwise the
            // memory already matches the file.
            if (changed) scheduleSave();//需要有变化后，才保存文件
        }

        private boolean isCacheFile(File file) {
            String name = file.getName();
            return name.startsWith(code);
        }

        /**
         * A call made while saveTask is still waiting in the queue adds nothing, so a burst of
         * records leads to a single write.
         */
        private void scheduleSave() {
            if (!loaded) return;
            if (!DefaultExecutorSupplier.getInstance().forBackgroundTasks().getQueue()
                    .contains(saveTask)) {
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(saveTask);
            }
        }

        /**
         * Null and empty ids are skipped. A book first seen through a click keeps a first-show
         * time of 0.
         */
        public void recordClick(String... bookIds) {
            if (bookIds == null) return;
            for (String bookId : bookIds) {
                if (TextUtils.isEmpty(bookId)) continue;
                BookData bookData = this.books.get(bookId);
                if (bookData == null) {
                    bookData = new BookData();
                    bookData.bookId = bookId;
                    this.books.put(bookId, bookData);
                }
                bookData.clickCount++;
                scheduleSave();
            }
        }

        public void loadAsync() {
            // Loads at IMMEDIATE priority, while saves run at MEDIUM.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    loadFromFile();
                }
            });
        }

        public void recordShow(String... bookIds) {
            if (bookIds == null) return;
            for (String bookId : bookIds) {
                if (TextUtils.isEmpty(bookId)) continue;
                BookData bookData = this.books.get(bookId);
                if (bookData == null) {
                    bookData = new BookData();
                    bookData.bookId = bookId;
                    this.books.put(bookId, bookData);
                    // Set only when the book is first recorded, so later shows keep the original
                    // time used by the expiry window.
                    bookData.firstShowTime = System.currentTimeMillis();//第一次展示的时间
                }
                bookData.showCount++;
                scheduleSave();
            }
        }

        @Override
        public String toString() {
            // Produces entries of the form "bookId-show-click" joined by commas, for example
            // "b1-3-1,b2-1-0". The values are read in the map's iteration order.
            StringBuilder sb = new StringBuilder();
            for (Iterator<BookData> itr = books.values().iterator(); itr.hasNext(); ) {
                BookData data = itr.next();
                sb.append(data.bookId).append("-").append(data.showCount).append("-").append(data.clickCount);
                if (itr.hasNext()) sb.append(',');
            }
            return sb.toString();
        }
    }

    /**
     * Gson stores and restores these fields by name in the cache files.
     */
    public static class BookData {
        private int clickCount;
        private int showCount;
        private String bookId;
        private long firstShowTime;

        @Override
        public String toString() {
            return "BookData{" +
                    "clickCount=" + clickCount +
                    ", showCount=" + showCount +
                    ", bookId='" + bookId + '\'' +
                    ", firstShowTime=" + firstShowTime +
                    '}';
        }
    }

}
