/*
 * Bookshelf placeholder shown when there are no books. The image is set once when the holder is
 * built, and each bind attaches a tap handler to the tip text that opens the book store tab
 * through AppHelper.jumpToUrl with this holder's activity.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookShelfEmptyViewHolder extends BaseViewHolder {
    private TextView emptyTextView;
    public BookShelfEmptyViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_empty, parent, false),activity);
    }

    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        emptyTextView = view.findViewById(R.id.empty_view_holder_tips);
        ImageView iv_no_books = view.findViewById(R.id.iv_no_book);
        // The image does not depend on item data, so it is set at construction and not on every
        // bind.
        iv_no_books.setImageResource(R.drawable.error_no_content);
    }
    @Override
    public void renderView(Object bookShelfRenderObject, boolean showEditView, boolean isEdit, ViewHolderListener listener) {
        super.renderView(bookShelfRenderObject, listener);
        // The handler is set again on every bind, and the render object stored by the base class
        // is not otherwise read here.
        emptyTextView.setOnClickListener(v -> {
            AppHelper.jumpToUrl(activity,"evveza://tab/bookStore","","");
        });
    }
}
