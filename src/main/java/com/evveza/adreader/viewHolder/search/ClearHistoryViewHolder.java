/*
 * Binds the clear-history row. It attaches analytics data with the render object's trace and an
 * empty parameter map. Taps are forwarded with the trace that the layout's click callback
 * supplies.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class ClearHistoryViewHolder extends BaseViewHolder {

    public ClearHistoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);

    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        // Read from the base field viewRenderObject, not from the render argument. It must be a
        // SearchRenderObject or the cast fails.
        SearchRenderObject renderObj = (SearchRenderObject) viewRenderObject;
        ((YYRelativeLayout) rootView).setBiData("40-2-5", 0,
                renderObj.trace, new HashMap<>());
        ((YYRelativeLayout) rootView).setOnClickListener((view, trace) -> {
            listener.onClickListener(render, trace);
        });

    }
}
