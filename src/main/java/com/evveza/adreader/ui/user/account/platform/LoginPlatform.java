/*
 * Hooks an owner calls to reset, resume or release a login platform.
 */
package com.evveza.adreader.ui.user.account.platform;

public interface LoginPlatform {

    void reset();

    void onResume();

    void release();
}
