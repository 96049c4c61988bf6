/*
 * Recycler view holder that shows a title and a description from an ExitTipBean. instantiateUI
 * binds the two text views, and renderView fills them after the base class has run.
 */
package com.evveza.adreader.ui.read.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.tip.ExitTipBean;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class PermissionViewHolder extends BaseViewHolder {
    private TextView titleView;

    private TextView desView;

    public PermissionViewHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void instantiateUI(View mView, Activity context) {
        super.instantiateUI(mView, context);
        this.titleView = (TextView) mView.findViewById(R.id.view_holder_permission_title);
        this.desView = (TextView) mView.findViewById(R.id.view_holder_permission_des);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener viewHolderListener) {
        super.renderView(data, viewHolderListener);

        // The data must be an ExitTipBean or the cast throws. When it is null, the views keep the
        // text they showed before, which matters when the holder is reused.
        ExitTipBean bean = (ExitTipBean) data;
        if (bean == null) {
            return;
        }

        titleView.setText(bean.title);
        desView.setText(bean.desc);
    }
}
