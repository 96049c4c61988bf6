/*
 * Data holder read by the search view holders: book data, indexes, trace and analytics values. The
 * int and String fields start at 0 or an empty string, except type, which starts at -1.
 */
package com.evveza.adreader.viewHolder.search;

import com.evveza.adreader.ui.search.model.BookSearchResult;
import com.evveza.adreader.ui.search.model.SearchBookInfo;
import com.evveza.adreader.viewHolder.base.BaseRenderObj;

import java.util.List;

public class SearchRenderObject extends BaseRenderObj {
    public BookSearchResult.SearchBook listBean;
    public SearchBookInfo bookInfo;
    public int type = -1;
    public int searchNameIndex=0;
    public String searchName="";
    public String trace="";
    public int source=0;
    public int bookIndex=0;
    public String sortValue="";
    public int resultIndex=0;
    public String preCfgId = "";
    public String preId = "";

    //书籍联想词
    public String associateWord;
    /**
     * The four-slot recommend holder reads indices 0 to 3 of this list.
     */
    public List<BookSearchResult.RecommendBook> recommendList;
}
