/*
 * Holds one chapter's text and navigation. loadContent fills it from the locally stored chapter or
 * from supplied pay info, normalizes whitespace in the content and removes line breaks from the
 * title. When super unlock applies to a locked chapter, it builds the pay info itself and cuts the
 * content down to a preview. Neighbour ids are kept as strings, where the markers firstpage and
 * lastpage mean no chapter in that direction, and the int accessors map them to 0.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.reader.SuperUnlockManager;
import com.evveza.adreader.service.event.ChapterEvent2;
import com.evveza.adreader.ui.read.readPage.ad.PageRangeInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节的实体类
 */

public class TxtChapter {
    private static final String TAG = "TxtChapter";
    // 当前章节id
    private int chapterId;
    // 当前书籍id
    private int bookId;
    // 章节标题
    private String title;
    // 章节内容
    private String content;
    // 上一章id
    private String previousChapterId;
    // 下一章id
    private String nextChapterId;
    // 当前章节是否为Vip
    private boolean isVip;
    //当前章节是否已填充广告
    private boolean isFillAd;
    public PageRangeInfo pageRangeInfo;
    // 章节总页数
    private int pageCount;
    // 本章vip付费章节缓存
    private DLChapterPayInfo payInfo;
    // 购买后待刷新的付费结果
    DLChapterPayInfo payResult;


    private static final String FIRST_PAGE_ID = "firstpage"; // 没有上一章时的上一章id
    private static final String LAST_PAGE_ID = "lastpage"; // 没有下一章时的下一章id

    private boolean hasNoContent() {
        // Null and empty content both count as no content.
        return content == null || TextUtils.isEmpty(content);
    }

    private String normalizeContent(String data) {
        if (data == null) {
            return "";
        }

        // Order matters, and the trims below remove at most one leading space, then one leading
        // newline, then one trailing newline. Example: two ideographic spaces, "Hello", two CRLFs,
        // one ideographic space, "World" and a newline become " Hello", two CRLFs, " World" and a
        // newline; then CRLF turns into newline, the double newline collapses, the space after it
        // is dropped, and the trims leave "Hello\nWorld".
        data = data.replaceAll("\u3000+", " ");
        data = data.replaceAll(" +", " ");
        data = data.replaceAll("\r\n", "\n");
        data = data.replaceAll("\n+", "\n");
        data = data.replaceAll("\n ", "\n");
        if (data.startsWith(" ")) {
            data = data.substring(1);
        }
        if (data.startsWith("\n")) {
            data = data.substring(1);
        }

        if (data.endsWith("\n")) {
            data = data.substring(0, data.length() - 1);
        }

        return data;
    }

