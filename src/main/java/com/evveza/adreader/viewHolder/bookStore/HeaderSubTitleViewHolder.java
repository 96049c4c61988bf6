/*
 * Renders a heading row with a title and a subtitle. Both come from the first entry of the
 * section's list, which is looked up by mapKey in the render object's map. The views are bound in
 * instantiateUI, so that must run before renderView.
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

public class HeaderSubTitleViewHolder extends BaseViewHolder {

    private TextView mTitleView;

    private TextView mSubTitleView;

    public HeaderSubTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }


    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mTitleView = view.findViewById(R.id.item_type_header_5_title);
        mSubTitleView = view.findViewById(R.id.item_type_header_5_subtitle);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        BookStoreRenderObject obj = (BookStoreRenderObject) data;
        List<Object> dataList = obj.map.get(obj.mapKey);
        // With no list for the key, both text views keep the content from their previous bind.
        if (dataList != null) {
            BookStoreHeaderOnlyText headerItem = (BookStoreHeaderOnlyText) dataList.get(0); //只取一个标题栏
            mTitleView.setText(headerItem.getDisplayName());
            // The subtitle is set without any visibility change, so an empty value leaves a blank
            // but visible view.
            mSubTitleView.setText(headerItem.getSubTitle());
        }
    }

}
