package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * A page of books found by the vault's condition search.
 */
public class BookVaultConditionSearchBean {

    private List<BookVaultConditionSearchDataBean> list;

    public List<BookVaultConditionSearchDataBean> getList() {
        return list;
    }
}