    private String cleanTitle(String title) {
        if (title == null) {
            return "";
        }

        // Both CRLF and lone LF are removed, so a two-line title becomes one line with no
        // separator.
        return title.replace("\r\n","").replace("\n","");
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {

        return chapterId;
    }

    public String getTrimmedTitle() {
        String result = title;
        if (TextUtils.isEmpty(result)) {
            return "";
        }

        // Runs of spaces collapse to one; leading and trailing spaces are kept.
        result = result.replaceAll(" +", " ");

        return result;
    }

    public String getContent() {
        return content;
    }

    public int getPageCount() {
        return pageCount;
    }

    public DLChapterPayInfo getPayInfo() {
        return payInfo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFillAd() {
        return isFillAd;
    }

    //判断是否为第一页
    public boolean isFirstPage() {
        // True only for the firstpage marker; an empty or numeric previous id gives false.
        if (TextUtils.isEmpty(previousChapterId)) {
            return false;
        }
        if (FIRST_PAGE_ID.equals(previousChapterId)) {
            return true;
        }
        return false;
    }

    //是否加载到vip信息
    boolean hasPayInfo() {
        return payInfo != null;
    }

    public boolean isVip() {
        return isVip;
    }

    public int getContentLength() {
        if (hasNoContent()) {
            return 0;
        } else {
            return content.length();
        }
    }

    /**
     * 加载章节内容
     * 特别注意，当章节需要支付时，content只有前100个字符的内容
     */
    public boolean loadContent(Context context, int bookId, int chapterId, DLChapterPayInfo payInfo, SuperUnlockCfg superUnlockCfg, SuperUnlockManager superUnlockEngine) {
        // Ids and pay info are assigned first, so they are set even when no content is found.
        this.bookId = bookId;
        this.chapterId = chapterId;
        setPayInfo(payInfo);
        // Without pay info the stored chapter is read; if no record exists, content is left as it
        // was, so a new chapter returns false.
        if (payInfo == null) {
            ChapterContent chapterContent = BookDao.getChapterContent(context, bookId, chapterId);

            if (chapterContent != null) {
                content = normalizeContent(chapterContent.getContent());
                title = cleanTitle(chapterContent.getTitle());

                previousChapterId = chapterContent.getPreviousChapterId();
                nextChapterId = chapterContent.getNextChapterId();
                isVip = chapterContent.isVip();

                //如果开启超级解锁且用户不是vip且章节已锁定，手动构建DLChapterPayInfo
                if (superUnlockCfg != null
                        && superUnlockCfg.enableSuperUnlock()
                        && superUnlockEngine != null
                        && !SettingsStore.isUserVipActive()
                        && chapterContent.getIsLocked() == 1
                        && !superUnlockEngine.isChapterUnlocked(chapterId)) {
                    // Reached only when all six checks hold: a config is present, super unlock is
                    // enabled, an engine is present, the user has no active VIP, the stored
                    // chapter has isLocked 1, and the engine has not unlocked this chapter.
                    DLChapterPayInfo info = new DLChapterPayInfo();
                    info.setChapterId(chapterId);
                    info.setTitle(title);
                    // 仅返回 100 个字
                    String newContent = content.substring(0, Math.min(100, content.length()));
                    // Example: 2500 characters are cut to 100, while a 60-character chapter keeps
                    // all 60.
                    info.setContent(newContent);
                    // The cut text also replaces the chapter's own content, so getContentLength
                    // reports at most 100.
                    content = newContent;
                    info.setUnlockPer(superUnlockCfg.getChapterNum());
                    info.setIsOpenVideo(1);
                    info.setPreChapterId(previousChapterId);
                    info.setNextChapterId(nextChapterId);
                    info.setIsSuperUnlock(1);
                    info.setIsLocked(1);
                    setPayInfo(info);
                }
            }
        } else {
            // With pay info supplied, content and navigation come only from it, and the chapter is
            // always marked VIP.
            content = normalizeContent(payInfo.getContent());
            title = cleanTitle(payInfo.getTitle());

            previousChapterId = payInfo.getPreChapterId();
            nextChapterId = payInfo.getNextChapterId();
            isVip = true;
        }
        // Success means non-empty content after normalization; content made only of spaces
        // normalizes to an empty string and returns false.
        return !hasNoContent();
    }

    /**
     * 获取下一章id
     */
    public int getNextChapterIdValue() {
        // An empty id or the lastpage marker gives 0; any other text is parsed, and a non-numeric
        // value throws NumberFormatException.
        if (TextUtils.isEmpty(nextChapterId)) {
            return 0;
        }
        int nextChapterIdInt = 0;
        if (LAST_PAGE_ID.equals(nextChapterId)) {
            nextChapterIdInt = 0;
        } else {
            nextChapterIdInt = Integer.parseInt(nextChapterId);
        }
        return nextChapterIdInt;
    }

    /**
     * 获取前一章id
     */
    public int getPreviousChapterIdValue() {
        // Works like getNextChapterIdValue, using the firstpage marker.
        if (TextUtils.isEmpty(previousChapterId)) {
            return 0;
        }
        int previousId = 0;
        if (FIRST_PAGE_ID.equals(previousChapterId)) {
            previousId = 0;
        } else {
            previousId = Integer.parseInt(previousChapterId);
        }
        return previousId;
    }

    /**
     * 更新nextChapterId
     */
    public int updateNextChapterId(Context context, String nextChapterId) {
        // Persists a positive next id to the cached chapter and posts a ChapterChangedEvent. Zero
        // or negative ids are returned unsaved. When no cached content exists, only the in-memory
        // id is updated.
        if (TextUtils.isEmpty(nextChapterId)) {
            return 0;
        }
        if (LAST_PAGE_ID.equals(nextChapterId)) {
            return 0;
        }
        // Only positive ids are stored: "57" updates memory and the stored record, while "-1" is
        // returned without being saved. A non-numeric id throws NumberFormatException.
        int nextChapterIdInt = Integer.parseInt(nextChapterId);
        if(nextChapterIdInt > 0){
            this.nextChapterId = nextChapterId;
            ChapterContent chapterContent = BookDao.getChapterContent(context, bookId, chapterId);
            if (chapterContent != null) {
                chapterContent.setNextChapterId(nextChapterId);
                BookDao.saveChapterContent(context, bookId, chapterId, chapterContent);
            }
            // The event posted is ChapterEvent2 with this chapter's id; it is sent even when no
            // stored record was updated.
            EventBus.getDefault().post(new ChapterEvent2(chapterId));
        }
        return nextChapterIdInt;
    }

    public void setFillAd(boolean flag) {
        isFillAd = flag;
    }


    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPayResult(DLChapterPayInfo payResult) {
        this.payResult = payResult;
    }

    public void setPayInfo(DLChapterPayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
