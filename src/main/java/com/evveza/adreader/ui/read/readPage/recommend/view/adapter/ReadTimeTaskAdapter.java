/*
 * Adapter for the reading-time task list inside the reader's recommend view: every row uses the
 * item_read_time_task layout and is bound by ReadTimeTaskViewHolder.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view.adapter;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class ReadTimeTaskAdapter extends RecyclerAdapter<ReadTaskBean.ReadAgeBean.ListBean> {


    public ReadTimeTaskAdapter(Context context, IBaseListener presenter) {
        super(context, presenter);
    }

    @Override
    protected ViewHolder<ReadTaskBean.ReadAgeBean.ListBean> onCreateViewHolder(View view, int viewType) {
        return new ReadTimeTaskViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, ReadTaskBean.ReadAgeBean.ListBean objectBean) {
        // There is one row type, so the layout resource id serves as the view type for every
        // position.
        return R.layout.item_read_time_task;
    }

    /**
     * Left empty: all per-row binding happens in ReadTimeTaskViewHolder.onBind.
     */
    @Override
    public void update(ReadTaskBean.ReadAgeBean.ListBean itemBean, ViewHolder<ReadTaskBean.ReadAgeBean.ListBean> holder) {

    }
}
