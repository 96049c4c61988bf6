package com.evveza.adreader.bean.shelf;

/**
 * A built-in (pre-installed or pulled) book: what the shelf shows for it, the chapter to open at
 * (first and last-read chapter ids as text), whether to open it at once (dftOpen 1) and where it
 * came from (source, subSource).
 */
public class BuiltinBookInfo {

    private int id;
    private int builtInId;
    private int bookId;
    private String bookName;
    private String bookCover;
    private String author;
    private String copyrightName;
    private int chapterCount;
    private int fullFlag;
    private String tips;
    private int source;
    private String subSource;
    private String firstChapterId;
    private String curReadChapterId;
    private int dftOpen;
    private int sectionId;
    private String classifyTag;
    private String scoreReaders;
    private String unit;
    private int bottomColour;
    private String bottomText;

    public int getId() {
        return id;
    }

    public int getBuiltInId() {
        return builtInId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public String getTips() {
        return tips;
    }

    public int getSource() {
        return source;
    }

    public String getSubSource() {
        return subSource;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    public String getCurReadChapterId() {
        return curReadChapterId;
    }

    public int getDftOpen() {
        return dftOpen;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getClassifyTag() {
        return classifyTag;
    }

    public String getScoreReaders() {
        return scoreReaders;
    }

    public String getUnit() {
        return unit;
    }

    public int getBottomColour() {
        return bottomColour;
    }

    public String getBottomText() {
        return bottomText;
    }
}
