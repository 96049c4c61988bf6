/*
 * Supplies the shared shape of the classify lists: a head row with tip text, a tag-filter section
 * header per category bound through TagViewHolder, the subclass's item rows, and a footer status
 * row that can ask for a retry. Subclasses provide the tags, head text and error text through the
 * abstract getters, and the base binds them into the holders it inflates. The selection map and
 * condition callback are held here and handed to each tag header on every bind.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.ClassifyContract;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.view.section.BaseBookAdapter;
import com.evveza.adreader.view.section.HeadViewHolder;
import com.evveza.adreader.view.section.ErrorViewHolder;
import com.evveza.common.ClickUtil;

import java.util.HashMap;
import java.util.List;

public abstract class BaseClassifyAdapter<VH extends RecyclerView.ViewHolder> extends BaseBookAdapter<TagViewHolder, VH, RecyclerView.ViewHolder, HeadViewHolder, ErrorViewHolder> {

    @LayoutRes
    private int headLayout;
    /**
     * Map of current tag selections, assigned by subclasses and passed unchanged to
     * TagViewHolder.bindTags on every header bind; it stays null if a subclass never sets it.
     */
    public HashMap<String, String> selectRecord;
    /**
     * May be null; every use in these adapters and in TagViewHolder checks for null before calling
     * it.
     */
    protected ClassifyContract.ConditionCallback listener;

    public BaseClassifyAdapter(@LayoutRes int headLayout, ClassifyContract.ConditionCallback listener) {
        this.headLayout = headLayout;
        this.listener = listener;
    }

    @Override
    protected boolean hasSectionFooter(int category) {
        // Section footers are switched off for every category, which is why the section-footer
        // create and bind methods below do nothing.
        return false;
    }

    @Override
    protected boolean hasSectionHeader(int category) {
        return true;
    }

    @Override
    protected void bindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int category) {
    }

    /**
     * Taps on the status row are debounced by view id, and a refresh is only asked for when
     * showError is set, which showError sets from showButton.
     */
    private void onRetryClick(View v) {
        if (ClickUtil.isFastDoubleClick(v.getId())) return;
        if (showError) {
            if (listener != null) listener.onRetry();
        }
    }

    protected abstract List<BookClassifyBean.SecondTabConfig.TagBean> getTags(int category);

    protected abstract String getErrorTips();

    protected abstract String getHeadTips();

    @LayoutRes
    protected int getHeadLayout() {
        return headLayout;
    }

    @Override
    protected void bindFootViewHolder(ErrorViewHolder holder) {
        // getErrorTips may return null while no footer is active; showError is passed along so the
        // row matches the flag onRetryClick checks.
        holder.setTitle(getErrorTips(), showError);
    }

    @Override
    protected void bindHeadViewHolder(HeadViewHolder holder) {
        holder.setTitle(getHeadTips());
    }

    @Override
    protected void bindSectionHeaderViewHolder(TagViewHolder holder, int category) {
        // Every category header is bound with the same callback and the same selection map.
        holder.bindTags(getTags(category), listener, selectRecord, getHeadTips());
    }

    @Override
    protected ErrorViewHolder createFootViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        ErrorViewHolder holder = new ErrorViewHolder(view, R.id.item_vh_text);
        // Attached once at creation; onRetryClick reads showError at tap time, so later showError
        // calls take effect without rebuilding the holder.
        holder.itemView.setOnClickListener((v) -> onRetryClick(v));
        return holder;
    }

    @Override
    protected HeadViewHolder createHeadViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_recycler_head_tips, parent, false);
        return new HeadViewHolder(view, R.id.headTV);
    }

    @Override
    protected TagViewHolder createSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Section headers use the layout given to the constructor, so each subclass picks its own
        // tag header; that layout must contain the ids TagViewHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(getHeadLayout(), parent, false);
        return new TagViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
