/*
 * Persists one font choice integer under table "ReadSettingConf". The setter writes it
 * immediately, loadMulti reads it back defaulting to the current value, and saveMulti writes it
 * again.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

public final class ReadSettingConfImp implements IMultiData,ReadSettingConf {
    /**
     * Held as fontIndex but stored under key "FontType", so toString's JSON and the store use
     * different names for the same value.
     */
    public int fontIndex;

    public ReadSettingConfImp() {
        super();
        // 0 is kept when no FontType key exists in the store.
        fontIndex = 0;
    }

    @Override
    public void setFontType(int newFontType) {
        fontIndex = newFontType;
        StoreHolder.INSTANCE.getStore().put("ReadSettingConf","FontType",newFontType);
    }

    @Override
    public int getFontType() {
        return fontIndex;
    }

    @Override
    public void loadMulti(boolean isRead) {
        fontIndex = StoreHolder.INSTANCE.getStore().get("ReadSettingConf","FontType",fontIndex).intValue();
    }

    @Override
    public void saveMulti() {
        StoreHolder.INSTANCE.getStore().put("ReadSettingConf","FontType", fontIndex);
    }

    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(ReadSettingConfImp.this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String tableName() {
        return "ReadSettingConf";
    }
}
