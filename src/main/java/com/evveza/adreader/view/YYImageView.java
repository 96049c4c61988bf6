/*
 * An AppCompatImageView that carries analytics data and can start an animated drawable. setBiData
 * stores a key, position, trace and extra parameters. reportShow logs a show event, and the
 * OnViewTextListener click overload logs a click before passing the built trace string to the
 * listener. An empty key disables both events and yields an empty trace.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.bistore.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

public class YYImageView extends AppCompatImageView {

    /**
     * Empty until setBiData is called; with an empty or null key nothing is logged.
     */
    private String biKey = "";
    private int biPosition = 0;
    private String trace = "";
    private HashMap<String, String> biMap = new HashMap<>();

    public YYImageView(Context context, @Nullable AttributeSet attrs) {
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
        // Adds to the existing map instead of replacing it, so earlier keys survive; a null map is
        // skipped.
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
        // Builds the click trace from the stored trace, key, position as text and extra map.
        return BiStoreEngine.getInstance().buildTraceWithArgs(trace, biKey, biPosition + "", biMap);
    }

    public void reportShow() {
        if (TextUtils.isEmpty(biKey)) {
            return;
        }
        BiStoreEngine.getInstance().logEvent(biKey, "show", BiStoreEngine.getInstance().buildParamsWithArgs(biPosition, trace, biMap));
    }

    public void setOnClickListener(OnViewTextListener listener) {
        // Replaces any earlier click listener with one that logs the click first.
        setOnClickListener(v -> dispatchClick(listener, v));
    }

    /**
     * Starts the drawable's own animation (an animated banner image), if it has one.
     */
    public void startAnimation() {
        // Only drawables that implement Animatable are started; static images are left alone. This
        // no-argument method does not affect view animations started through
        // View.startAnimation(Animation).
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
