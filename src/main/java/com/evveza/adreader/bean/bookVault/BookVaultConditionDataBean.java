package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * A filter row of the vault's condition search: its key, the chosen entry (choseKey, an index)
 * and its entries.
 */
public class BookVaultConditionDataBean {

    private String key;
    private int choseKey;
    private List<ListBean> list;

    public String getKey() {
        return key;
    }

    public int getChoseKey() {
        return choseKey;
    }

    public void setChoseKey(int choseKey) {
        this.choseKey = choseKey;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An entry: shown name, id and the value sent for the key.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String value;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
