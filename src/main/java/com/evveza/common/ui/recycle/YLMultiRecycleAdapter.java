package com.evveza.common.ui.recycle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows rows of several data types in one list: each row goes to the first item adapter whose
 * data class matches it (an adapter with no known class takes any row), which makes and binds
 * its holder.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class YLMultiRecycleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<YLRecycleAdapter> adapters = new ArrayList<>();
    private final List<Class<?>> dataClasses = new ArrayList<>();
    private List dataList = new ArrayList();

    public YLMultiRecycleAdapter itemAdapter(YLRecycleAdapter... itemAdapters) {
        Collections.addAll(adapters, itemAdapters);
        for (YLRecycleAdapter adapter : itemAdapters) {
            dataClasses.add(adapter.dataClass());
        }
        return this;
    }

    public YLMultiRecycleAdapter setDataList(List dataList) {
        this.dataList = dataList == null ? new ArrayList() : dataList;
        notifyDataSetChanged();
        return this;
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    public void notifyItemChange(int position, Object payload) {
        notifyItemChanged(position, payload);
    }

    private int adapterIndex(Object data) {
        for (int i = 0; i < dataClasses.size(); i++) {
            Class<?> c = dataClasses.get(i);
            if (c == null || c.isInstance(data)) {
                return i;
            }
        }
        throw new IllegalStateException("no item adapter for " + data);
    }

    /**
     * The view type packs the item adapter's index with that adapter's own view type.
     */
    @Override
    public int getItemViewType(int position) {
        Object data = dataList.get(position);
        int index = adapterIndex(data);
        return adapters.get(index).itemTypeOf(data, position) * adapters.size() + index;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType % adapters.size()).onCreateViewHolder(parent, viewType / adapters.size());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object data = dataList.get(position);
        adapters.get(adapterIndex(data)).bind(holder, data, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object data = dataList.get(position);
        adapters.get(adapterIndex(data)).bind(holder, data, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }
}
