/*
 * Base for horizontal banner rows: it finds the row's views, lays items out in one horizontal span
 * with spacing, and on each scroll stop updates the edge indicators and checks which item holders
 * are visible. Subclasses supply the adapter through getAdapter, and their item holders extend
 * BannerBaseViewHolder so findVisibleItem can call viewExpose on each. Exposure state lives in
 * nowVisibleMap across calls: each check passes the previous keys in and collects the new ones, so
 * a holder logs only when it becomes visible after being out of view.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.banner.CustomRecyclerView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;

public abstract class RankBaseBanner extends BaseViewHolder {
    protected View leftImg, rightImg;
    protected CustomRecyclerView recyclerView;
    protected StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Keys reported by holders during the latest exposure check; each check snapshots and then
     * refills it.
     */
    protected final HashMap<String, String> nowVisibleMap = new HashMap<>();

    public RankBaseBanner(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    // Shows the edge indicators while more items lie beyond the visible area
    private void setStartEndImage() {
        // Returns early until a subclass has created its adapter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        int[] spanPositions = new int[adapter.getItemCount()];
        int[] spanPositions2 = new int[adapter.getItemCount()];
        spanPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(spanPositions);
        spanPositions2 = staggeredGridLayoutManager.findLastVisibleItemPositions(spanPositions2);
        // With a single span only index 0 is filled; it holds the first and last visible
        // positions.
        int firstPosition = spanPositions[0];
        int lastPosition = spanPositions2[0];

        // A position that is not laid out has no view, and the indicators are then left unchanged.
        View firstView = staggeredGridLayoutManager.findViewByPosition(firstPosition);
        View lastView = staggeredGridLayoutManager.findViewByPosition(lastPosition);
        if (firstView == null || lastView == null) {
            return;
        }
        Rect rect = new Rect();
        firstView.getLocalVisibleRect(rect);
        Rect rectRight = new Rect();
        lastView.getGlobalVisibleRect(rectRight);
        int visibility = View.GONE;
        int visibilityRight = View.GONE;
        // The right indicator shows when later items are off screen or the last item's right edge
        // reaches the screen width, e.g. last visible position 3 of 6 items.
        if (lastPosition != (adapter.getItemCount() - 1) || rectRight.right >= DeviceInfoManager.getInstance().getDisplayMetrics().widthPixels) {
            visibilityRight = View.VISIBLE;
        }
        // A nonzero left in the local visible rect means the first view is cut off at the left
        // edge.
        if (rect.left != 0) {
            visibility = View.VISIBLE;
        }
        leftImg.setVisibility(visibility);
        rightImg.setVisibility(visibilityRight);
    }

    public void findVisibleItem() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (staggeredGridLayoutManager == null) {
            return;
        }
        // Also keeps the arrays below non-empty; the layout manager needs at least one slot per
        // span.
        if (adapter.getItemCount() < 1) {
            return;
        }

        int[] spanPositions = new int[adapter.getItemCount()];
        int[] spanPositions2 = new int[adapter.getItemCount()];
        spanPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(spanPositions);
        spanPositions2 = staggeredGridLayoutManager.findLastVisibleItemPositions(spanPositions2);

        int firstPosition = spanPositions[0];
        int lastPosition = spanPositions2[0];

        // Example: keys A and B were recorded last time and holders for B and C are visible now;
        // both add their keys, but only C is absent from this snapshot and logs.
        HashMap<String, String> hasEventClickMap = new HashMap<>(nowVisibleMap);
        nowVisibleMap.clear();
        while (firstPosition <= lastPosition) {
            // Null for positions without a laid-out holder; the instanceof check skips them.
            BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(firstPosition);
            if (baseViewHolder instanceof BannerBaseViewHolder) {
                YYLog.logD("bookStore", "view holder=" + baseViewHolder.getClass().getSimpleName());
                ((BannerBaseViewHolder) baseViewHolder).viewExpose(hasEventClickMap, nowVisibleMap);
            }
            firstPosition++;
        }
    }


    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        // Views, layout manager and item decoration are set up only on the first call, so repeated
        // calls do not stack decorations.
        if (leftImg == null) {
            leftImg = itemView.findViewById(R.id.item_type_rank_banner_l);
            rightImg = itemView.findViewById(R.id.item_type_rank_banner_r);
            recyclerView = itemView.findViewById(R.id.item_type_rank_banner_recycler);
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            // Spacing in dp by row type: 2 for RankBanner3D, 16 for RankBannerTabs
            // (RankBannerTabsLong included) and RankBannerSimple, 20 for any other subclass.
            int margin = 16;
            if (this instanceof RankBanner3D) {
                margin = 2;
            } else if (this instanceof RankBannerTabs || this instanceof RankBannerSimple) {
                margin = 16;
            } else {
                margin = 20;
            }
            int finalMargin = AppHelper.dpToPxInt(margin);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the first item gets a left margin while every item gets a right one, so
                    // neighbours sit one margin apart.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = finalMargin;
                    }
                    outRect.right = finalMargin;
                }
            });
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Indicators and exposure are refreshed only when scrolling stops, not on each
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setStartEndImage();
                    findVisibleItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener) {
        super.renderView(object, viewHolderListener);
    }

    /**
     * May return null before setup; both callers above return early in that case.
     */
    protected abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter();

    /**
     * Item holder base for these rows: it carries the trace handed over by the adapter and reports
     * its own exposure.
     */
    public static abstract class BannerBaseViewHolder extends BaseViewHolder {
        protected String nextTrace;

        public BannerBaseViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView, activity);
        }

        /**
         * Stores the adapter's trace as nextTrace for the holder's events.
         */
        public BannerBaseViewHolder(@NonNull View itemView, Activity activity, String preTrace) {
            this(itemView, activity);
            this.activity = activity;
            nextTrace = preTrace;
        }

        /**
         * Implementations add their key to tempNowVisibleMap and log show events only when
         * hasEventClickMap lacks that key.
         */
        protected abstract void viewExpose(HashMap<String, String> hasEventClickMap, HashMap<String, String> tempNowVisibleMap);
    }
}
