package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

/**
 * Second login report (path "login2"), carrying the deep-link channel.
 */
public class Login2 extends UserBase {

    private String umUtdId;
    private String umId;
    private String tdDeviceId;
    private String insId;
    private String siteId;
    private String bookId;
    private String bookName;
    public String dpChan;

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
