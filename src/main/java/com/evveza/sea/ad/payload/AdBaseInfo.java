/*
 * Empty abstract base that lets AdRequestBody's items list hold the payload types.
 */
package com.evveza.sea.ad.payload;

public abstract class AdBaseInfo {
}
