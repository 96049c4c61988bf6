/*
 * MVP view contract for a login screen, adding a refresh hook.
 */
package com.evveza.adreader.ui.user.login2;

import com.evveza.common.ui.mvp.YLSupporter;

public interface LoginView extends YLSupporter {
    void refresh();
}
