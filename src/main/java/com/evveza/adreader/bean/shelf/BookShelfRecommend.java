/*
 * Holds a bookshelf recommendation response in parsed form, built by Gson from a JSON object whose
 * top-level keys are the digits "1", "2", "3", "5" and "6". Each digit key maps through
 * @SerializedName to one block bean. Each block holds shared header fields plus a typed list of
 * item beans nested inside it, and the "5" key alone holds an array of blocks. Gson fills the
 * private fields by reflection, so the getters only expose what parsing left there. Gson does not
 * call the setters; they only matter to code that builds or edits instances directly. No method
 * depends on another or on call order, and nothing is validated: absent keys leave null references
 * and zero ints.
 */
package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A JSON key not named in the annotations below is skipped by Gson without error. A named key that
 * is absent leaves its field null, so every getter here may return null. Example: parsing
 * {"1":{"id":7}} gives a featuredBlock with id 7, count 0 and list null, while getSecondBlock()
 * returns null.
 */
public class BookShelfRecommend {

    /**
     * The annotation value, not the field name, is the JSON key. Renaming featuredBlock changes
     * nothing on the wire, but changing "1" stops the block from being read. The value under "1"
     * must be a JSON object or Gson's parse of the whole response fails.
     */
    @SerializedName("1")
    private FeaturedBlockBean featuredBlock;
    /**
     * Read from key "2" the same way. Like the featured block, it is replaced wholesale on each
     * parse rather than merged with an earlier instance.
     */
    @SerializedName("2")
    private SecondBlockBean secondBlock;
    /**
     * Read from key "3". It stays independent of the "2" block even though their headers carry the
     * same keys.
     */
    @SerializedName("3")
    private ThirdBlockBean thirdBlock;
    /**
     * Key "5" is the only top-level key read as an array. {"5":[{...},{...}]} yields a two-element
     * list, while an object or a bare value under "5" makes Gson throw instead of returning this
     * bean.
     */
    @SerializedName("5")
    private List<PopupBlockBean> popupBlocks;
    /**
     * Key "6" carries a block whose items use the reduced EntryItem shape, not the book-card shape
     * used by the other blocks.
     */
    @SerializedName("6")
    private EntryBlockBean entryBlock;

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned block are
     * seen by every other holder of this BookShelfRecommend.
     */
    public FeaturedBlockBean getFeaturedBlock() {
        return featuredBlock;
    }

    public SecondBlockBean getSecondBlock() {
        return secondBlock;
    }

