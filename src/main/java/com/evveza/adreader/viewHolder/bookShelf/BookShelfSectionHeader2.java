/*
 * Renders a plain section header whose only dynamic part is an optional "more" link. The link is
 * shown only when sectionJumpTitle is non-empty; showing it logs a 20-18-3 show event, and tapping
 * it logs a click and jumps to sectionJumpUrl with sectionTitle as the title.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class BookShelfSectionHeader2 extends BaseViewHolder {
    private TextView headerRightMore;

    public BookShelfSectionHeader2(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_section_header2, parent, false), activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        headerRightMore = rootView.findViewById(R.id.header_default_right_more);
    }

    @Override
    public void renderView(Object renderObject, boolean isEditState, boolean isChecked, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        BookShelfRenderObject object = (BookShelfRenderObject) renderObject;
        // Hidden with empty text when there is no title; the previous listener stays, but a GONE
        // view cannot be tapped.
        if (TextUtils.isEmpty(object.sectionJumpTitle)) {
            headerRightMore.setText("");
            headerRightMore.setVisibility(View.GONE);
        } else {
            int position = object.rankId;
            String trace = BiStoreEngine.getInstance().buildTrace("20", "20-18-1", "" + position);

            HashMap<String, String> args = new HashMap<>();
            args.put("style", "1");
            // Item id 0 and style "1" are logged, the same values the image header uses.
            Map<String, Object>  params = BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, args);
            BiStoreEngine.getInstance().logEvent("20-18-3", "show", params);

            headerRightMore.setText(object.sectionJumpTitle);
            headerRightMore.setVisibility(View.VISIBLE);
            // The click reuses the show params and extends the trace with item "0" before jumping.
            headerRightMore.setOnClickListener((v) -> {
                BiStoreEngine.getInstance().logEvent("20-18-3", "click", params);
                String traceMore = BiStoreEngine.getInstance().buildTraceWithArgs(trace, "20-18-3", "" + 0, args);

                AppHelper.jumpToUrl(activity, object.sectionJumpUrl, object.sectionTitle, traceMore);
            });
        }
    }
}
