/*
 * List-style counterpart of the grid ad cell, using the list layout and its own container id. On
 * each bind, a native ad view from the render object is rendered, taken out of any previous
 * parent, and made the container's sole child.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookShelfAdViewHolderListStyle extends BaseViewHolder {

    private ViewGroup adContainer;

    public BookShelfAdViewHolderListStyle(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.fragment_book_shelf_item_ad_ll, parent, false), activity);
    }

    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        // Looked up during the base constructor; the field must stay without an initializer so
        // this value is kept.
        adContainer = view.findViewById(R.id.ad_book_list_container_ll);
    }

    @Override
    public void renderView(Object bookShelfRenderObject, boolean showEditView, boolean isEdit, ViewHolderListener listener) {
        super.renderView(bookShelfRenderObject, listener);
        BookShelfRenderObject object = (BookShelfRenderObject) bookShelfRenderObject;

        // A null native view leaves the container's previous contents untouched.
        if (object.nativeView != null) {
            object.nativeView.onRender();
            View view = object.nativeView.getView();
            adContainer.removeAllViews();
            // Detaching first avoids the IllegalStateException that addView throws for a view that
            // already has a parent, such as one left in another row.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            adContainer.addView(view);
        }
    }
}
