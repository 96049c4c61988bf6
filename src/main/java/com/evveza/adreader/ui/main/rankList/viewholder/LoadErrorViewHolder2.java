/*
 * Error row for a list. renderView sets a tap on the stored root view to call the listener's
 * onClickListener with the bound object and an empty string. renderView must follow instantiateUI,
 * because it uses that stored root view.
 */
package com.evveza.adreader.ui.main.rankList.viewholder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class LoadErrorViewHolder2 extends BaseViewHolder {

    private View rootView;

    public LoadErrorViewHolder2(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView,Activity activity) {
        super.instantiateUI(rootView,activity);
        this.rootView = rootView;
    }

    @Override
    public void renderView(Object obj,ViewHolderListener listener) {
        super.renderView(obj,listener);
        rootView.setOnClickListener(v -> listener.onClickListener(obj, ""));
    }
}
