/*
 * Holds a single default type flag with the value 1.
 */
package com.evveza.sea.ad.constant;

public interface TypeFlag {
    int TYPE_DEFAULT = 1;
}
