/*
 * Adds spacing around bookshelf RecyclerView items according to their view holder type. Items in
 * the three-per-row layout get horizontal insets set by their column, while list-style items and
 * section headers get only top spacing. Positions are counted after subtracting the header count
 * the provider reports, so the first book is index 0.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader1;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader2;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolderListStyle;

public class BookShelfItemDecoration extends RecyclerView.ItemDecoration {

    private final int smallSpacing = AppHelper.dpToPxInt(10);
    private final int largeSpacing = AppHelper.dpToPxInt(20);
    private final int mediumSpacing;
    /**
     * Supplies the header count to subtract from adapter positions; when it is null,
     * getItemOffsets leaves every offset at zero.
     */
    private final HeaderCountProvider listener;

    public interface HeaderCountProvider {
        int getHeaderCount();
    }

    public BookShelfItemDecoration(HeaderCountProvider listener) {
        mediumSpacing = AppHelper.dpToPxInt(15);
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        if (listener == null) return;

        try {
            // A holder that is not a BaseViewHolder makes this cast throw; the catch below then
            // leaves the offsets at zero.
            BaseViewHolder viewHolder = (BaseViewHolder) parent.getChildViewHolder(view);
            // A negative index gives a remainder of 0, -1 or -2 in Java: -1 and -2 match no column
            // branch, while -3 falls into the first column.
            int index = parent.getChildAdapterPosition(view) - listener.getHeaderCount();

            if (viewHolder instanceof BookViewHolder || viewHolder instanceof BookShelfAdViewHolder || viewHolder instanceof AddMoreViewHolder) {
                // Columns by index % 3 are: left 20dp/10dp, middle 15dp/15dp, right 10dp/20dp, so
                // each column has 30dp of horizontal inset in total. Index 4, for example, gives 4
                // % 3 = 1, the middle column, with no top gap, because only indexes 0 to 2, the
                // first row, get one.
                if (index % 3 == 0) {
                    outRect.left = largeSpacing;
                    outRect.right = smallSpacing;
                    if (index == 0) {
                        outRect.top = smallSpacing;
                    }
                } else if (index % 3 == 1) {
                    outRect.left = mediumSpacing;
                    outRect.right = mediumSpacing;
                    if (index == 1) {
                        outRect.top = smallSpacing;
                    }
                } else if (index % 3 == 2) {
                    outRect.left = smallSpacing;
                    outRect.right = largeSpacing;
                    if (index == 2) {
                        outRect.top = smallSpacing;
                    }
                }
            } else if (viewHolder instanceof BookViewHolderListStyle || viewHolder instanceof BookShelfAdViewHolderListStyle || viewHolder instanceof AddMoreViewHolderListStyle) {
                // List-style items form a single column, so only the first one gets a top gap.
                if (index == 0) {
                    outRect.top = smallSpacing;
                }
            } else if (viewHolder instanceof BookShelfSectionHeader1 || viewHolder instanceof BookShelfSectionHeader2) {
                // Every section header gets a top gap, whatever its index.
                outRect.top = smallSpacing;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
