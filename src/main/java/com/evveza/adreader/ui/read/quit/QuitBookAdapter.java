/*
 * Shows the recommended books of the quit dialog in a RecyclerView: every row uses the
 * item_new_quit layout, and rows are built as QuitBookViewHolder. The listener passed in goes to
 * the base adapter.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class QuitBookAdapter extends RecyclerAdapter<NewUserExitCfg.ListBeanX.ListBean> {

    public QuitBookAdapter(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    protected int getItemViewType(int position, NewUserExitCfg.ListBeanX.ListBean data) {
        return R.layout.item_new_quit;
    }

    @Override
    protected ViewHolder<NewUserExitCfg.ListBeanX.ListBean> onCreateViewHolder(View root, int viewType) {
        return new QuitBookViewHolder(root);
    }

    /**
     * Does nothing, so this adapter adds no per-item update beyond what the base class and the
     * view holder do.
     */
    @Override
    public void update(NewUserExitCfg.ListBeanX.ListBean data, ViewHolder<NewUserExitCfg.ListBeanX.ListBean> holder) {
    }
}
