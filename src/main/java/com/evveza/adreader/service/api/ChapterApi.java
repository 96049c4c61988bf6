package com.evveza.adreader.service.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.chapter.ChapterBatchDLRes;
import com.evveza.adreader.bean.chapter.ChapterBatchInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.ChapterListUrlInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.download.book.ChapterDownloadCallback;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.event.BookNightEvent;
import com.evveza.adreader.service.event.ChapterEvent2;
import com.evveza.adreader.service.event.ChapterPositionEvent;
import com.evveza.adreader.ui.main.bookshelf.BookStatusChecker;
import com.evveza.adreader.ui.read.VipDialogFragment;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.TarGzipUtil;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChapterApi {

    private final static String TAG = "ChapterApi";
    /**
     * nextChapterId value that downloadChapterCont compares against to detect the final chapter,
     * so it can pass the chapter count to ReadActivity.
     */
    private final static String LAST_PAGE_FLAG = "lastpage";
    /**
     * Read only by requestChapterList: at 1 the reading position is relocated by matching digests,
     * and any other value uses the simpler clamp-and-self-check path.
     */
    public static volatile int RelocateMode;
    /**
     * Volatile so the double-checked locking in instance() never hands another thread a partly
     * constructed object.
     */
    private static volatile ChapterApi mApi = null;

    /**
     * Set by downloadChapterCont only when ifIgnoreChapterCount is false, so batch downloads never
     * change it; stays 0 until a single-chapter download succeeds.
     */
    private int mChapterCount;
    /**
     * Sent unchanged as the autoBuy parameter of single-chapter requests.
     */
    private boolean mAutoBuy;
    /**
     * Set true by every recharge launcher, and cleared as soon as any chapter request returns,
     * whatever the outcome. While it is true, background downloads return a failure before any
     * request is made. Its value is also sent as the inBuyView parameter.
     */
    private boolean mInBuyView;
    /**
     * Starts at 1 and is sent with every chapter request. Each failed content fetch flips it
     * between two values: 1 has the low bit set, so it becomes 128 + 2 = 130; 130 has the bit
     * clear, so it becomes 128 + 1 = 129; the next failure gives 130 again.
     */
    private static volatile int ossSwitch = 1;
    /**
     * Low-bit mask tested against ossSwitch to choose the next value; it is also sent as the
     * isOssed parameter of single-chapter requests.
     */
    private final static int isOssed = 1;
    /**
     * Last time downloadChapterCont flipped ossSwitch, so a burst of failures within 1000 ms flips
     * it once.
     */
    private long mLastSwitchOssTime = 0;

    private ChapterApi() {

    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static ChapterApi instance() {
        if (mApi == null) {
            synchronized (ChapterApi.class) {
                if(mApi == null)
                    mApi = new ChapterApi();
            }
        }
        return mApi;

    }

    /**
     * Returns a new list that starts as a copy of the cached chapters, so the caller's list is
     * never modified. When the request returns nothing, the copy comes back unchanged; otherwise
     * the server page is merged in and saved, and chapter content may be invalidated.
     */
    private List<ChapterInfo> requestChapterList(Context context, int bookID, List<ChapterInfo> chapterInfoList, int chapterVersion, ChapterListUrlInfo chapterListUrlInfo, boolean showProgress) {
        List<ChapterInfo> resultList = new ArrayList<>();
        if (chapterInfoList != null) {
            resultList.addAll(chapterInfoList);
        }
        String chapterUrl = chapterListUrlInfo.getChapterUrl();
        if (chapterUrl != null && !chapterUrl.startsWith("https")) {
            chapterUrl = chapterUrl.replace("http", "https");
        }

        // 请求目录列表
        ApiResponse apiResponse = ApiEngine.postFormSync(context, ActionUrl.signUrl(context,
                chapterUrl, null), null, null, true);
        // With no response the cached catalogue stays in effect and nothing is saved or
        // invalidated.
        if (apiResponse == null)
            return resultList;

        // The anonymous TypeToken subclass keeps the generic List<ChapterInfo> type at runtime, so
        // the converter can build ChapterInfo elements instead of plain maps.
        Type type = new TypeToken<List<ChapterInfo>>() {
        }.getType();
        List<ChapterInfo> curChapterInfoList = (List<ChapterInfo>) AppHelper.convertToType(apiResponse.getData(), type);

        // 请求成功
        if (curChapterInfoList != null && curChapterInfoList.size() > 0) {

            // 更新章节总数
            BookShelfManager.getInstance().updateChapterCount(bookID,
                    curChapterInfoList.get(0).getChapterCount(),
                    curChapterInfoList.get(curChapterInfoList.size() - 1).getChapterName());

            // 启用增量模式
            if (chapterListUrlInfo.getIsAll() != 1 && resultList.size() > 0) {
                //把上一页的最后一章与这一页的第一章进行关联，解决增量目录，上一页和这一页的边界章节阅读状态监听问题
                resultList.get(resultList.size() - 1).setNextChapterId("" + curChapterInfoList.get(0).getChapterID());
                // The page is appended as it arrives, so it must begin after the cached last
                // chapter; downloadChapterList sends that last ID as chapterId. Example: cached
                // 1..100 plus page 101..105 gives 105 entries, and chapter 100 now points to 101.
                resultList.addAll(curChapterInfoList);
            } else {
                // A full catalogue, or a refresh with no cached chapters, replaces the list
                // outright.
                resultList = curChapterInfoList;
            }

            // 保存到数据库
            BookDao.saveChapterList(context, bookID, resultList);

            //检测章节内容是否更新
            if(chapterListUrlInfo.getChapterVersion() > chapterVersion) {
                if(chapterInfoList == null) {
                    //全本更新时，不更新
                } else {
                    // The new list's last entry is used below to pull back a reading position that
                    // now lies past the end.
                    ChapterInfo lastChapterInfo = resultList.get(resultList.size() - 1);
                    BookShelfItem curBookItem = BookShelfManager.getInstance().getBookById(bookID);
                    // A book that is not on the shelf has no reading position to repair, so the
                    // merged list is returned without deleting any content.
                    if (curBookItem == null) {
                        return resultList;
                    }

                    // Index of the new catalogue by chapter ID. curChapterInfo is the new entry
                    // for the chapter being read, and curChapterInfo2 (set in the loop) is its old
                    // entry, so the two digests can be compared.
                    Map<Integer, ChapterInfo> mapId = new HashMap<>();
                    for (ChapterInfo chapterInfo : resultList) {
                        mapId.put(chapterInfo.getChapterID(), chapterInfo);
                    }
                    ChapterInfo curChapterInfo = mapId.get(curBookItem.getChapterIndex());    //当前阅读章节
                    ChapterInfo curChapterInfo2 = null;
                    boolean isZhengwen = false;
                    // Each old chapter other than the one being read loses its cached text if its
                    // new entry is missing, if either digest is empty, or if the digests differ,
                    // e.g. old "d1" against new "d2". The chapter being read is handled after the
                    // loop so the reader can be repositioned.
                    for (ChapterInfo chapterInfo : chapterInfoList) {
                        if(chapterInfo.getChapterID() == curBookItem.getChapterIndex()) {
                            curChapterInfo2 = chapterInfo;
                            continue;
                        }
                        ChapterInfo chapterInfo2 = mapId.get(chapterInfo.getChapterID());
                        if (chapterInfo2 == null || TextUtils.isEmpty(chapterInfo2.getDigest()) || TextUtils.isEmpty(chapterInfo.getDigest()) ||
                                !chapterInfo2.getDigest().equals(chapterInfo.getDigest())) {
                            BookDao.deleteChapterContent(context, bookID, chapterInfo.getChapterID());
                            isZhengwen = true;
                        }
                    }

                    // Posted once per refresh, and only if the loop deleted at least one chapter's
                    // content.
                    if(isZhengwen) {
                        EventBus.getDefault().post(new BookNightEvent(bookID));
                    }
                    if(ChapterApi.RelocateMode == 1) {
                        ChapterInfo temp = new ChapterInfo();
                        temp.setChapterID(curBookItem.getChapterIndex());
                        // binarySearch needs chapterInfoList sorted by ascending chapter ID. A
                        // negative result means the chapter being read is not in the old list, so
                        // no old digest exists to match and nothing is relocated.
                        int apiIndex = Collections.binarySearch(chapterInfoList, temp, new Comparator<ChapterInfo>() {
                            @Override
                            public int compare(ChapterInfo o1, ChapterInfo o2) {
                                return o1.getChapterID() - o2.getChapterID();
                            }
                        });

                        if (apiIndex < 0) {
                            return resultList;
                        }

                        // Digests of the chapter being read and of the up to two chapters before
                        // it in the old list; each is null when the index would fall below 0.
                        String sameTitle1 = chapterInfoList.get(apiIndex).getDigest();
                        String sameTitle2 = apiIndex - 1 >= 0 ? chapterInfoList.get(apiIndex - 1).getDigest() : null;
                        String sameTitle3 = apiIndex - 2 >= 0 ? chapterInfoList.get(apiIndex - 2).getDigest() : null;
                        int hitIndex = -1;
                        int hit2ndIndex = -1;
                        int hit3rdIndex = -1;
                        // Scans the new list until an entry carries the current chapter's digest.
                        // Entries passed on the way record the last positions holding the digests
                        // of the previous chapter and the one before it, which serve as fallbacks.
                        for (hitIndex = 0; hitIndex < resultList.size(); hitIndex++) {
                            String digest = resultList.get(hitIndex).getDigest();
                            if (!TextUtils.isEmpty(digest)) {
                                if (digest.equals(sameTitle1)) {
                                    break;
                                } else if (digest.equals(sameTitle2)) {
                                    hit2ndIndex = hitIndex;
                                } else if (digest.equals(sameTitle3)) {
                                    hit3rdIndex = hitIndex;
                                }
                            }
                        }
                        // The scan ran off the end without a hit, so the loop counter equals the
                        // size and is turned into the "not found" marker.
                        if (hitIndex >= resultList.size()) {
                            hitIndex = -1;
                        }

                        int targetId = 0;
                        int currentOffset = curBookItem.getDisplayOffset();
                        if (hitIndex < 0) {
                            // 当前章未命中时，按前一章或前两章的位置推算
                            if (hit2ndIndex >= 0) {
                                hitIndex = hit2ndIndex + 1;
                            } else if (hit3rdIndex >= 0) {
                                hitIndex = hit3rdIndex + 2;
                            }
                            // After a fallback match the stored offset no longer applies, so
                            // reading restarts at the top of the chapter.
                            currentOffset = 0;
                            if (hitIndex >= resultList.size()) {
                                hitIndex = -1;
                            }
                        }
                        // A new index that differs from the old one means the content moved, so
                        // the reader jumps to the chapter now at that index. An unchanged index
                        // moves the reader only when the current chapter's own digest changed, and
                        // then it restarts that chapter at offset 0; targetId 0 means "stay put".
                        if (hitIndex >= 0) {
                            if(hitIndex != apiIndex) {
                                targetId = resultList.get(hitIndex).getChapterID();
                            } else {
                                if (curChapterInfo != null && curChapterInfo2 != null &&
                                        !TextUtils.isEmpty(curChapterInfo.getDigest()) && !TextUtils.isEmpty(curChapterInfo2.getDigest()) &&
                                        !curChapterInfo.getDigest().equals(curChapterInfo2.getDigest())) {
                                    targetId = curBookItem.getChapterIndex();
                                    currentOffset = 0;
                                } else {
                                    targetId = 0;
                                    currentOffset = 0;
                                }
                            }
                        } else {
                            // With no digest match, a position past the new last chapter is pulled
                            // back to the last chapter with offset -1; otherwise the same
                            // own-digest check as above decides.
                            if(curBookItem.getChapterIndex() > lastChapterInfo.getChapterID()) {
                                targetId = lastChapterInfo.getChapterID();
                                currentOffset = -1;
                            } else if (curChapterInfo != null && curChapterInfo2 != null &&
                                    !TextUtils.isEmpty(curChapterInfo.getDigest()) && !TextUtils.isEmpty(curChapterInfo2.getDigest()) &&
                                    !curChapterInfo.getDigest().equals(curChapterInfo2.getDigest())) {
                                targetId = curBookItem.getChapterIndex();
                                currentOffset = 0;
                            } else {
                                targetId = 0;
                                currentOffset = 0;
                            }
                        }

                        // Applying a move deletes the cached text of both the old and the target
                        // chapter, so both are downloaded again, then saves the progress and tells
                        // the reader where to go.
                        if (targetId > 0) {
                            BookDao.deleteChapterContent(context, bookID, curBookItem.getChapterIndex());
                            if(targetId != curBookItem.getChapterIndex()) {
                                BookDao.deleteChapterContent(context, bookID, targetId);
                            }
                            BookShelfManager.getInstance().updateReadProgress(bookID, targetId, 1, 0);
                            EventBus.getDefault().post(new ChapterPositionEvent(bookID, targetId, currentOffset));
                        }
                    } else {
                        // Non-relocating mode: a position past the new last chapter is moved onto
                        // the last chapter, whose cached text is cleared as well.
                        if (curBookItem.getChapterIndex() > lastChapterInfo.getChapterID()) {
                            BookDao.deleteChapterContent(context, bookID, curBookItem.getChapterIndex());
                            BookShelfManager.getInstance().updateReadProgress(bookID, lastChapterInfo.getChapterID(), 1, 0);
                            BookDao.deleteChapterContent(context, bookID, lastChapterInfo.getChapterID());
                            EventBus.getDefault().post(new ChapterPositionEvent(bookID, lastChapterInfo.getChapterID(), -1));
                        }

                        //自查，检查当前章内容是否被修改
                        if (curChapterInfo != null && curChapterInfo2 != null &&
                                !TextUtils.isEmpty(curChapterInfo.getDigest()) && !TextUtils.isEmpty(curChapterInfo2.getDigest()) &&
                                !curChapterInfo.getDigest().equals(curChapterInfo2.getDigest())) {
                            BookDao.deleteChapterContent(context, bookID, curBookItem.getChapterIndex());
                            BookShelfManager.getInstance().updateReadProgress(bookID, curBookItem.getChapterIndex(), 1, 0);
                            EventBus.getDefault().post(new ChapterPositionEvent(bookID, curBookItem.getChapterIndex(), 0));
                        }
                    }
                }

            }
        }

        return resultList;
    }

    /**
     * Batch download of plain-text chapters starting at chapterID. Results use the three-value
     * DLChapterResult: 1 with the server's remain count on success; 0 with -1 for a refused
     * background run, a missing or failed response, a parse failure or any exception.
     */
    public DLChapterResult downloadBatchChapter(Context context, int bookID, final String bookName, final int chapterID, boolean background, ChapterDownloadCallback callback) {
        try {
            if (background && mInBuyView) {
                // 正在弹出buyView时不可以启动后台批量下载
                return new DLChapterResult(0, 0, -1);
            }
            final int finalBookID = bookID;
            final int finalChapterID = chapterID;
            // The anonymous HashMap subclass fills itself in an instance initializer, which is why
            // the values are copied into final locals first.
            HashMap<String, String> paramMap = new HashMap<String, String>() {
                {
                    put("bookId", "" + finalBookID);
                    put("chapterId", "" + finalChapterID);
                    put("ossSwitch", "" + ossSwitch);
                }
            };
            if (!background) {
                // The loading indicator appears only for foreground requests whose context is a
                // ReadActivity; the call is posted to the UI thread because this method blocks its
                // caller.
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            // 1: 批量文本
            ApiResponse apiResponse = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 1, paramMap), paramMap, null, true);
            // Cleared as soon as the request returns, whatever its result, so a recharge screen
            // blocks background downloads only until the next chapter request.
            mInBuyView = false;

            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            if (apiResponse != null) {
                if (apiResponse.getCode() == 0) {
                    ChapterBatchInfo batchInfo = AppHelper.convertToClass(apiResponse.getData(), ChapterBatchInfo.class);
                    if (batchInfo == null) {
                        return new DLChapterResult(0, 0, -1);
                    } else {
                        // A null list throws here and ends in the catch, giving the -1 failure.
                        for (ChapterInfo info : batchInfo.getList()) {
                            int cid = info.getChapterID();
                            info.setBookID(finalBookID);
                            if (callback != null) {
                                // The callback can veto each chapter: 3 skips it, and any other
                                // non-zero value stops the whole batch and returns that value with
                                // the remain count.
                                int result = callback.onChapterCheck(bookID, cid);
                                if (result == 3) {
                                    continue;
                                } else if (result != 0) {
                                    return new DLChapterResult(0, batchInfo.getRemain(), result);
                                }
                            }
                            // Chapters are fetched one by one with ifIgnoreChapterCount true, so
                            // mChapterCount is left alone. The first chapter that fails stops the
                            // batch, and its result is returned.
                            DLChapterResult result = downloadChapterCont(context, info, bookName, background, true);
                            if (result.code != 1) {
                                return result;
                            } else if (callback != null) {
                                callback.onChapterDownloaded(bookID, cid);
                            }
                        }
                        return new DLChapterResult(1, batchInfo.getRemain(), 0);
                    }
                } else {
                    return new DLChapterResult(0, 0, -1);
                }
            }

            return new DLChapterResult(0, 0, -1);
        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * Same guard, parameters and loading handling as downloadBatchChapter, but the response type
     * chooses the transport. Type 1 lists tar.gz archives that are unpacked entry by entry; any
     * other type carries a plain batch that is handled chapter by chapter.
     */
    public DLChapterResult downloadBatchChapterGZip(Context context, int bookID, final String bookName, final int chapterID, boolean background, ChapterDownloadCallback callback) {
        try {
            if (background && mInBuyView) {
                // 正在弹出buyView时不可以启动后台批量下载
                return new DLChapterResult(0, 0, -1);
            }
            final int finalBookID = bookID;
            final int finalChapterID = chapterID;
            HashMap<String, String> paramMap = new HashMap<String, String>() {
                {
                    put("bookId", "" + finalBookID);
                    put("chapterId", "" + finalChapterID);
                    put("ossSwitch", "" + ossSwitch);
                }
            };
            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            // 2: 批量gzip
            ApiResponse apiResponse = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 2, paramMap), paramMap, null, true);
            mInBuyView = false;

            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            if (apiResponse != null) {
                if (apiResponse.getCode() == 0) {
                    ChapterBatchDLRes dlRes = AppHelper.convertToClass(apiResponse.getData(), ChapterBatchDLRes.class);
                    if (dlRes == null) {
                        return new DLChapterResult(0, 0, -1);
                    }
                    if (dlRes.getType() == 1) {
                        // The catalogue is loaded once, so each unpacked entry can take its title,
                        // neighbour links and VIP flag from it.
                        Map<Integer, ChapterInfo> chapterInfoMap = BookDao.getChapterInfoMap(context, bookID);
                        for (String gzipUrl : dlRes.getGzipUrlList()) {
                            DLChapterResult result = downloadChapterGzip(context, gzipUrl, new TarGzipUtil.UnzipListener() {
                                @Override
                                public void onFileUnzipped(String fileUrl, String content) {
                                    // 每个文件url格式 chapter/1.txt
                                    String[] arr = fileUrl.split("/");
                                    int num = 0;
                                    if (arr != null && arr.length > 1) {
                                        String numStr = arr[1];
                                        String[] arr2 = numStr.split("\\.");
                                        if (arr2 != null && arr2.length > 1) {
                                            num = Integer.parseInt(arr2[0]);
                                        }
                                    }
                                    // Entries before the requested chapter, and entries the cached
                                    // catalogue does not know, are dropped without being saved.
                                    if (num < chapterID)
                                        return;

                                    ChapterInfo info = chapterInfoMap.get(num);
                                    if (info == null)
                                        return;

                                    String text = LanguageUtil.getRealStr(content);
                                    // Removes the title line, e.g. name "Ch 3" and text "Ch
                                    // 3\nBody" leave "Body".
                                    final String cont = text.replace(info.getChapterName() + "\n", "");
                                    String result;
                                    if (cont.startsWith("\n")) {
                                        result = cont.substring(cont.indexOf("\n"));
                                    } else {
                                        result = cont;
                                    }

                                    ChapterContent chapterContent = new ChapterContent();
                                    chapterContent.setContent(result);
                                    chapterContent.setTitle(LanguageUtil.getRealStr(info.getChapterName()));

                                    chapterContent.setPreviousChapterId(info.getPreviousChapterId());
                                    chapterContent.setNextChapterId(info.getNextChapterId());
                                    chapterContent.setVip(info.isVipChapter());
                                    // Each archive entry is saved and announced as it is unpacked.
                                    // This path never calls onChapterCheck; the callback is only
                                    // told about each saved chapter.
                                    BookDao.saveChapterContent(context, bookID, num, chapterContent);
                                    EventBus.getDefault().post(new ChapterEvent2(num));
                                    if (callback != null) {
                                        callback.onChapterDownloaded(bookID, num);
                                    }
                                }
                            });
                            if (result.code != 1) {
                                return result;
                            }
                            // 检查书籍状态
                            if(callback != null) {
                                // The book check runs after each whole archive, and a non-zero
                                // value stops the remaining archives.
                                int ret2 = callback.onBookCheck(bookID);
                                if (ret2 != 0) {
                                    return new DLChapterResult(0, 0, ret2);
                                }
                            }
                        }

                        // Archives carry no remain count, so success always reports 0.
                        return new DLChapterResult(1, 0, 0);
                    } else {
                        ChapterBatchInfo batchInfo = dlRes.getBatchInfo();
                        for (ChapterInfo info : batchInfo.getList()) {
                            int cid = info.getChapterID();
                            info.setBookID(finalBookID);
                            if (callback != null) {
                                int result = callback.onChapterCheck(bookID, cid);
                                if (result == 3) {
                                    continue;
                                } else if (result != 0) {
                                    return new DLChapterResult(0, batchInfo.getRemain(), result);
                                }
                            }

                            DLChapterResult result = downloadChapterCont(context, info, bookName, background, true);
                            if (result.code != 1) {
                                return result;
                            } else if (callback != null) {
                                callback.onChapterDownloaded(bookID, cid);
                            }
                        }
                        return new DLChapterResult(1, batchInfo.getRemain(), 0);
                    }
                } else {
                    return new DLChapterResult(0, 0, -1);
                }
            }

            return new DLChapterResult(0, 0, -1);
        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * Fetches a tar.gz by URL and hands it to TarGzipUtil.extractTarGz with the caller's listener.
     * A fetch with no data flips ossSwitch and then returns the -1 failure, because the null bytes
     * are caught just after.
     */
    public DLChapterResult downloadBdTtsGzip(Context context, String gzipUrl, TarGzipUtil.UnzipListener listener) {
        try {
            ApiResponse apiResponse = getSyncOssContent(context, gzipUrl);
            // getSyncOssContent never returns null, and its code is 0 only when data arrived, so
            // this test is how a failed fetch shows up.
            if (apiResponse.getCode() != 0){
                if((ossSwitch & isOssed) == isOssed) {
                    ossSwitch = 128 + isOssed * 2;
                } else {
                    ossSwitch = 128 + isOssed;
                }
            }

            byte[] bytes = (byte[])apiResponse.getData();
            if(bytes == null) {
                return new DLChapterResult(0, 0, -1);
            }

            TarGzipUtil.extractTarGz(bytes, listener);
            return new DLChapterResult(1, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * Same fetch-and-flip as downloadBdTtsGzip, but it reads entries with readTarGzEntries;
     * downloadBatchChapterGZip calls it once for each archive URL.
     */
    private DLChapterResult downloadChapterGzip(Context context, String gzipUrl, TarGzipUtil.UnzipListener listener) {
        try {
            ApiResponse apiResponse = getSyncOssContent(context, gzipUrl);
            if (apiResponse.getCode() != 0){
                if((ossSwitch & isOssed) == isOssed) {
                    ossSwitch = 128 + isOssed * 2;
                } else {
                    ossSwitch = 128 + isOssed;
                }
            }
            byte[] bytes = (byte[])apiResponse.getData();
            if(bytes == null) {
                return new DLChapterResult(0, 0, -1);
            }

            TarGzipUtil.readTarGzEntries(bytes, listener);
            return new DLChapterResult(1, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * Fetches one chapter's text from its contentUrl, saves it with the neighbour links and flags
     * taken from info, and posts ChapterEvent2. Returns DLChapterResult(1, null) on success and
     * DLChapterResult(0, null) when the fetch fails, the text is empty or anything throws.
     */
    private DLChapterResult downloadChapterCont(Context context, final ChapterInfo info, String bookName, boolean background, boolean ifIgnoreChapterCount) {
        try {
            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            ApiResponse contentApiResponse = getSyncOssContent(context, info.getContentUrl());

            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            if(contentApiResponse.getCode() != 0) {
                // Throttles flips to one per second, e.g. failures at 0 ms and 500 ms flip once,
                // and a failure at 1200 ms flips again.
                if (System.currentTimeMillis() - mLastSwitchOssTime > 1000) {
                    mLastSwitchOssTime = System.currentTimeMillis();

                    if ((ossSwitch & isOssed) == isOssed) {
                        ossSwitch = 128 + isOssed * 2;
                    } else {
                        ossSwitch = 128 + isOssed;
                    }
                }
            }

            String text = (String) contentApiResponse.getData();
            // A missing body becomes an empty string, so the title strip cannot throw; the empty
            // content is rejected below.
            if (text == null)
                text = "";
            final String cont = text.replace(info.getChapterName() + "\n", "");
            String result;
            if (cont.startsWith("\n")) {
                result = cont.substring(cont.indexOf("\n"));
            } else {
                result = cont;
            }

            ChapterContent content = new ChapterContent();
            content.setContent(result);
            content.setTitle(info.getChapterName());
            // The fetch code is checked only after the content object is built, and a failure
            // returns before anything is saved.
            if(contentApiResponse.getCode() != 0) {
                return new DLChapterResult(0, null);
            }
            if (TextUtils.isEmpty(content.getContent())) {
                return new DLChapterResult(0, null);
            } else {
                // Locked on the singleton so concurrent downloads do not interleave the
                // unlock-config update, the save and the chapter-count update.
                synchronized (this) {
                    // The super-unlock config is taken from the first chapter seen when none
                    // exists yet, and is replaced by any later chapter that reports super unlock
                    // 1.
                    if(ReadPageManager.getSuperUnlockConfig() == null || info.getIsSuperUnlock() == 1) {
                        SuperUnlockCfg config = new SuperUnlockCfg();
                        config.setIsSuperUnlock(info.getIsSuperUnlock());
                        config.setChapterNum(info.getUnlockPer());
                        ReadPageManager.setSuperUnlockConfig(config);
                    }

                    // When the fee state changes, the catalogue is fully reloaded on a background
                    // thread.
                    if(BookShelfManager.getInstance().updateFeeState(info.getBookID(), info.getIsFee())) {
                        forceDownloadChapterList(context, info.getBookID());
                    }

                    content.setPreviousChapterId(info.getPreviousChapterId());
                    content.setNextChapterId(info.getNextChapterId());
                    content.setVip(info.isVipChapter());
                    content.setIsLocked(info.getIsLocked());

                    BookDao.saveChapterContent(context, info.getBookID(), info.getChapterID(), content);
                    EventBus.getDefault().post(new ChapterEvent2(info.getChapterID()));
                    // Only downloads that do not ignore the chapter count record it, and the
                    // reader is told the latest count only when this chapter is the last page.
                    if(!ifIgnoreChapterCount) {
                        mChapterCount = info.getChapterCount();
                        if (info.getNextChapterId().equals(LAST_PAGE_FLAG)
                                && context instanceof ReadActivity) {
                            ((ReadActivity) context).setLatestChapterCount(info.getChapterCount());
                        }
                    }
                    return new DLChapterResult(1, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, null);
        }
    }

    public DLChapterResult downloadChapter(Context context, int bookID, final String bookName, final int chapterID, boolean background) {
        // Overload that records the chapter count, since ifIgnoreChapterCount is false.
        return downloadChapter(context, bookID, bookName, chapterID, background, false);
    }

    /**
     * Single-chapter download. It returns success without any network call when BookDao reports
     * the chapter is already stored, and failure when the book is unavailable or a background call
     * comes while the buy view is open. Response codes are mapped as follows: 4 gives result 2 and
     * 5 gives result 4, each with the pay info; 113008 posts BookEvent and is passed through; any
     * other non-zero code gives 0; 0 continues to the content download.
     */
    public DLChapterResult downloadChapter(Context context, int bookID, final String bookName, final int chapterID, boolean background, boolean ifIgnoreChapterCount) {
        if(BookStatusChecker.isBookUnavailable(bookID)) {    //检测书的状态
            return new DLChapterResult(0, null);
        }
        try {
            if (background && mInBuyView) {
                // 正在弹出buyView时不可以启动后台章节下载
                return new DLChapterResult(0, null);
            }
            if (!BookDao.needDownloadChapter(context, bookID, chapterID)) {
                return new DLChapterResult(1, null);
            }

            int feeState = 0;
            int readCount = 0;
            // A book that is not on the shelf sends fee state 0 and read count 0.
            BookShelfItem item = BookShelfManager.getInstance().getBookById(bookID);
            if(item != null) {
                feeState = item.getFeeState();
                readCount = item.getReadCount();
            }
            final int finalFeeState = feeState;
            final int finalReadCount = readCount;
            final int finalBookID = bookID;
            final int finalChapterID = chapterID;

            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("bookId", "" + finalBookID);
            paramMap.put("chapterId", "" + finalChapterID);
            paramMap.put("inBuyView", "" + mInBuyView);
            paramMap.put("autoBuy", "" + mAutoBuy);
            paramMap.put("isOssed", "" + isOssed);
            paramMap.put("ossSwitch", "" + ossSwitch);
            paramMap.put("feeState", "" + finalFeeState);
            paramMap.put("readCount", "" + finalReadCount);
            paramMap.put("useSrvAutoBuy", "1");

            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            // 0: 单章
            ApiResponse apiResponse = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 0, paramMap), paramMap, null, true);
            mInBuyView = false;

            if (!background) {
                if (context instanceof ReadActivity) {
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            ((ReadActivity) context).LoadingShowOrHide(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            if (apiResponse != null) {
                if (apiResponse.getCode() == 4) {
                    // 需要付费
                    DLChapterPayInfo payInfo = AppHelper.convertToClass(apiResponse.getData(), DLChapterPayInfo.class);
                    if (payInfo != null) {
                        payInfo.setChapterId(chapterID);
                        if(ReadPageManager.getSuperUnlockConfig() == null || payInfo.getIsSuperUnlock() == 1) {
                            SuperUnlockCfg config = new SuperUnlockCfg();
                            config.setIsSuperUnlock(payInfo.getIsSuperUnlock());
                            config.setChapterNum(payInfo.getUnlockPer());
                            ReadPageManager.setSuperUnlockConfig(config);
                        }
                        if(BookShelfManager.getInstance().updateFeeState(bookID, payInfo.getIsFee())) {
                            forceDownloadChapterList(context, bookID);
                        }
                    }
                    // The pay result is returned even if the pay info could not be parsed, in
                    // which case its payload is null.
                    return new DLChapterResult(2, payInfo);
                } else if(apiResponse.getCode() == 5) {
                    // 需要付费2
                    DLChapterPayInfo payInfo = AppHelper.convertToClass(apiResponse.getData(), DLChapterPayInfo.class);
                    if (payInfo != null) {
                        payInfo.setChapterId(chapterID);
                        if(ReadPageManager.getSuperUnlockConfig() == null || payInfo.getIsSuperUnlock() == 1) {
                            SuperUnlockCfg config = new SuperUnlockCfg();
                            config.setIsSuperUnlock(payInfo.getIsSuperUnlock());
                            config.setChapterNum(payInfo.getUnlockPer());
                            ReadPageManager.setSuperUnlockConfig(config);
                        }
                        if(BookShelfManager.getInstance().updateFeeState(bookID, payInfo.getIsFee())) {
                            forceDownloadChapterList(context, bookID);
                        }
                    }
                    return new DLChapterResult(4, payInfo);
                } else if (apiResponse.getCode() == 113008) {
                    EventBus.getDefault().post(new BookEvent(bookID));
                    return new DLChapterResult(113008, null);
                } else if (apiResponse.getCode() != 0) {
                    return new DLChapterResult(0, null);
                }
                ChapterInfo info = AppHelper.convertToClass(apiResponse.getData(), ChapterInfo.class);
                if (info == null) {
                    return new DLChapterResult(0, null);
                }

                // The free-unlock count is stored before the content fetch, so it is kept even if
                // that fetch fails.
                ChapterProcessor.getInstance().saveUnlockCount(bookID, info.getMaxFreeCount());

                info.setBookID(bookID);
                return downloadChapterCont(context, info, bookName, background, ifIgnoreChapterCount);
            }

            return new DLChapterResult(0, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, null);
        }
    }

    /**
     * Returns the current catalogue, refreshed when the server says it is stale. The cached list
     * is returned when the device is offline, when there is no response or a non-zero code, when
     * the info cannot be parsed, or when the list is already current. A database error leaves the
     * cached list null.
     */
    public List<ChapterInfo> downloadChapterList(Context context, int bookID, boolean showProgress, boolean downloadFullVersion) {
        int chapterVersion = SettingsStore.getChapterVersion(bookID);
        int feeState = SettingsStore.getBookFeeState(bookID);
        final int finalBookID = bookID;
        // chapterVersion and feeState are the stored values from before this refresh, and
        // requestChapterList compares against this same chapterVersion.
        HashMap<String, String> paramMap = new HashMap<String, String>() {
            {
                put("bookId", "" + finalBookID);
                put("chapterVersion", "" + chapterVersion);
                put("feeState", "" + feeState);
            }
        };

        // 首先取出数据库中的章节列表
        List<ChapterInfo> chapterInfoList = null;
        try {
            chapterInfoList = BookDao.getChapterList(context, bookID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 全本模式不传章节id，强制下载全部目录
        if (!downloadFullVersion) {
            if (chapterInfoList != null && chapterInfoList.size() > 0) {
                // 保存了章节列表，取最后一章的章节id值
                int chapterId = chapterInfoList.get(chapterInfoList.size() - 1).getChapterID();
                paramMap.put("chapterId", "" + chapterId);
            }
        }

        if(!Util.Network.isConnected()) {
            return chapterInfoList;
        }

        // 检测章节接口获取最新章节信息
        ApiResponse apiResponse = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 3, paramMap), paramMap, null, true);
        if (apiResponse != null) {
            if (apiResponse.getCode() == 0) {
                // 先解析出新的chapter version信息
                ChapterListUrlInfo chapterListUrlInfo = AppHelper.convertToClass(apiResponse.getData(), ChapterListUrlInfo.class);
                if (chapterListUrlInfo == null)
                    return chapterInfoList;
                // 保存chapter version
                SettingsStore.setChapterVersion(bookID, chapterListUrlInfo.getChapterVersion());
                SettingsStore.setBookFeeState(bookID, BookShelfManager.getInstance().toFeeState(chapterListUrlInfo.getIsFee()));
                // 判断章节目录列表是否是最新
                if (chapterListUrlInfo.isLatest()) {
                    // 请求成功并且是最新目录列表
                } else {
                    return requestChapterList(context, bookID, chapterInfoList, chapterVersion, chapterListUrlInfo, showProgress);
                }
            }
        }

        return chapterInfoList;
    }

    /**
     * Runs a full catalogue reload, with no chapterId sent, as an immediate-priority background
     * task and returns at once. It is used when updateFeeState reports a change, and exceptions
     * are only printed.
     */
    public void forceDownloadChapterList(final Context context, final int bookId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        try {
                            instance().downloadChapterList(context, bookId, false, true);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Chapter count recorded by the last qualifying single-chapter download, or 0 if there has
     * been none.
     */
    public int getChapterCount() {
        return mChapterCount;
    }

    /**
     * Asynchronously requests end-of-book recommendations and passes the response code and data to
     * actionListener.
     */
    public void getChapterEndRecommend(Context context, int bookID, List<Integer> bookList, ActionListener actionListener) {
        String txt = "";
        // Joins the shelf IDs with commas, e.g. [12, 34] gives "12,34," and the trailing comma is
        // then dropped. An empty bookList makes substring(0, -1) throw, so at least one ID is
        // required.
        for (int i = 0; i < bookList.size(); i++) {
            txt = txt + String.valueOf(bookList.get(i)) + ",";
        }
        final String shelfBookIds = txt.substring(0, txt.length() - 1);
        final int finalBookID = bookID;
        HashMap<String, String> urlParamsHashMap = new HashMap<String, String>(){{
            put("bookId", "" + finalBookID);
            put("platId", "9");
            put("appId", context.getPackageName());
            put("appVersion", AppHelper.getVersionName());
            put("channelId", AppHelper.getChannelId());
            put("shelfBookIds", shelfBookIds);
        }};

        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 20, urlParamsHashMap),
                urlParamsHashMap, new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        actionListener.onResponse(apiResponse.getCode(), apiResponse.getData());
                    }

                    // Failures are ignored, so actionListener hears nothing when the request
                    // fails.
                    @Override
                    public void onFailure(int code, String errorMessage) {
                    }
                }, null, true);
    }

    /**
     * Plain unsigned GET used for content and archive URLs. The result is wrapped so callers can
     * test getCode() == 0; code 0 and the data are set only when the body object is non-null, and
     * otherwise the ApiResponse keeps its default values.
     */
    ApiResponse getSyncOssContent(Context context, String url) {
        HttpEngine httpEngine = HttpEngine.getInstance();
        HttpEngine.SyncResponse syncResponse = httpEngine.getSync(url, null);
        ApiResponse apiResponse = new ApiResponse();
        Object data = syncResponse.getObject();
        if(data != null) {
            apiResponse.setData(data);
            apiResponse.setCode(0);
        }
        return apiResponse;
    }

    public void setAutoBuy(boolean autoBuy) {
        mAutoBuy = autoBuy;
    }

    /**
     * Lets callers set or clear the flag that refuses background downloads.
     */
    public void setInBuyView(boolean buying) {
        mInBuyView = buying;
    }

    /**
     * Marks the buy view open and registers the purchase listener for bizType before the dialog
     * appears. On the UI thread it shows a VipDialogFragment, unless one with the tag "vipDialog"
     * is already attached. A non-FragmentActivity fails the cast and the exception is only
     * printed.
     */
    public void startRechargeDialog(Activity activity, int bizType, String trace, PayManager.BuySucceedListener buySucceedListener) {
        mInBuyView = true;
        PayManager.setBuySucceedListener(bizType, buySucceedListener);
        YYHandler.getInstance().runOnUi(() -> {
            try {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                if (fm.findFragmentByTag("vipDialog") instanceof VipDialogFragment)
                    return;

                String url = "https://vip.reader.example/privilegeVIP?YYFullScreen=0&page=read";
                VipDialogFragment vipDf = VipDialogFragment.newInstance(url, trace);
                vipDf.show(fm, "vipDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * The context itself is cast to BuySucceedListener and registered. Because the flag and
     * listener are set before the empty-url check, an empty url returns with both in place and no
     * page opened.
     */
    public void startRechargeWebView(Context content, int bizType, String urlTitle, String url, String trace) {
        mInBuyView = true;
        PayManager.setBuySucceedListener(bizType, (PayManager.BuySucceedListener) content);
        if(TextUtils.isEmpty(url))
            return;
        YYHandler.getInstance().runOnUi(() -> {
            try {
                WebViewActivity.showAndSetStatusBarColorWithTrace((Activity) content,
                        url, "recharge", urlTitle, "3B3B3B", trace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same as the overload above but with an explicit listener, and with no empty-url check before
     * the page is opened on the UI thread.
     */
    public void startRechargeWebView(Context content, int bizType, String urlTitle, String url, PayManager.BuySucceedListener buySucceedListener, String trace) {
        mInBuyView = true;
        PayManager.setBuySucceedListener(bizType, buySucceedListener);
        YYHandler.getInstance().runOnUi(() -> {
            try {
                WebViewActivity.showAndSetStatusBarColorWithTrace((Activity) content,
                        url, "recharge", urlTitle, "3B3B3B", trace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
