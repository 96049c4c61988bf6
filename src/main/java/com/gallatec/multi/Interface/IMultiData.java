package com.gallatec.multi.Interface;

/**
 * A conf table: loadMulti reads every field from the store, saveMulti writes them all, the
 * setters write one each.
 */
public interface IMultiData {
    void loadMulti(boolean isNewInstance);

    void saveMulti();

    boolean isLazy();

    String tableName();
}
