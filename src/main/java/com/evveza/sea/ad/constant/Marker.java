/*
 * An empty interface that declares no constants or methods.
 */
package com.evveza.sea.ad.constant;

public interface Marker {
}
