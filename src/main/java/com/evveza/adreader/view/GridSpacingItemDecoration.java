/*
 * Adds equal horizontal gaps between the columns of a grid RecyclerView, and a vertical gap above
 * every row except the first, assuming each item takes exactly one span.
 */
package com.evveza.adreader.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final String tag;
    private int spanCount;
    private int columnSpacing;
    private int rowSpacing;

    public GridSpacingItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.tag = "GridSpaceItemDecoration";
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int columnPosition = position % spanCount;
        // Each item's left and right insets add up so that every gap between neighbours equals
        // columnSpacing and the outer edges get none. With 3 columns and 30px, column 0 gets 0 and
        // 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
        outRect.left = this.columnSpacing * columnPosition / spanCount;
        outRect.right = this.columnSpacing - (columnPosition + 1) * this.columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
