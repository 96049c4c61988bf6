/*
 * Contract that the quit dialog's adapter listener must meet. Extending IBaseListener lets it pass
 * through RecyclerAdapter and be cast back in QuitBookViewHolder.onBind, where it drives the
 * button labels, the book actions and the analytics fields.
 */
package com.evveza.adreader.ui.read.quit;

import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.common.adapter.IBaseListener;

public interface QuitDialogHost extends IBaseListener {

    int getButtonType();

    boolean showReadButton();

    void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean data);

    void openBook(int bookId, String jumpUrl, int source);

    String getConfigIdText();

    String getStyle();

    String getSource();

    boolean useAlternateEvents();

    String getTrace();

    int getBookId();
}
