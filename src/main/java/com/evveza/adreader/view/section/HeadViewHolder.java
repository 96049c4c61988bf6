/*
 * Holds the head row's single text view, found once by id when the holder is created, and sets its
 * text on bind.
 */
package com.evveza.adreader.view.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class HeadViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleView = null;

    public HeadViewHolder(View itemView, @IdRes int titleId) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(titleId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
