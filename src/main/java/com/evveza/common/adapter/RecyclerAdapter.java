package com.evveza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter whose view type is the row's layout id. Rows are bound by their holder's onBind,
 * which gets the context and the host listener; taps go to the AdapterListener.
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>> {

    protected final Context mContext;
    protected final IBaseListener mPresenter;
    private final List<Data> mDataList = new ArrayList<>();
    private AdapterListener<Data> mListener;

    public RecyclerAdapter(Context context, IBaseListener presenter) {
        this.mContext = context;
        this.mPresenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDataList.get(position));
    }

    /**
     * Returns the layout id of the row at position; the adapter inflates it as the row's view.
     */
    @LayoutRes
    protected abstract int getItemViewType(int position, Data data);

    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    /**
     * Called after the holder's onBind for each bound row.
     */
    public abstract void update(Data data, ViewHolder<Data> holder);

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        root.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(holder, holder.mData, position);
            }
        });
        root.setOnLongClickListener(v -> {
            if (mListener == null) {
                return false;
            }
            mListener.onItemLongClick(holder, holder.mData);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        Data data = mDataList.get(position);
        holder.mData = data;
        holder.onBind(data, position, mContext, mPresenter);
        update(data, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces all rows; null leaves the list empty.
     */
    public void replace(Collection<Data> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener<Data> listener) {
        this.mListener = listener;
    }

    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder<Data> holder, Data data, int position);

        void onItemLongClick(ViewHolder<Data> holder, Data data);
    }

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        protected Data mData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        protected abstract void onBind(Data data, int position, Context mContext, IBaseListener mPresenter);
    }
}
