package com.evveza.adreader.bean.bookstore;

/**
 * A text-only section header of the book store: title (or its image), subtitle, the right-side
 * link (text and url) and the list its "more" opens (hdMoreId); dateNum is the date count of the
 * section's first book.
 */
public class BookStoreHeaderOnlyText {

    private int id;
    private int type;
    private String displayName;
    private String displayNameImgUrl;
    private String subTitle;
    private String rightSideText;
    private String rightSideJumpUrl;
    private int hdMoreId;
    public int dateNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNameImgUrl() {
        return displayNameImgUrl;
    }

    public void setDisplayNameImgUrl(String displayNameImgUrl) {
        this.displayNameImgUrl = displayNameImgUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    public int getHdMoreId() {
        return hdMoreId;
    }

    public void setHdMoreId(int hdMoreId) {
        this.hdMoreId = hdMoreId;
    }
}
