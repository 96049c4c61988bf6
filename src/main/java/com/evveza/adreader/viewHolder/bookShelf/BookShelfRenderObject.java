/*
 * Plain data holder that carries one bookshelf list row to whichever view holder renders it. Each
 * holder reads only the fields its row needs.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import com.evveza.adreader.bean.ad.AdBannerToggle;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.UserSignBenefit;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.main.storetemplate.BookStoreBookInfo;
import com.evveza.sea.ad.view.NativeView;

public class BookShelfRenderObject {
    public int renderType = -1;
    public BookShelfItem bookShelfItem;
    public BookShelfRecommend bookShelfRecommend;
    public UserSignBenefit mSignBenefit;
    public boolean isShowSignView = true;
    public NativeView nativeView;
    public AdBannerToggle adBannerToggle;
    public int adIndex;
    /**
     * Defaults to empty so viewExpose can pass it on even when no trace was set.
     */
    public String mTrace = "";
    public int sectionId;
    public String sectionTitle;
    public String sectionJumpTitle;
    public String sectionJumpUrl;
    public String sectionHeaderUrl;
    public BookStoreBookInfo bookBean;
    /**
     * Used as the position in BI traces by the section holders.
     */
    public int rankId = 0;
    /**
     * Rank shown by BookShelfSectionBook; 1 to 3 get a badge image, higher values get plain text.
     */
    public int bookIndex = 0;
}
