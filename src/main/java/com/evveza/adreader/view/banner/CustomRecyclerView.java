/*
 * Acts as a RecyclerView that, once scrolling stops flush against a horizontal end, shifts itself
 * 2 pixels back inward so it does not rest exactly at that edge.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    private static final String TAG = "CustomRecyclerView";

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {//处理特殊情况
        super.onScrollStateChanged(state);
        // Only the idle state triggers the nudge, so drags and flings in progress are left alone.
        if (state == SCROLL_STATE_IDLE) //如果是停止状态
        {//滚动到最右边或最左边时往回挪一点
            if (!canScrollHorizontally(1)) {
                scrollBy(-2, 0);
            }
            // The right-end check runs first; a view sitting at both ends receives both shifts.
            if (!canScrollHorizontally(-1)) {
                scrollBy(2, 0);
            }
        }
    }
}
