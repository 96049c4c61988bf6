/*
 * Interface fields are implicitly public static final, so these two markers, five key names and
 * the literal "1" are compile-time constants.
 */
package com.evveza.adreader.constants;

public interface ReaderKeys {

    String srcMarkerLong = "__src__";
    String srcMarker = "_src_";

    String bookInfoKey = "bookInfo";
    String channelIdKey = "channelId";
    String typeKey = "type";
    String sourceKey = "source";
    String hideSplashKey = "hideSplash";
    String oneValue = "1";

}
