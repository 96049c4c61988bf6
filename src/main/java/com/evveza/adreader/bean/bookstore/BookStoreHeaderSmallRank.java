package com.evveza.adreader.bean.bookstore;

/**
 * One rank tab of a book store header with two to four ranks: the rank block (id, name, type,
 * colour, image, classify), the header's title and subtitle, the right-side link, the ids of its
 * books (subId, comma separated) and how many rows follow the header (childCount). source 3 marks
 * a real rank.
 */
public class BookStoreHeaderSmallRank {

    private int id;
    private String name;
    private int type;
    private int color;
    private String imageUrl;
    private String displayName;
    private String subTitle;
    private String classifyId;
    private String rankId;
    private int source;
    private int childCount;
    private String rankDisplayName;
    private String rankDisplayNameImgUrl;
    public String rankSubTitle;
    private String rightSideText;
    private String rightSideJumpUrl;
    private String subId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public int getSource() {
        return source;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getRankDisplayName() {
        return rankDisplayName;
    }

    public void setRankDisplayName(String rankDisplayName) {
        this.rankDisplayName = rankDisplayName;
    }

    public String getRankDisplayNameImgUrl() {
        return rankDisplayNameImgUrl;
    }

    public void setRankDisplayNameImgUrl(String rankDisplayNameImgUrl) {
        this.rankDisplayNameImgUrl = rankDisplayNameImgUrl;
    }

    public String getRightSideText() {
        return rightSideText;
    }

    public void setRightSideText(String rightSideText) {
        this.rightSideText = rightSideText;
    }

    public String getRightSideJumpUrl() {
        return rightSideJumpUrl;
    }

    public void setRightSideJumpUrl(String rightSideJumpUrl) {
        this.rightSideJumpUrl = rightSideJumpUrl;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
