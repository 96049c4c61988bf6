package com.evveza.common.ui.recycle.inter;

import android.view.View;

public interface OnItemClickListener<T> {

    /**
     * position is the row's position in the adapter the RecyclerView shows.
     */
    void onClick(View v, int position, T data);
}
