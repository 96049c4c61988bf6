package com.evveza.adreader.popup;

/**
 * Single query for whether something is currently shown.
 */
public interface Displayable {
    boolean isShow();
}
