/*
 * Renders a horizontally scrolling row of ranking cards, one per module found under the render
 * object's map key, each card listing up to five book names. renderView copies that module list
 * into the adapter with a trace suffix, then schedules an exposure check. The adapter hands its
 * trace to each card holder, which keeps it for that card's show and click events. Tapping a name
 * reads the module and slot index back from view tags, logs a click and opens the book's jump URL.
 * The RankBannerTabsLong subclass supplies its own adapter, so the adapter setup and data steps
 * here are skipped for it.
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
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankBannerTabs extends RankBaseBanner {
    /**
     * Stays null for RankBannerTabsLong, which declares its own adapter field and returns that one
     * from getAdapter.
     */
    RankBannerAdapterTabs adapter;

    public RankBannerTabs(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        // Read by the base class's indicator and exposure code, which returns early while this is
        // null.
        return adapter;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        // The subclass creates and attaches its own adapter right after calling this method, so
        // one made here would only be replaced.
        if (!(this instanceof RankBannerTabsLong)) {
            adapter = new RankBannerAdapterTabs();
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener) {
        super.renderView(object, viewHolderListener);
        // For RankBannerTabsLong this class's adapter is null, so running this block would throw a
        // NullPointerException at setData; the subclass loads its own adapter after calling this
        // method.
        if (!(this instanceof RankBannerTabsLong)) {
            BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
            // Modules come from the shared map under this row's key; a missing or empty list skips
            // setData and leaves the adapter's previous contents in place.
            List<Object> list = renderObject.map.get(renderObject.mapKey);
            if (list != null && list.size() > 0) {
                idList.clear();
                // The trace passed on is the incoming trace plus this row's id, e.g. preTrace
                // "home" and id 12 give "home_33-16-1x12".
                adapter.setData(list, renderObject.isRankBannerList, renderObject.preTrace + "_33-16-1x" + renderObject.id);
                // Deferred so the RecyclerView can lay out the new items first; findVisibleItem
                // looks up holders by adapter position, and holders not yet laid out are not
                // found.
                recyclerView.postDelayed(this::findVisibleItem, 50);
            }
        }
    }

    /**
     * Adapter with one FeedModule per card; it keeps its own list, so later changes to the
     * caller's list do not alter what it shows.
     */
    private static class RankBannerAdapterTabs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set by setData and handed to each holder when the holder is created, so holders built
         * before a later setData keep the earlier trace.
         */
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
            // The adapter position is passed on so the holder can pick the header background from
            // it.
            viewHolder.renderView(objectList.get(position), null, position, objectList.size(), true);
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_banner_tabs, parent, false);
            // No activity is passed; clicks take the Activity from the item view's context
            // instead.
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
     * Card with a header and five fixed name slots; the bound module is kept both in itemObject
     * and as a tag on the root view.
     */
    private static class ItemViewHolder extends BannerBaseViewHolder {
        ImageView topBgIV;
        TextView headTV;
        TextView bookTV0, bookTV1, bookTV2, bookTV3, bookTV4;
        TextView num4TV, num5TV;
        /**
         * The order of this list is the slot index stored in each slot's position tag and used to
         * pick the book from the module list.
         */
        ArrayList<TextView> booksTVS;
        FeedModule itemObject;

        public ItemViewHolder(@NonNull View itemView, Activity activity, String preTrace) {
            super(itemView, activity, preTrace);
            topBgIV = itemView.findViewById(R.id.iv_top_bg);
            headTV = itemView.findViewById(R.id.tv_rank_name);
            bookTV0 = itemView.findViewById(R.id.tv_book_name0);
            bookTV1 = itemView.findViewById(R.id.tv_book_name1);
            bookTV2 = itemView.findViewById(R.id.tv_book_name2);
            bookTV3 = itemView.findViewById(R.id.tv_book_name3);
            bookTV4 = itemView.findViewById(R.id.tv_book_name4);
            num4TV = itemView.findViewById(R.id.tv_num4);
            num5TV = itemView.findViewById(R.id.tv_num5);

            booksTVS = new ArrayList<>();
            booksTVS.add(bookTV0);
            booksTVS.add(bookTV1);
            booksTVS.add(bookTV2);
            booksTVS.add(bookTV3);
            booksTVS.add(bookTV4);

            // One listener serves all five slots: a slot's position tag holds its index as a
            // String, and slots cleared in renderView have a null tag, so taps on them do nothing.
            View.OnClickListener listener = v -> {
                // Repeated fast taps on the same view id are dropped.
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Object tag = v.getTag(R.id.tag_position);
                if (tag instanceof String) {
                    bookClick((FeedModule) rootView.getTag(R.id.tag_view_holder), YYUtils.str2Int(tag.toString()), preTrace);
                }
            };
            bookTV0.setOnClickListener(listener);
            bookTV1.setOnClickListener(listener);
            bookTV2.setOnClickListener(listener);
            bookTV3.setOnClickListener(listener);
            bookTV4.setOnClickListener(listener);
        }

        /**
         * Rejects a negative index, a missing module, an empty list or an index past the list end
         * before reading the book.
         */
        private void bookClick(FeedModule itemObject, int index, String preTrace) {
            if (index < 0 || itemObject == null || YYUtils.isEmptyOrNull(itemObject.list) || index >= itemObject.list.size()) {
                return;
            }

            // Example: preTrace "t" and module id 5 give "t_33-6-1x5"; this trace goes into the
            // click event's parameters.
            String nextTrace = preTrace + "_33-6-1x" + itemObject.id;
            BookInfo2 bookInfo2 = itemObject.list.get(index);
            Map<String, Object> params = BiStoreEngine.getInstance().buildParamsWithArgs(bookInfo2.bookId, nextTrace, new HashMap<>());
            // Books with source 3 get an extra marker parameter on the click event.
            if (bookInfo2.source == 3) {
                params.put("book_store_recom", "1");
            }
            BiStoreEngine.getInstance().logEvent("33-8-1", "click", params);

            // The trace for the opened page is built after the click is logged, from the click
            // trace, the event code and the book id.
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
                // Stored on the root view so the click listener can find the module this card
                // shows.
                rootView.setTag(R.id.tag_view_holder, moduleObject);
                itemObject = moduleObject;
                headTV.setText(itemObject.displayName);

                // Background chosen by position modulo 5, so the pattern repeats every five cards;
                // e.g. position 7 gives index 2 and image top1.
                topBgIV.setBackgroundResource(getTopBgResId(index % 5));
                if (!YYUtils.isEmptyOrNull(itemObject.list)) {
                    // At most five names; a module of eight books shows its first five.
                    int shownCount = Math.min(itemObject.list.size(), 5);
                    for (int i = 0; i < shownCount; i++) {
                        BookInfo2 bookInfo2 = itemObject.list.get(i);
                        booksTVS.get(i).setText(bookInfo2.bookName);
                        booksTVS.get(i).setTag(R.id.tag_position, String.valueOf(i));
                    }
                    // Remaining slots are blanked and lose their tag, so a reused holder shows no
                    // old names and ignores taps there.
                    for (int i = shownCount; i < booksTVS.size(); i++) {
                        booksTVS.get(i).setText("");
                        booksTVS.get(i).setTag(R.id.tag_position, null);
                    }
                    // Visibility of rows 3 and 4 is set on every bind because holders are
                    // recycled. Counts of 1 to 3 hide rows 3 and 4; slots beyond the list are
                    // cleared above.
                    if (shownCount == 4) {
                        booksTVS.get(4).setVisibility(View.GONE);
                        num5TV.setVisibility(View.GONE);
                        booksTVS.get(3).setVisibility(View.VISIBLE);
                        num4TV.setVisibility(View.VISIBLE);
                    } else if (shownCount <= 3) {
                        booksTVS.get(4).setVisibility(View.GONE);
                        num5TV.setVisibility(View.GONE);
                        booksTVS.get(3).setVisibility(View.GONE);
                        num4TV.setVisibility(View.GONE);
                    } else {
                        booksTVS.get(4).setVisibility(View.VISIBLE);
                        num5TV.setVisibility(View.VISIBLE);
                        booksTVS.get(3).setVisibility(View.VISIBLE);
                        num4TV.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        protected void viewExpose(HashMap<String, String> preHasMap, HashMap<String, String> tempNowVisibleMap) {
            // Nothing to report before the first bind.
            if (itemObject == null) return;

            // One key per module, e.g. id 5 gives "33-6-15"; it goes into the current map on every
            // check, but events are logged only when the previous check lacked it.
            String moduleKey = "33-6-1" + itemObject.id;
            tempNowVisibleMap.put(moduleKey, moduleKey);
            if (!preHasMap.containsKey(moduleKey)) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("plv", String.valueOf(pageLevel));
                // The module event uses the holder's stored trace unchanged and adds the page
                // level as "plv".
                BiStoreEngine.getInstance().logEvent("33-6-1", "show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(itemObject.id, nextTrace, extra));

                if (!YYUtils.isEmptyOrNull(itemObject.list)) {
                    // A show event is logged for every book in the module list, including books
                    // beyond the five displayed slots.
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
                // Clears the header background on recycle; any exception is logged instead of
                // thrown.
                topBgIV.setBackground(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }

        /**
         * Maps index to image: 0 to top0, 2 to top1, 3 to top2, 4 to top3, and 1 or any other
         * value to top4.
         */
        public int getTopBgResId(int index) {
            if (index == 0) {
                return R.mipmap.bookstore_banner_tab_top0;
            } else if (index == 2) {
                return R.mipmap.bookstore_banner_tab_top1;
            } else if (index == 3) {
                return R.mipmap.bookstore_banner_tab_top2;
            } else if (index == 4) {
                return R.mipmap.bookstore_banner_tab_top3;
            } else {
                return R.mipmap.bookstore_banner_tab_top4;
            }
        }
    }
}
