/*
 * Renders a section header with a background image and an optional "more" link. A null header url
 * clears the image and link and returns; otherwise the image is loaded and the link appears only
 * when a jump title exists. Showing the link logs a 20-18-3 show event, and tapping it logs a
 * click and jumps to the section's url with the section title.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class BookShelfSectionHeader1 extends BaseViewHolder {
    private ImageView headerBackground;
    private TextView headerRightMore;

    public BookShelfSectionHeader1(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_section_header1, parent, false), activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        headerBackground = rootView.findViewById(R.id.book_shelf_section_img);
        headerRightMore = rootView.findViewById(R.id.book_shelf_section_right_more);
    }

    @Override
    public void renderView(Object renderObject, boolean isEditState, boolean isChecked, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        BookShelfRenderObject object = (BookShelfRenderObject) renderObject;

        String url = object.sectionHeaderUrl;

        // Only null is handled here; an empty url still goes to the image loader.
        if (url == null) {
            // Show nothing without a header image url
            headerBackground.setImageDrawable(null);
            headerRightMore.setText("");
            headerRightMore.setVisibility(View.GONE);
            // The listener is cleared too, so a recycled holder cannot open a previous section's
            // link.
            headerRightMore.setOnClickListener(null);
            return;
        }
        ImageLoader.loadImage(headerBackground, url);
        // An empty title hides the link; its old listener stays, but a GONE view cannot be tapped.
        if (TextUtils.isEmpty(object.sectionJumpTitle)) {
            headerRightMore.setText("");
            headerRightMore.setVisibility(View.GONE);
        } else {
            int position = object.rankId;
            // rankId is the trace position; the params use item id 0 and style "1", and the click
            // trace also uses "0".
            String trace = BiStoreEngine.getInstance().buildTrace("20", "20-18-1", "" + position);

            HashMap<String, String> args = new HashMap<>();
            args.put("style", "1");
            Map<String, Object>  params = BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, args);
            BiStoreEngine.getInstance().logEvent("20-18-3", "show", params);

            headerRightMore.setText(object.sectionJumpTitle);
            headerRightMore.setVisibility(View.VISIBLE);
            headerRightMore.setOnClickListener((v) -> {
                BiStoreEngine.getInstance().logEvent("20-18-3", "click", params);
                String traceMore = BiStoreEngine.getInstance().buildTraceWithArgs(trace, "20-18-3", "" + 0, args);
                AppHelper.jumpToUrl(activity, object.sectionJumpUrl, object.sectionTitle, traceMore);
            });
        }
    }

}
