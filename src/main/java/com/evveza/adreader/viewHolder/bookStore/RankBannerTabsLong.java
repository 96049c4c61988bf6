/*
 * Tall variant of the ranking card row: each card shows up to nine books, each in a BannerTabLView
 * child of the card layout, with a 1-based rank. renderView first sets the row height from the
 * longest book list among the modules, then loads the modules into its own adapter and schedules
 * the exposure check from RankBaseBanner. It keeps the base class's scroll handling and spacing,
 * while the parent class's adapter setup and data loading skip this subclass. Click handling, show
 * events and header image choice in its card holder follow the short card's, with a different
 * layout and images.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.FeedModule;
import com.evveza.adreader.ui.main.bookstore.view.BannerTabLView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankBannerTabsLong extends RankBannerTabs {
    /**
     * Hides the parent's field of the same name; getAdapter below returns this one, so the base
     * class works with it.
     */
    RankBannerAdapterTabsLong adapter;

    public RankBannerTabsLong(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /**
     * Base row height in dp, before 60 dp are added per book row.
     */
    int minHeight = 96;

    // Longest book list among the modules, capped at 9 rows
    private int getRankMaxLine(List<Object> data) {
        int count = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Object object = data.get(i);
                if (object instanceof FeedModule) {
                    List<BookInfo2> list = ((FeedModule) object).list;
                    // Entries that are not FeedModule, or whose list is null or empty, do not
                    // count; the result is 0 when none qualify.
                    if (!YYUtils.isEmptyOrNull(list) && count < list.size()) {
                        count = list.size();
                    }
                }
            }
        }
        return count > 9 ? 9 : count;
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        // The parent's instantiateUI sets up the scrolling list but leaves the adapter to this
        // method.
        super.instantiateUI(itemView, activity);
        adapter = new RankBannerAdapterTabsLong();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener) {
        // The parent's renderView skips its data step for this class, so the adapter is filled
        // only below.
        super.renderView(object, viewHolderListener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        ViewGroup.LayoutParams layoutParamsParent = rootView.getLayoutParams();
        int line = getRankMaxLine(list);
        // Height in dp is 96 plus 60 per row, e.g. a longest list of 12 books caps at 9 rows and
        // gives 96 + 540 = 636 dp; with no books it is 96 dp.
        int h = minHeight + line * 60;
        // Converted to pixels and applied before the data check, so it is set even when the module
        // list is empty.
        layoutParamsParent.height = AppHelper.dpToPxInt(h);
        itemView.setLayoutParams(layoutParamsParent);
        if (list != null && list.size() > 0) {
            // The trace suffix differs from the short row's: preTrace "home" and id 12 give
            // "home_33-16-3x12".
            adapter.setData(list, renderObject.isRankBannerList, renderObject.preTrace + "_33-16-3x" + renderObject.id);
            // Delayed so the new cards are laid out before exposure is checked.
            recyclerView.postDelayed(this::findVisibleItem, 50);
        }
    }

    /**
     * Matches the short row's adapter except for the inflated card layout; each holder receives
     * the trace current when it is created.
     */
    private static class RankBannerAdapterTabsLong extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        protected String nextTrace;
        protected final List<Object> objectList = new ArrayList<>();
        protected boolean isRankBannerList = false;

        @Override
        public int getItemCount() {
            return objectList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.renderView(objectList.get(position), null, position, objectList.size(), true);
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_banner_tabs_l, parent, false);
            return new ItemViewHolder(itemView, null, nextTrace);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<Object> objectList, boolean isRankBannerList, String preTrace) {
            this.isRankBannerList = isRankBannerList;
            this.nextTrace = preTrace;
            this.objectList.clear();
            this.objectList.addAll(objectList);
            notifyDataSetChanged();
        }
    }

    /**
     * Card holder whose book rows are collected from the layout at construction rather than looked
     * up by fixed ids.
     */
    private static class ItemViewHolder extends BannerBaseViewHolder {
        ImageView topBgIV;
        TextView rankNameTV;
        ArrayList<BannerTabLView> itemViews;
        FeedModule itemObject;

        public ItemViewHolder(@NonNull View itemView, Activity activity, String preTrace) {
            super(itemView, activity, preTrace);
            topBgIV = itemView.findViewById(R.id.iv_top_bg);
            rankNameTV = itemView.findViewById(R.id.tv_rank_name);

            View.OnClickListener listener = v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Object tag = v.getTag(R.id.tag_position);
                if (tag instanceof String) {
                    bookClick((FeedModule) rootView.getTag(R.id.tag_view_holder), YYUtils.str2Int(tag.toString()), preTrace);
                }
            };

            // Only direct BannerTabLView children of this container become rows, in layout order;
            // that order is the index later stored in each row's tag.
            ViewGroup viewGroup = itemView.findViewById(R.id.rank_banner_vh_root);
            int childCount = viewGroup.getChildCount();
            itemViews = new ArrayList<>(childCount);
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof BannerTabLView) {
                    // Each row gets the shared listener, which reads the row's position tag and
                    // the module tagged on the root view.
                    view.setOnClickListener(listener);
                    itemViews.add((BannerTabLView) view);
                }
            }
        }

        private void bookClick(FeedModule itemObject, int index, String preTrace) {
            // Same bounds check as the short card: nothing happens for an index outside the
            // module's list.
            if (index < 0 || itemObject == null || YYUtils.isEmptyOrNull(itemObject.list) || index >= itemObject.list.size()) {
                return;
            }

            // Click trace is the holder's creation trace plus "_33-6-1x" and the module id.
            String nextTrace = preTrace + "_33-6-1x" + itemObject.id;
            BookInfo2 bookInfo2 = itemObject.list.get(index);
            Map<String, Object> params = BiStoreEngine.getInstance().buildParamsWithArgs(bookInfo2.bookId, nextTrace, new HashMap<>());
            // Books with source 3 mark the click with "book_store_recom".
            if (bookInfo2.source == 3) {
                params.put("book_store_recom", "1");
            }
            BiStoreEngine.getInstance().logEvent("33-8-1", "click", params);

            // Built after logging, from the click trace, event code and book id, and handed to the
            // jump.
            preTrace = BiStoreEngine.getInstance().buildTrace(nextTrace, "33-8-1", String.valueOf(bookInfo2.bookId));
            AppHelper.dispatchJumpUrl((Activity) rootView.getContext(), bookInfo2.jumpUrl, "", preTrace,
                    pageLevel);
        }

        @Override
        public void instantiateUI(View itemView, Activity activity) {
            super.instantiateUI(itemView, activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void renderView(Object object, ViewHolderListener viewHolderListener, int index, int count, boolean isRankBannerList) {
            super.renderView(object, viewHolderListener);
            if (object instanceof FeedModule) {
                FeedModule moduleObject = (FeedModule) object;
                rootView.setTag(R.id.tag_view_holder, moduleObject);
                itemObject = moduleObject;
                rankNameTV.setText(itemObject.displayName);

                // Position modulo 5 selects the header image, e.g. position 5 gives index 0 and
                // long_tab_top0.
                topBgIV.setImageResource(getTopBgResId(index % 5));
                if (!YYUtils.isEmptyOrNull(itemObject.list)) {
                    // At most nine rows; the layout must hold at least this many BannerTabLView
                    // children, or get(i) throws IndexOutOfBoundsException.
                    int shownCount = Math.min(itemObject.list.size(), 9);
                    for (int i = 0; i < shownCount; i++) {
                        BookInfo2 bookInfo2 = itemObject.list.get(i);
                        // Made visible again because a recycled holder may have hidden this row
                        // for a shorter list.
                        itemViews.get(i).setVisibility(View.VISIBLE);
                        // Rank shown is 1-based: the first book binds as rank 1.
                        itemViews.get(i).bind(i + 1, bookInfo2);
                        // The tag holds the 0-based index that bookClick uses to look up the book.
                        itemViews.get(i).setTag(R.id.tag_position, String.valueOf(i));
                    }
                    // Rows past the list are hidden, e.g. a list of 4 leaves rows 5 onward gone.
                    for (int i = shownCount; i < itemViews.size(); i++) {
                        itemViews.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected void viewExpose(HashMap<String, String> preHasMap, HashMap<String, String> tempNowVisibleMap) {
            if (itemObject == null) return;

            // The module key goes into the current map on each check, and events fire only if the
            // previous check lacked it, so a module logs once per appearance.
            String moduleKey = "33-6-1" + itemObject.id;
            tempNowVisibleMap.put(moduleKey, moduleKey);
            if (!preHasMap.containsKey(moduleKey)) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("plv", String.valueOf(pageLevel));
                BiStoreEngine.getInstance().logEvent("33-6-1", "show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(itemObject.id, nextTrace, extra));

                if (!YYUtils.isEmptyOrNull(itemObject.list)) {
                    // Logs a show for every book in the list, including any past the nine
                    // displayed rows.
                    for (int j = 0; j < itemObject.list.size(); j++) {
                        String nextTrace = this.nextTrace + "_33-6-1x" + itemObject.id;
                        BookInfo2 bookInfo2 = itemObject.list.get(j);
                        BiStoreEngine.getInstance().logEvent("33-8-1", "show",
                                BiStoreEngine.getInstance().buildParamsWithArgs(bookInfo2.bookId, nextTrace, new HashMap<>()));
                    }
                }
            }
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            try {
                // Exceptions on recycle are logged under "recycled_tag" instead of propagating.
                topBgIV.setBackground(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }

        /**
         * Maps index to image: 0 to long_tab_top0, 2 to top1, 3 to top2, 4 to top3, and 1 or any
         * other value to top4.
         */
        public int getTopBgResId(int index) {
            if (index == 0) {
                return R.mipmap.bookstore_banner_long_tab_top0;
            } else if (index == 2) {
                return R.mipmap.bookstore_banner_long_tab_top1;
            } else if (index == 3) {
                return R.mipmap.bookstore_banner_long_tab_top2;
            } else if (index == 4) {
                return R.mipmap.bookstore_banner_long_tab_top3;
            } else {
                return R.mipmap.bookstore_banner_long_tab_top4;
            }
        }
    }
}
