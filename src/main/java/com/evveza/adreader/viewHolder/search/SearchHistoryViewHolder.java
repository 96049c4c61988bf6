/*
 * Binds one search-history entry: its text, a fixed search icon, and an analytics report keyed by
 * the entry's index. A tap forwards the render object to the listener with an empty string instead
 * of the layout's trace.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class SearchHistoryViewHolder extends BaseViewHolder {
    private TextView historyName;
    private ImageView searchIcon;

    public SearchHistoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);
        historyName = root.findViewById(R.id.vh_search_history_text);
        searchIcon = root.findViewById(R.id.search_icon);
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        // Read from the base field viewRenderObject, which must be a SearchRenderObject.
        SearchRenderObject renderObj = (SearchRenderObject) viewRenderObject;
        historyName.setText(renderObj.searchName);
        searchIcon.setImageResource(R.drawable.vector_search_search);
        HashMap<String,String> map=new HashMap<>();
        // The index serves as both the report id and the "pos" parameter: index 2 reports id 2
        // with pos "2".
        map.put("pos",""+renderObj.searchNameIndex);
        ((YYRelativeLayout) rootView).setBiDataAndReport("40-2-4", renderObj.searchNameIndex,
                renderObj.trace, map);
        ((YYRelativeLayout) rootView).setOnClickListener((view, trace) ->
                listener.onClickListener(render, ""));
    }

}
