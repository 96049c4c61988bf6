/*
 * Models the response to a search-page request as Gson parses it: an envelope of a numeric code, a
 * message and a data object, where the data bundles a prefilled word, a hot-word block and a
 * section of book entries. Each level is a static nested class whose private fields are filled
 * from the key named in SerializedName and exposed through plain getters and setters, so code can
 * also build or patch the tree by hand. Reference-typed fields, every Integer included, stay null
 * when their key is missing, so readers must null-check each level from getData() downward.
 */
package com.evveza.adreader.ui.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    /**
     * Boxed Integer, so an absent or JSON-null "code" key leaves null here; comparing the result
     * of getCode() with an int using == unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Stays null when the body has no "data" key, so getData().getSection() and the other chained
     * calls need a null check first.
     */
    @SerializedName("data")
    private SearchData data;
    @SerializedName("msg")
    private String msg;

    /**
     * Returns the stored value with no default: for the body {"msg":"x"} the result is null, not
     * 0.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Hands back the object itself rather than a copy, so changes made through its setters are
     * seen by every holder of this response.
     */
    public SearchData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setters store their argument as is, null included, which lets code assemble a response
     * without parsing any JSON.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups the three blocks of the search page; Gson parses each block independently, so any one
     * may be null while the others are filled.
     */
    public static class SearchData {

        @SerializedName("id")
        private Integer id;
        /**
         * Filled from the "prefilledWord" object; its fields share their key set with HotWord.
         */
        @SerializedName("prefilledWord")
        private PrefilledWord prefilledWord;
        /**
         * The key and the getter use the name searchHotWord while the type is HotWord; renaming
         * the field without keeping the annotation value would stop the block from parsing.
         */
        @SerializedName("searchHotWord")
        private HotWord searchHotWord;
        /**
         * Key "section"; the book entries sit one level further down, inside its "list" array.
         */
        @SerializedName("section")
        private SearchSection section;

        public Integer getId() {
            return id;
        }

        public PrefilledWord getPrefilledWord() {
            return prefilledWord;
        }

        public HotWord getSearchHotWord() {
            return searchHotWord;
        }

        /**
         * Returns the section as stored; getList() on it can still be null or empty, so check both
         * before indexing.
         */
        public SearchSection getSection() {
            return section;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPrefilledWord(PrefilledWord prefilledWord) {
            this.prefilledWord = prefilledWord;
        }

        public void setSearchHotWord(HotWord searchHotWord) {
            this.searchHotWord = searchHotWord;
        }

        public void setSection(SearchSection section) {
            this.section = section;
        }


        /**
         * Carries exactly the same keys as HotWord, field for field, but the two are separate
         * types, so one cannot stand in for the other and a change to the JSON shape must be made
         * in both classes.
         */
        public static class PrefilledWord {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("displayName")
            private String displayName;
            @SerializedName("displayNameImgUrl")
            private String displayNameImgUrl;

            @SerializedName("subTitle")
            private String subTitle;
            @SerializedName("type")
            private Integer type;
            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * The value must be a JSON number or a quoted whole number; any other text, such as a
             * colour written as a hex string, makes Gson throw and the whole response fails to
             * parse.
             */
            @SerializedName("color")
            private Integer color;
            /**
             * Gson matches names case-sensitively, so only a key spelled "List" with a capital L
             * fills this field; a lowercase "list" key, as SearchSection uses, leaves it null.
             */
            @SerializedName("List")
            private List<PrefilledSubject> list;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getDisplayNameImgUrl() {
                return displayNameImgUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public Integer getType() {
                return type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Integer getColor() {
                return color;
            }

            /**
             * Returns the stored list itself, so adding or removing entries changes this object's
             * contents.
             */
            public List<PrefilledSubject> getList() {
                return list;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setDisplayNameImgUrl(String displayNameImgUrl) {
                this.displayNameImgUrl = displayNameImgUrl;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setColor(Integer color) {
                this.color = color;
            }

            public void setList(List<PrefilledSubject> list) {
                this.list = list;
            }

            /**
             * Declares no constructor, so Gson builds entries through the implicit no-argument one
             * and each field holds only what the JSON supplied.
             */
            public static class PrefilledSubject {
                @SerializedName("id")
                private Integer id;
                @SerializedName("name")
                private String name;
                @SerializedName("displayName")
                private String displayName;
                @SerializedName("subTitle")
                private String subTitle;
                @SerializedName("imageUrl")
                private String imageUrl;
                /**
                 * Kept as the raw string from the JSON; nothing in this class checks or parses it.
                 */
                @SerializedName("jumpUrl")
                private String jumpUrl;
                /**
                 * Boxed, so an entry without a "style" key yields null; branching on it with a
                 * switch unboxes it and throws NullPointerException.
                 */
                @SerializedName("style")
                private Integer style;
                /**
                 * Kept separate from id, so the two numbers can differ for the same entry.
                 */
                @SerializedName("subjectId")
                private Integer subjectId;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public Integer getStyle() {
                    return style;
                }

                public Integer getSubjectId() {
                    return subjectId;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setStyle(Integer style) {
                    this.style = style;
                }

                public void setSubjectId(Integer subjectId) {
                    this.subjectId = subjectId;
                }
            }
        }

        /**
         * Shaped like PrefilledWord, and its entries use the HotWordSubject type below.
         */
        public static class HotWord {

            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("displayName")
            private String displayName;
            @SerializedName("displayNameImgUrl")
            private String displayNameImgUrl;

            @SerializedName("subTitle")
            private String subTitle;
            @SerializedName("type")
            private Integer type;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("color")
            private Integer color;
            /**
             * Same capital-L "List" key as in PrefilledWord; a lowercase key would leave this
             * null.
             */
            @SerializedName("List")
            private List<HotWordSubject> list;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getDisplayNameImgUrl() {
                return displayNameImgUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public Integer getType() {
                return type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Integer getColor() {
                return color;
            }

            /**
             * Returns the live list, so code that shows hot words can append HotWordSubject items
             * built with the two-argument constructor straight into it.
             */
            public List<HotWordSubject> getList() {
                return list;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setDisplayNameImgUrl(String displayNameImgUrl) {
                this.displayNameImgUrl = displayNameImgUrl;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setColor(Integer color) {
                this.color = color;
            }

            public void setList(List<HotWordSubject> list) {
                this.list = list;
            }

            /**
             * Unlike PrefilledSubject, this type can be built by hand from just a display name and
             * a style.
             */
            public static class HotWordSubject {

                @SerializedName("id")
                private Integer id;
                @SerializedName("name")
                private String name;
                @SerializedName("displayName")
                private String displayName;
                @SerializedName("subTitle")
                private String subTitle;
                @SerializedName("imageUrl")
                private String imageUrl;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                @SerializedName("style")
                private Integer style;
                @SerializedName("subjectId")
                private Integer subjectId;

                /**
                 * This is the only constructor, so there is no no-argument one: Gson then creates
                 * parsed instances without calling any constructor, and objects built here by hand
                 * keep null in the other six fields until their setters run.
                 */
                public HotWordSubject(String displayName, Integer style) {
                    this.displayName = displayName;
                    this.style = style;
                }

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public Integer getStyle() {
                    return style;
                }

                public Integer getSubjectId() {
                    return subjectId;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Overwrites the value set by the constructor; null is stored as is.
                 */
                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                /**
                 * Accepts null as well, so code reading getStyle() cannot rely on the constructor
                 * value staying set.
                 */
                public void setStyle(Integer style) {
                    this.style = style;
                }

                public void setSubjectId(Integer subjectId) {
                    this.subjectId = subjectId;
                }
            }
        }

        /**
         * Reads its entries from a lowercase "list" key, unlike the capitalised key in
         * PrefilledWord and HotWord.
         */
        public static class SearchSection {

            @SerializedName("id")
            private Integer id;
            @SerializedName("displayName")
            private String displayName;
            /**
             * Null when the key is missing and empty when the JSON sends []; both cases need
             * handling before reading the first entry.
             */
            @SerializedName("list")
            private List<SectionBook> list;

            public Integer getId() {
                return id;
            }

            public String getDisplayName() {
                return displayName;
            }

            public List<SectionBook> getList() {
                return list;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setList(List<SectionBook> list) {
                this.list = list;
            }

            /**
             * Holds one book entry of the section, with one field per key; all numeric fields are
             * boxed Integers except source, which is a primitive int.
             */
            public static class SectionBook {

                @SerializedName("id")
                private Integer id;
                @SerializedName("sectionName")
                private String sectionName;
                /**
                 * Read separately from the parent section's own id, so the two values are not tied
                 * together by this class.
                 */
                @SerializedName("sectionId")
                private Integer sectionId;
                /**
                 * bookId is distinct from id: id is the entry's own key and bookId a separate key,
                 * so the two can hold different numbers.
                 */
                @SerializedName("bookId")
                private Integer bookId;
                @SerializedName("bookName")
                private String bookName;
                @SerializedName("bookPic")
                private String bookPic;
                @SerializedName("authorName")
                private String authorName;
                @SerializedName("classifyName")
                private String classifyName;
                @SerializedName("classifySecondName")
                private String classifySecondName;
                @SerializedName("iconId")
                private Integer iconId;
                @SerializedName("iconUrl")
                private String iconUrl;
                @SerializedName("readerOrScore")
                private String readerOrScore;
                @SerializedName("classifyOrTag")
                private String classifyOrTag;
                @SerializedName("introOrRec")
                private String introOrRec;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                /**
                 * Boxed, so a missing "dateNum" key gives null rather than 0.
                 */
                @SerializedName("dateNum")
                private Integer dateNum;
                @SerializedName("wordsDesc")
                private String wordsDesc;
                @SerializedName("fullFlag")
                private Integer fullFlag;
                /**
                 * isFee and isVipFree are Integers rather than booleans, so a JSON true or false
                 * value here makes the parse fail, and a missing key gives null.
                 */
                @SerializedName("isFee")
                private Integer isFee;
                @SerializedName("isVipFree")
                private Integer isVipFree;
                /**
                 * chapterCount and maxFreeCount are both nullable; arithmetic on them, for example
                 * getChapterCount() - getMaxFreeCount(), unboxes both and throws if either key was
                 * absent.
                 */
                @SerializedName("chapterCount")
                private Integer chapterCount;
                @SerializedName("maxFreeCount")
                private Integer maxFreeCount;
                @SerializedName("exponentDesc")
                private String exponentDesc;
                /**
                 * Typed as String while the other ids are Integer, so code that needs it as a
                 * number must convert it and handle text that does not parse.
                 */
                @SerializedName("firstChapterId")
                private String firstChapterId;
                /**
                 * The one primitive numeric field here: a missing or JSON-null "source" key leaves
                 * 0, which cannot be told apart from an explicit 0.
                 */
                @SerializedName("source")
                private int source;
                @SerializedName("state")
                private Integer state;

                public Integer getId() {
                    return id;
                }

                public String getSectionName() {
                    return sectionName;
                }

                public Integer getSectionId() {
                    return sectionId;
                }

                public Integer getBookId() {
                    return bookId;
                }

                public String getBookName() {
                    return bookName;
                }

                public String getBookPic() {
                    return bookPic;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public String getClassifySecondName() {
                    return classifySecondName;
                }

                public Integer getIconId() {
                    return iconId;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getReaderOrScore() {
                    return readerOrScore;
                }

                public String getClassifyOrTag() {
                    return classifyOrTag;
                }

                public String getIntroOrRec() {
                    return introOrRec;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public Integer getDateNum() {
                    return dateNum;
                }

                public String getWordsDesc() {
                    return wordsDesc;
                }

                public Integer getFullFlag() {
                    return fullFlag;
                }

                public Integer getIsFee() {
                    return isFee;
                }

                public Integer getIsVipFree() {
                    return isVipFree;
                }

                public Integer getChapterCount() {
                    return chapterCount;
                }

                public Integer getMaxFreeCount() {
                    return maxFreeCount;
                }

                public String getExponentDesc() {
                    return exponentDesc;
                }

                public String getFirstChapterId() {
                    return firstChapterId;
                }
                /**
                 * Returns an int, never null, unlike every other numeric getter in this class.
                 */
                public int getSource(){
                    return source;
                }

                /**
                 * Returns null when the "state" key was absent.
                 */
                public Integer getState() {
                    return state;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setSectionName(String sectionName) {
                    this.sectionName = sectionName;
                }

                public void setSectionId(Integer sectionId) {
                    this.sectionId = sectionId;
                }

                /**
                 * Stores the boxed value as given, so a null passed here is read back as null by
                 * getBookId().
                 */
                public void setBookId(Integer bookId) {
                    this.bookId = bookId;
                }

                public void setBookName(String bookName) {
                    this.bookName = bookName;
                }

                public void setBookPic(String bookPic) {
                    this.bookPic = bookPic;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public void setClassifySecondName(String classifySecondName) {
                    this.classifySecondName = classifySecondName;
                }

                public void setIconId(Integer iconId) {
                    this.iconId = iconId;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setReaderOrScore(String readerOrScore) {
                    this.readerOrScore = readerOrScore;
                }

                public void setClassifyOrTag(String classifyOrTag) {
                    this.classifyOrTag = classifyOrTag;
                }

                public void setIntroOrRec(String introOrRec) {
                    this.introOrRec = introOrRec;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setDateNum(Integer dateNum) {
                    this.dateNum = dateNum;
                }

                public void setWordsDesc(String wordsDesc) {
                    this.wordsDesc = wordsDesc;
                }

                public void setFullFlag(Integer fullFlag) {
                    this.fullFlag = fullFlag;
                }

                public void setIsFee(Integer isFee) {
                    this.isFee = isFee;
                }

                public void setIsVipFree(Integer isVipFree) {
                    this.isVipFree = isVipFree;
                }

                public void setChapterCount(Integer chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public void setMaxFreeCount(Integer maxFreeCount) {
                    this.maxFreeCount = maxFreeCount;
                }

                public void setExponentDesc(String exponentDesc) {
                    this.exponentDesc = exponentDesc;
                }

                public void setFirstChapterId(String firstChapterId) {
                    this.firstChapterId = firstChapterId;
                }

                /**
                 * Takes a primitive, so passing a null Integer unboxes it at the call and throws
                 * NullPointerException before this method runs.
                 */
                public void setSource(int source) {
                    this.source = source;
                }

                /**
                 * Accepts null, matching the boxed field, unlike setSource above.
                 */
                public void setState(Integer state) {
                    this.state = state;
                }
            }
        }
    }
}
