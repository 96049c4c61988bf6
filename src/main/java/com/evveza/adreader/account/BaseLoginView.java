/*
 * View contract that adds one duty: refreshing itself after the login state changes.
 */
package com.evveza.adreader.account;

import com.evveza.common.ui.mvp.YLSupporter;

public interface BaseLoginView extends YLSupporter {

    void refresh();
}
