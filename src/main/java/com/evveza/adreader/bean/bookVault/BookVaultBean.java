package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * A channel of the book vault (library): its name, whether it is the chosen one (choice 1) and
 * its items.
 */
public class BookVaultBean {

    private int id;
    private String name;
    private int choice;
    private ItemsBean items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChoice() {
        return choice;
    }

    public ItemsBean getItems() {
        return items;
    }

    /**
     * A tab of the channel: its classify, role and tag lists, its ranks and its ad banners.
     */
    public static class ItemsBean {

        private int id;
        private String name;
        private List<ClassifyListBean> classifyList;
        private List<RoleListBean> roleList;
        private List<TagListBean> tagList;
        private List<RankListBean> rankList;
        private AdsBean ads;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public AdsBean getAds() {
            return ads;
        }

        public static class ClassifyListBean {

            private int id;
            private String name;
            private String imageUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class RoleListBean {

            private int id;
            private String name;
            private String imageUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * style 2 is the highlighted tag.
         */
        public static class TagListBean {

            private int id;
            private String name;
            private int style;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getStyle() {
                return style;
            }
        }

        /**
         * A rank of the tab; choice 1 is shown first.
         */
        public static class RankListBean {

            private int id;
            private String displayName;
            private int choice;

            public int getId() {
                return id;
            }

            public String getDisplayName() {
                return displayName;
            }

            public int getChoice() {
                return choice;
            }
        }

        public static class AdsBean {

            private List<BanListBean> banList;

            public List<BanListBean> getBanList() {
                return banList;
            }

            public static class BanListBean {

                private int id;
                private String name;
                private String imageUrl;
                private String jumpUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }
            }
        }
    }
}
