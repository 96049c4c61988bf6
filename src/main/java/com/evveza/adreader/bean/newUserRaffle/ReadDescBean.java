package com.evveza.adreader.bean.newUserRaffle;

/**
 * The raffle hint drawn at a page's foot, in three parts (the middle one highlighted) and whole.
 */
public class ReadDescBean {

    private String leftDesc;
    private String middleDesc;
    private String rightDesc;
    private String totalDesc;

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public String getMiddleDesc() {
        return middleDesc;
    }

    public void setMiddleDesc(String middleDesc) {
        this.middleDesc = middleDesc;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public String getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(String totalDesc) {
        this.totalDesc = totalDesc;
    }
}
