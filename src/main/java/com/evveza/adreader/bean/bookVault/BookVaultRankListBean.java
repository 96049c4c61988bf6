package com.evveza.adreader.bean.bookVault;

/**
 * A book of a vault rank: names, cover, tag icon, word count, reader text with its unit (units),
 * its place (sort); isGoRead 2 opens the detail page instead of the reader; source 3 marks a
 * real rank.
 */
public class BookVaultRankListBean {

    private int id;
    private String bookName;
    private String bookPic;
    private String classifySecondName;
    private int words;
    private int iconId;
    private String iconUrl;
    private String readerDesc;
    private String units;
    private int sort;
    private int isGoRead;
    private int source;

    public int getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public String getClassifySecondName() {
        return classifySecondName;
    }

    public int getWords() {
        return words;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getReaderDesc() {
        return readerDesc;
    }

    public String getUnits() {
        return units;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsGoRead() {
        return isGoRead;
    }

    public int getSource() {
        return source;
    }
}
