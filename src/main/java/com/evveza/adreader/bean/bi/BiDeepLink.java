package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

/**
 * Report of a book opened through a deep link, with the link's channel and book id.
 */
public class BiDeepLink extends UserBase {

    private String umUtdId;
    private String umId;
    private String tdDeviceId;
    private String insId;
    private String siteId;
    private String bookId;
    private String bookName;
    public String dpChan;
    public int dpBookId;

    public void setUmUtdId(String umUtdId) {
        this.umUtdId = umUtdId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
