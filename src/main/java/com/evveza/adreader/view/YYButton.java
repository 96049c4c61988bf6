/*
 * A Button that carries analytics parameters and reports show and click events through
 * BiStoreEngine, skipping both while the key is empty. The OnViewTextListener overload logs each
 * click before handing its trace string to the listener.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evveza.adreader.bistore.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

public class YYButton extends AppCompatButton {
    private String biKey="";
    private int biId=0;
    private String biTrace="";
    private HashMap<String,String> biExtras=new HashMap<>();
    public YYButton(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The click is reported first, and the listener then gets the trace string, or "" when no key
     * is set.
     */
    private void dispatchClick(OnViewTextListener clickListener, View v) {
        clickListener.onItemClick(v,reportClickAndGetUrl());
    }



    /**
     * Extras accumulate across calls, since putAll merges into the same map; null extras leave it
     * unchanged.
     */
    public void setBiParams(String biKey, int biId, String biTrace, Map<String,String> extras) {
        this.biKey = biKey;
        this.biTrace = biTrace;
        this.biId = biId;
        if (extras!=null){
            this.biExtras.putAll(extras);
        }
    }

    public void setBiParamsAndShow(String biKey, int biId, String biTrace, Map<String,String> extras) {
        setBiParams(biKey, biId, biTrace,extras);
        reportShow();
    }

    /**
     * Returns "" without logging when the key is null or empty; otherwise logs a click and returns
     * the trace, with biId passed as text.
     */
    public String reportClickAndGetUrl(){
        if (TextUtils.isEmpty(biKey)){
            return "";
        }
        BiStoreEngine.getInstance().logEvent(biKey, "click", BiStoreEngine.getInstance().buildParamsWithArgs(biId, biTrace, biExtras));
        return BiStoreEngine.getInstance().buildTraceWithArgs(biTrace, biKey, biId + "", biExtras);
    }
    public void reportShow(){
        if (TextUtils.isEmpty(biKey)){
            return ;
        }
        BiStoreEngine.getInstance().logEvent(biKey, "show", BiStoreEngine.getInstance().buildParamsWithArgs(biId, biTrace, biExtras));
    }

    /**
     * This overloads View.setOnClickListener, so the standard OnClickListener version still works
     * and bypasses reporting; each call replaces the previous listener.
     */
    public void setOnClickListener(OnViewTextListener clickListener) {
        super.setOnClickListener(v -> dispatchClick(clickListener, v));
    }


}
