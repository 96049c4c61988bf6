/*
 * Spaces and paints a book store RecyclerView: getItemOffsets gives the first item a 6dp top gap,
 * none to the item right after a top banner, and sectionSpacing (8dp) to items whose
 * BookStoreRenderObject is flagged sectionTop; onDraw fills those section gaps with a light
 * divider color. bannerAtTop is the only state carried between calls, and it is set when position
 * 0 is offset.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.MenuViewHolder;

public class BookStoreDecoration extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint;
    /**
     * Height in pixels of the gap above a section start; getItemOffsets reserves it and onDraw
     * paints into it.
     */
    private final int sectionSpacing;
    /**
     * Whether the adapter's first item is a banner; it keeps the value from the last time position
     * 0 was offset, so the position 1 case relies on position 0 having been offset before.
     */
    private boolean bannerAtTop = false;

    public BookStoreDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.color_fff2f2f2));

        sectionSpacing = AppHelper.dpToPxInt(8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every holder in this list must extend BaseViewHolder, or this cast throws.
        BaseViewHolder viewHolder = (BaseViewHolder) parent.getChildViewHolder(view);

        int position = parent.getChildAdapterPosition(view);
        int topPadding = AppHelper.dpToPxInt(6);
        if (position == 0) {
            if (viewHolder instanceof BannerViewHolder) {
                bannerAtTop = true;
            } else {
                bannerAtTop = false;
            }

            outRect.top = topPadding;
        } else if (bannerAtTop && position == 1) {
            outRect.top = 0;
        } else {
            // Items without the sectionTop flag keep the zero top offset set by super.
            if (viewHolder != null && viewHolder.viewRenderObject instanceof BookStoreRenderObject) {
                if (((BookStoreRenderObject) viewHolder.viewRenderObject).sectionTop) {
                    outRect.top = sectionSpacing;
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // i从1开始，跳过第一个item
        for (int i = 1; i < count; i++) {
            // Starting at 1 lets child i-1 be read as the previous holder for the banner check
            // below.
            BaseViewHolder lastHolder = (BaseViewHolder) parent.getChildViewHolder(parent.getChildAt(i - 1));
            View child = parent.getChildAt(i);
            BaseViewHolder viewHolder = (BaseViewHolder) parent.getChildViewHolder(child);
            if (viewHolder == null)
                continue;
            if (viewHolder instanceof BannerViewHolder
                    || viewHolder instanceof MenuViewHolder) {
                // Banner和菜单项不画线
                continue;
            }
            if (lastHolder instanceof BannerViewHolder) {
                // 上一个是Banner时也不画线
                continue;
            }
            if (viewHolder.viewRenderObject instanceof BookStoreRenderObject) {
                if (((BookStoreRenderObject) viewHolder.viewRenderObject).sectionTop) {
                    // Covers the sectionSpacing strip at the child's top edge, the gap reserved in
                    // getItemOffsets, across the padded width.
                    c.drawRect(left, child.getTop(), right, child.getTop() - sectionSpacing, dividerPaint);
                }
            }
        }
    }
}
