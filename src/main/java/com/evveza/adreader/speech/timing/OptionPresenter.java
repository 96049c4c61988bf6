/*
 * Gives option rows their dialog's selected index and option count.
 */
package com.evveza.adreader.speech.timing;

import com.evveza.common.adapter.IBaseListener;

public interface OptionPresenter extends IBaseListener {

    int getSelectedIndex();

    int getOptionCount();
}
