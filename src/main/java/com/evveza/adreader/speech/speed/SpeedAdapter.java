/*
 * Supplies speed-option rows to a RecyclerView: each label string becomes a SpeedViewHolder on the
 * shared timing row layout, and the holder does all labelling and styling through the presenter
 * passed at construction.
 */
package com.evveza.adreader.speech.speed;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class SpeedAdapter extends RecyclerAdapter<String> {
    public SpeedAdapter(Context mContext, IBaseListener mPresenter) {
        super(mContext, mPresenter);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View root, int viewType) {
        return new SpeedViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, String o) {
        // Single row type: the layout id doubles as the view type for every position.
        return R.layout.item_speech_timing;
    }

    @Override
    public void update(String data, ViewHolder<String> holder) {

    }
}
