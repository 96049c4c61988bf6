/*
 * Lets a main page be started, stopped, refreshed and checked for loading.
 */
package com.evveza.adreader.ui.main;

public interface MainPageListener {
    public void start();
    public void stop();
    public void refresh();
    public boolean isLoading();
}
