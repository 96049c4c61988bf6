package com.evveza.common.ui.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holder that inflates its own layout and looks its views up once in initView.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private int viewHolderPosition;

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        initView();
    }

    public BaseViewHolder(Context context, @LayoutRes int layoutId) {
        this(context, null, layoutId);
    }

    protected abstract void initView();

    public abstract void onBindViewHolder(T data);

    /**
     * Partial update with the payloads given to notifyItemChange; by default a full bind.
     */
    public void onBindViewHolder(T data, List<Object> payloads) {
        onBindViewHolder(data);
    }

    /**
     * The position this holder was last bound at.
     */
    public int getViewHolderPosition() {
        return viewHolderPosition;
    }

    void setViewHolderPosition(int position) {
        this.viewHolderPosition = position;
    }

    /**
     * Called by the adapter when this holder's view leaves the window; stop running work here.
     */
    public void onViewDetachedFromWindow() {
    }
}
