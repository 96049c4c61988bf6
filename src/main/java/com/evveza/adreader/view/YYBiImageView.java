/*
 * An ImageView that carries analytics parameters and reports show and click events through
 * BiStoreEngine; both reports are skipped while the key is null or empty.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.bistore.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

public class YYBiImageView extends AppCompatImageView {
    private String biKey="";
    private int biId=0;
    private String biTrace="";
    private HashMap<String,String> biExtras=new HashMap<>();

    public YYBiImageView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Extras are merged into the existing map, so keys from earlier calls remain unless
     * overwritten; null extras leave the map unchanged.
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
     * Returns "" without logging when the key is null or empty. Otherwise it logs a click and
     * returns the trace string built from the same parameters, with biId passed as text.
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
}
