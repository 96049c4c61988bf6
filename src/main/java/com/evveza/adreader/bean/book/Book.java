package com.evveza.adreader.bean.book;

import java.util.List;

/**
 * A book of the book detail answer: its names, cover, counts and descriptions, fee flags
 * (isFee, isVipFree 1 yes) and the first chapter (chapterInfo) shown on the detail page.
 * extendstr2 holds the chapter id a feed opens at; wordsDesc (also read as words_desc) the word count as text; tag the
 * comma separated tags; recommendList the books shown with it under template templateId.
 */
public class Book {

    private int id;
    private String bookName;
    private String authorName;
    private String bookPic;
    private int chapterCount;
    private int fullFlag;
    private String copyrightName;
    private String source;
    private String classifySecondName;
    private String iconUrl;
    private String intro;
    private String recommend;
    private int isFee;
    private int isVipFree;
    private String latestChapterName;
    private String popularityDesc;
    private String readerDesc;
    private String wordsDesc;
    public int words;
    public String tag;
    private int templateId;
    private List<Book> recommendList;
    private int unitCprice;
    private String updateTime;
    private String extendstr2;
    private BookChapterInfo chapterInfo;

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

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getSource() {
        return source;
    }

    public String getClassifySecondName() {
        return classifySecondName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    public String getPopularityDesc() {
        return popularityDesc;
    }

    public String getReaderDesc() {
        return readerDesc;
    }

    public String getWordsDesc() {
        return wordsDesc;
    }

    public String getWords_desc() {
        return wordsDesc;
    }

    public int getUnitCprice() {
        return unitCprice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getExtendstr2() {
        return extendstr2;
    }

    public BookChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    public int getTemplateId() {
        return templateId;
    }

    public List<Book> getRecommendList() {
        return recommendList;
    }
}
