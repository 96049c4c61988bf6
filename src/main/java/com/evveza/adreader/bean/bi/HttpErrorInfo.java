package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.Base;
import com.evveza.adreader.bean.log.CaptureLogBean;

import java.util.List;

/**
 * Batch of captured HTTP error logs, sent as plain JSON.
 */
public class HttpErrorInfo extends Base {

    private List<CaptureLogBean> list;

    public void setList(List<CaptureLogBean> list) {
        this.list = list;
    }
}
