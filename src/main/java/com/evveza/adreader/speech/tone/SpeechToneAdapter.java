/*
 * Lists tone names as rows. All rows share one layout, and the per-row binding is done in
 * SpeechToneViewHolder.
 */
package com.evveza.adreader.speech.tone;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class SpeechToneAdapter extends RecyclerAdapter<String> {

    public SpeechToneAdapter(Context context, IBaseListener newPresenter) {
        super(context, newPresenter);
    }

    @Override
    protected ViewHolder<String> onCreateViewHolder(View root, int viewType) {
        return new SpeechToneViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, String listBean) {
        // The layout id doubles as the view type, so every row has the same type.
        return R.layout.item_speech_tone;
    }

    @Override
    public void update(String listBean, ViewHolder<String> holder) {
    }
}
