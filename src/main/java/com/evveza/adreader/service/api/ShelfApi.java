/*
 * Builds form requests for shelf, recommendation, sign-in and banner endpoints and posts them
 * asynchronously through ApiEngine, each URL coming from ActionUrl with a numeric action id and
 * the same parameter map that is posted. Most book-fetching methods share one flow: check the
 * response code, convert the data into a bean with AppHelper, copy its fields into a new BookInfo,
 * choose a chapter id, and hand the book to BookShelfManager before telling the caller. Results
 * reach callers through ApiListener, ActionListener or the two nested listener interfaces. Some
 * methods also record state in SettingsStore or report outcomes to BiStoreEngine or
 * AdConfigReporter. Apart from the lazily created singleton the class keeps no fields, so its
 * calls do not depend on one another's order.
 */
package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookDetail;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.book.GetBookResponse;
import com.evveza.adreader.bean.shelf.BuiltinBookInfo;
import com.evveza.adreader.bean.shelf.CheckBookStateBean;
import com.evveza.adreader.bean.shelf.RecommendRecord;
import com.evveza.adreader.bi.AdConfigReporter;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShelfApi {

    /**
     * Callback for getBuiltinBookNew: true after the returned list was handed to the shelf, false
     * when the response data could not be converted into a list.
     */
    public interface OnBuiltinBookListener {
         void onBuiltinBookFinish(boolean isSucceed);
    }

    /**
     * Callback for flows that end by opening a book: openBook receives the site book id once the
     * book was handed to the shelf manager, onOpenFail receives the server's code and message, or
     * a local code and text when conversion fails.
     */
    public interface OnBookListener {
        void openBook(int bookId);
        void onOpenFail(int code, String msg);
    }

    /**
     * volatile makes the instance written inside the synchronized block visible to threads taking
     * the unsynchronized fast path in instance(), so none sees a half-built object.
     */
    private static volatile ShelfApi mApi = null;

    private ShelfApi() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner one stops two threads that both saw null from creating two instances.
     */
    public static ShelfApi instance() {
        if (mApi == null) {
            synchronized (ShelfApi.class) {
                if (mApi == null) {
                    mApi = new ShelfApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 功能描述
     * 批量判断书籍是否已经下架或者上架
     * <p>
     * 接口参数
     * data String Y 书籍信息，json格式
     */
    public void checkBookState(Context context, CheckBookStateBean checkBookStateBean, ApiListener listener) {
        // The whole body is wrapped so that a failure while serializing the list or building and
        // posting the request is printed and swallowed; in that case listener is never called.
        try {
            // The book beans go out as one JSON array string in the single form field "data".
            final String shelfJson = new Gson().toJson(checkBookStateBean.getBookBeanList());
            // Double-brace initialization creates an anonymous HashMap subclass; the values it
            // reads must be effectively final, which is why the JSON is held in a final local.
            Map<String, String> parts = new HashMap<String, String>() {{
                put("data", shelfJson);
            }};
            String url = ActionUrl.getUrl(context, 4, parts);
            ApiEngine.postFormASync(context, url, parts, listener, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 功能描述
     * 判断用户是否满足每日签到的任务
     * <p>
     * 接口参数
     * 名称 类型 r 描述
     * isLogin String Y 1-未登录 2-已登录
     *
     */
    public void checkUserSign(Context context, ApiListener listener) {
        // Login status is sent as a string, 1 when no account is logged in and 2 when
        // SettingsStore reports one; checkUserSignBenefit builds the identical map and differs
        // only in the action id given to ActionUrl.
        int loginStatus = 1;
        if (SettingsStore.hasLoggedInAccount()) {
            loginStatus = 2;
        }
        Map<String, String> params = new HashMap<>();
        params.put("isLogin", loginStatus+"");
        String url = ActionUrl.getUrl(context, 80, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }


    /**
     * 功能描述
     * 判断用户是否满足每日签到的任务
     * <p>
     * 接口参数
     * 名称 类型 r 描述
     * isLogin String Y 1-未登录 2-已登录
     */
    public void checkUserSignBenefit(Context context, ApiListener listener) {
        // Same status encoding as checkUserSign; the response goes straight to the caller's
        // listener without being inspected here.
        int loginStatus = 1;
        if (SettingsStore.hasLoggedInAccount()) {
            loginStatus = 2;
        }
        Map<String, String> params = new HashMap<>();
        params.put("isLogin", loginStatus+"");
        String url = ActionUrl.getUrl(context, 81, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }


    /**
     * 功能描述
     * 根据书籍ID，获取书籍详细信息并加入书架。
     * <p>
     * 请求参数
     * 名称	Type	是否必填	备注
     * bookId	Integer	Y	书籍ID
     * chapterId	Integer	Y	章节ID
     */
    public void getBookDetail(Context context, int bookId, int chapterId, ActionListener listener) {
        // Both ids become strings by concatenation, so a chapterId of 0 is sent as "0" rather than
        // left out.
        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookId", bookId + "");
            put("chapterId", chapterId + "");
        }};
        String url = ActionUrl.getUrl(context, 22, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Every failure path, whether a non-zero code here, a null conversion below or a
                // transport failure, calls listener.onResponse(0, null), so callers tell success
                // from failure by the null book, since the first argument is 0 in all cases.
                if (response.getCode() != 0) {
                    listener.onResponse(0, null);
                    return;
                }
                BookDetail bookDetail = AppHelper.convertToClass(response.getData(), BookDetail.class);
                if (bookDetail == null) {
                    listener.onResponse(0, null);
                    return;
                }

                // Only display and source fields are copied in this path; other BookInfo fields
                // such as chapter count or full flag keep whatever BookInfo starts with.
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookDetail.getBookName());
                bookInfo.setSiteBookID(bookDetail.getBookId());
                bookInfo.setImageUrl(bookDetail.getBookCover());
                bookInfo.setCopyrightName(bookDetail.getCopyrightName());
                bookInfo.setAuthor(bookDetail.getAuthor());
                bookInfo.setSource(bookDetail.getSource());
                bookInfo.setTips(bookDetail.getTips());

                // The server's current reading chapter becomes the shelf position; unlike the
                // builtin-book methods there is no fallback to a first chapter here.
                final int readChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());

                // The shelf manager is called before the listener is notified with the new
                // BookInfo.
                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, readChapterId, true, true, true);
                listener.onResponse(0, bookInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onResponse(0, null);
            }


        }, null, true);
    }

    /**
     * 功能描述
     * 根据书籍ID，获取书籍名称，书籍简介、书籍封面等详细信息
     * 放在书架
     */
    public void getBookDetailAddToBookShelf(Context context, String bookId, String chapId, ActionListener listener) {
        // bookId and chapId are already strings; concatenating with "" turns a null argument into
        // the text "null".
        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookId", bookId + "");
            put("chapterId", chapId + "");
        }};
        String url = ActionUrl.getUrl(context, 22, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // The listener is notified only on success; a non-zero code, a null conversion
                // result or a transport failure returns without calling it, so a caller cannot
                // count on a callback to end a wait.
                if (response.getCode() != 0) {
                    return;
                }
                BookDetail bookDetail = AppHelper.convertToClass(response.getData(), BookDetail.class);
                if (bookDetail == null) {
                    return;
                }

                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookDetail.getBookName());
                bookInfo.setSiteBookID(bookDetail.getBookId());
                bookInfo.setImageUrl(bookDetail.getBookCover());
                bookInfo.setCopyrightName(bookDetail.getCopyrightName());
                bookInfo.setAuthor(bookDetail.getAuthor());
                bookInfo.setSource(bookDetail.getSource());
                bookInfo.setTips(bookDetail.getTips());

                final int readChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());


                // 添加到书架
                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, readChapterId, true, false, true);
                // On success the listener gets null as the book, unlike getBookDetail which passes
                // the BookInfo; the second flag to the shelf manager is also false here where
                // getBookDetail passes true.
                listener.onResponse(0, null);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, null, true);
    }

    /**
     * Resolves the book through action 26 into a GetBookResponse, while getBookInfoByDeeplinkId
     * uses action 22 and BookDetail; both then store the book the same way and finish with
     * openBook or onOpenFail.
     */
    public void getBookInfoByWapId(final Context context, String bookId, String chapId, final OnBookListener listener) {
        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookId", bookId);
            put("chapterId", chapId);
        }};
        String url = ActionUrl.getUrl(context, 26, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // The server's own code and message are passed through unchanged; a conversion
                // failure instead reports the local code 1 with "gson error".
                if (response.getCode() != 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                final GetBookResponse bookDetail = AppHelper.convertToClass(response.getData(), GetBookResponse.class);
                if (bookDetail == null) {
                    listener.onOpenFail(1, "gson error");
                    return;
                }

                // 添加到书架
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookDetail.getBookName());
                bookInfo.setSiteBookID(bookDetail.getBookId());
                bookInfo.setImageUrl(bookDetail.getBookCover());
                bookInfo.setCopyrightName(bookDetail.getCopyrightName());
                bookInfo.setAuthor(bookDetail.getAuthor());
                bookInfo.setSource(bookDetail.getSource());
                bookInfo.setTips(bookDetail.getTips());

                final int readChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());

                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, readChapterId, true, true, true);
                // The id given to openBook is read back from the BookInfo, which holds the value
                // just copied from the response.
                listener.openBook(bookInfo.getSiteBookID());
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onOpenFail(code, msg);

            }
        }, null, true);
    }

    public void getBookInfoByDeeplinkId(Context context, String bookId, String chapId, final OnBookListener listener) {
        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookId", bookId);
            put("chapterId", chapId);
        }};
        // Same action id as getBookDetail, so the response is read as a BookDetail; listener must
        // be non-null because every path calls it without a check.
        String url = ActionUrl.getUrl(context, 22, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                final BookDetail bookDetail = AppHelper.convertToClass(response.getData(), BookDetail.class);
                if (bookDetail == null) {
                    listener.onOpenFail(1, "gson error");
                    return;
                }

                // 添加到书架
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookDetail.getBookName());
                bookInfo.setSiteBookID(bookDetail.getBookId());
                bookInfo.setImageUrl(bookDetail.getBookCover());
                bookInfo.setCopyrightName(bookDetail.getCopyrightName());
                bookInfo.setAuthor(bookDetail.getAuthor());
                bookInfo.setSource(bookDetail.getSource());
                bookInfo.setTips(bookDetail.getTips());

                final int readChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());

                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, readChapterId, true, true, true);
                listener.openBook(bookInfo.getSiteBookID());
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onOpenFail(code, msg);

            }
        }, null, true);
    }

    /**
     * 拉起内置书籍
     */
    public void getPullBook(Context context, List<Integer> bookIds, final OnBookListener listener) {
        // Strips the brackets from the list's toString, so [12, 34] is sent as "12, 34" with the
        // separator spaces kept; an empty list yields an empty string.
        final String bookListStr =bookIds.toString().replace("[", "").replace("]", "");

        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookIds", bookListStr);
            // The user agent and device identifiers travel with the requested ids.
            put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.instance.getRunningMode()));
            put("aId", AppHelper.getAdId());
            put("oaid", AppHelper.getDeviceExtraId());
            put("imei", AppHelper.getImei());

        }};

        String url = ActionUrl.getUrl(context, 6, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                int code = response.getCode();
                // No listener call happens on any failure; the outcome shows only through
                // reportOpenResult, with book id 0 and opened flag 0.
                if (code != 0) {
                    BiStoreEngine.getInstance().reportOpenResult(false, 0, 0, code, response.getMsg(), 0, "");
                    return;
                }
                BuiltinBookInfo bookDetail = AppHelper.convertToClass(response.getData(), BuiltinBookInfo.class);
                if (bookDetail == null) {
                    // A null conversion is reported with code still 0, since only the success code
                    // reaches this point, together with the text "json to object is null".
                    BiStoreEngine.getInstance().reportOpenResult(false, 0, 0, code, "json to object is null", 0, "");
                    return;
                }

                // Unlike getBookDetail, this path also copies full flag and chapter count, stores
                // source in string form and marks the book unread.
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookDetail.getBookName());
                bookInfo.setSiteBookID(bookDetail.getBookId());
                bookInfo.setImageUrl(bookDetail.getBookCover());
                bookInfo.setFullFlag(bookDetail.getFullFlag());
                bookInfo.setAuthor(bookDetail.getAuthor());
                bookInfo.setCopyrightName(bookDetail.getCopyrightName());
                bookInfo.setSource(String.valueOf(bookDetail.getSource()));
                bookInfo.setChapterCount(bookDetail.getChapterCount());
                bookInfo.setTips(bookDetail.getTips());
                bookInfo.setIsRead(0);

                int chapId;
                // Chapter choice: a curReadChapterId of "37" gives 37, while "", "0" or "-5" fall
                // back to the first chapter id; the first chapter id is parsed even when it ends
                // up unused.
                int firstChap = Integer.parseInt(bookDetail.getFirstChapterId());
                if (!TextUtils.isEmpty(bookDetail.getCurReadChapterId())) {
                    chapId = Integer.parseInt(bookDetail.getCurReadChapterId());
                    if (chapId <= 0) {

                        chapId = firstChap;
                    }
                } else {
                    chapId = firstChap;
                }

                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, chapId, true, false, true);
                // Records the pulled book id in SettingsStore with state "1" after the book is
                // handed to the shelf manager.
                SettingsStore.savePullBookState("" + bookDetail.getBookId(), "1", "");
                int openBook = 0;
                int dftOpen = bookDetail.getDftOpen();
                // The book is opened only when the server sets dftOpen to 1 and a listener was
                // given; the report then carries 1, otherwise 0, and the book stays on the shelf
                // either way.
                if (dftOpen == 1) {

                    if (listener != null ) {
                        listener.openBook(bookDetail.getBookId());
                        openBook = 1;
                    }
                }

                // The success report carries the book id, whether it was opened, and the server's
                // source and sub-source.
                BiStoreEngine.getInstance().reportOpenResult(true, bookDetail.getBookId(), openBook, code,
                        "", bookDetail.getSource(), bookDetail.getSubSource());

            }

            @Override
            public void onFailure(int code, String msg) {
                BiStoreEngine.getInstance().reportOpenResult(false, 0, 0, code, msg, 0, "");
            }
        }, null, true);
    }

    /**
     * 功能描述
     * 获取用户性别和喜欢的书籍，获取相关书籍推书写入本地
     */
    public void getBuiltinBookNew(final Context context, String bookId, String gender, final OnBuiltinBookListener listener) {

        // The request combines the seed bookId and gender with all exposure data from
        // ExposureStats and the device identifiers.
        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookId", bookId);
            put("data", ExposureStats.instance.getAllExposeJson());
            put("sex", gender);
            put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.instance.getRunningMode()));
            put("aId", AppHelper.getAdId());
            put("oaid", AppHelper.getDeviceExtraId());
            put("imei", AppHelper.getImei());

        }};
        String url = ActionUrl.getUrl(context, 5, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                int code = response.getCode();
                // A non-zero code or transport failure is only reported to AdConfigReporter; the
                // listener is called only after conversion, with false for a null list and true
                // once the loop ends.
                if (code != 0) {
                    AdConfigReporter.report(context, false, code+"");
                    return;
                }
                List<BuiltinBookInfo> bookDetail =
                        AppHelper.convertToType(response.getData(), new TypeToken<List<BuiltinBookInfo>>(){}.getType());
                if (bookDetail == null) {

                    AdConfigReporter.report(context, true, "book list null");
                    listener.onBuiltinBookFinish(false);
                    return;
                }

                // A set is used so that a book id appearing twice in the list is recorded once
                // among the recommended ids, even though each entry still goes to the shelf
                // manager.
                Set<String> recommendBooks = new HashSet<>();

                for (BuiltinBookInfo builtinBookInfo : bookDetail) {

                    BookInfo bookInfo = new BookInfo();
                    bookInfo.setName(builtinBookInfo.getBookName());
                    bookInfo.setSiteBookID(builtinBookInfo.getBookId());
                    bookInfo.setImageUrl(builtinBookInfo.getBookCover());
                    bookInfo.setAuthor(builtinBookInfo.getAuthor());
                    bookInfo.setCopyrightName(builtinBookInfo.getCopyrightName());
                    bookInfo.setSource(String.valueOf(builtinBookInfo.getSource()));
                    bookInfo.setChapterCount(builtinBookInfo.getChapterCount());
                    bookInfo.setTips(builtinBookInfo.getTips());
                    bookInfo.setFullFlag(builtinBookInfo.getFullFlag());
                    bookInfo.setSectionId(builtinBookInfo.getSectionId());
                    bookInfo.setClassifyTag(builtinBookInfo.getClassifyTag());
                    bookInfo.setScoreReaders(builtinBookInfo.getScoreReaders());
                    bookInfo.setUnit(builtinBookInfo.getUnit());
                    bookInfo.setBottomColour(builtinBookInfo.getBottomColour());
                    bookInfo.setBottomText(builtinBookInfo.getBottomText());
                    bookInfo.setIsRead(0);
                    bookInfo.setId(builtinBookInfo.getId());
                    bookInfo.setConfId(builtinBookInfo.getBuiltInId());
                    // The current time in seconds is parsed per book and stored as its read timer,
                    // so books from one response carry roughly the moment they were stored.
                    int currTimeS = Integer.parseInt(AppHelper.currentTimeSecondsString());
                    bookInfo.setReadTimer(currTimeS);

                    int chapId;
                    int firstChap  = Integer.parseInt(builtinBookInfo.getFirstChapterId());
                    if (!TextUtils.isEmpty(builtinBookInfo.getCurReadChapterId())) {

                        chapId = Integer.parseInt(builtinBookInfo.getCurReadChapterId());
                        if (chapId <= 0) {

                            chapId = firstChap;
                        }
                    } else {
                        chapId = firstChap;
                    }

                    // The last flag is false here, while the single-book lookup methods pass true;
                    // books are handed over one at a time in response order.
                    BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo,
                            chapId, true, false, false);

                    recommendBooks.add("" +builtinBookInfo.getBookId());

                }

                // An empty list skips the SettingsStore write but still reports success and calls
                // onBuiltinBookFinish(true).
                if (!recommendBooks.isEmpty()) {
                    SettingsStore.setRecommendBooks(recommendBooks);
                }

                AdConfigReporter.report(context, true, "");
                listener.onBuiltinBookFinish(true);

            }

            @Override
            public void onFailure(int code, String msg) {
                AdConfigReporter.report(context, false, code+"");
            }
        }, null, true);
    }

    // 获取默认打开的内置书籍
    public void getDefaultOpenBook(final Context context, String bookId, String chapterId, String gender, final int retryCount, final OnBookListener listener) {

        // retryCount is not used to repeat the request here; it is only passed to every
        // reportLoadResult call so each report shows which attempt it belongs to.
        Map<String, String> parts = new HashMap<String, String>() {{
            put("bookId", bookId);
            put("chapterId", chapterId);
            put("sex", gender);
            put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.instance.getRunningMode()));
            put("aId", AppHelper.getAdId());
            put("oaid", AppHelper.getDeviceExtraId());
            put("imei", AppHelper.getImei());
        }};
        String url = ActionUrl.getUrl(context, 100, parts);
        ApiEngine.postFormASync(context, url, parts, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                int code = response.getCode();
                // Each failure path reports the load result and then calls onOpenFail if a
                // listener exists; the null checks make the listener optional here, unlike
                // getBookInfoByWapId.
                if (code != 0) {
                    BiStoreEngine.getInstance().reportLoadResult(false, 0, code, response.getMsg(), 0, "", retryCount);
                    if (listener != null) {
                        listener.onOpenFail(code, response.getMsg());
                    }
                    return;
                }
                BuiltinBookInfo bookDetail = AppHelper.convertToClass(response.getData(), BuiltinBookInfo.class);
                if (bookDetail == null) {
                    BiStoreEngine.getInstance().reportLoadResult(false, 0, code, "json to object is null", 0, "", retryCount);
                    if (listener != null) {
                        listener.onOpenFail(code, "json to object is null");
                    }
                    return;
                }

                // Same field copy and chapter fallback as getBuiltinBookNew, applied to a single
                // book.
                Set<String> recommendBooks = new HashSet<>();
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookDetail.getBookName());
                bookInfo.setSiteBookID(bookDetail.getBookId());
                bookInfo.setImageUrl(bookDetail.getBookCover());
                bookInfo.setAuthor(bookDetail.getAuthor());
                bookInfo.setCopyrightName(bookDetail.getCopyrightName());
                bookInfo.setSource(String.valueOf(bookDetail.getSource()));
                bookInfo.setChapterCount(bookDetail.getChapterCount());
                bookInfo.setTips(bookDetail.getTips());
                bookInfo.setFullFlag(bookDetail.getFullFlag());
                bookInfo.setSectionId(bookDetail.getSectionId());
                bookInfo.setClassifyTag(bookDetail.getClassifyTag());
                bookInfo.setScoreReaders(bookDetail.getScoreReaders());
                bookInfo.setUnit(bookDetail.getUnit());
                bookInfo.setBottomColour(bookDetail.getBottomColour());
                bookInfo.setBottomText(bookDetail.getBottomText());
                bookInfo.setIsRead(0);
                bookInfo.setId(bookDetail.getId());
                bookInfo.setConfId(bookDetail.getBuiltInId());
                int currTimeS = Integer.parseInt(AppHelper.currentTimeSecondsString());
                bookInfo.setReadTimer(currTimeS);

                int chapId;
                int firstChap  = Integer.parseInt(bookDetail.getFirstChapterId());
                if (!TextUtils.isEmpty(bookDetail.getCurReadChapterId())) {

                    chapId = Integer.parseInt(bookDetail.getCurReadChapterId());
                    if (chapId <= 0) {
                        chapId = firstChap;
                    }
                } else {
                    chapId = firstChap;
                }

                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo,
                        chapId, true, false, false);

                // The recommended ids passed to SettingsStore are a set holding only this book's
                // id.
                recommendBooks.add("" +bookDetail.getBookId());
                if (!recommendBooks.isEmpty()) {
                    SettingsStore.setRecommendBooks(recommendBooks);
                }

                // The load is reported before openBook is called.
                BiStoreEngine.getInstance().reportLoadResult(true, bookDetail.getBookId(), code, "",
                        bookDetail.getSource(), bookDetail.getSubSource(), retryCount);
                if (listener != null) {
                    listener.openBook(bookInfo.getSiteBookID());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                BiStoreEngine.getInstance().reportLoadResult(false, 0, code, msg, 0, "", retryCount);
                if (listener != null) {
                    listener.onOpenFail(code, msg);
                }
            }
        }, null, true);
    }


    /**
     * 功能描述
     * 获取推荐书籍列表
     * <p>
     * bookId 只在登录次数为 "1" 时上传
     */

    public void getRecommendBook(final Context context, final String bookId, final int platId, final String appId, final String channelId, final String appVersion, final String needRefreshTypes, final int page, final ApiListener listener) {
        // The login count is read on the caller's thread and captured; the map, the database
        // lookup and the request are built later on a HIGH priority background task, so this
        // method returns before anything is sent.
        final String loginCount = SettingsStore.getLoginCount();
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        Map<String, String> paramss = new HashMap<String, String>() {{
                            put("platId", platId + "");
                            put("appId", appId);
                            put("channelId", channelId);
                            put("appVersion", appVersion);
                            put("needRefreshTypes", needRefreshTypes);
                            put("page", page+"");
                            // The shelf's top exposed ids are read when the task runs, not when
                            // the method is called.
                            put("shelfTopExposeBIds", BookshelfState.getInstance().getBookIds());

                        }};
                        // bookId is sent only when the stored login count is exactly the string
                        // "1".
                        if ("1".equals(loginCount)) {
                            paramss.put("bookId", bookId);
                        }
                        // The reading-history dao's latest item for argument 9 supplies
                        // readerBookId; with no such item 0 is sent.
                        BookReadHistoryItem item = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
                        int readerBookId = 0;
                        if (item != null) {
                            readerBookId = item.bookId;
                        }
                        paramss.put("readerBookId", readerBookId+"");
                        paramss.put("shelfBookIds", BookShelfManager.getInstance().getBookIdsString());
                        RecommendRecord record = SettingsStore.getRecommendRecord();
                        // Without a saved RecommendRecord the popup count is sent as "0" and both
                        // exposure lists as empty strings, so the server receives these three keys
                        // in both cases.
                        if (record == null) {

                            paramss.put("hasPopUpCounts", "0");
                            paramss.put("exposeBookIds", "");
                            paramss.put("exposeActivityCfgIds", "");
                        } else {
                            paramss.put("hasPopUpCounts", "" + record.count);
                            paramss.put("exposeBookIds", record.exposeBookIds);
                            paramss.put("exposeActivityCfgIds", record.exposeActivityCfgIds);
                        }
                        paramss.put("data", ExposureStats.instance.getAllExposeJson());

                        String url = ActionUrl.getUrl(context, 19, paramss);
                        ApiEngine.postFormASync(context, url, paramss, listener, null, true);
            }
        });

    }

    /**
     * 功能描述
     * 获取配置中心是否展示banner
     * <p>
     * 接口参数
     * 名称 类型 r 描述
     * platId String N 平台ID
     * appId String N 终端ID
     * channelId String N 渠道ID
     * appVersion String N 应用版本
     *
     */

    public void getShelfBannerToggle(final Context context, final int platId, final String appId, final String channelId, final String appVersion, final ApiListener listener) {
        // Concatenating with "" turns null strings into the text "null", so every key is present
        // even when an argument is null.
        Map<String, String> params = new HashMap<String, String>() {{
            put("platId", platId+"");
            put("appId", appId+"");
            put("channelId", channelId+"");
            put("appVersion", appVersion+"");
        }};
        String url = ActionUrl.getUrl(context, 21, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * Same action id, field name and error handling as checkBookState, but serialized with the
     * shared Util.Gson instance instead of a new Gson.
     */
    public void getUpdateBook(Context context, CheckBookStateBean checkBookStateBean,
                              ApiListener listener) {
        try {
            final String shelfJson = Util.Gson.toJson(checkBookStateBean.getBookBeanList());
            Map<String, String> parts = new HashMap<String, String>() {{

                put("data", shelfJson);
            }};
            String url = ActionUrl.getUrl(context, 4, parts);
            ApiEngine.postFormASync(context, url, parts, listener, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No listener is passed, so neither success nor failure of this upload reaches the caller; the
     * key is "book_ids" in snake case, unlike the other requests.
     */
    public void uploadBookIds(Context context, String data) {
        String partData = data;
        Map<String, String> parts = new HashMap<String, String>() {{
            put("book_ids", partData);
        }};
        String url = ActionUrl.getUrl(context, 18, parts);
        ApiEngine.postFormASync(context, url, parts, null, null, true);
    }
}
