/*
 * Grid bookshelf cell that hosts a native ad view held by the render object. instantiateUI finds
 * the container during construction, and each bind calls onRender, detaches the ad view from any
 * earlier parent, and places it as the container's only child.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookShelfAdViewHolder extends BaseViewHolder {

    private ViewGroup adContainer;

    public BookShelfAdViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.fragment_book_shelf_item_ad, parent, false), activity);
    }

    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        // Runs from the base constructor, which works here because adContainer has no field
        // initializer to overwrite it.
        adContainer = view.findViewById(R.id.ad_book_cover_container);
    }

    @Override
    public void renderView(Object bookShelfRenderObject, boolean showEditView, boolean isEdit, ViewHolderListener listener) {
        super.renderView(bookShelfRenderObject, listener);
        BookShelfRenderObject object = (BookShelfRenderObject) bookShelfRenderObject;

        // With no native view, the container keeps whatever ad was added on an earlier bind.
        if (object.nativeView != null) {
            object.nativeView.onRender();
            View view = object.nativeView.getView();
            adContainer.removeAllViews();
            // A View can have only one parent and addView throws IllegalStateException otherwise.
            // Because the same ad view may still sit in another recycled holder, it is detached
            // first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            adContainer.addView(view);
        }
    }
}
