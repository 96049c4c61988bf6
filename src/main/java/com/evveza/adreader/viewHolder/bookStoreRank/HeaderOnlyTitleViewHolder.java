/*
 * Shows a header row that holds only a title, taken from the display name of the first object in
 * the block's list.
 */
package com.evveza.adreader.viewHolder.bookStoreRank;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;

import java.util.List;

public class HeaderOnlyTitleViewHolder extends BaseViewHolder {

    private TextView mTitleView;

    public HeaderOnlyTitleViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }

    @Override
    public void instantiateUI(View view, Activity mActivity) {
        super.instantiateUI(view, mActivity);
        mTitleView = view.findViewById(R.id.header_only_t_title);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;

        List<Object> objectList = renderObject.map.get(renderObject.mapKey);
        // A null list leaves the previous title in place. Otherwise the first object must be a
        // BookStoreHeaderOnlyText or the cast throws, and an empty list throws from get(0). Unlike
        // the item holders, this holder adds nothing to idList.
        if (objectList != null) {
            BookStoreHeaderOnlyText headerOnlyText = (BookStoreHeaderOnlyText) objectList.get(0);
            mTitleView.setText(headerOnlyText.getDisplayName());
        }
    }
}
