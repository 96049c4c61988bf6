/*
 * Persists one login type integer in the shared store under table "LoginConf", writing it on every
 * set and reading it back in loadMulti with the current value as default.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

public final class LoginConfImp implements IMultiData,LoginConf {
    public int loginType;

    public LoginConfImp() {
        super();
        // -1 is the value loadMulti keeps when the store has no loginType key yet.
        loginType = -1;
    }

    @Override
    public int getLoginType() {
        return loginType;
    }

    @Override
    public void setLoginType(int newLoginType) {
        loginType = newLoginType;
        StoreHolder.INSTANCE.getStore().put("LoginConf","loginType",newLoginType);
    }

    @Override
    public void loadMulti(boolean isRead) {
        loginType = StoreHolder.INSTANCE.getStore().get("LoginConf","loginType",loginType).intValue();
    }

    @Override
    public void saveMulti() {
        StoreHolder.INSTANCE.getStore().put("LoginConf","loginType", loginType);
    }

    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(LoginConfImp.this);
    }

    /**
     * Reports lazy, as ReadSettingConfImp and SignConfImp do; the other four tables here report
     * false.
     */
    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String tableName() {
        return "LoginConf";
    }
}
