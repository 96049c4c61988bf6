/*
 * A TextView that carries analytics parameters and reports show and click events through
 * BiStoreEngine, skipping both while the key is empty. The OnViewTextListener overload reports
 * each click and passes the resulting trace string to the listener. Text other than the three
 * listed spannable classes is passed through LanguageUtil.getRealStr before display.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

public class YYBiTextView extends AppCompatTextView {
    private String biKey="";
    private int biId=0;
    private String biTrace="";
    private HashMap<String,String> biExtras=new HashMap<>();

    public YYBiTextView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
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
     * Extras are merged into the existing map; earlier keys stay unless overwritten, and null
     * leaves the map as it is.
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
     * the trace built from the same parameters.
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
     * This overloads rather than overrides View.setOnClickListener, so the standard
     * OnClickListener version still works and skips reporting; each call replaces the previous
     * listener.
     */
    public void setOnClickListener(OnViewTextListener clickListener) {
        super.setOnClickListener(v -> dispatchClick(clickListener, v));
    }

    /**
     * TextView.setText(CharSequence) forwards to this method, so plain calls pass through the same
     * filter. Spanned text of other classes is turned into a String and loses its spans.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text is passed through unchanged to keep its styling. Any other text goes
        // through LanguageUtil as a String, and null is passed on as null.
        if (text instanceof SpannableStringBuilder
                || text instanceof SpannedString
                || text instanceof SpannableString) {
            super.setText(text, type);
        } else {
            super.setText(LanguageUtil.getRealStr(text == null ? null : text.toString()), type);
        }
    }

}
