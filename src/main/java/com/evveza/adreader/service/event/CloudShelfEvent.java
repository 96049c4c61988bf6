/*
 * Mutable event carrying a sync flag, a login flag and a cloud shelf query bean.
 */
package com.evveza.adreader.service.event;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;

public class CloudShelfEvent {

    private boolean login;
    private boolean needSync;
    /**
     * Stored as given, with no null check.
     */
    private QueryCloudyShelfBean bean;

    /**
     * Takes needSync before login; both are boolean, so swapped arguments still compile.
     */
    public CloudShelfEvent(boolean needSync, boolean login, QueryCloudyShelfBean bean) {
        this.needSync = needSync;
        this.login = login;
        this.bean = bean;
    }

    public QueryCloudyShelfBean getBean() {
        return bean;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setBean(QueryCloudyShelfBean bean) {
        this.bean = bean;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }
}
