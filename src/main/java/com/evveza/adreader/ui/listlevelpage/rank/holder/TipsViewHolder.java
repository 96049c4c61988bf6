/*
 * Footer row that fills the whole item view and reports a click on it.
 */
package com.evveza.adreader.ui.listlevelpage.rank.holder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class TipsViewHolder extends BaseViewHolder {
    private View contentView;

    public TipsViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }
    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        contentView = rootView;
    }
    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        // A click reports through onLongClick with a null object, a null trace id and a
        // one-element null args array. RankListAdapter's footer listener leaves that callback
        // empty.
        contentView.setOnClickListener(v -> listener.onLongClick(null, null, new Object[]{null}));
    }
}
