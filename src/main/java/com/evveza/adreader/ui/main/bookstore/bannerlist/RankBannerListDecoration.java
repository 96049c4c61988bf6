/*
 * Separates day groups in the banner list. getItemOffsets adds an 8 dp top gap above every even
 * adapter position after the first, except the bottom-tip and load-error rows. onDraw fills, in
 * the color_fff2f2f2 resource, the band of that height above each visible child after the first.
 * The presenter emits a header row and a banner row for each day, so the even positions are the
 * headers that begin each group.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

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
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;

public class RankBannerListDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final Paint dividerPaint = new Paint();

    public RankBannerListDecoration(Context context) {
        dividerPaint.setColor(context.getResources().getColor(R.color.color_fff2f2f2));
        // Converts 8 dp to whole pixels once; this height is used for both the offset and the
        // painted band.
        dividerHeight = AppHelper.dpToPxInt(8.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        BaseViewHolder holder = (BaseViewHolder) parent.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);
        // For example, positions 0 header, 1 banner, 2 header, 3 banner give a gap only above
        // position 2.
        if (position != 0 && position % 2 == 0
                && !(holder instanceof BottomImgTipViewHolder
                || holder instanceof LoadErrorViewHolder2)) {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        final int parentLeft = parent.getPaddingLeft();
        final int parentRight = parent.getWidth() - parent.getPaddingRight();
        // Starting at 1 leaves the first visible child without a band; each rect spans from the
        // child's top up by dividerHeight pixels.
        for (int i = 1; i < childCount; i++) {
            View view = parent.getChildAt(i);
            c.drawRect(parentLeft, view.getTop(), parentRight, view.getTop() - dividerHeight, dividerPaint);
        }
    }
}
