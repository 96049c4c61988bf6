/*
 * Immutable event carrying one int hash, set once in the constructor.
 */
package com.evveza.adreader.service.event;

public class HashEvent {

    public final int hash;

    public HashEvent(int hash){
        this.hash = hash;
    }

}
