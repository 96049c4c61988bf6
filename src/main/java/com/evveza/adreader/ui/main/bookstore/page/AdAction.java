/*
 * Single-method callback that BookStoreAdController's load methods take as their redirectAction
 * argument.
 */
package com.evveza.adreader.ui.main.bookstore.page;

public interface AdAction {
    void run();
}
