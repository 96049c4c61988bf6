/*
 * Render model for one row of the book classify page. Each classify holder casts its row to this
 * type and reads only its own fields.
 */
package com.evveza.adreader.ui.main.bookclassify.holder;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.viewHolder.base.BaseRenderObj;

import java.util.List;

/**
 * 书城分类数据类
 */
public class ClassifyItemData extends BaseRenderObj {
    /**
     * BannerViewHolder2 clears this flag when it reattaches its adapter.
     */
    public boolean needsAdapterReset = false;
    public int moduleType;
    public String moduleName;
    public int selectedIndex = -1;
    public String title = "";
    public String bgColor = "";
    public boolean highlighted = false;
    public int position = 0;
    public List<BookClassifyBean.AdsBean.AdBannerBean> bannerBooks;
    public BookClassifyBean.ClassifyBean classifyBean;
    public BookClassifyBean.ModuleBean.ModuleTagBean tagBean;
}
