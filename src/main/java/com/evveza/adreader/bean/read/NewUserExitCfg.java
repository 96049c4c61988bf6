/*
 * Describes a configuration made of counters, reader word bounds and a two-level list of entries,
 * filled from JSON or passed between Android components as a Parcelable. The outer object holds
 * ListBeanX entries, and each entry holds ListBean items with book and link details. At every
 * level the Parcel constructor must read fields in the same order that writeToParcel writes them.
 * style, title and manExposeCnt are never parceled, so after a round trip they come back as 0,
 * null and 0.
 */
package com.evveza.adreader.bean.read;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so there is no no-argument constructor for code or
 * parsers to call.
 */
public class NewUserExitCfg implements Parcelable {

    @SerializedName(value = "style")
    private int style = 0;

    @SerializedName(value = "title")
    private String title;
    private int id;
    private int singleDayCounts;
    private int totalCounts;
    private int startReaderWords;
    private int endReaderWords;
    private int counts;

    @SerializedName(value = "manExposeCnt")
    private int manExposeCnt;

    /**
     * May be null when the JSON leaves it out or when a null list was parceled, so callers of
     * getList must check for null.
     */
    private List<ListBeanX> list;

    /**
     * Reads five ints, then the typed list, then counts, which mirrors writeToParcel; changing the
     * order on only one side shifts every field read after the change.
     */
    protected NewUserExitCfg(Parcel in) {
        id = in.readInt();
        singleDayCounts = in.readInt();
        totalCounts = in.readInt();
        startReaderWords = in.readInt();
        endReaderWords = in.readInt();
        // Rebuilds each element through ListBeanX.CREATOR, matching the writeTypedList call; a
        // list that was written as null reads back as null.
        list = in.createTypedArrayList(ListBeanX.CREATOR);
        counts = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and uses newArray
     * when a typed array of them is unparceled.
     */
    public static final Creator<NewUserExitCfg> CREATOR = new Creator<NewUserExitCfg>() {
        @Override
        public NewUserExitCfg createFromParcel(Parcel in) {
            return new NewUserExitCfg(in);
        }

        @Override
        public NewUserExitCfg[] newArray(int size) {
            return new NewUserExitCfg[size];
        }
    };

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }


    public int getEndReaderWords() {
        return endReaderWords;
    }

    public void setEndReaderWords(int endReaderWords) {
        this.endReaderWords = endReaderWords;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public int getManExposeCnt() {
        return manExposeCnt;
    }

    public void setManExposeCnt(int manExposeCnt) {
        this.manExposeCnt = manExposeCnt;
    }

    public int getSingleDayCounts() {
        return singleDayCounts;
    }

    public void setSingleDayCounts(int singleDayCounts) {
        this.singleDayCounts = singleDayCounts;
    }

    public int getStartReaderWords() {
        return startReaderWords;
    }

    public void setStartReaderWords(int startReaderWords) {
        this.startReaderWords = startReaderWords;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.singleDayCounts);
        dest.writeInt(this.totalCounts);
        dest.writeInt(this.startReaderWords);
        dest.writeInt(this.endReaderWords);
        dest.writeTypedList(this.list);
        dest.writeInt(this.counts);
    }

    /**
     * One entry of the outer list, holding startMin and endMin bounds, a counts value and its own
     * list of ListBean items; startMin and endMin have getters only, so only parsing or
     * unparceling fills them.
     */
    public static class ListBeanX implements Parcelable {

        /**
         * Being transient, this field is skipped by Gson by default and is also left out of
         * writeToParcel, so it lives only in memory and starts at 0 on every parsed or unparceled
         * entry.
         */
        public transient int lastIndex = 0;

        private int startMin;
        private int endMin;
        private int counts;
        /**
         * Inner items for this entry; null when missing from the JSON or when a null list was
         * parceled.
         */
        private List<ListBean> list;

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getEndMin() {
            return endMin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getStartMin() {
            return startMin;
        }

        /**
         * Mirrors writeToParcel below: startMin, endMin and counts as ints, then the ListBean list
         * through its CREATOR.
         */
        protected ListBeanX(Parcel in) {
            startMin = in.readInt();
            endMin = in.readInt();
            counts = in.readInt();
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        public static final Creator<ListBeanX> CREATOR = new Creator<ListBeanX>() {
            @Override
            public ListBeanX createFromParcel(Parcel in) {
                return new ListBeanX(in);
            }

            @Override
            public ListBeanX[] newArray(int size) {
                return new ListBeanX[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.startMin);
            dest.writeInt(this.endMin);
            dest.writeInt(this.counts);
            dest.writeTypedList(this.list);
        }

        /**
         * A single item with link, image and book details; unlike the outer types it also has a
         * public no-argument constructor, so it can be built directly and filled through setters.
         */
        public static class ListBean implements Parcelable {

            private String jumpUrl;
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }


            private String bookName;
            private String bookIntro;
            private String classify;
            private String tags;
            private int type;
            private int id;
            private int bookId;
            private int actId;
            private int style;
            private String copyrightName;
            private String authorName;
            private int source;
            private String firstChapterId;
            private String classifyTag;

            public int getActId() {
                return actId;
            }

            public void setActId(int actId) {
                this.actId = actId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            /**
             * Reads 16 values in the order writeToParcel writes them, which differs from the
             * declaration order: id and bookId come first, ahead of jumpUrl and imageUrl; string
             * fields written as null read back as null.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                bookId = in.readInt();
                jumpUrl = in.readString();
                imageUrl = in.readString();
                bookName = in.readString();
                bookIntro = in.readString();
                classify = in.readString();
                tags = in.readString();
                type = in.readInt();
                actId = in.readInt();
                style = in.readInt();
                copyrightName = in.readString();
                authorName = in.readString();
                source = in.readInt();
                firstChapterId = in.readString();
                classifyTag = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public void setCopyrightName(String copyrightName) {
                this.copyrightName = copyrightName;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Leaves every field at its default value (0 or null) until setters or parsing fill
             * it.
             */
            public ListBean() {
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.bookId);
                dest.writeString(this.jumpUrl);
                dest.writeString(this.imageUrl);
                dest.writeString(this.bookName);
                dest.writeString(this.bookIntro);
                dest.writeString(this.classify);
                dest.writeString(this.tags);
                dest.writeInt(this.type);
                dest.writeInt(this.actId);
                dest.writeInt(this.style);
                dest.writeString(this.copyrightName);
                dest.writeString(this.authorName);
                dest.writeInt(this.source);
                dest.writeString(this.firstChapterId);
                dest.writeString(this.classifyTag);
            }
        }
    }
}
