/*
 * Renders a tag entry with its name and an optional marker, and forwards clicks with the row's
 * data. trackExposure lets the caller report each tag once. renderView stores the row in item,
 * which both clicks and trackExposure read later.
 */
package com.evveza.adreader.ui.main.bookclassify.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class ClassifyTagViewHolder2 extends BaseViewHolder {
    ClassifyItemData item;
    private TextView tagView;
    private TextView titleView;

    private void onItemClick(ViewHolderListener listener, View v, String view_name) {
        listener.onClickListener(item, view_name);
    }

    public void trackExposure(HashMap tagsMap) {
        // The dedupe key is the tag id followed by its name, so id 12 with name "A" gives "12A". A
        // key already in the shared map means the tag was reported, and nothing is sent again.
        String key = String.valueOf(item.tagBean.id).concat(item.tagBean.name);
        if (!tagsMap.containsKey(key)) {
            tagsMap.put(key, key);
            YYRelativeLayout yyr = (YYRelativeLayout) rootView;
            yyr.setBiDataAndReport(item.biKey, item.biId, item.biPreTrace, item.biMap);
        }
    }

    public ClassifyTagViewHolder2(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        tagView = rootView.findViewById(R.id.classify_content_tag_left_tag);
        titleView = rootView.findViewById(R.id.classify_content_tag_left_title);
    }

    @Override
    public void renderView(Object objectData, ViewHolderListener listener) {
        super.renderView(objectData, listener);
        item = (ClassifyItemData) objectData;
        if (item == null) return;
        titleView.setText(item.tagBean.name);
        // The marker appears only for style 2; every other style hides it without keeping its
        // space.
        if (item.tagBean.style == 2)
            tagView.setVisibility(View.VISIBLE);
        else
            tagView.setVisibility(View.GONE);
        YYRelativeLayout yyr = (YYRelativeLayout) rootView;
        // Clicks pass the stored row data and the view name, not the clicked view.
        yyr.setOnClickListener((view, view_name) -> onItemClick(listener, view, view_name));
    }
}
