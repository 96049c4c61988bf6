/*
 * Shows saved search keywords from SettingsStore as a RecyclerView list that ends in a
 * clear-history row. reloadHistory rebuilds the shared renderObjects list, which HistoryAdapter
 * reads directly for counts, view types and binding. Taps come back through the bind listener: a
 * keyword row reports its keyword to HistoryListener, and the clear row wipes the stored history
 * and empties the list. Scroll-state changes are forwarded to SearchPanelListener. The trace
 * passed to newInstance is copied onto every row.
 */
package com.evveza.adreader.ui.search.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.search.SearchPanelListener;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.search.ClearHistoryViewHolder;
import com.evveza.adreader.viewHolder.search.SearchHistoryViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.common.base.YYBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends YYBaseFragment {
    /**
     * Arguments key under which newInstance stores the trace string.
     */
    private final static String TRACE_KEY = "trace_key";

    /**
     * Copied onto every render object; stays empty if the fragment has no arguments.
     */
    private String traceId = "";

    /**
     * Passes the trace through arguments rather than a field, so the Fragment keeps it across
     * recreation and onViewCreated can read it back.
     */
    public static SearchHistoryFragment newInstance(String trace) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TRACE_KEY, trace);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both listeners are optional; every call site checks them for null.
     */
    public void setHistoryListener(HistoryListener listener) {
        this.historyListener = listener;
    }

    public void setScrollListener(SearchPanelListener listener) {
        this.scrollListener = listener;
    }

    public interface HistoryListener {
        void onHistoryClick(String keyword);
        void onHistoryCleared();
    }

    /**
     * Set by the host; receives keyword taps and the cleared event.
     */
    private HistoryListener historyListener;

    /* 滚动监听 */
    private SearchPanelListener scrollListener;

    private RecyclerView recyclerView;

    private HistoryAdapter adapter;

    /**
     * View type values stored in SearchRenderObject.type and matched in onCreateViewHolder.
     */
    private final int TYPE_HISTORY = 0;
    private final int TYPE_CLEAR = 1;

    /**
     * Shared by reloadHistory, the clear-row handler and HistoryAdapter; each change is followed
     * by notifyDataSetChanged.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();

    @Override
    protected int getResId() {
        return R.layout.module_search_fragment_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // traceId must be read before reloadHistory, which copies it onto each row.
        Bundle bundle = getArguments();
        if (null != bundle) {
            traceId = bundle.getString(TRACE_KEY);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.search_history_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        /* 设置滚动监听 */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fires on every scroll-state change, such as dragging, settling and idle, so the host
            // hears about each gesture rather than each scrolled pixel.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    scrollListener.onScrolling();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
        reloadHistory();
    }

    public void reloadHistory() {
        // Does nothing before onViewCreated has created the list, so a call that comes too early
        // has no effect.
        if (recyclerView == null) {
            return;
        }
        int searchNameIndex = 0;
        // Empties the old rows and tells the adapter before rebuilding, so the adapter never holds
        // stale positions while the new list is built.
        if (renderObjects.size() > 0) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
        String[] histories = SettingsStore.getUserSearchHistoryArray();
        // Empty entries are skipped and do not use up an index. Example: a, empty, b gives indices
        // 0 and 1, with the clear row at position 2.
        for (String name: histories) {
            if (!TextUtils.isEmpty(name)) {
                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.type = TYPE_HISTORY;
                renderObject.searchNameIndex = searchNameIndex;
                searchNameIndex++;
                renderObject.searchName = name;
                renderObject.trace = traceId;
                renderObjects.add(renderObject);
            }
        }
        // The clear row is appended even when there is no history, so after a reload the list
        // always has at least one row.
        SearchRenderObject clearHistory = new SearchRenderObject();
        clearHistory.trace = traceId;
        clearHistory.type = TYPE_CLEAR;
        renderObjects.add(clearHistory);
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        /**
         * Every holder created here extends BaseViewHolder, so the cast lets each row run its own
         * recycle hook.
         */
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder)holder).viewRecycled();
        }

        /**
         * Returns -1 for a position past the end of renderObjects.
         */
        @Override
        public int getItemViewType(int position) {
            if (renderObjects != null && position < renderObjects.size()) {
                return renderObjects.get(position).type;
            }
            return -1;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Rows inflate with the host activity, which is also handed to each holder.
            FragmentActivity activity = SearchHistoryFragment.this.getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            switch (viewType) {
                case TYPE_HISTORY:
                    return new SearchHistoryViewHolder(inflater.inflate(R.layout.module_view_holder_search_history, viewGroup, false), activity);
                case TYPE_CLEAR:
                    return new ClearHistoryViewHolder(inflater.inflate(R.layout.module_view_holder_clear_search_history, viewGroup, false), activity);
            }
            return null;
        }

        /**
         * A fresh listener is bound for each row; it tells the row kind apart by the holder's
         * class, not by the render object's type.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object obj, String event, Object... objects) {
                    SearchRenderObject searchRenderObject = (SearchRenderObject) obj;
                    if (holder instanceof SearchHistoryViewHolder) {
                        if (null != historyListener) {
                            historyListener.onHistoryClick(searchRenderObject.searchName);
                        }
                    } else if (holder instanceof ClearHistoryViewHolder){
                        SettingsStore.clearUserSearchHistory();
                        renderObjects.clear();
                        recyclerView.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        if (null != historyListener) {
                            historyListener.onHistoryCleared();
                        }
                    }
                }

                // Long taps and read-button taps are ignored on these rows.
                @Override
                public void onLongClick(Object obj, String event, Object... objects) {

                }

                @Override
                public void onReadBtnClickListener(Object obj, String event, Object... objects) {

                }
            });
        }
    }
}
