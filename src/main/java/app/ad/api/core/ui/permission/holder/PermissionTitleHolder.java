/*
 * Shows one permission entry in a list row by copying a PermissionInfo's title and description
 * into two text views. instantiateUI looks up both views on the item view and keeps them in
 * fields, and bind fills them, so instantiateUI must have run on this holder before bind or the
 * setText calls hit null fields.
 */
package app.ad.api.core.ui.permission.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.dialog.holder.PermissionViewHolder;
import com.evveza.sea.ad.dialog.model.PermissionInfo;

public class PermissionTitleHolder extends PermissionViewHolder {

    private TextView permissionTitle;
    private TextView permissionDesc;

    public PermissionTitleHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object item, ItemListener listener) {
        // The base bind is called even for a null item, which then returns without touching the
        // text views.
        super.bind(item, listener);
        // A non-null item of any other type fails this cast with a ClassCastException.
        PermissionInfo info = (PermissionInfo) item;
        if (info == null) {
            return;
        }

        permissionTitle.setText(info.title);
        permissionDesc.setText(info.desc);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        permissionTitle = itemView.findViewById(R.id.api_view_holder_permission_title);
        permissionDesc = itemView.findViewById(R.id.api_view_holder_permission_des);
    }
}
