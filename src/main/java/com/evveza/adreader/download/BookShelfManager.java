/*
 * Keeps the in-memory bookshelf as one ordered list of render objects that mixes stored books with
 * ad placeholder entries and a trailing add-more entry, and writes book changes back to the local
 * book database. Books are read from the database in init or reloadShelf, deduplicated by book id
 * in addIfAbsent, then passed to sortAndRefresh. sortAndRefresh strips ad and add-more entries,
 * sorts by read timer, re-inserts the ads whose loader has reported success, and appends the
 * add-more entry. The shelf show mode picks the ad layout: mode 1 uses one pinned ad from the
 * native loader, mode 2 uses a grid of slots from the fallback loader. A handler polls the server
 * for book state every ten minutes once scheduleRefresh starts it, and most methods synchronize on
 * the singleton.
 */
package com.evveza.adreader.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.bean.shelf.CheckBookStateBean;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bi.FlipModeStore;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.reader.ChapterPager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.event.BookFeeEvent;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookShelfDeleteItem;
import com.evveza.sea.ad.view.load.LoadAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.view.NativeView;
import com.evveza.sea.ad.drawhandle.FallbackAdLoader;
import com.evveza.sea.ad.drawhandle.NativeAdLoader;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookShelfManager {

    /**
     * Single instance, created lazily by getInstance with a double check under the class lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static BookShelfManager instance;
    /**
     * Starts as the application context and is replaced by setContext; every database, API and
     * report call in this class uses it.
     */
    private Context context;
    private BookUpdateListener updateListener;
    /**
     * Set by onShelfShown; showNativeAd and showFallbackAd call getActivity on it, so they need
     * onShelfShown to have run first, while the UI refresh paths check it for null.
     */
    private BookShelfFragment bookShelfView;
    /**
     * Mode 2 placeholder entries, each carrying in adIndex the position it must take in the merged
     * list; rebuilt by buildAdItems whenever the interval changes.
     */
    private final List<BookShelfRenderObject> adItems = new ArrayList<>();
    /**
     * Holds the single mode 1 placeholder built by buildPinnedAd; insertPinnedAd only reads its
     * first element.
     */
    private final List<BookShelfRenderObject> pinnedAdItems = new ArrayList<>();
    /**
     * Mode 2 views collected one per successful fallback load until one exists for each slot, then
     * handed out in list order to the ad entries.
     */
    private final List<BookShelfRenderObject> loadedAdViews = new ArrayList<>();
    private NativeAdLoader nativeAdLoader;
    private FallbackAdLoader fallbackAdLoader;
    /**
     * Once set, neither flag is cleared anywhere in this class, so every later sortAndRefresh
     * re-inserts the matching ads.
     */
    private boolean nativeAdReady = false;
    private boolean fallbackAdReady = false;

    @SuppressLint("HandlerLeak")
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                checkBookStates();
                refreshHandler.sendEmptyMessageDelayed(1, 10 * 60 * 1000);
            }
        }
    };
    /**
     * Gap between mode 2 ad slots, taken from the fallback loader's progress callback; zero or
     * less means no slots are built and insertAdItems adds nothing.
     */
    private int adInterval = 0;
    /**
     * Number of fallback views received in the current round; startAdLoading resets it together
     * with loadedAdViews.
     */
    private int adFilledCount = 0;
    /**
     * Reassigned by loadShelfFromDb and reloadShelf, so a caller that kept the list from
     * getShelfItems holds the old list after a reload; the copy-on-write type lets loops iterate a
     * snapshot while entries are removed.
     */
    private List<BookShelfRenderObject> shelfItems = new CopyOnWriteArrayList<>();
    private BookShelfManager() {
        context = EvveZaApplication.getContext(); // the shelf page sets its own; basic and teen mode make none
    }

    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Computes slot positions from the real books only (ads and add-more skipped), the loader's
     * start position and adInterval. Each adIndex is the book position plus the number of ads
     * already placed, because it indexes the merged list. Example: start 2, interval 3, seven
     * books gives i = 2 and 5, so adIndex 2 and 5 + 1 = 6; i = 8 exceeds seven and stops. The
     * merged list then has ads at positions 2 and 6, after two and after five books.
     */
    private synchronized void buildAdItems() {
        // Leaves the previous adItems in place rather than clearing them.
        if (adInterval <= 0) {
            return;
        }
        adItems.clear();
        List<BookShelfRenderObject> adsTmp = new ArrayList<>();
        List<BookShelfRenderObject> books = new ArrayList<>();
        for (BookShelfRenderObject render : shelfItems) {
            if (!render.bookShelfItem.isAd() && !render.bookShelfItem.isAddMore()) {
                books.add(render);
            }
        }

        int pos = fallbackAdLoader.getStartPosition();

        // When the shelf has no more books than the start position, a single slot goes after the
        // last book; two books with start 3 give adIndex 2.
        if (books.size() <= pos) {
            BookShelfItem bookShelfItem  = new BookShelfItem();
            bookShelfItem.setBookType(3);
            bookShelfItem.setBookId(-268435457);

            BookShelfRenderObject render = new BookShelfRenderObject();
            render.bookShelfItem = bookShelfItem;
            render.adIndex = books.size();
            adsTmp.add(render);

        } else {
            int adIndex = 0;

            // The bound uses <= so a slot may land right after the last book when i equals the
            // book count.
            for (int i = pos; i <= books.size(); i += adInterval) {
                BookShelfItem bookShelfItem  = new BookShelfItem();
                bookShelfItem.setBookType(3);
                bookShelfItem.setBookId(-268435457);

                BookShelfRenderObject render = new BookShelfRenderObject();
                render.bookShelfItem = bookShelfItem;
                render.adIndex = i + adIndex;
                adsTmp.add(render);
                adIndex++;
            }
        }
        adItems.addAll(adsTmp);
    }

    /**
     * Runs on every native loader progress callback and replaces the one pinned placeholder; its
     * read timer is set 360 000 ms (six minutes) below the value a new item starts with.
     */
    private synchronized void buildPinnedAd() {
        pinnedAdItems.clear();
        BookShelfItem bookShelfItem  = new BookShelfItem();
        bookShelfItem.setBookType(3);
        bookShelfItem.setBookId(-268435457);
        bookShelfItem.setReadTimer(bookShelfItem.getReadTimer() - 360 * 1000);

        BookShelfRenderObject render = new BookShelfRenderObject();
        render.bookShelfItem = bookShelfItem;
        pinnedAdItems.add(render);
    }

    /**
     * Linear scan of the merged list, ads and add-more included; returns the first match or -1.
     * Placeholders share one id, so that id finds the first ad entry.
     */
    private synchronized int indexOfBookId(int bookId) {
        for (int x = 0; x < shelfItems.size(); x++) {
            if (shelfItems.get(x).bookShelfItem.getBookId() == bookId) {
                return x;
            }
        }
        return -1;
    }

    /**
     * Empty or null names return -1 without scanning; matching is exact through equals.
     */
    private synchronized int indexOfBookName(String bookName) {
        if (TextUtils.isEmpty(bookName)) {
            return -1;
        }
        for (int x = 0; x < shelfItems.size(); x++) {
            if (bookName.equals(shelfItems.get(x).bookShelfItem.getBookName())) {
                return x;
            }
        }
        return -1;
    }

    /**
     * Creates the native loader once; later calls return at once. onLoadStart drops the list entry
     * that shows the view being reloaded, onLoadProgress rebuilds the pinned placeholder, and
     * onLoadSuccess acts only in mode 1.
     */
    private void loadNativeAd() {
        if (nativeAdLoader != null) {
            return;
        }
        nativeAdLoader = new NativeAdLoader(11, 0, 0);
        nativeAdLoader.setHandleListener(new LoadAdListener() {
            @Override
            public void onLoadStart(NativeView adView) {
                removeAdView(adView);
            }

            @Override
            public void onLoadSuccess(NativeView adView) {
                try {
                    if (SettingsStore.getBookShelfShowMode() != 1) {
                        return;
                    }
                    nativeAdReady = true;
                    // The re-sort must come first: it sets the ready flag into effect and puts the
                    // pinned placeholder in the list, so the loop below can find it and attach the
                    // view.
                    sortAndRefresh();
                    // In mode 1 the only ad entry is the pinned one, so the first ad found
                    // receives the view.
                    for (BookShelfRenderObject render : shelfItems) {
                        if (render.bookShelfItem.isAd()) {
                            render.nativeView =  adView;
                            break;
                        }
                    }

                    if (bookShelfView != null) {
                        bookShelfView.refreshUiAsync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(AdContainer response) {

            }
            @Override
            public void onLoadProgress(int progress) {
                buildPinnedAd();
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }

    /**
     * Creates the fallback loader once. In mode 2 each success stores the view and requests
     * another until there is one per slot; the last one marks the loader ready, re-sorts so the
     * slots enter the list, and binds views to ad entries in list order. Example with three slots:
     * the first two successes each trigger showFallbackAd again, the third finishes.
     */
    private void loadFallbackAd() {
        if (fallbackAdLoader != null) {
            return;
        }
        fallbackAdLoader = new FallbackAdLoader(43, 0, 0);

        fallbackAdLoader.setHandleListener(new LoadAdListener() {
            @Override
            public void onLoadStart(NativeView adView) {
                removeAdView(adView);
            }

            @Override
            public void onLoadSuccess(NativeView adView) {
                try {
                    if (SettingsStore.getBookShelfShowMode() != 2) {
                        return;
                    }

                    BookShelfRenderObject render = new BookShelfRenderObject();
                    render.nativeView =  adView;
                    loadedAdViews.add(render);
                    adFilledCount++;
                    // With no slots built, the first success already fails this test and goes
                    // straight to the ready branch.
                    if (adFilledCount < adItems.size()) {
                        showFallbackAd();
                    } else {
                        fallbackAdReady = true;
                        sortAndRefresh();

                        int index = 0;
                        for (BookShelfRenderObject render2 : shelfItems) {
                            if (render2.bookShelfItem.isAd()) {
                                // Ad entries beyond the number of collected views keep no view.
                                if (index < loadedAdViews.size()) {
                                    render2.nativeView = loadedAdViews.get(index).nativeView;
                                    index++;
                                }
                            }
                        }

                        if (bookShelfView != null) {
                            bookShelfView.refreshUiAsync();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadProgress(int progress) {
                // The progress value is taken as the ad interval; an unchanged value skips the
                // rebuild.
                if (adInterval == progress) {
                    return;
                }
                adInterval = progress;
                buildAdItems();
            }

            @Override
            public void onAdLoaded(AdContainer response) {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }

    /**
     * Mode 1 asks the native loader; any other mode first resets the collected views and counter
     * so a new round of fallback loads starts from zero.
     */
    private void startAdLoading() {
        if (SettingsStore.getBookShelfShowMode() == 1) {
            showNativeAd();
        } else {
            loadedAdViews.clear();
            adFilledCount = 0;
            showFallbackAd();
        }
    }

    /**
     * Only hands the shelf's activity to the native loader; loadAds must have created it and
     * onShelfShown must have set bookShelfView.
     */
    private void showNativeAd() {
        nativeAdLoader.setActivity(bookShelfView.getActivity());

    }

    /**
     * Builds a fresh list from every stored row after filterExpiredItems has dropped (and deleted
     * from the database) expired ones, deduplicates by id and sorts; reloadShelf does the same
     * without the expiry filter.
     */
    private void loadShelfFromDb() {
        shelfItems = new CopyOnWriteArrayList<>();
        List<BookShelfItem> bookShelfItemList = new ArrayList<>();
        BookDatabase.getInstance(context).queryAll(bookShelfItemList, BookShelfItem.class);
        filterExpiredItems(bookShelfItemList);
        for (int i = 0; i < bookShelfItemList.size(); i++) {
            BookShelfRenderObject bookShelfData = new BookShelfRenderObject();
            bookShelfData.bookShelfItem = bookShelfItemList.get(i);
            addIfAbsent(bookShelfData);
        }

        sortAndRefresh();
    }

    /**
     * Changes memory only; the database keeps its update flags.
     */
    private synchronized void clearUpdateFlags() {
        for (BookShelfRenderObject render : shelfItems) {
            render.bookShelfItem.setUpdate(false);
        }
    }

    /**
     * No-op for books not on the shelf; writes the new flag to the database.
     */
    private void updateFullFlag(int bookId, int fullFlag) {
        int index = indexOfBookId(bookId);
        if (index < 0) {
            return;
        }
        shelfItems.get(index).bookShelfItem.setFullFlag(fullFlag);
        BookDatabase.getInstance(context).update(shelfItems.get(index).bookShelfItem);
    }

    /**
     * A server cover is applied only when non-empty, while the update flag and latest chapter name
     * are always overwritten, null included; memory only.
     */
    private synchronized void updateBookInfo(int bookId, String bookPicUrl, boolean isUpdated, String latestChapterName) {
        for (BookShelfRenderObject render : shelfItems) {
            if (render.bookShelfItem.getBookId() == bookId) {
                if (!TextUtils.isEmpty(bookPicUrl)) {
                    render.bookShelfItem.setBookCover(bookPicUrl);
                }

                render.bookShelfItem.setUpdate(isUpdated);
                render.bookShelfItem.setLatestChapterName(latestChapterName);
                break;
            }
        }
    }

    /**
     * Iterates the list as it is when the background task runs. For each updated book it loads the
     * current chapter, and when that loads and the pager reports next chapter id 0, it downloads
     * from the current chapter index; any exception ends the whole pass.
     */
    private void downloadUpdatedChapters(Set<Integer> updatedBookIds) {
        // 后台为有更新的书籍下载当前阅读章节
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    ChapterPager chapterPager = new ChapterPager();
                    for (BookShelfRenderObject render : shelfItems) {
                        BookShelfItem book = render.bookShelfItem;
                        if (book.isAd()) {
                            continue;
                        }
                        if (updatedBookIds.contains(book.getBookId())) {
                            if (chapterPager.loadChapter(context, book.getBookId(), book.getChapterIndex())) {
                                int nextChapterId = chapterPager.getNextChapterId(context);
                                if (nextChapterId == 0) {
                                    ChapterApi.instance().downloadChapter(context, book.getBookId(), book.getBookName(), book.getChapterIndex(), true, true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Merges the sorted books with the mode 2 slots. Before each book the next slot is added if
     * the current merged position equals its adIndex; the slot pointer only advances on a match,
     * so slots are placed strictly in order. Using the buildAdItems example, the ad goes in at
     * positions 2 and 6. After the loop one more slot may be appended if its adIndex equals the
     * final length.
     */
    private void insertAdItems() {
        if (SettingsStore.getBookShelfShowMode() != 2) {
            return;
        }
        if (adInterval == 0) {
            return;
        }
        if (shelfItems == null) {
            return;
        }
        if (SettingsStore.isUserVipActive()) {
            return;
        }

        if (AppState.AppChannel.getChannel() == 4) {
            return;
        }
        List<BookShelfRenderObject> bookShelfItemList = new ArrayList<>(shelfItems);
        // Refills the same list from the copy, so the field keeps its identity.
        shelfItems.clear();
        int index = 0;
        int adIndex = 0;

        for (BookShelfRenderObject render : bookShelfItemList) {
            if (adIndex < adItems.size()) {
                BookShelfRenderObject ad = adItems.get(adIndex);
                if (index == ad.adIndex) {
                    shelfItems.add(ad);
                    adIndex++;
                    index++;
                }
            }
            shelfItems.add(render);
            index++;
        }
        if (adIndex < adItems.size()) {
            BookShelfRenderObject ad = adItems.get(adIndex);
            if (ad != null && index == ad.adIndex) {
                shelfItems.add(ad);
            }
        }
    }

    /**
     * Puts the pinned ad after the first three items, or at the end when there are fewer; two
     * books give index 2. It runs before the add-more entry is appended, so on short shelves the
     * ad precedes it, and the earlier strip in sortAndRefresh keeps it to one copy.
     */
    private void insertPinnedAd() {
        if (SettingsStore.getBookShelfShowMode() != 1) {
            return;
        }
        if (SettingsStore.isUserVipActive()) {
            return;
        }

        if (shelfItems == null || shelfItems.size() <= 0) {
            return;
        }

        if (pinnedAdItems.size() <= 0) {
            return;
        }

        if (AppState.AppChannel.getChannel() == 4) {
            return;
        }
        int index = Math.min(shelfItems.size(), 3);
        shelfItems.add(index, pinnedAdItems.get(0));
    }

    /**
     * Skips null input and existing null entries; a book whose id is already present is not added.
     * The new item must carry a non-null bookShelfItem.
     */
    private void addIfAbsent(BookShelfRenderObject item) {
        if (item == null) {
            return;
        }
        boolean exist = false;
        for (BookShelfRenderObject old : shelfItems) {
            if (old != null && old.bookShelfItem.getBookId() == item.bookShelfItem.getBookId()) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            shelfItems.add(item);
        }
    }

    /**
     * Joins ids with commas, skipping ads and id 0, then trims the trailing comma: "12,34,"
     * becomes "12,34" and "5," becomes "5"; an empty builder gives "".
     */
    public synchronized String getBookIdsString() {
        StringBuilder bookIds = new StringBuilder();
        for (BookShelfRenderObject bookShelfData : shelfItems) {
            BookShelfItem book = bookShelfData.bookShelfItem;
            if (book.isAd()) {
                continue;
            }
            if (book.getBookId() == 0) {
                continue;
            }
            bookIds.append(book.getBookId());
            bookIds.append(",");
        }
        if (bookIds.toString().length() > 1) {
            return bookIds.substring(0, bookIds.length() - 1);
        }
        return "";
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BookShelfRenderObject> getShelfItems() {
        return shelfItems;
    }

    /**
     * Sends each real book's id and chapter count. On response code 0 it clears every update flag
     * first, so only books reported as updated end up flagged; books marked deleted are removed
     * and the removal is uploaded. The listener is called even when the list is empty, and it must
     * have been set through init or the call throws inside the catch. Failures are ignored.
     */
    public synchronized void checkBookStates() {
        try {
            CheckBookStateBean request = new CheckBookStateBean();
            for (BookShelfRenderObject shelf : shelfItems) {
                BookShelfItem book = shelf.bookShelfItem;
                if (!book.isAd() && !book.isAddMore()) {
                    request.addBook(book.getBookId(), book.getChapterCount());
                }
            }
            ShelfApi.instance().checkBookState(context, request, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() != 0) {
                        return;
                    }
                    try {
                        List<BookState> books = AppHelper.convertToType(response.getData(), new TypeToken<List<BookState>>(){}.getType());
                        clearUpdateFlags();
                        if (books != null && books.size() > 0) {
                            Set<Integer> updatedBookIds = new HashSet<>();
                            for (BookState book : books) {
                                if (book.getDel() == 1) {
                                    removeBookAndNotify(book.getBookId(), true);
                                    continue;
                                }
                                updateBookInfo(book.getBookId(), book.getBookPic(), book.getUpdated() == 1, book.getLatestChapterName());
                                if (book.getUpdated() == 1) {
                                    updatedBookIds.add(book.getBookId());
                                }
                                updateFullFlag(book.getBookId(), book.getFullFlag());
                            }
                            downloadUpdatedChapters(updatedBookIds);
                        }
                        updateListener.onUpdated();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Memory only; database rows stay.
     */
    public synchronized void clearShelf() {
        shelfItems.clear();
    }

    /**
     * Refuses ad entries. For a book it reports the deletion, deletes the database row, removes
     * the entry and clears stored book data; with reportDelete it also queues a deletion record in
     * the app database on a background thread. Returns true only when a book was removed.
     */
    public synchronized boolean removeBook(final int bookId, final boolean reportDelete) {
        int index = indexOfBookId(bookId);
        if (index >= 0) {
            BookShelfItem book = shelfItems.get(index).bookShelfItem;

            if (book.isAd()) {
                return false;
            }

            BiReporter.reportShelfBook(context, shelfItems.get(index).bookShelfItem.getBookId(), shelfItems.get(index).bookShelfItem.getChapterIndex(), "del", shelfItems.get(index).bookShelfItem.getSource());

            BookDatabase.getInstance(context).delete(shelfItems.get(index).bookShelfItem);
            shelfItems.remove(index);
            BookDao.clearBookData(context, bookId);
            if (reportDelete) {
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        BookShelfDeleteItem deleteItem = new BookShelfDeleteItem();
                        deleteItem.bookId = bookId;
                        AppDatabase.getInstance().getBookShelfDeleteDao().insert(deleteItem);
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * After a successful removal, cancels that book's downloads and uploads the remaining shelf.
     */
    public void removeBookAndNotify(int bookId, boolean reportDelete) {
        if (!removeBook(bookId, reportDelete)) {
            return;
        }
        BookDownloadEngine.getInstance().cancelDownload(bookId);
        uploadBookIds2();
    }

    /**
     * Out-of-range positions fall back to 0; on an empty list get(0) still throws
     * IndexOutOfBoundsException.
     */
    public synchronized BookShelfItem getItemAt(int position) {
        if (position < 0 || position >= shelfItems.size()) {
            position = 0;
        }
        return shelfItems.get(position).bookShelfItem;
    }

    /**
     * Accepts both integer and ".0" forms of each source value. Empty or unmatched input gives
     * "20-17-7"; any string starting with "72" matches before the "11" test. Examples: "21.0"
     * gives "20-17-2", "720" gives "20-17-6".
     */
    public String mapSourceToCode(String item) {
        if (TextUtils.isEmpty(item)) {
            return "20-17-7";
        }
        if ("10".equals(item) || "10.0".equals(item)) {
            return "20-17-1";
        }
        if ("20".equals(item) || "21".equals(item) || "23".equals(item)
                || "20.0".equals(item) || "21.0".equals(item) || "23.0".equals(item)) {
            return "20-17-2";
        }
        if ("30".equals(item) || "30.0".equals(item) || "31".equals(item) || "31.0".equals(item)) {
            return "20-17-3";
        }
        if ("50".equals(item) || "50.0".equals(item)) {
            return "20-17-4";
        }
        if ("51".equals(item) || "51.0".equals(item)) {
            return "20-17-5";
        }
        if (item.startsWith("72")) {
            return "20-17-6";
        }

        if ("11".equals(item) || "11.0".equals(item)) {
            return "20-17-10";
        }
        return "20-17-7";
    }

    public synchronized BookShelfItem getBookById(int bookId) {
        int index = indexOfBookId(bookId);
        if (index >= 0) {
            return shelfItems.get(index).bookShelfItem;
        }
        return null;
    }

    public synchronized BookShelfItem getBookByName(String bookName) {
        int index = indexOfBookName(bookName);
        if (index >= 0) {
            return shelfItems.get(index).bookShelfItem;
        }
        return null;
    }

    /**
     * Unsynchronized and includes ad and add-more entries, unlike getNonAdBookIds.
     */
    public List<Integer> getBookIds() {
        List<Integer> bookIds = new ArrayList<>();
        try {
            if (shelfItems != null && shelfItems.size() > 0) {
                for (BookShelfRenderObject object : shelfItems) {
                    bookIds.add(object.bookShelfItem.getBookId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookIds;
    }

    public synchronized List<Integer> getNonAdBookIds() {
        List<Integer> bookIds = new ArrayList<>();
        for (BookShelfRenderObject render : getShelfItems()) {
            BookShelfItem book = render.bookShelfItem;
            if (!book.isAd() && !book.isAddMore()) {
                bookIds.add(book.getBookId());
            }
        }
        return bookIds;
    }

    /**
     * Same clamp to 0 as getItemAt, with the same exception on an empty list.
     */
    public synchronized BookShelfRenderObject getRenderObjectAt(int position) {
        if (position < 0 || position >= shelfItems.size()) {
            position = 0;
        }
        return shelfItems.get(position);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Creates both loaders if absent; showNativeAd needs this before onShelfShown starts loading.
     */
    public void loadAds() {
        loadFallbackAd();
        loadNativeAd();
    }

    public synchronized boolean containsBook(int bookId) {
        try {
            return indexOfBookId(bookId) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing until loadAds has created the loader.
     */
    public void showFallbackAd() {
        if (fallbackAdLoader == null) {
            return;
        }
        fallbackAdLoader.setActivity(bookShelfView.getActivity());
    }

    /**
     * Sends the first state check after 10 000 ms; each call starts one more self-repeating chain,
     * and cancelAds removes all of them.
     */
    public void scheduleRefresh() {
        refreshHandler.sendEmptyMessageDelayed(1, 10000);
    }

    /**
     * Stores the view, then starts ad loading on the UI thread only when the list is non-empty.
     */
    public void onShelfShown(Activity activity, BookShelfFragment bookShelfView) {

        this.bookShelfView = bookShelfView;

        if (getCount() > 0) {
            YYHandler.getInstance().runOnUi(() -> startAdLoading());
        }
    }

    public void reloadShelf() {
        shelfItems = new CopyOnWriteArrayList<>();
        List<BookShelfItem> bookShelfItemList = new ArrayList<>();
        BookDatabase.getInstance(context).queryAll(bookShelfItemList, BookShelfItem.class);
        for (BookShelfItem item : bookShelfItemList) {
            BookShelfRenderObject bookShelfData = new BookShelfRenderObject();
            bookShelfData.bookShelfItem = item;
            addIfAbsent(bookShelfData);
        }
        sortAndRefresh();
    }

    /**
     * Writes the new chapter count to the database; an empty chapter name keeps the old one.
     */
    public synchronized void updateChapterCount(int bookId, int chapterCount, String latestChapterName) {
        int index = indexOfBookId(bookId);
        if (index < 0) {
            return;
        }
        shelfItems.get(index).bookShelfItem.setChapterCount(chapterCount);
        if (!TextUtils.isEmpty(latestChapterName)) {
            shelfItems.get(index).bookShelfItem.setLatestChapterName(latestChapterName);
        }
        BookDatabase.getInstance(context).update(shelfItems.get(index).bookShelfItem);
    }

    /**
     * Converts through toFeeState; saves and posts a BookFeeEvent only when the state changes, and
     * returns whether it did.
     */
    public synchronized boolean updateFeeState(int bookId, int isFee) {
        int index = indexOfBookId(bookId);
        if (index < 0) {
            return false;
        }
        int newFeeState = toFeeState(isFee);
        BookShelfItem book = shelfItems.get(index).bookShelfItem;
        if (book.getFeeState() != newFeeState) {
            book.setFeeState(newFeeState);
            BookDatabase.getInstance(context).update(book);
            EventBus.getDefault().post(new BookFeeEvent(bookId, newFeeState));
            return true;
        }
        return false;
    }

    /**
     * Saves the reading position, copies it into the listening position, and re-sorts unless the
     * book is already first. The read timer is not touched here, so the sort only moves the book
     * if its timer changed elsewhere. Errors such as an empty list or an unset listener go to
     * FlipModeStore.reportError.
     */
    public synchronized void updateReadProgress(int bookId, int chapterIndex, int offsetType, int displayOffset) {
        int index = indexOfBookId(bookId);
        if (index < 0) {
            return;
        }

        BookShelfItem book = shelfItems.get(index).bookShelfItem;
        book.setChapterIndex(chapterIndex);
        book.setOffsetType(offsetType);
        book.setDisplayOffset(displayOffset);
        
        // 同步更新听书信息
        book.setListenChapterIndex(chapterIndex);
        book.setListenOffset(displayOffset);

        BookDatabase.getInstance(context).update(book);

        try {
            if (shelfItems.get(0).bookShelfItem == book) {
                return;
            }
            sortAndRefresh();
            updateListener.onUpdated();
        } catch (Exception e) {
            FlipModeStore.reportError(context, e);
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the timer before saving so the following sort can reorder by it; skips the sort
     * when the book is already first.
     */
    public synchronized void updateReadTime(BookShelfItem book) {
        book.refreshReadTime();
        BookDatabase.getInstance(context).update(book);

        try {
            if (shelfItems.get(0).bookShelfItem == book) {
                return;
            }
            sortAndRefresh();
            updateListener.onUpdated();
        } catch (Exception e) {
            FlipModeStore.reportError(context, e);
            e.printStackTrace();
        }
    }

    /**
     * Clearing the handler ends the ten-minute loop. The loaders are destroyed but the fields keep
     * them, so loadAds will not create new ones.
     */
    public void cancelAds() {
        refreshHandler.removeMessages(1);
        refreshHandler.removeCallbacksAndMessages(null);

        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }

        if (fallbackAdLoader != null) {
            fallbackAdLoader.destroy();
        }
    }

    /**
     * A non-positive configured day count disables the check; otherwise it only gates the fixed
     * six-day window below. Only unread books with a source of 10, 11 or a "72" prefix are
     * checked. A missing add time is set to today and saved, keeping the book. A book added on day
     * D has a deadline at the current clock time of D + 6, so it is removed from the list and
     * database from day D + 7 on; unparsable dates keep the book.
     */
    public void filterExpiredItems(List<BookShelfItem> bookShelfItemList) {
        int shelfBkUnReadClearDay = AppConfigManager.getInstance().getShelfBkUnReadClearDay();
        if (shelfBkUnReadClearDay <= 0) {
            return;
        }

        Iterator<BookShelfItem> iterator = bookShelfItemList.iterator();
        while (iterator.hasNext()) {
            BookShelfItem book = iterator.next();
            String source = book.getSource();
            if (TextUtils.isEmpty(source)) {
                continue;
            }

            if (book.isRead() == 1) {
                continue;
            }

            String addTime = book.getAddTime();

            if (!"10".equals(source) && !"10.0".equals(source) && !"11".equals(source) && !"11.0".equals(source) && !source.startsWith("72")) {
                continue;
            }

            if (TextUtils.isEmpty(addTime)) {
                book.setAddTime(AppUtils.DateUtils.today());
                BookDatabase.getInstance(EvveZaApplication.getContext()).update(book);
                continue;
            }

            try {
                Calendar today = Calendar.getInstance();
                Calendar startOfToday = Calendar.getInstance();
                startOfToday.set(Calendar.YEAR, today.get(Calendar.YEAR));
                startOfToday.set(Calendar.MONTH, today.get(Calendar.MONTH));
                startOfToday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
                startOfToday.set(Calendar.HOUR_OF_DAY, 0);
                startOfToday.set(Calendar.MINUTE, 0);
                startOfToday.set(Calendar.SECOND, 0);

                Calendar addDate = Calendar.getInstance();
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(addTime);
                if (date != null) {
                    addDate.setTime(date);
                }

                Calendar deadline = Calendar.getInstance();
                deadline.set(Calendar.YEAR, addDate.get(Calendar.YEAR));
                deadline.set(Calendar.MONTH, addDate.get(Calendar.MONTH));
                deadline.set(Calendar.DAY_OF_MONTH, addDate.get(Calendar.DAY_OF_MONTH) + 6);

                if (startOfToday.after(deadline)) {
                    iterator.remove();
                    BookDatabase.getInstance(context).delete(book);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the first entry showing that view, then asks the shelf to redraw.
     */
    public synchronized void removeAdView(NativeView adView) {
        Iterator<BookShelfRenderObject> iterator = adItems.iterator();
        for (BookShelfRenderObject render : shelfItems) {
            if (adView == render.nativeView) {
                shelfItems.remove(render);
                break;
            }
        }

        if (bookShelfView != null) {
            bookShelfView.refreshUiAsync();
        }
    }

    public void pauseAds() {
        if (nativeAdLoader != null) {
            nativeAdLoader.pause();
        }

        if (fallbackAdLoader != null) {
            fallbackAdLoader.pause();
        }
    }

    /**
     * Must run before any state check, since the response path calls the listener; loads the shelf
     * with the expiry filter.
     */
    public void init(BookUpdateListener updateListener) {
        this.updateListener = updateListener;
        loadShelfFromDb();
    }

    /**
     * Counts every entry, ads and the add-more entry included.
     */
    public int getCount() {
        return shelfItems.size();
    }

    /**
     * Removing inside the loop works because the copy-on-write iterator walks a snapshot. Books
     * sort by read timer, larger first; then the pinned ad, the slots and finally one add-more
     * entry, which is skipped when the list is empty.
     */
    public synchronized void sortAndRefresh() {
        for (BookShelfRenderObject render : shelfItems) {
            if (render == null) {
                shelfItems.remove(null);
                continue;
            }
            BookShelfItem book = render.bookShelfItem;
            if (book == null || book.isAddMore() || book.isAd()) {
                shelfItems.remove(render);
            }
        }
        List<BookShelfRenderObject> sorted = new ArrayList<>(shelfItems);
        Collections.sort(sorted, (o1, o2) -> Long.compare(o2.bookShelfItem.getReadTimer(), o1.bookShelfItem.getReadTimer()));
        shelfItems.clear();
        shelfItems.addAll(sorted);
        if (nativeAdReady) {
            insertPinnedAd();
        }
        if (fallbackAdReady) {
            insertAdItems();
        }
        if (shelfItems.size() > 0) {
            BookShelfItem addMoreBook = new BookShelfItem(new BookInfo());
            addMoreBook.setBookType(5);
            BookShelfRenderObject addMore = new BookShelfRenderObject();
            addMore.bookShelfItem = addMoreBook;
            shelfItems.add(addMore);
        }
    }

    public synchronized boolean addOrUpdateBook(
            BookInfo bookInfo,
            int chapterIndex,
            int displayOffset,
            boolean sort,
            boolean updateProgress
    ) {
        try {
            int index = indexOfBookId(bookInfo.getSiteBookID());
            if (index < 0) {
                BiReporter.reportShelfBook(context, bookInfo.getSiteBookID(), chapterIndex, "add", bookInfo.getSource());
                BookShelfItem bookShelfItem = new BookShelfItem(bookInfo);
                bookShelfItem.setChapterIndex(chapterIndex);
                bookShelfItem.setDisplayOffset(displayOffset);
                BookShelfRenderObject render = new BookShelfRenderObject();
                render.bookShelfItem = bookShelfItem;

                addIfAbsent(render);
                BookDatabase.getInstance(context).insert(bookShelfItem);
            } else {
                shelfItems.get(index).bookShelfItem.refreshReadTime();
                if (updateProgress) {
                    shelfItems.get(index).bookShelfItem.setDisplayOffset(displayOffset);
                    shelfItems.get(index).bookShelfItem.setDataOffset(0);
                    shelfItems.get(index).bookShelfItem.setChapterIndex(chapterIndex);
                }
                shelfItems.get(index).bookShelfItem.setCopyrightName(bookInfo.getCopyrightName());
                shelfItems.get(index).bookShelfItem.setAuthor(bookInfo.getAuthor());
                BookDatabase.getInstance(context).update(shelfItems.get(index).bookShelfItem);
            }
            if (sort) {
                sortAndRefresh();
            }
            return index < 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uploads the shelf only when a new book was added; reset is passed as updateProgress.
     */
    public boolean addOrUpdateBookAndUpload(
            BookInfo bookInfo,
            int chapterId,
            int displayOffset,
            boolean sort,
            boolean reset,
            boolean uploadBooks
    ) {
        boolean result = addOrUpdateBook(bookInfo, chapterId, displayOffset, sort, reset);
        if (result && uploadBooks) {
            uploadBookIds2();
        }
        return result;
    }

    /**
     * Differs from addOrUpdateBook: a new book gets no display offset, reset zeroes the display
     * offset, and the full flag is also copied.
     */
    public synchronized boolean addOrUpdateBookInfo(BookInfo bookInfo, int chapterId, boolean sort, boolean reset) {
        try {
            int index = indexOfBookId(bookInfo.getSiteBookID());
            if (index < 0) {
                BiReporter.reportShelfBook(context, bookInfo.getSiteBookID(), chapterId, "add", bookInfo.getSource());
                BookShelfItem bookShelfItem = new BookShelfItem(bookInfo);
                bookShelfItem.setChapterIndex(chapterId);
                BookShelfRenderObject render = new BookShelfRenderObject();
                render.bookShelfItem = bookShelfItem;

                addIfAbsent(render);
                BookDatabase.getInstance(context).insert(bookShelfItem);
            } else {
                shelfItems.get(index).bookShelfItem.refreshReadTime();
                if (reset) {
                    shelfItems.get(index).bookShelfItem.setDisplayOffset(0);
                    shelfItems.get(index).bookShelfItem.setDataOffset(0);
                    shelfItems.get(index).bookShelfItem.setChapterIndex(chapterId);
                }
                shelfItems.get(index).bookShelfItem.setCopyrightName(bookInfo.getCopyrightName());
                shelfItems.get(index).bookShelfItem.setAuthor(bookInfo.getAuthor());
                shelfItems.get(index).bookShelfItem.setFullFlag(bookInfo.getFullFlag());
                BookDatabase.getInstance(context).update(shelfItems.get(index).bookShelfItem);
            }
            if (sort) {
                sortAndRefresh();
            }
            return index < 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null-safe, unlike the direct listener calls elsewhere in this class.
     */
    public void notifyListener() {
        if (updateListener != null) {
            updateListener.onUpdated();
        }
    }

    public boolean addOrUpdateBookInfoAndUpload(BookInfo bookInfo, int chapterId, boolean sort, boolean reset, boolean uploadBookIds) {
        boolean result = addOrUpdateBookInfo(bookInfo, chapterId, sort, reset);
        if (result && uploadBookIds) {
            uploadBookIds2();
        }
        return result;
    }

    /**
     * Builds "id-source," pairs, skipping only ad entries, and keeps the trailing comma: ids 12
     * and 34 with sources "10" and "21" give "12-10,34-21,".
     */
    public synchronized void uploadBookIds2() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (BookShelfRenderObject render : shelfItems) {
                BookShelfItem item = render.bookShelfItem;
                if (item.isAd()) {
                    continue;
                }
                stringBuilder.append(item.getBookId()).append("-").append(item.getSource()).append(",");
            }
            ShelfApi.instance().uploadBookIds(context, stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after server state checks and after read-progress or read-time re-sorts.
     */
    public interface BookUpdateListener {

        void onUpdated();
    }

    /**
     * Zero maps to fee state 1, any other value to 2.
     */
    public int toFeeState(int feeValue) {
        return feeValue == 0 ? 1 : 2;
    }
}
