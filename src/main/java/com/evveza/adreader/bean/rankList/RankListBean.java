package com.evveza.adreader.bean.rankList;

/**
 * A book of a rank list: names, cover, tag icon (iconUrl, or the built-in iconId), texts, word
 * count; source 3 marks a real rank; jumpUrl opens it instead of the book page; pos is its place
 * in the list as shown; sectionName the title of the rank it is in.
 */
public class RankListBean {

    private int bookId;
    private String bookName;
    private String authorName;
    private String bookPic;
    private String classifySecondName;
    private int fullFlag;
    private int iconId;
    private String iconUrl;
    private String intro;
    private String recommend;
    private int words;
    private String wordsDesc;
    private int source;
    public String jumpUrl;
    public int pos;
    public String sectionName;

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

    public String getClassifySecondName() {
        return classifySecondName;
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

    public int getWords() {
        return words;
    }

    public String getWordsDesc() {
        return wordsDesc;
    }

    public int getSource() {
        return source;
    }

    public String getIntroOrRec() {
        return intro == null || intro.isEmpty() ? recommend : intro;
    }
}
