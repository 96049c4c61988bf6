/*
 * Binds one matrix item: its display name, a rounded image loaded from its URL, and a tap that
 * passes the item and the render object's prefix to the listener. Only the first entry of the
 * render object's list is used. With a null or empty list nothing is updated.
 */
package com.evveza.adreader.viewHolder.matrix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.matrixads.model.MatrixResponse;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class MatrixViewHolder extends BaseViewHolder {

    private ImageView mRoundIconView;
    private TextView mMatrixName;

    public MatrixViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root,activity);
        mRoundIconView = root.findViewById(R.id.matrix_item_img);
        mMatrixName = root.findViewById(R.id.matrix_item_title);
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        // Cast without a type check, so render must be a MatrixRenderObject.
        MatrixRenderObject renderObj = (MatrixRenderObject) render;
        if (renderObj.list != null && renderObj.list.size() > 0) {
            MatrixResponse.MatrixItem matrixItem = (MatrixResponse.MatrixItem) renderObj.list.get(0);
            // Cleared first, so the map then holds only this item's id, mapped to false.
            idList.clear();
            idList.put(matrixItem.itemId, false);
            mMatrixName.setText(matrixItem.displayName);
            // The image is loaded with a corner radius of 5.
            ImageLoader.loadRoundedImage(mRoundIconView, matrixItem.imageUrl, 5);
            rootView.setOnClickListener(view -> listener.onClickListener(matrixItem, renderObj.prefix));
        }
    }
}
