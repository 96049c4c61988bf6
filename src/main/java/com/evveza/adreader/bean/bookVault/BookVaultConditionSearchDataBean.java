package com.evveza.adreader.bean.bookVault;

/**
 * A book found by the vault's condition search (also used by the rank lists): names, cover, tag
 * icon, classify or tag text, texts, times ("yyyy-MM-dd HH:mm:ss") and the chapter to open.
 */
public class BookVaultConditionSearchDataBean {

    private int id;
    private int bookId;
    private String bookName;
    private String authorName;
    private String bookPic;
    private int chapterId;
    private String classifyOrTag;
    private int fullFlag;
    private int iconId;
    private String iconUrl;
    private String intro;
    private String recommend;
    private String readerDesc;
    private int source;
    private String createTime;
    private String updateTime;
    public String wordsDesc;

    public int getId() {
        return id;
    }

    public int getBookId() {
        return bookId;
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

    public int getChapterId() {
        return chapterId;
    }

    public String getClassifyOrTag() {
        return classifyOrTag;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public int getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
