package com.evveza.common.ui.recycle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.common.ui.recycle.inter.OnItemClickListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter configured in a chain: itemCreator makes the holders, itemType picks a view type per
 * row, clickListener gets row taps. The data list is held, not copied, so a caller may change it
 * and call notifyDataSetChange.
 */
public class YLRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private List<T> dataList = new ArrayList<>();
    private IViewHolderCreator<T> creator;
    private ItemType<T> itemType;
    private OnItemClickListener<T> clickListener;

    /**
     * Takes any creator (raw, or typed for a subclass of T), so a list built with the diamond
     * (T = Object) or from a method returning a raw holder keeps its type.
     */
    @SuppressWarnings("unchecked")
    public YLRecycleAdapter<T> itemCreator(IViewHolderCreator creator) {
        this.creator = creator;
        return this;
    }

    public YLRecycleAdapter<T> itemType(ItemType<T> itemType) {
        this.itemType = itemType;
        return this;
    }

    @SuppressWarnings("unchecked")
    public YLRecycleAdapter<T> clickListener(OnItemClickListener<? extends T> clickListener) {
        this.clickListener = (OnItemClickListener<T>) clickListener;
        return this;
    }

    public YLRecycleAdapter<T> setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
        return this;
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypeOf(dataList.get(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return creator.createViewHolder(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bind(holder, dataList.get(position), position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position, @NonNull List<Object> payloads) {
        bind(holder, dataList.get(position), position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    int itemTypeOf(T data, int position) {
        return itemType == null ? 0 : itemType.getItemType(data, position);
    }

    void bind(BaseViewHolder<T> holder, T data, int position, List<Object> payloads) {
        holder.setViewHolderPosition(position);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> clickListener.onClick(v, holder.getAdapterPosition(), data));
        }
        if (payloads == null || payloads.isEmpty()) {
            holder.onBindViewHolder(data);
        } else {
            holder.onBindViewHolder(data, payloads);
        }
    }

    /**
     * The row class this adapter shows, read from the type argument of an anonymous subclass
     * (new YLRecycleAdapter&lt;X&gt;() {}) or of the holder creator; null when neither names it.
     */
    Class<?> dataClass() {
        Type type = null;
        if (getClass() != YLRecycleAdapter.class) {
            type = getClass().getGenericSuperclass();
        } else if (creator != null) {
            for (Type t : creator.getClass().getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IViewHolderCreator.class) {
                    type = t;
                }
            }
        }
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    public interface ItemType<T> {
        int getItemType(T data, int position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<T> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }
}
