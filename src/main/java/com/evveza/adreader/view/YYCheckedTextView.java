/*
 * Adds analytics reporting to the common YYCheckedTextView. setBiData stores an event key, a
 * position, a trace and extra parameters. reportShow logs a show event. The OnViewTextListener
 * click overload logs a click and passes the resulting trace string to the listener. With an empty
 * key nothing is logged and the listener receives an empty trace.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.bistore.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

public class YYCheckedTextView extends com.evveza.common.ui.textview.YYCheckedTextView {

    /**
     * Empty until setBiData is called; an empty or null key turns off all logging.
     */
    private String biKey = "";
    private int biPosition = 0;
    private String trace = "";
    private HashMap<String, String> biMap = new HashMap<>();

    public YYCheckedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void dispatchClick(OnViewTextListener listener, View view) {
        String trace = buildClickUrl();
        listener.onItemClick(view, trace);
    }

    public void setBiData(String key, int position, String trace, Map<String, String> biMap) {
        this.biKey = key;
        this.trace = trace;
        this.biPosition = position;
        // Entries are merged into the existing map, so keys from earlier calls stay unless
        // overwritten; a null map changes nothing.
        if (biMap != null) {
            this.biMap.putAll(biMap);
        }
    }

    public void setBiDataAndReport(String key, int position, String trace, Map<String, String> biMap) {
        setBiData(key, position, trace, biMap);
        reportShow();
    }

    public String buildClickUrl() {
        if (TextUtils.isEmpty(biKey)) {
            return "";
        }
        BiStoreEngine.getInstance().logEvent(biKey, "click", BiStoreEngine.getInstance().buildParamsWithArgs(biPosition, trace, biMap));
        // Returns the trace built from the stored fields, with the position converted to text.
        return BiStoreEngine.getInstance().buildTraceWithArgs(trace, biKey, biPosition + "", biMap);
    }

    public void reportShow() {
        if (TextUtils.isEmpty(biKey)) {
            return;
        }
        BiStoreEngine.getInstance().logEvent(biKey, "show", BiStoreEngine.getInstance().buildParamsWithArgs(biPosition, trace, biMap));
    }

    public void setOnClickListener(OnViewTextListener listener) {
        // Wraps the listener in a standard click listener, which replaces any click listener set
        // earlier.
        setOnClickListener(v -> dispatchClick(listener, v));
    }

}
