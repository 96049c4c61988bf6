/*
 * Drives the book recommendation card that fills the leftover space at the end of a chapter page.
 * On focus it fetches details for up to five configured book ids at a time into a local pool.
 * isDataReady then decides for each chapter whether the card fits and is due. When the view is
 * shown, the head of the pool is bound, logged and counted. Exposure counts persist in the cache
 * engine, and a book that reaches config.maxShowCount or is added to the shelf leaves
 * config.recBookCfg.bookIdRecList; when that list empties, or a fetch started from loadData gets
 * nothing, control passes to the next task type's processor.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.ChapterEndCacheBook;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.chapterendbook.ChapterEndBookCacheEngine;
import com.evveza.adreader.ui.read.readPage.recommend.bean.RecommendBook;
import com.evveza.adreader.ui.read.readPage.recommend.view.RecommendBookView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.view.ViewCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterEndRecommend extends RecommendProcessor implements ViewCallback {
    public static final String TAG = "chapterEndTask";
    /**
     * 推荐书籍曝光记录的本地缓存
     */
    public ChapterEndBookCacheEngine cacheEngine;

    RecommendBookView recommendView;
    RecommendBook currentBook;
    /**
     * Set when the last click opened a link containing the in-app read path; onResume then skips
     * its exposure and shelf checks.
     */
    boolean isReadJump;
    /**
     * Index into bookIdRecList where the next batch of up to five ids starts; it wraps to 0 at the
     * end of the list.
     */
    int bookListOffset = 0;
    /**
     * These three sizes are pixels converted from dp; their sum (10 + 158 + 10 dp) is the space
     * isDataReady requires in config.remainHeight.
     */
    final int marginTop = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int marginBottom = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int viewHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 158);

    /**
     * Becomes true at the first onViewShown and only then enables the recChapterStep spacing rule
     * in isDataReady.
     */
    boolean hasCheckedBefore = false;
    /**
     * 最后一次尝试出现章节号
     */
    int lastShowChapter = 0;
    /**
     * Chapter ids used as a set (key equals value); a chapter that already showed a book reports
     * ready again, so the card stays on re-layout.
     */
    HashMap<Integer, Integer> showRecordMap = new HashMap<>();
    /**
     * Chapters rejected once stay rejected for the life of this object, even if later checks would
     * pass.
     */
    HashMap<Integer, Integer> skipRecordMap = new HashMap<>();

    /**
     * Fetched book details waiting to be shown, used as a queue whose head is bound next.
     */
    List<RecommendBook> bookPool = new ArrayList<>();

    @Override
    protected void onHide() {
    }

    @Override
    public int getTopMargin() {
        return marginTop;
    }

    @Override
    public int getPaddingHeight() {
        return viewHeight;
    }

    @Override
    public int getBottomMargin() {
        return marginBottom;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (config == null || config.recBookCfg == null || recommendView == null) {
            return;
        }
        // Only a card that is on screen with a book counts again, and a return from an in-app read
        // jump is not counted.
        if (!isShown() || null == currentBook || isReadJump)
            return;
        ExposureStats.instance.getBucket("5003").recordShow(currentBook.bookId + "");
        // If the book has reached the shelf meanwhile, the card shows it as added and its id
        // leaves the config list, so later batches skip it.
        if (BookShelfManager.getInstance().containsBook(currentBook.bookId)) {
            recommendView.markAsAdded();
            List<Integer> books = config.recBookCfg.bookIdRecList;
            if (books == null || books.size() == 0)
                return;
            int index = books.indexOf(currentBook.bookId);
            if (index != -1)
                books.remove(index);
        }
    }

    @Override
    public boolean isDataReady() {
        if (AppConfigManager.getInstance().isAdClosed())
            return false;

        if (config == null || config.recBookCfg == null)
            return false;

        // This difference is compared with recStartChapter; for example, with recStartChapter 5 a
        // difference of 3 marks the chapter as skipped.
        int nextChapter = config.chapterId - config.bookId;

        if (config.pageMode == 4) {
            return false;
        }
        if (config.disabled){
            return false;
        }
        if (config.recBookCfg.recStartChapter > nextChapter) {
            skipRecordMap.put(config.chapterId, config.chapterId);
            return false;
        }
        // Checked before the show record, so even a chapter that already showed the card drops it
        // when less than the 178 dp total is left.
        if (config.remainHeight < getTopMargin() + getPaddingHeight() + getBottomMargin()) {
            return false;
        }
        // Order matters: a chapter that already showed a book stays ready before the skip,
        // task-type and spacing checks can reject it.
        if (showRecordMap.containsKey(config.chapterId))
            return true;
        if (skipRecordMap.containsKey(config.chapterId))
            return false;
        if (config.currentTaskType != config.recBookCfg.type)
            return false;
        // Spacing rule: with lastShowChapter 100 and recChapterStep 3, chapter 103 gives 3 <= 3
        // and is skipped for good, while 104 passes.
        if (hasCheckedBefore && config.chapterId - lastShowChapter <= config.recBookCfg.recChapterStep) {
            skipRecordMap.put(config.chapterId, config.chapterId);
            return false;
        }
        return bookPool.size() > 0;
    }

    @Override
    public void loadData() {
        // Only an empty pool triggers a fetch, and it passes secondTry true, so a failed reply
        // here hands over to the next task.
        if (bookPool.size() == 0)
            requestBooks(true);
    }

    /**
     * Fetches details for the next slice of configured ids and appends them to bookPool; with
     * secondTry, an error code, empty data or an exception switches to the next task.
     */
    public void requestBooks(boolean secondTry) {
        if (config == null || config.recBookCfg == null || config.recBookCfg.bookIdRecList == null || config.currentTaskType != config.recBookCfg.type) {
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 param未准备好");
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 未获取到配置");
            if (config != null && config.recBookCfg != null)
                YYLog.logD(TAG, "推书  当前任务类型不符合推书任务类型  当前任务类型 == " + config.currentTaskType + "    推书类型 == " + config.recBookCfg.type);
            return;
        }
        List<Integer> books = config.recBookCfg.bookIdRecList;
        if (books.size() == 0) {
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 配置里没有可用书籍id了");
            return;
        }
        YYLog.logD(TAG, "推书  请求章末书籍详情数据 请求前下标 ：" + bookListOffset);
        // The id list shrinks as ids are removed, so a stale offset is reset before slicing.
        if (bookListOffset >= books.size()) {
            bookListOffset = 0;
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 到达集合末尾 ：");
        }

        // 每次最多请求5本书的详情
        int min = Math.min(bookListOffset + 5, books.size());
        YYLog.logD(TAG, "推书  请求章末书籍详情数据 对比后 min ：" + min + "    配置集合长度 == " + books.size());
        // Example: with 12 ids and offset 10, min is min(15, 12) = 12 and the slice holds ids 10
        // and 11.
        List<Integer> targets = books.subList(bookListOffset, min);

        if (targets == null || targets.size() == 0) {
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 未截取出数据 ：");
            return;
        }
        // Joins the ids with commas, for example [12, 34] becomes "12,34".
        StringBuilder bookIds = new StringBuilder();
        for (int i = 0; i < targets.size(); i++) {
            if (bookIds.length() <= 0) {
                bookIds.append(targets.get(i));
            } else {
                bookIds.append(",");
                bookIds.append(targets.get(i));
            }
        }

        YYLog.logD(TAG, "推书  请求章末书籍详情数据 bookIds == " + bookIds.toString());
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("isGoRead", config.goRead + "");
        infoMap.put("bookIds", bookIds.toString());
        // The same map supplies both the url arguments and the form body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 86, infoMap);
        int finalMin = min;
        ApiEngine.postFormASync(EvveZaApplication.getContext(), url, infoMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    if (response.getCode() != 0) {
                        YYLog.logD(TAG, "推书  请求章末书籍详情数据 接口数据错误 == " + response.getCode());
                        if (secondTry) {
                            YYLog.logE(TAG, "推书  二次请求没有获取到书籍信息 == ");
                            switchToNextTask();
                        }
                        return;
                    }

                    List<RecommendBook> bookDetail = (List<RecommendBook>) AppHelper.convertToType(response.getData(), new TypeToken<List<RecommendBook>>() {
                    }.getType());

                    if (bookDetail == null || bookDetail.size() == 0) {
                        YYLog.logD(TAG, "推书  请求章末书籍详情数据 接口没有数据 == ");
                        if (secondTry) {
                            YYLog.logE(TAG, "推书  二次请求没有获取到书籍信息 == ");
                            switchToNextTask();
                        }
                        return;
                    }

                    // The offset advances only after a non-empty reply, so a failed batch is
                    // requested again next time; in the example above it becomes 12 and wraps to
                    // 0.
                    bookListOffset = finalMin;
                    if (bookListOffset >= books.size()) {
                        bookListOffset = 0;
                        YYLog.logD(TAG, "推书  请求章末书籍详情数据 到达集合末尾 ：");
                    }

                    // New details go behind any books still queued.
                    bookPool.addAll(bookDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (secondTry) {
                        YYLog.logE(TAG, "推书  catch 二次请求没有获取到书籍信息 == ");
                        switchToNextTask();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, null, true);
    }

    @Override
    protected void onViewShown() {
        // A chapter that already showed a book keeps its current one, with no new book and no new
        // exposure.
        if (showRecordMap.containsKey(this.config.chapterId)) {
            return;
        }
        // From here on, isDataReady applies the spacing rule against lastShowChapter.
        hasCheckedBefore = true;
        showNextBook(false);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.read_chapter_end_book_recommend_view, null);
        recommendView = view.findViewById(R.id.read_chapter_end_book_recommend);
        recommendView.setOnClickListener(v -> {
            onRecommendClick(v);
        });
        // Passes this instance, which implements ViewCallback's onClose and onConfirm, to the
        // view.
        recommendView.setBookRecommendListener(this);
        return view;
    }

    private void onRecommendClick(View v) {
        if (view == null) return;
        if (currentBook == null || !(view.getContext() instanceof ReadActivity))
            return;
        ReadActivity activity = (ReadActivity) view.getContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", currentBook.bookId + "");
        // The trace built here travels with the jump, while the click event is logged with the
        // page's own trace.
        String trace = BiStoreEngine.getInstance().buildTraceWithArgs("", "12-48-1", currentBook.bookId + "", params);
        BiStoreEngine.getInstance().logEvent("12-48-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, params));
        ExposureStats.instance.getBucket("5003").recordClick(currentBook.bookId + "");
        // Reset on each click and set again only for in-app read links; the flag stays set even
        // when the offline toast stops the jump.
        isReadJump = false;
        if (!TextUtils.isEmpty(currentBook.jumpUrl) && currentBook.jumpUrl.contains("evveza://bookStore/bookRead")) {
            isReadJump = true;
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(EvveZaApplication.getContext(), "网络异常，请检查网络", 0);
                return;
            }
        }
        AppHelper.jumpToUrl(activity, currentBook.jumpUrl, "", trace);
    }

    @Override
    public void applyTheme(int skin, int bgColor, int textColor, boolean isNight) {
        if (recommendView != null)
            recommendView.applySkin(skin, textColor, isNight);
    }

    @Override
    public void onClose() {
        // Closing needs a connection; offline, the current book stays and only a toast appears.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "网络异常，请检查网络", 0);
            return;
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", currentBook.bookId + "");
            BiStoreEngine.getInstance().logEvent("12-48-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, params));

            // forceUpdate makes reportShow log the replacement book even though this chapter
            // already has a show record.
            showNextBook(true);
        }
    }

    /**
     * Example: with maxShowCount 3, a count of 3 removes the book's id from the config list, so
     * later batches no longer fetch it.
     */
    private void checkShowCount(int ShowCountAfter, int bookId) {
        YYLog.logD(TAG, "推书  书籍曝光次数检测  当前书籍曝光次数 : " + ShowCountAfter + "   配置最大曝光次数 == " + config.maxShowCount);
        if (ShowCountAfter < config.maxShowCount)
            return;
        YYLog.logD(TAG, "推书  书籍曝光次数检测  大于配置最大曝光次数 : " + config.maxShowCount);
        List<Integer> books = config.recBookCfg.bookIdRecList;
        if (books == null)
            return;
        int index = books.indexOf(bookId);
        if (index != -1)
            books.remove(index);
        YYLog.logD(TAG, "推书  书籍曝光次数检测  从配置中移除当前书籍id : " + bookId + "   当前配置推荐书籍集合长度 ：" + books.size());
        if (books.size() > 0)
            return;
        // With no ids left nothing more can be fetched, so the next task takes over.
        switchToNextTask();
    }

    /**
     * 切换预加载下一章任务
     */
    private void switchToNextTask() {
        YYLog.logD(TAG, "推书  章末任务轮训检测 切换任务 ： ");
        // With no task list, currentTaskType becomes -1, and isDataReady and requestBooks then
        // fail their type check unless recBookCfg.type is also -1.
        if (config.taskTypes == null || config.taskTypes.size() == 0) {
            config.currentTaskType = -1;
            YYLog.logD(TAG, "推书  没有下一个任务");
            return;
        }
        // Example: taskTypes [2, 5, 7] with current 5 gives oldIndex 1 and newIndex 2, so 7
        // becomes current and the list becomes [2, 7], dropping the book task from the rotation.
        if (config.currentTaskType == config.recBookCfg.type) {
            int oldIndex = config.taskTypes.indexOf(config.currentTaskType);
            int newIndex = (oldIndex + 1) % config.taskTypes.size();
            YYLog.logD(TAG, "推书  下一任务下标 ： " + newIndex);
            config.currentTaskType = config.taskTypes.get(newIndex);
            YYLog.logD(TAG, "推书  新任务类型 ： " + config.currentTaskType);
            config.taskTypes.remove(oldIndex);
        }

        YYLog.logE(TAG, "推书  预加载下一任务数据 == " + config.currentTaskType);
        // The chosen processor's onFocus lets it preload its data, as this class's onFocus does.
        RecommendProcessor processor = processManager.processorsByType.get(config.currentTaskType);
        if (processor != null) {
            processor.onFocus();
        }
    }

    @Override
    public void onConfirm() {
        if (currentBook == null)
            return;
        addToShelf();
        recommendView.markAsAdded();
        // Removing the id keeps later batches from fetching a book that is already on the shelf.
        List<Integer> books = config.recBookCfg.bookIdRecList;
        if (books != null && books.size() != 0) {
            int index = books.indexOf(currentBook.bookId);
            if (index != -1)
                books.remove(index);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", currentBook.bookId + "");
        BiStoreEngine.getInstance().logEvent("12-48-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, params));
    }

    private void addToShelf() {
        BookInfo book = new BookInfo();
        book.setName(currentBook.bookName);
        book.setSiteBookID(currentBook.bookId);
        book.setImageUrl(currentBook.bookPic);
        book.setCopyrightName("");
        book.setAuthor(currentBook.authorName);
        book.setSource("推荐");
        // A null firstChapterId becomes chapter 0.
        int chapterId = Integer.parseInt(currentBook.firstChapterId == null ? "0" : currentBook.firstChapterId);
        BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(book, chapterId, true, true, true);
        // 上传云架
        final CloudyBookReportBean reportBean = new CloudyBookReportBean(book);
        CloudyBookShelfApi.instance().updateCloudyShelf(
                EvveZaApplication.getContext(), reportBean, currentBook.bookId, currentBook.bookId + 1, 0,
                Util.Time.millis2String(System.currentTimeMillis()), "推荐",
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // The pending cloud report for the book is cleared from SettingsStore only
                        // when the reply code is 0.
                        if (response.getCode() != 0) {
                            return;
                        }
                        SettingsStore.removeCloudyBookReport(reportBean.getBookId());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    private void showNextBook(boolean forceUpdate) {
        if (bookPool.size() <= 0) {
            YYLog.logD(TAG, "推书  没有获取到推荐的书籍详细信息 onShow");
            return;
        }
        // The head is bound before it is removed, so each fetched book is shown at most once.
        currentBook = bookPool.get(0);
        if (currentBook == null)
            return;
        recommendView.bindBook(currentBook);
        bookPool.remove(0);
        YYLog.logD(TAG, "推书  移除曝光的书籍 : " + currentBook.bookName);
        // Logging comes before counting, because updateShowCount may remove the id and switch
        // tasks.
        reportShow(forceUpdate);
        updateShowCount(currentBook);

        // Refills the pool ahead of time once the last queued book is shown.
        checkBookPool();
    }

    private void checkBookPool() {
        YYLog.logD(TAG, "推书  池子里书籍还有 == " + bookPool.size() + "   配置里还有 == " + config.recBookCfg.bookIdRecList.size());
        if (bookPool.size() != 0)
            return;
        YYLog.logD(TAG, "推书  池子里没有缓存书籍 提前请求  onBeforeCheck");
        requestBooks(false);
    }

    private void updateShowCount(RecommendBook mBook) {
        int currentShowCount;
        // Example: a cached count of 2 becomes 3; a book not yet cached starts at 1.
        if (cacheEngine.hasBook(mBook.bookId)) {
            currentShowCount = cacheEngine.getCurrentShowCount(mBook.bookId);
        } else
            currentShowCount = 0;
        currentShowCount++;
        YYLog.logD(TAG, "推书  更新数据库 当前数据曝光次数 : " + currentShowCount + "    " + mBook.bookName);
        ChapterEndCacheBook book = new ChapterEndCacheBook();
        book.setBookId(mBook.bookId);
        book.setCurrentShowCount(currentShowCount);
        // Expiry is stored as current epoch seconds plus config.cacheDuration, cast to int.
        book.setCacheTime((int) (System.currentTimeMillis() / 1000 + config.cacheDuration));
        YYLog.logD(TAG, "推书  更新数据库 缓存时间  当前时间: " + System.currentTimeMillis() / 1000 + "   配置时间 ： " + config.cacheDuration / 1000 + "    总时间 ： " + (System.currentTimeMillis() / 1000 + config.cacheDuration / 1000));
        book.setMaxShowCount(config.maxShowCount);
        cacheEngine.saveBook(book);

        checkShowCount(currentShowCount, mBook.bookId);
    }

    private void reportShow(boolean forceUpdate) {
        // Only the first show in a chapter is logged unless forced, and lastShowChapter feeds the
        // spacing rule in isDataReady.
        if (!showRecordMap.containsKey(this.config.chapterId) || forceUpdate) {
            showRecordMap.put(this.config.chapterId, this.config.chapterId);
            lastShowChapter = this.config.chapterId;
            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", currentBook.bookId + "");
            BiStoreEngine.getInstance().logEvent("12-48-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, params));
            ExposureStats.instance.getBucket("5003").recordShow(currentBook.bookId + "");
        }
    }

    @Override
    public void onFocus() {
        super.onFocus();

        // Created once on first focus; updateShowCount relies on it being set.
        if (cacheEngine == null) {
            cacheEngine = new ChapterEndBookCacheEngine(EvveZaApplication.getContext());
        }

        // secondTry false: a failure here does not switch tasks, and loadData fetches again while
        // the pool is still empty.
        requestBooks(false);
    }

}
