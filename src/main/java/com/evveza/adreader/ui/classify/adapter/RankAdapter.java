/*
 * Lists ranked books below a tag-filter header, using the classify base adapter for the head row,
 * tag section and error footer. It exposes one section whose items come from setItems or
 * appendItems, and showError switches the footer on with a message. Binding marks the top three
 * positions with medal drawables and numbers the rest, stores the bean on the row, and the row
 * click passes that bean to the condition callback. The tag list and selection map are fixed at
 * construction and returned for every category.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.classify.ClassifyContract;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.common.ClickUtil;

import java.util.HashMap;
import java.util.List;

public class RankAdapter extends BaseClassifyAdapter<RankAdapter.RankViewHolder> {

    //储存加载错误提示
    private String statusTips;
    private String headTips;
    List<BookVaultConditionSearchDataBean> items;
    /**
     * Returned for every category by getTags; the reference is kept as given.
     */
    private List<BookClassifyBean.SecondTabConfig.TagBean> tagList;

    public RankAdapter(int headLayout, String headTips, ClassifyContract.ConditionCallback listener,
                       List<BookClassifyBean.SecondTabConfig.TagBean> list, HashMap<String, String> selectRecord) {
        super(headLayout, listener);
        this.tagList = list;
        this.headTips = headTips;
        // Sets the base field that bindSectionHeaderViewHolder hands to each tag header.
        this.selectRecord = selectRecord;
    }

    @Override
    protected List<BookClassifyBean.SecondTabConfig.TagBean> getTags(int category) {
        return tagList;
    }

    @Override
    protected String getErrorTips() {
        // Returns null while the footer is hidden so an old message is not rebound.
        return hasFoot ? statusTips : null;
    }

    @Override
    protected String getHeadTips() {
        return headTips;

    }

    public void showError(String tips, boolean showButton) {
        setHasFoot(true);
        this.statusTips = tips;
        // BaseClassifyAdapter.onRetryClick calls onRetry only while this flag is true.
        showError = showButton;
        notifyDataSetChanged();
    }

    public List<BookVaultConditionSearchDataBean> getItems() {
        return items;
    }

    public void appendItems(List<BookVaultConditionSearchDataBean> info) {
        // Null or empty input leaves items, footer and display untouched.
        if (info == null || info.size() == 0) return;
        if (items == null) {
            // Adopts the first list by reference; later calls add into that same list.
            items = info;
        } else {
            items.addAll(info);
        }
        setHasFoot(false);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemViewHolder(RankViewHolder holder, int section, int position) {
        BookVaultConditionSearchDataBean bean = items.get(position);
        ImageUtils.ImageLoader.loadImage(holder.cover, bean.getBookPic(), 2);
        holder.name.setText(bean.getBookName());
        if (TextUtils.isEmpty(bean.getRecommend())) {
            holder.desc.setText(bean.getIntro());
        } else {
            holder.desc.setText(bean.getRecommend());
        }
        holder.author.setVisibility(TextUtils.isEmpty(bean.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        holder.divider.setVisibility(TextUtils.isEmpty(bean.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getClassifyOrTag())) {
            holder.author.setText(bean.getClassifyOrTag());
        }
        // A fullFlag of 0 shows the not-finished string; any other value shows finished.
        holder.state.setText(bean.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
        // Word-count text goes in the bottom view here, whereas BookListAdapter puts it in the
        // state view.
        holder.endBottom.setText(bean.wordsDesc);
        // The first three positions swap the number for an icon; both views get a visibility on
        // every bind so a recycled row never keeps the other mode.
        if (position <= 2) {
            holder.rankNum.setVisibility(View.GONE);
            holder.rankIcon.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.rankIcon.setImageResource(R.drawable.vector_rank_first);
            } else if (position == 1) {
                holder.rankIcon.setImageResource(R.drawable.vector_rank_second);
            } else if (position == 2) {
                holder.rankIcon.setImageResource(R.drawable.vector_rank_third);
            }
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankNum.setVisibility(View.VISIBLE);
            // Display is one-based: position 3 shows "4".
            holder.rankNum.setText(String.valueOf((position + 1)));
        }
        holder.itemView.setTag(bean);
        if (listener != null) listener.onConditionRemoved(bean);
    }

    @Override
    protected int getSectionCount() {
        // One section means a single tag header and a position that indexes items directly.
        return 1;
    }

    @Override
    protected int getSectionItemCount(int category) {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    protected RankViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_rank_book, parent, false);
        return new RankViewHolder(view);
    }


    /**
     * Replaces the list by reference. Unlike appendItems, a null or empty list is accepted and
     * clears the body.
     */
    public void setItems(List<BookVaultConditionSearchDataBean> info) {
        items = info;
        setHasFoot(false);
        notifyDataSetChanged();
    }

    class RankViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        ImageView rankIcon;
        TextView name;
        TextView desc;
        TextView author;
        TextView state;
        TextView endBottom;
        TextView rankNum;
        View divider;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank_num);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            desc = (TextView) itemView.findViewById(R.id.tv_des);
            author = (TextView) itemView.findViewById(R.id.tv_author);
            state = (TextView) itemView.findViewById(R.id.tv_state);
            endBottom = (TextView) itemView.findViewById(R.id.tv_end_bottom);
            rankNum = (TextView) itemView.findViewById(R.id.tv_rank_num);
            divider = itemView.findViewById(R.id.v_dis);
            // Installed only if a callback existed when the holder was created; the click reads
            // the tag set in bind rather than the adapter position.
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> {
                    Object o = v.getTag();
                    if (o instanceof BookVaultConditionSearchDataBean) {
                        listener.onConditionAdded((BookVaultConditionSearchDataBean) o);
                    }
                }));
            }
        }
    }
}
