/*
 * Holds one permission row's view, its hosting activity and the last item bound to it.
 * ItemListener defines the callback shape for click, read-button and long-press events. The
 * constructor stores the view and activity through instantiateUI and starts with an empty
 * selectedPositions list.
 */
package com.evveza.sea.ad.dialog.holder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PermissionViewHolder extends RecyclerView.ViewHolder {


    public Object data;

    public Activity activity = null;
    /**
     * Shadows RecyclerView.ViewHolder.itemView; the constructor sets both the inherited field and
     * this one to the same view.
     */
    public View itemView = null;
    public List<Integer> selectedPositions;


    public static interface ItemListener {

        void onClickListener(Object item, String type, Object... args);

        void onReadBtnClickListener(Object item, String type, Object... args);

        void onLongClick(Object item, String type, Object... args);

    }

    public void bind(Object data, ItemListener listener) {
        this.data = data;
    }

    public PermissionViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        selectedPositions = new ArrayList<>();
        instantiateUI(itemView, activity);
    }

    public void instantiateUI(View itemView, Activity activity) {
        this.itemView = itemView;
        this.activity = activity;
    }
}
