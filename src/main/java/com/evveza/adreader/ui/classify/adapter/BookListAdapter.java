/*
 * Shows condition-search book results as one section under a title row, with a footer that carries
 * an error message. Results arrive through setItems, which replaces the list, or appendItems,
 * which grows it; both turn the footer off, while showError turns it on with new text and a button
 * flag. Each bound row stores its bean as the view tag, and the row's click listener reads that
 * tag to hand the bean to the presenter's addCondition.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.classify.ClassifyContract;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.section.SectionRecyclerAdapter;
import com.evveza.common.ClickUtil;

import java.util.List;

public class BookListAdapter extends SectionRecyclerAdapter<BookListAdapter.BookViewHolder2> {

    private String errorTips, headTips;
    private boolean bookFinished;
    List<BookVaultConditionSearchDataBean> items;
    private ClassifyContract.ConditionPresenter listener;

    public BookListAdapter(@LayoutRes int layoutResId, @IdRes int id, boolean bookFinished, String headTips, ClassifyContract.ConditionPresenter listener) {
        super(layoutResId, id);
        this.listener = listener;
        this.headTips = headTips;
        this.bookFinished = bookFinished;
    }

    @Override
    protected String getFootTitle() {
        // Null whenever the footer is off, so an errorTips left from an earlier showError is not
        // shown after new items arrive.
        return hasFoot ? errorTips : null;
    }

    @Override
    protected String getSectionTitle() {
        return headTips;
    }

    public void showError(String tips, boolean showButton) {
        super.setHasFoot(true);
        this.errorTips = tips;
        // showError is inherited state, stored together with the text for the footer bind to read.
        showError = showButton;
        notifyDataSetChanged();
    }

    public List<BookVaultConditionSearchDataBean> getItems() {
        return items;
    }

    public void appendItems(List<BookVaultConditionSearchDataBean> info) {
        // A null or empty page is ignored entirely: items stay, the footer keeps its state and no
        // refresh happens.
        if (info == null || info.size() == 0) return;
        if (items == null) {
            // The first page is adopted by reference, so later pages are added into the caller's
            // own list.
            items = info;
        } else {
            items.addAll(info);
        }
        super.setHasFoot(false);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemViewHolder(BookViewHolder2 holder, int section, int position) {
        // position indexes items directly; getSectionItemCount returns items.size() whatever the
        // category.
        BookVaultConditionSearchDataBean bean = items.get(position);
        ImageUtils.ImageLoader.loadImage(holder.cover, bean.getBookPic(), 2);
        holder.name.setText(bean.getBookName());
        // Recommendation text wins over the intro; the intro is used only when the recommendation
        // is null or empty.
        if (TextUtils.isEmpty(bean.getRecommend())) {
            holder.desc.setText(bean.getIntro());
        } else {
            holder.desc.setText(bean.getRecommend());
        }
        // The tag text and its divider are hidden together, so a row with no classify or tag shows
        // no divider.
        holder.author.setVisibility(TextUtils.isEmpty(bean.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        holder.divider.setVisibility(TextUtils.isEmpty(bean.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getClassifyOrTag())) {
            holder.author.setText(bean.getClassifyOrTag());
        }
        holder.state.setText(bean.wordsDesc);
        // The click listener reads this tag, so it is reset on every bind for a recycled row to
        // report its current book.
        holder.itemView.setTag(bean);
        if (listener != null) listener.removeCondition(bean);
    }

    @Override
    protected int getSectionItemCount(int category) {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    protected BookViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_rank_book, parent, false);
        return new BookViewHolder2(view);
    }

    public void setItems(List<BookVaultConditionSearchDataBean> info) {
        // Taken by reference; a null list makes the section count zero.
        items = info;
        super.setHasFoot(false);
        notifyDataSetChanged();
    }

    class BookViewHolder2 extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView name;
        TextView desc;
        TextView author;
        TextView state;
        View divider;

        public BookViewHolder2(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            desc = (TextView) itemView.findViewById(R.id.tv_des);
            author = (TextView) itemView.findViewById(R.id.tv_author);
            state = (TextView) itemView.findViewById(R.id.tv_state);

            // The same layout as RankAdapter's rows is inflated, so its rank number, second
            // divider and bottom text are hidden for plain result rows.
            itemView.findViewById(R.id.tv_rank_num).setVisibility(View.GONE);
            itemView.findViewById(R.id.v_dis2).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_end_bottom).setVisibility(View.GONE);

            divider = itemView.findViewById(R.id.v_dis);
            // The listener is installed only if a presenter existed when the holder was created,
            // and is wrapped in ClickUtil's double-click check.
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> {
                    Object o = v.getTag();
                    if (o instanceof BookVaultConditionSearchDataBean) {
                        listener.addCondition((BookVaultConditionSearchDataBean) o);
                    }
                }));
            }
        }
    }
}
