/*
 * Sectioned adapter fixed to one section with a header and no footer, giving a single titled list
 * followed by an optional load-error foot. setHasHead keeps the head row off. A tap on the foot
 * while showError is set calls the RetryListener, once the fast-double-click check lets the tap
 * through.
 */
package com.evveza.adreader.view.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.adapter.BookListAdapter;
import com.evveza.common.ClickUtil;

public abstract class SectionRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends BaseBookAdapter<SectionItemViewHolder, VH, RecyclerView.ViewHolder, HeadViewHolder, ErrorViewHolder> {
    @LayoutRes
    private int headLayoutId;
    @IdRes
    private int headViewId;
    /**
     * Read on each foot tap; when null the tap does nothing.
     */
    protected RetryListener clickListener;
    public SectionRecyclerAdapter(@LayoutRes int headLayoutId, @IdRes int headViewId) {
        super();
        this.headLayoutId = headLayoutId;
        this.headViewId  = headViewId;
    }

    @Override
    public void setHasHead(boolean hasHead){
        // Keeps the head off whatever value is passed, so createHeadViewHolder's null and the
        // empty bindHeadViewHolder are not reached through this setter.
        super.setHasHead(false);
    }

    @LayoutRes
    protected int getHeadLayoutId() {
        return headLayoutId;
    }

    @IdRes
    protected int getHeadViewId() {
        return headViewId;
    }

    @Override
    protected int getSectionCount() {
        return 1;
    }

    @Override
    protected boolean hasSectionHeader(int section) {
        return true;
    }

    @Override
    protected boolean hasSectionFooter(int section) {
        return false;
    }

    @Override
    protected void bindFootViewHolder(ErrorViewHolder holder) {
        holder.setTitle(getFootTitle(),showError);
    }

    @Override
    protected void bindSectionHeaderViewHolder(SectionItemViewHolder holder, int section) {
        holder.setTitle(getSectionTitle());
    }

    @Override
    protected void bindHeadViewHolder(HeadViewHolder holder) {
    }

    @Override
    protected void bindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected ErrorViewHolder createFootViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        ErrorViewHolder holder = new ErrorViewHolder(view,R.id.item_vh_text);
        // The listener is attached once per created holder and reads showError at tap time, so the
        // same holder serves both the error state and the normal state.
        holder.itemView.setOnClickListener(this::onFootClick);
        return holder;
    }

    private void onFootClick(View view) {
        // Taps that ClickUtil.isFastDoubleClick reports for this view's id are dropped before the
        // retry check.
        if (ClickUtil.isFastDoubleClick(view.getId()))
            return;
        if (showError)
            if (clickListener != null)clickListener.onRetry();
    }

    @Override
    protected HeadViewHolder createHeadViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected SectionItemViewHolder createSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getHeadLayoutId(), parent, false);
        // BookListAdapter 的分组标题带左侧内边距
        if (this instanceof BookListAdapter){
            // Passes 20 dp of left padding, which SectionItemViewHolder converts to pixels.
            return new SectionItemViewHolder(view, getHeadViewId(),20);
        }
        return new SectionItemViewHolder(view, getHeadViewId());
    }

    @Override
    protected RecyclerView.ViewHolder createSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected abstract String getSectionTitle();

    protected abstract String getFootTitle();
}
