/*
 * Holds a single default flag value, 1.
 */
package com.evveza.sea.ad.constants;

public interface AdFlags {
    int DEFAULT_FLAG = 1;
}
