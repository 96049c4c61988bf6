/*
 * Contract for an unlock or ad view: create it from a ViewStub, bind load parameters or a chapter,
 * apply theme and top margin, then show it.
 */
package com.evveza.adreader.ui.read.readPage.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;

/**
 * 广告视图回调接口
 */
public interface AdViewCallback extends UnlockLifecycleObserver {
    View createView(Context context, ViewStub stub);

    void show();

    void bindData(AdLoadParams params);

    void setChapter(TxtChapter chapter);

    void setTheme(int themeId);

    void setTopMargin(int topMargin);
}
