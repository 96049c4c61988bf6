/*
 * Specialises the sectioned adapter so every section has a header and none has a footer, leaving
 * subclasses to supply the section counts, the items and three title strings. The head row uses a
 * fixed tips layout. Section headers use the layout and text-view ids passed to the constructor.
 * The foot uses the load-error layout, whose text colour follows showError.
 */
package com.evveza.adreader.view.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

public abstract class HeadedSectionAdapter<VH extends RecyclerView.ViewHolder>
        extends BaseBookAdapter<SectionItemViewHolder, VH, RecyclerView.ViewHolder, HeadViewHolder, ErrorViewHolder> {
    @LayoutRes
    private int headLayoutId;
    @IdRes
    private int headViewId;

    public HeadedSectionAdapter(@LayoutRes int headLayoutId, @IdRes int headViewId) {
        super();

        this.headLayoutId = headLayoutId;
        this.headViewId = headViewId;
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
    protected boolean hasSectionHeader(int section) {
        return true;
    }

    @Override
    protected boolean hasSectionFooter(int section) {
        // With no footers, countItems adds no footer slots, so the base class never asks for
        // createSectionFooterViewHolder's null holder unless a subclass turns footers on.
        return false;
    }

    @Override
    protected void bindFootViewHolder(ErrorViewHolder holder) {
        // showError is read at bind time, so after toggling it the foot row has to be bound again,
        // for example through a notify call, to change colour.
        holder.setTitle(getFootTitle(), showError);
    }

    @Override
    protected void bindHeadViewHolder(HeadViewHolder holder) {
        holder.setTitle(getHeadTitle());
    }

    @Override
    protected void bindSectionHeaderViewHolder(SectionItemViewHolder holder, int section) {
        holder.setTitle(getSectionTitle(section));
    }

    @Override
    protected void bindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected ErrorViewHolder createFootViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        return new ErrorViewHolder(view, R.id.item_vh_text);
    }

    @Override
    protected HeadViewHolder createHeadViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_recycler_head_tips, parent, false);
        return new HeadViewHolder(view,R.id.headTV);
    }

    @Override
    protected SectionItemViewHolder createSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getHeadLayoutId(), parent, false);
        return new SectionItemViewHolder(view, getHeadViewId());
    }

    @Override
    protected RecyclerView.ViewHolder createSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected abstract String getHeadTitle();
    protected abstract String getSectionTitle(int section);
    protected abstract String getFootTitle();
}
