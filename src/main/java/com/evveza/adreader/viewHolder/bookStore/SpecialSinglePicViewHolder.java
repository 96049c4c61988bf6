/*
 * Shows the first category item of a block as one picture and forwards taps on its container to
 * the listener. renderView looks up the item list in the render object's map under its key,
 * records the item in the inherited idList, starts the image load and installs the click handler,
 * and viewRecycled later drops the bitmap. instantiateUI must run before renderView because it
 * assigns both views.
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

public class SpecialSinglePicViewHolder extends BaseViewHolder {
    private View mBookContainer;
    private ImageView mSinglePic;

    public SpecialSinglePicViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }

    @Override
    public void instantiateUI(View view, Activity mActivity) {
        super.instantiateUI(view, mActivity);
        mBookContainer = view.findViewById(R.id.item_special_contain);
        mSinglePic = view.findViewById(R.id.special_single_pic);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();
        // A null or empty list leaves the previous binding (image and click listener) in place.
        List<Object> objectList = renderObject.map.get(renderObject.mapKey);
        if(objectList!= null && !objectList.isEmpty()){
            // 获取第一个实体（单图只取第一个）
            CategoryItem categoryItem = (CategoryItem) objectList.get(0);
            // 收集需要上报的id
            idList.clear();
            // Clearing first keeps only the current item after a rebind; the flag is true just
            // when source equals 3.
            idList.put(categoryItem.id,3== categoryItem.source);

            ImageLoader.loadImage(mSinglePic, categoryItem.imageUrl, 2);
            HashMap<String, String> bTagArgs = new HashMap<>();
            bTagArgs.put("plv", String.valueOf(pageLevel));
            // bTagArgs fixes pageLevel at bind time, while getBookTrace runs inside the lambda, so
            // the trace uses the render object's state at tap time; concatenation turns an id of
            // 42 into "42".
            mBookContainer.setOnClickListener(v->listener.onClickListener(categoryItem,
                    BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-5-2", "" + categoryItem.id, bTagArgs)));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Clearing the bitmap stops a reused holder from showing the old picture before its
            // next load; any exception is logged with its message and swallowed.
            mSinglePic.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
