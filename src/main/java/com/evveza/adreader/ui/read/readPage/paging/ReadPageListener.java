/*
 * Declares what the paging code asks of its host screen: display and book-type state, notices when
 * page or scroll animations end, whether a chapter flip is allowed, access to the chapter list,
 * and triggers for menus, dialogs and recommendations.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.bean.chapter.ChapterInfo;

import java.util.List;

public interface ReadPageListener {

    boolean isNight();

    void onPageAnimationFinish();

    void onScrollAnimFinish();

    void sendFlipPageEvent(boolean isSmooth);

    void closeCopyMode();

    int readTime();

    boolean isCanFlipChapter(int type, int nReadStatus, int chapterIndex);

    void showReadMenuForDetail();

    void refreshChapterCount();

    void CheckReadAwardDlg();

    void goRecommend();

    List<ChapterInfo> getChapterList();
    ChapterInfo getChapterInfoFromList(int index, int bookId);
    boolean isLocalBook();
}
