/*
 * Shows a feed section's title. renderView reads the list stored under the render object's current
 * mapKey, casts its first element to BookStoreHeaderOnlyText and displays that element's display
 * name.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

public class BookStoreFeedTitle extends BaseViewHolder {
    private TextView mTitleView;

    public BookStoreFeedTitle(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        mTitleView = itemView.findViewById(R.id.item_feed_title);
    }

    @Override
    public void renderView(Object viewDataObject, ViewHolderListener viewHolderListener) {
        super.renderView(viewDataObject, viewHolderListener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) viewDataObject;
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        // Only null is checked here. With a null list the text is not touched, so a reused holder
        // keeps the title from its previous bind.
        if (list != null) {
            BookStoreHeaderOnlyText title = (BookStoreHeaderOnlyText) list.get(0);
            mTitleView.setText(title.getDisplayName());
        }
    }
}
