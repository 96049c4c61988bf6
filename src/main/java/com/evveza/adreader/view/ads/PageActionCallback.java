/*
 * Declares two callbacks: one that receives whether back navigation is possible, and one that
 * requests closing.
 */
package com.evveza.adreader.view.ads;

public interface PageActionCallback {
    void checkGoBack(boolean isCanGoBack);

    void close();
}
