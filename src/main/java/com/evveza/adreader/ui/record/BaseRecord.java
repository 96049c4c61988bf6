/*
 * Base of the record row classes: carries the server "id" that every record subclass inherits.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

public class BaseRecord {
    @SerializedName("id")
    public String recordId;
}
