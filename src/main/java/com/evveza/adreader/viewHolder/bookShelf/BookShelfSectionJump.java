/*
 * Renders a row that opens the book store tab when tapped. The listener is set in renderView and
 * ignores the render object, so every row of this type goes to the same fixed url with an empty
 * title and trace.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookShelfSectionJump extends BaseViewHolder {

    public BookShelfSectionJump(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_section_jump, parent, false), activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
       super.instantiateUI(rootView, activity);
    }

    @Override
    public void renderView(Object renderObject, boolean isEditState, boolean isChecked, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        rootView.setOnClickListener(v -> {
            AppHelper.jumpToUrl(activity, "evveza://tab/bookStore", "","");
        });
    }
}
