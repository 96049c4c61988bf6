package com.evveza.adreader.util;

/** The reader's sex as the app stores and sends it by name. */
public enum Gender {
    UNKNOWN("unknown"),
    GIRL("girl"),
    BOY("boy");

    private final String name;

    Gender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
