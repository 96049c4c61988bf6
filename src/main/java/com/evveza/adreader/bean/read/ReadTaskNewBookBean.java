package com.evveza.adreader.bean.read;

/**
 * The read-config task of reading a new book: the coins it gives for reading minutes of it.
 */
public class ReadTaskNewBookBean {

    private int coins;
    private int minutes;
}
