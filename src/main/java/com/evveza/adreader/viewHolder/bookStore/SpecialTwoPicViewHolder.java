/*
 * Shows the first two category items of a block side by side, each picture with its own clickable
 * container. renderView reads the list from the render object's map, records both ids in the
 * inherited idList, loads both images and installs one click handler per side. All of this runs
 * inside a try block that prints and swallows any exception, and viewRecycled clears both bitmaps.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.CategoryBlock.CategoryItem;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

public class SpecialTwoPicViewHolder extends BaseViewHolder {
    private View mLeftContainer;
    private ImageView mLeftPic;
    private View mRightContainer;
    private ImageView mRightPic;
    public SpecialTwoPicViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }

    @Override
    public void instantiateUI(View view, Activity mActivity) {
        super.instantiateUI(view, mActivity);
        mLeftContainer = view.findViewById(R.id.item_special_contain_left);
        mLeftPic = view.findViewById(R.id.special_left_pic);
        mRightContainer = view.findViewById(R.id.item_special_contain_right);
        mRightPic = view.findViewById(R.id.special_right_pic);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;

        changeViewHolderBackground();

        try {
            List<Object> objectList = renderObject.map.get(renderObject.mapKey);
            // At least two items are needed: with one, get(1) throws before idList or any view is
            // touched, so the catch prints the trace and the holder keeps its previous images and
            // listeners. An empty list behaves the same through get(0), and items after the second
            // are ignored.
            if (objectList != null) {
                CategoryItem categoryItemLeft = (CategoryItem) objectList.get(0);
                CategoryItem categoryItemRight = (CategoryItem) objectList.get(1);
                // 收集需要上报的id
                idList.clear();
                idList.put(categoryItemLeft.id,3== categoryItemLeft.source);
                idList.put(categoryItemRight.id,3== categoryItemRight.source);

                ImageLoader.loadImage(mLeftPic, categoryItemLeft.imageUrl, 2);
                // Both listeners share this one map; pageLevel is copied in now, while each trace
                // is built only when its side is tapped.
                HashMap<String, String> bTagArgs = new HashMap<>();
                bTagArgs.put("plv", String.valueOf(pageLevel));
                mLeftContainer.setOnClickListener(v -> listener.onClickListener(categoryItemLeft,
                        BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-5-2", "" + categoryItemLeft.id, bTagArgs)));

                ImageLoader.loadImage(mRightPic, categoryItemRight.imageUrl, 2);
                // The right side uses the same trace code and bTagArgs, differing only in the item
                // and its id.
                mRightContainer.setOnClickListener(v -> listener.onClickListener(categoryItemRight,
                        BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-5-2", "" + categoryItemRight.id, bTagArgs)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Clearing both bitmaps stops a reused holder from showing old pictures before the
            // next load; exceptions are logged under recycled_tag.
            mLeftPic.setImageBitmap(null);
            mRightPic.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
