/*
 * Immutable event carrying an int type; TYPE_ONE and TYPE_TWO name 1 and 2, but the constructor
 * accepts any int.
 */
package com.evveza.adreader.service.event;

public class TypeEvent {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
