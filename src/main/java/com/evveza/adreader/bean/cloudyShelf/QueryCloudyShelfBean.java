package com.evveza.adreader.bean.cloudyShelf;

import java.util.List;

/**
 * A page of the cloud shelf: count books in all, list on this page.
 */
public class QueryCloudyShelfBean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A book of the cloud shelf with the chapter read last and when (updateTime
     * "yyyy-MM-dd HH:mm:ss").
     */
    public static class ListBean {

        private int bookId;
        private String bookName;
        private String authorName;
        private String bookCover;
        private String iconUrl;
        private String copyrightName;
        private int chapterCount;
        private int chapterId;
        private String source;
        private String updateTime;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getBookCover() {
            return bookCover;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCopyrightName() {
            return copyrightName;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getChapterId() {
            return chapterId;
        }

        public String getSource() {
            return source;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
