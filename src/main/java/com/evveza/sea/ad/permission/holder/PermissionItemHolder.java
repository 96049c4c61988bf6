/*
 * Binds one PermissionInfo entry into a permission-list row by writing its title and desc into two
 * TextViews. instantiateUI looks both views up under the row's root and bind later fills them, so
 * bind relies on instantiateUI having run first.
 */
package com.evveza.sea.ad.permission.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.dialog.holder.PermissionViewHolder;
import com.evveza.sea.ad.dialog.model.PermissionInfo;

public class PermissionItemHolder extends PermissionViewHolder {

    private TextView titleView, descView;

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object data, ItemListener itemListener) {
        // The base bind runs before the null check, so it still sees the data even when it is
        // null.
        super.bind(data, itemListener);
        PermissionInfo info = (PermissionInfo) data;
        if (info == null) {
            return;
        }

        titleView.setText(info.title);
        descView.setText(info.desc);
    }

    public PermissionItemHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity context) {
        super.instantiateUI(rootView, context);
        titleView = rootView.findViewById(R.id.view_holder_permission_title);
        descView = rootView.findViewById(R.id.view_holder_permission_des);
    }

}
