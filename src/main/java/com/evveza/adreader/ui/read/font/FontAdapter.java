/*
 * Recycler adapter for font rows: every position uses the item_read_font layout and a
 * FontItemViewHolder, and update leaves the holder unchanged.
 */
package com.evveza.adreader.ui.read.font;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class FontAdapter extends RecyclerAdapter<FontBean> {

    public FontAdapter(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    protected ViewHolder<FontBean> onCreateViewHolder(View view, int viewType) {
        return new FontItemViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, FontBean fontBean) {
        // The layout id doubles as view type, so all rows share one type.
        return R.layout.item_read_font;
    }

    @Override
    public void update(FontBean fontBean, ViewHolder<FontBean> holder) {
    }
}
