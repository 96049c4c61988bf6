package com.evveza.adreader.bean.bookstore;

import java.util.List;

/**
 * The rank list page: its ranks (children).
 */
public class BookStoreRankNativeBean {

    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * A rank: title and intro, display style and colour, background image, its books.
     */
    public static class ChildrenBean {

        private int id;
        private String displayName;
        private String intro;
        private int style;
        private int color;
        private String imageUrl;
        private List<BookStoreRankNativeListBean> list;

        public int getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIntro() {
            return intro;
        }

        public int getStyle() {
            return style;
        }

        public int getColor() {
            return color;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<BookStoreRankNativeListBean> getList() {
            return list;
        }
    }
}
