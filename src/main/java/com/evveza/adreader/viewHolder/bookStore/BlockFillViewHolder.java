/*
 * A view holder that adds nothing to BaseViewHolder: it finds no views and binds no data, so its
 * row shows only what its layout holds.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BlockFillViewHolder extends BaseViewHolder {

    public BlockFillViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
    }

    @Override
    public void renderView(Object viewDataObject, ViewHolderListener viewHolderListener) {
        super.renderView(viewDataObject, viewHolderListener);
    }
}
