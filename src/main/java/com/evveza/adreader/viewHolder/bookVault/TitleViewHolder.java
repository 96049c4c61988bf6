/*
 * Shows a BookVaultObject's title in one text view found in instantiateUI; other render types
 * leave the text unchanged.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder {

    private TextView mTitleView;
    public TitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root,Activity activity) {
        super.instantiateUI(root,activity);
        mTitleView = root.findViewById(R.id.tv_title);
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        if (render instanceof BookVaultObject) {
            BookVaultObject object = (BookVaultObject) render;
            // The title is set as given, with no length cut or language conversion.
            mTitleView.setText(object.getTitle());
        }
    }
}
