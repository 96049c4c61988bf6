/*
 * Contract for a page's ads: each of three load methods takes a container ViewGroup plus an
 * AdAction and has a matching close method, with pause, resume, visibility, level and per-channel
 * pageData alongside.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.view.ViewGroup;

import com.evveza.adreader.ui.main.bookstore.model.ChannelItem;

import java.util.List;

public interface BookStoreAdController {

    boolean isShow();
    int pageLevel();
    void loadRightImg(ViewGroup adContainer, AdAction redirectAction);

    void loadBigImg(ViewGroup adContainer, AdAction redirectAction);

    void loadThreeImg(ViewGroup adContainer, AdAction redirectAction);

    void closeRightImg();

    void closeBigImg();

    void closeThreeImg();

    void pauseAd();

    void resumeAd();

    List<ChannelItem> pageData(int channelId);
}
