/*
 * Shows a module's category items as a horizontally scrolling grid of two rows of coloured text
 * chips. instantiateUI builds the staggered layout manager and an inner adapter once and attaches
 * a scroll listener. renderView hands the render object's list to that adapter and keeps the
 * listener. Because the adapter is an inner class, it reads the outer holder's listener, page
 * level and render object when it binds a chip, so a chip click reports the category item with a
 * trace built from the book trace. The trace prefix is supplied at construction.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.CategoryBlock;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialLiteralViewHolder extends BaseViewHolder {
    RecyclerView recyclerView;
    /**
     * Set by the first onScrolled event and never reset, so that first-scroll call to
     * findVisibleItem happens once per holder.
     */
    private boolean isFirstLoad = false;
    private SelectableAdapter adapter;
    // 用于实现瀑布流布局
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Stored by renderView so the adapter's chip click handlers can reach it.
     */
    private BaseViewHolder.ViewHolderListener mViewHolderListener;
    private String mPreTrace;
    private String mItemTrace;

    public SpecialLiteralViewHolder(@NonNull View itemView, Activity activity, String preTrace) {
        super(itemView, activity);
        mPreTrace = preTrace;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        recyclerView = itemView.findViewById(R.id.special_literal_recyclerview);
        //实例化瀑布流布局管理器，2行，横向
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        //给list设置管理器
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        //获取adapter
        adapter = new SelectableAdapter();
        recyclerView.setAdapter(adapter);

        //给RecyclerView加一个滚动的监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //判断滚动停止的监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
               // Each time scrolling settles to idle, the visible items are looked up again.
               if (newState == RecyclerView.SCROLL_STATE_IDLE){
                   findVisibleItem();
               }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first onScrolled call, which can come before any idle state, also triggers
                // the lookup.
                if (!isFirstLoad) {
                    isFirstLoad = true;
                    findVisibleItem();
                }
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        // Assigned before the null check, so even a bind with no list updates the listener used by
        // chips bound earlier.
        mViewHolderListener = listener;
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (null == items) {
            return;
        }
        // A missing list returns without touching the adapter, so the previous chips stay;
        // otherwise the adapter copies the list and notifyDataSetChanged rebinds every chip.
        adapter.setAdapterData(items);
        adapter.notifyDataSetChanged();
    }

    public void findVisibleItem() {

    }

    static class SelectableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-chip id list; onBindViewHolder resets it to hold just the bound item's id.
         */
        public List<Integer> idList = new ArrayList<>();
        TextView textView;

        public SelectableViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.special_literal_view_holder_text);
        }
    }

    class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Object> objectList = new ArrayList<>();
        /**
         * Four ARGB colours and four gradient backgrounds, paired by index.
         */
        int[] textColors = {0xff7A6BB6, 0xff9E6046, 0xff235DB3, 0xff3E8A70};
        int[] backgroundResources = {R.drawable.special_literal_gradient_background_0,
                R.drawable.special_literal_gradient_background_1, R.drawable.special_literal_gradient_background_2,
                R.drawable.special_literal_gradient_background_3};

        @Override
        public int getItemCount() {
            return objectList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SelectableViewHolder selectableViewHolder = (SelectableViewHolder) holder;
            // Binding is skipped for a position past the current list.
            if (position < objectList.size()) {
                // Every element of the list must be a CategoryBlock.CategoryItem.
                CategoryBlock.CategoryItem item = (CategoryBlock.CategoryItem) objectList.get(position);
                selectableViewHolder.textView.setText(item.displayName);
                // Colours cycle every four chips: position 5 gives index 1, which selects the
                // second colour with background_1, and position 8 wraps back to index 0.
                int index = position % 4;

                selectableViewHolder.textView.setTextColor(textColors[index]);
                selectableViewHolder.textView.setBackgroundResource(backgroundResources[index]);

                // viewRenderObject comes from the base holder and is cast to
                // BookStoreRenderObject; its book trace is captured here and reused by this chip's
                // click.
                String bookTrace = ((BookStoreRenderObject) viewRenderObject).getBookTrace();
                mItemTrace = mPreTrace + "_" + bookTrace;

                selectableViewHolder.textView.setOnClickListener(v -> {
                    // The trace map is built at click time, so it carries the page level current
                    // at that moment; the call uses the two-argument onClickListener with this
                    // code and the item id.
                    Map<String, String> trace = new HashMap<>();
                    trace.put("plv", String.valueOf(pageLevel));
                    String afterAppendBookTrace= BiStoreEngine.getInstance().buildTraceWithArgs(bookTrace,
                            "33-5-2", item.id + "", trace);

                    mViewHolderListener.onClickListener(item, afterAppendBookTrace);
                });
                selectableViewHolder.idList.clear();
                selectableViewHolder.idList.add(item.id);

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated without attaching it; RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_literal_viewholder_text, parent, false);
            return new SelectableViewHolder(view);

        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }


        /**
         * The adapter's list is replaced by a copy of the given elements; null or empty input
         * leaves it empty.
         */
        public void setAdapterData(List<Object> items) {
            objectList.clear();
            if (items != null && !items.isEmpty()) {
                objectList.addAll(items);
            }

        }
    }
}
