/*
 * Supplies timer-option rows to a RecyclerView as TimingViewHolder instances on the same row
 * layout the speed list uses; labels and highlighting are left to the holder and its presenter.
 */
package com.evveza.adreader.speech.timing;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class TimingAdapter extends RecyclerAdapter<String> {
    public TimingAdapter(Context mContext, IBaseListener mPresenter) {
        super(mContext, mPresenter);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View root, int viewType) {
        return new TimingViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, String o) {
        return R.layout.item_speech_timing;
    }

    @Override
    public void update(String data, ViewHolder<String> holder) {

    }
}