    public ThirdBlockBean getThirdBlock() {
        return thirdBlock;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * bean. It is null rather than empty when key "5" is missing, so callers need a null check
     * before iterating; an explicit [] gives an empty list.
     */
    public List<PopupBlockBean> getPopupBlocks() {
        return popupBlocks;
    }

    public EntryBlockBean getEntryBlock() {
        return entryBlock;
    }


    /**
     * Each setter writes its field directly and accepts null without any check, after which the
     * matching getter returns null.
     */
    public void setFeaturedBlock(FeaturedBlockBean featuredBlock) {
        this.featuredBlock = featuredBlock;
    }

    public void setSecondBlock(SecondBlockBean secondBlock) {
        this.secondBlock = secondBlock;
    }

    public void setThirdBlock(ThirdBlockBean thirdBlock) {
        this.thirdBlock = thirdBlock;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list also
     * show up through getPopupBlocks().
     */
    public void setPopupBlocks(List<PopupBlockBean> popupBlocks) {
        this.popupBlocks = popupBlocks;
    }

    public void setEntryBlock(EntryBlockBean entryBlock) {
        this.entryBlock = entryBlock;
    }

    public static class FeaturedBlockBean {

        /**
         * count is read independently of list, and nothing here keeps the two in step. A block
         * with "count":10 and a three-element list keeps both values exactly as given.
         */
        private int count;
        /**
         * feeType, recomWay and type are plain ints with no range check. A key missing from the
         * block leaves 0, which cannot be told apart from an explicit 0 in the JSON.
         */
        private int feeType;
        /**
         * A JSON number with a fraction, such as 1.5, or one outside int range makes Gson's parse
         * of the whole response fail rather than truncating the value. A quoted whole number such
         * as "12" is still accepted.
         */
        private int id;
        private String name;
        private int recomWay;
        private int type;
        /**
         * The generic element type tells Gson to build each array entry as a FeaturedItem, so only
         * keys named like FeaturedItem's fields are kept from each entry.
         */
        private List<FeaturedItem> list;

        public int getCount() {
            return count;
        }

        public int getFeeType() {
            return feeType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRecomWay() {
            return recomWay;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the list Gson built, or null when the block had no list key.
         */
        public List<FeaturedItem> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecomWay(int recomWay) {
            this.recomWay = recomWay;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Stores the given list by reference; passing null makes getList() return null again.
         */
        public void setList(List<FeaturedItem> list) {
            this.list = list;
        }

        /**
         * Book card for the featured block. It has every field SecondItem has plus rankTop, the
         * only item field in these blocks that holds a nested object instead of a String or int.
         */
        public static class FeaturedItem {

            private String author;
            private String bookCover;
            /**
             * bookId must hold a whole number that fits an int. curReadChapterId and
             * firstChapterId are Strings, and Gson's String reading also accepts a bare number, so
             * a chapter id may arrive quoted or unquoted.
             */
            private int bookId;
            private String bookIntro;
            private String bookName;
            /**
             * bottomColour is an int, so the JSON must send a number or a quoted decimal text. Any
             * other string under this key makes the whole parse fail.
             */
            private int bottomColour;
            private String bottomText;
            private String classifySecondName;
            private String classifyTag;
            private String copyrightName;
            private String coverContent;
            private String curReadChapterId;
            private int dftOpen;
            private String firstChapterId;
            private String iconUrl;
            /**
             * id, bookId, recomId and wapBookId are four separate ints filled from four separate
             * keys. None is derived from another, so a missing key leaves that one at 0 even when
             * the others are set.
             */
            private int id;
            private String jumpUrl;
            /**
             * Parsed from a nested JSON object and null when the entry has no rankTop key. Callers
             * of getRankTop() must check before reading jumpText or rankId.
             */
            private RankTopBean rankTop;
            private int readers;
            private int recomId;
            /**
             * readers is numeric while scoreReaders is a String. A numeric scoreReaders in JSON is
             * still accepted and kept as its literal text, so 4.5 becomes "4.5".
             */
            private String scoreReaders;
            private int showTag;
            private String source;
            private String tips;
            private String title;
            private int type;
            private String unit;
            private int wapBookId;

            public String getAuthor() {
                return author;
            }

            /**
             * Returns whatever text the JSON held, with no URL or format check; null when the key
             * is absent.
             */
            public String getBookCover() {
                return bookCover;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getBookName() {
                return bookName;
            }

            public int getBottomColour() {
                return bottomColour;
            }

            public String getBottomText() {
                return bottomText;
            }

            public String getClassifySecondName() {
                return classifySecondName;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getCoverContent() {
                return coverContent;
            }

            public String getCurReadChapterId() {
                return curReadChapterId;
            }

            public int getDftOpen() {
                return dftOpen;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public RankTopBean getRankTop() {
                return rankTop;
            }

            public int getReaders() {
                return readers;
            }

            public int getRecomId() {
                return recomId;
            }

            public String getScoreReaders() {
                return scoreReaders;
            }

            public int getShowTag() {
                return showTag;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            /**
             * Returns 0 when the entry had no wapBookId key, independent of bookId.
             */
            public int getWapBookId() {
                return wapBookId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBookCover(String bookCover) {
                this.bookCover = bookCover;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setBottomColour(int bottomColour) {
                this.bottomColour = bottomColour;
            }

            public void setBottomText(String bottomText) {
                this.bottomText = bottomText;
            }

            public void setClassifySecondName(String classifySecondName) {
                this.classifySecondName = classifySecondName;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public void setCopyrightName(String copyrightName) {
                this.copyrightName = copyrightName;
            }

            public void setCoverContent(String coverContent) {
                this.coverContent = coverContent;
            }

            public void setCurReadChapterId(String curReadChapterId) {
                this.curReadChapterId = curReadChapterId;
            }

            public void setDftOpen(int dftOpen) {
                this.dftOpen = dftOpen;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            /**
             * Replaces the nested object by reference; the previous RankTopBean is not modified.
             */
            public void setRankTop(RankTopBean rankTop) {
                this.rankTop = rankTop;
            }

            public void setReaders(int readers) {
                this.readers = readers;
            }

            public void setRecomId(int recomId) {
                this.recomId = recomId;
            }

            public void setScoreReaders(String scoreReaders) {
                this.scoreReaders = scoreReaders;
            }

            public void setShowTag(int showTag) {
                this.showTag = showTag;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setWapBookId(int wapBookId) {
                this.wapBookId = wapBookId;
            }

            /**
             * Nested three levels deep but static, so it can be instantiated on its own. It holds
             * only scalar fields and is read from the rankTop key of each featured item.
             */
            public static class RankTopBean {

                private String jumpText;
                private String jumpUrl;
                /**
                 * navType and rankId default to 0 when absent, like every int field in these
                 * beans.
                 */
                private int navType;
                private int rankId;

                public String getJumpText() {
                    return jumpText;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public int getNavType() {
                    return navType;
                }

                public int getRankId() {
                    return rankId;
                }

                public void setJumpText(String jumpText) {
                    this.jumpText = jumpText;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setNavType(int navType) {
                    this.navType = navType;
                }

                public void setRankId(int rankId) {
                    this.rankId = rankId;
                }
            }
        }
    }

    /**
     * Same header fields and JSON keys as FeaturedBlockBean, but a separate class with no shared
     * supertype. A field added to one block class is not picked up by the others, and its list
     * entries are SecondItem.
     */
    public static class SecondBlockBean {

        private int count;
        private int feeType;
        private int id;
        private String name;
        private int recomWay;
        private int type;
        private List<SecondItem> list;

        /**
         * Returns the count key as parsed, not list.size(). The number of items actually held
         * comes from getList(), which may be null.
         */
        public int getCount() {
            return count;
        }

        public int getFeeType() {
            return feeType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRecomWay() {
            return recomWay;
        }

        public int getType() {
            return type;
        }

        public List<SecondItem> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecomWay(int recomWay) {
            this.recomWay = recomWay;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setList(List<SecondItem> list) {
            this.list = list;
        }
        /**
         * The plainest of the four book-card item shapes, with no nested objects. Each of its
         * fields is a String or an int read straight from one entry of the "2" block's list.
         */
        public static class SecondItem {

            private String author;
            private String bookCover;
            private int bookId;
            private String bookIntro;
            private String bookName;
            private int bottomColour;
            private String bottomText;
            private String classifySecondName;
            private String classifyTag;
            private String copyrightName;
            private String coverContent;
            private String curReadChapterId;
            /**
             * Left at 0 when absent. Any other int passes through unchanged, since nothing here
             * restricts it to a flag.
             */
            private int dftOpen;
            private String firstChapterId;
            private String iconUrl;
            private int id;
            private String jumpUrl;
            private int readers;
            private int recomId;
            private String scoreReaders;
            /**
             * showTag, like dftOpen, is stored as sent; the code that renders the card decides
             * what each value means.
             */
            private int showTag;
            private String source;
            private String tips;
            private String title;
            private int type;
            private String unit;
            private int wapBookId;

            public String getAuthor() {
                return author;
            }

            public String getBookCover() {
                return bookCover;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getBookName() {
                return bookName;
            }

            public int getBottomColour() {
                return bottomColour;
            }

            public String getBottomText() {
                return bottomText;
            }

            public String getClassifySecondName() {
                return classifySecondName;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getCoverContent() {
                return coverContent;
            }

            public String getCurReadChapterId() {
                return curReadChapterId;
            }

            public int getDftOpen() {
                return dftOpen;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            /**
             * Returns the numeric readers key only; it is not computed from scoreReaders.
             */
            public int getReaders() {
                return readers;
            }

            public int getRecomId() {
                return recomId;
            }

            public String getScoreReaders() {
                return scoreReaders;
            }

            public int getShowTag() {
                return showTag;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public int getWapBookId() {
                return wapBookId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBookCover(String bookCover) {
                this.bookCover = bookCover;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setBottomColour(int bottomColour) {
                this.bottomColour = bottomColour;
            }

            public void setBottomText(String bottomText) {
                this.bottomText = bottomText;
            }

            public void setClassifySecondName(String classifySecondName) {
                this.classifySecondName = classifySecondName;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public void setCopyrightName(String copyrightName) {
                this.copyrightName = copyrightName;
            }

            public void setCoverContent(String coverContent) {
                this.coverContent = coverContent;
            }

            public void setCurReadChapterId(String curReadChapterId) {
                this.curReadChapterId = curReadChapterId;
            }

            public void setDftOpen(int dftOpen) {
                this.dftOpen = dftOpen;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setReaders(int readers) {
                this.readers = readers;
            }

            public void setRecomId(int recomId) {
                this.recomId = recomId;
            }

            public void setScoreReaders(String scoreReaders) {
                this.scoreReaders = scoreReaders;
            }

            public void setShowTag(int showTag) {
                this.showTag = showTag;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setWapBookId(int wapBookId) {
                this.wapBookId = wapBookId;
            }
        }
    }

    /**
     * Block read from key "3". It has the same header shape as the other blocks and differs only
     * in that its list holds ThirdItem entries.
     */
    public static class ThirdBlockBean {

        private int count;
        private int feeType;
        private int id;
        private String name;
        private int recomWay;
        private int type;
        private List<ThirdItem> list;

        public int getCount() {
            return count;
        }

        public int getFeeType() {
            return feeType;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns null both when the block has no name key and when the JSON sends "name":null, so
         * the two cases look the same.
         */
        public String getName() {
            return name;
        }

        public int getRecomWay() {
            return recomWay;
        }

        public int getType() {
            return type;
        }

        public List<ThirdItem> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecomWay(int recomWay) {
            this.recomWay = recomWay;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setList(List<ThirdItem> list) {
            this.list = list;
        }

        /**
         * Differs from SecondItem only by chapterCount. Gson sets that field only when the entry
         * carries a chapterCount key.
         */
        public static class ThirdItem {

            private String author;
            private String bookCover;
            private int bookId;
            private String bookIntro;
            private String bookName;
            /**
             * Declared after bookName, but field order has no effect on which JSON key fills it,
             * since Gson matches fields by name.
             */
            private int chapterCount;
            private int bottomColour;
            private String bottomText;
            private String classifySecondName;
            private String classifyTag;
            private String copyrightName;
            private String coverContent;
            private String curReadChapterId;
            private int dftOpen;
            private String firstChapterId;
            private String iconUrl;
            private int id;
            private String jumpUrl;
            private int readers;
            private int recomId;
            private String scoreReaders;
            private int showTag;
            private String source;
            private String tips;
            private String title;
            private int type;
            private String unit;
            private int wapBookId;

            public String getAuthor() {
                return author;
            }

            public String getBookCover() {
                return bookCover;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getBookName() {
                return bookName;
            }

            /**
             * Returns 0 for an entry without chapterCount, the same result an explicit 0 would
             * give.
             */
            public int getChapterCount() {
                return chapterCount;
            }

            public int getBottomColour() {
                return bottomColour;
            }

            public String getBottomText() {
                return bottomText;
            }

            public String getClassifySecondName() {
                return classifySecondName;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getCoverContent() {
                return coverContent;
            }

            public String getCurReadChapterId() {
                return curReadChapterId;
            }

            public int getDftOpen() {
                return dftOpen;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getReaders() {
                return readers;
            }

            public int getRecomId() {
                return recomId;
            }

            public String getScoreReaders() {
                return scoreReaders;
            }

            public int getShowTag() {
                return showTag;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public int getWapBookId() {
                return wapBookId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBookCover(String bookCover) {
                this.bookCover = bookCover;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setBottomColour(int bottomColour) {
                this.bottomColour = bottomColour;
            }

            public void setBottomText(String bottomText) {
                this.bottomText = bottomText;
            }

            public void setClassifySecondName(String classifySecondName) {
                this.classifySecondName = classifySecondName;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public void setCopyrightName(String copyrightName) {
                this.copyrightName = copyrightName;
            }

            public void setCoverContent(String coverContent) {
                this.coverContent = coverContent;
            }

            public void setCurReadChapterId(String curReadChapterId) {
                this.curReadChapterId = curReadChapterId;
            }

            public void setDftOpen(int dftOpen) {
                this.dftOpen = dftOpen;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setReaders(int readers) {
                this.readers = readers;
            }

            public void setRecomId(int recomId) {
                this.recomId = recomId;
            }

            public void setScoreReaders(String scoreReaders) {
                this.scoreReaders = scoreReaders;
            }

            public void setShowTag(int showTag) {
                this.showTag = showTag;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setWapBookId(int wapBookId) {
                this.wapBookId = wapBookId;
            }
        }
    }

    /**
     * Element type of the "5" array, so one response can carry several popup blocks. It adds the
     * pop fields, showName and style to the header fields the other blocks share.
     */
    public static class PopupBlockBean {

        private int count;
        private int feeType;
        private int id;
        private String name;
        /**
         * popCount and popDays are stored as given. Nothing here counts down or compares them, so
         * any limit based on them lives in the code that reads this bean.
         */
        private int popCount;
        private int popDays;
        /**
         * popStartTime and popEndTime are ints while popPosition and popStyle are Strings. A
         * number too large for int under either int key makes Gson's parse fail.
         */
        private int popEndTime;
        private String popPosition;
        private int popStartTime;
        private String popStyle;
        private int recomWay;
        /**
         * showName is read from its own key, separate from name. Neither getter falls back to the
         * other, so a block with only name set returns null from getShowName().
         */
        private String showName;
        /**
         * This block-level style is independent of the style field each PopupItem carries. The two
         * are read from different JSON levels and may differ.
         */
        private int style;
        private int type;
        private List<PopupItem> list;

        public int getCount() {
            return count;
        }

        public int getFeeType() {
            return feeType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPopCount() {
            return popCount;
        }

        /**
         * Returns 0 when the popup block has no popDays key.
         */
        public int getPopDays() {
            return popDays;
        }

        public int getPopEndTime() {
            return popEndTime;
        }

        public String getPopPosition() {
            return popPosition;
        }

        public int getPopStartTime() {
            return popStartTime;
        }

        public String getPopStyle() {
            return popStyle;
        }

        public int getRecomWay() {
            return recomWay;
        }

        public String getShowName() {
            return showName;
        }

        public int getStyle() {
            return style;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the live list of PopupItem entries, or null when the popup block has no list
         * key.
         */
        public List<PopupItem> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopCount(int popCount) {
            this.popCount = popCount;
        }

        public void setPopDays(int popDays) {
            this.popDays = popDays;
        }

        public void setPopEndTime(int popEndTime) {
            this.popEndTime = popEndTime;
        }

        public void setPopPosition(String popPosition) {
            this.popPosition = popPosition;
        }

        public void setPopStartTime(int popStartTime) {
            this.popStartTime = popStartTime;
        }

        public void setPopStyle(String popStyle) {
            this.popStyle = popStyle;
        }

        public void setRecomWay(int recomWay) {
            this.recomWay = recomWay;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setList(List<PopupItem> list) {
            this.list = list;
        }

        /**
         * Book card for popups, with SecondItem's fields plus its own style and the isReadDirect
         * flag. Being transient, isReadDirect is skipped by Gson in both directions: every freshly
         * parsed PopupItem has it false, and serializing one back to JSON leaves it out. It is
         * public with no accessor, so other code sets and reads it directly after parsing.
         */
        public static class PopupItem {

            private String author;
            private String bookCover;
            private int bookId;
            private String bookIntro;
            private String bookName;
            private int bottomColour;
            private String bottomText;
            private String classifySecondName;
            private String classifyTag;
            private String copyrightName;
            private String coverContent;
            private String curReadChapterId;
            private int dftOpen;
            private String firstChapterId;
            private String iconUrl;
            private int id;
            private String jumpUrl;
            private int readers;
            private int recomId;
            private String scoreReaders;
            private int showTag;
            private String source;
            /**
             * Read from the item's own style key, separate from the enclosing block's style.
             */
            private int style;
            private String tips;
            private String title;
            private int type;
            private String unit;
            private int wapBookId;
            // 自定义属性，是否可去阅读器阅读
            public transient boolean isReadDirect;

            public String getAuthor() {
                return author;
            }

            public String getBookCover() {
                return bookCover;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getBookName() {
                return bookName;
            }

            public int getBottomColour() {
                return bottomColour;
            }

            public String getBottomText() {
                return bottomText;
            }

            public String getClassifySecondName() {
                return classifySecondName;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getCoverContent() {
                return coverContent;
            }

            public String getCurReadChapterId() {
                return curReadChapterId;
            }

            public int getDftOpen() {
                return dftOpen;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getReaders() {
                return readers;
            }

            public int getRecomId() {
                return recomId;
            }

            public String getScoreReaders() {
                return scoreReaders;
            }

            public int getShowTag() {
                return showTag;
            }

            public String getSource() {
                return source;
            }

            /**
             * Returns 0 when the item has no style key, whatever the block-level style is.
             */
            public int getStyle() {
                return style;
            }

            public String getTips() {
                return tips;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public int getWapBookId() {
                return wapBookId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBookCover(String bookCover) {
                this.bookCover = bookCover;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setBottomColour(int bottomColour) {
                this.bottomColour = bottomColour;
            }

            public void setBottomText(String bottomText) {
                this.bottomText = bottomText;
            }

            public void setClassifySecondName(String classifySecondName) {
                this.classifySecondName = classifySecondName;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public void setCopyrightName(String copyrightName) {
                this.copyrightName = copyrightName;
            }

            public void setCoverContent(String coverContent) {
                this.coverContent = coverContent;
            }

            public void setCurReadChapterId(String curReadChapterId) {
                this.curReadChapterId = curReadChapterId;
            }

            public void setDftOpen(int dftOpen) {
                this.dftOpen = dftOpen;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setReaders(int readers) {
                this.readers = readers;
            }

            public void setRecomId(int recomId) {
                this.recomId = recomId;
            }

            public void setScoreReaders(String scoreReaders) {
                this.scoreReaders = scoreReaders;
            }

            public void setShowTag(int showTag) {
                this.showTag = showTag;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setWapBookId(int wapBookId) {
                this.wapBookId = wapBookId;
            }

        }
    }

    /**
     * Block read from key "6". It has the same header fields as the other blocks, but its list
     * uses EntryItem.
     */
    public static class EntryBlockBean {

        private int count;
        private int feeType;
        private int id;
        private String name;
        private int recomWay;
        private int type;
        private List<EntryItem> list;

        public int getCount() {
            return count;
        }

        public int getFeeType() {
            return feeType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRecomWay() {
            return recomWay;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns null when the "6" block has no list key. Every element was built as an
         * EntryItem.
         */
        public List<EntryItem> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecomWay(int recomWay) {
            this.recomWay = recomWay;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setList(List<EntryItem> list) {
            this.list = list;
        }

        /**
         * Reduced item shape with only five fields. Keys such as author or bookName in an entry of
         * this list are skipped by Gson, since EntryItem has no field to receive them.
         */
        public static class EntryItem {

            /**
             * Left at 0 when the entry has no bookId key, the same value an explicit 0 would give.
             */
            private int bookId;
            private String iconUrl;
            /**
             * jumpUrl and iconUrl are kept as raw strings with no parsing or validation, and are
             * null when absent.
             */
            private String jumpUrl;
            private String title;
            private int type;

            public int getBookId() {
                return bookId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Like every setter here, it writes the field with no check, so any int can be stored,
             * including values the JSON never sends.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
