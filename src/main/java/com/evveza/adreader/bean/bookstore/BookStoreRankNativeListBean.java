package com.evveza.adreader.bean.bookstore;

/**
 * A book in a rank of the rank list page: its names, cover, tag icon (iconUrl, or the built-in
 * icon iconId), texts and word count; units is the unit of its score; isGoRead 2 opens the detail
 * page instead of the reader; source 3 marks a real rank.
 */
public class BookStoreRankNativeListBean {

    private int id;
    private String bookName;
    private String authorName;
    private String bookPic;
    private String classifySecondName;
    private String intro;
    private String recommend;
    private String readerDesc;
    private String iconUrl;
    private int iconId;
    private int words;
    private String units;
    private int isGoRead;
    private int source;

    public int getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public String getClassifySecondName() {
        return classifySecondName;
    }

    public String getIntro() {
        return intro;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getReaderDesc() {
        return readerDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconId() {
        return iconId;
    }

    public int getWords() {
        return words;
    }

    public String getUnits() {
        return units;
    }

    public int getIsGoRead() {
        return isGoRead;
    }

    public int getSource() {
        return source;
    }
}
