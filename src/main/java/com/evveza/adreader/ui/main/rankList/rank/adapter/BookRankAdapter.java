package com.evveza.adreader.ui.main.rankList.rank.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.binding.ItemRankFootMoreBinding;
import com.evveza.adreader.binding.ItemRankScreeningRightBinding;
import com.evveza.adreader.binding.RankItemBinding;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one rank page. Rows without a bookId are the page's two header rows: the rank title
 * (displayType 0) and the screening bar (displayType is the rank type, 1 or 2). Books follow, with
 * their place in the rank; after them an empty note, a footer text, or, once a rank of type 2 has
 * no more books, the entry to the classify page.
 */
public class BookRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemListener {
        void onBookClick(RankListBean2.RankBookItem book);

        void onItemScreeningClick(RankListBean2.RankBookItem item, View v);

        void onClassifyClick();
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SCREENING = 1;
    private static final int TYPE_BOOK = 2;
    private static final int TYPE_FOOTER = 3;

    private final Activity activity;
    private final ItemListener listener;
    private List<RankListBean2.RankBookItem> items = new ArrayList<>();
    private final int[] headerHeights = new int[2];
    private boolean showEmpty;
    private boolean noMore;
    private boolean loadingFooter;
    private String footerText;
    private boolean footerRetry;

    public BookRankAdapter(Activity activity, ItemListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setItems(List<RankListBean2.RankBookItem> list) {
        items = list != null ? list : new ArrayList<>();
        footerText = null;
    }

    public void appendItems(List<RankListBean2.RankBookItem> list) {
        items.addAll(list);
    }

    public List<RankListBean2.RankBookItem> getItems() {
        return items;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (noMore) {
            footerText = null;
        }
    }

    public void setLoadingFooter(boolean loading) {
        loadingFooter = loading;
        notifyDataSetChanged();
    }

    public void showFooterText(String text, boolean retry) {
        footerText = text;
        footerRetry = retry;
        notifyDataSetChanged();
    }

    /**
     * The height of the two header rows as last laid out.
     */
    public int getHeaderHeight() {
        return headerHeights[0] + headerHeights[1];
    }

    private boolean hasFooter() {
        return showEmpty || noMore || loadingFooter || footerText != null;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        RankListBean2.RankBookItem item = items.get(position);
        if (item.bookId != null) {
            return TYPE_BOOK;
        }
        return item.displayType == 0 ? TYPE_TITLE : TYPE_SCREENING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_BOOK:
                return new BookHolder(RankItemBinding.inflate(inflater, parent, false));
            case TYPE_SCREENING:
                return new ScreeningHolder(ItemRankScreeningRightBinding.inflate(inflater, parent, false));
            case TYPE_FOOTER:
                return new FooterHolder(ItemRankFootMoreBinding.inflate(inflater, parent, false));
            default:
                TextView title = new TextView(parent.getContext());
                int padding = DensityUtil.dip2px(parent.getContext(), 15);
                title.setPadding(padding, padding, padding, padding / 3);
                title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(title) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookHolder) {
            ((BookHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof ScreeningHolder) {
            RankListBean2.RankBookItem item = items.get(position);
            ItemRankScreeningRightBinding binding = ((ScreeningHolder) holder).binding;
            binding.screeningLeftTv.setText(item.displayText);
            binding.screeningTv.setText(item.extraText);
            binding.screeningImg.setImageResource(R.drawable.vector_item_rank_screening_img);
            binding.getRoot().setOnClickListener(v -> listener.onItemScreeningClick(item, v));
            trackHeight(holder.itemView, 1);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        } else {
            RankListBean2.RankBookItem item = items.get(position);
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(item.extraLabel) ? item.extraInfo : item.extraLabel);
            trackHeight(holder.itemView, 0);
        }
    }

    private void trackHeight(View view, int index) {
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> headerHeights[index] = b - t);
    }

    public class BookHolder extends RecyclerView.ViewHolder {
        final RankItemBinding binding;
        /**
         * The ids of the books this row shows, for the exposure report.
         */
        public final List<Integer> bookIds = new ArrayList<>();

        BookHolder(RankItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RankListBean2.RankBookItem book, int position) {
            bookIds.clear();
            bookIds.add(book.bookId);
            int place = 0;
            for (int i = 0; i < position; i++) {
                if (items.get(i).bookId != null) {
                    place++;
                }
            }
            binding.itemPositionTv.setText(String.valueOf(place + 1));
            binding.itemPositionImg.setVisibility(place < 3 ? View.VISIBLE : View.GONE);
            ImageLoader.loadRoundedImage(binding.itemCoverImg, book.bookPic, 4);
            binding.itemBookNameTv.setText(book.bookName);
            binding.itemBookClassifyTv.setText(TextUtils.isEmpty(book.classifyOrTag) ? book.classifySecondName : book.classifyOrTag);
            binding.itemBookWordsTv.setText(book.wordsDesc);
            binding.itemBookStateTv.setText(book.fullFlag != null && book.fullFlag == 1 ? R.string.end : R.string.serial);
            binding.itemBookSentimentTv.setText(book.readerOrScore);
            binding.itemBookBottomRecommendTv.setText(book.introOrRec);
            if (!TextUtils.isEmpty(book.iconUrl)) {
                binding.itemRecommendImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(binding.itemRecommendImg, book.iconUrl);
            } else {
                binding.itemRecommendImg.setVisibility(View.GONE);
            }
            binding.itemRankRightRecommendGroup.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(v -> listener.onBookClick(book));
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        final ItemRankFootMoreBinding binding;

        FooterHolder(ItemRankFootMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind() {
            binding.itemRankMoreTv.setGravity(Gravity.CENTER);
            // A rank of type 2 that has shown all its books ends in the entry to its classify.
            if (noMore && !showEmpty) {
                binding.itemRankMoreImg.setVisibility(View.VISIBLE);
                binding.itemRankMoreTv.setText(activity.getString(R.string.item_no_load_text));
                binding.getRoot().setOnClickListener(v -> listener.onClassifyClick());
                return;
            }
            binding.itemRankMoreImg.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(null);
            String text = showEmpty || footerText == null ? activity.getString(R.string.item_no_load_text) : footerText;
            binding.itemRankMoreTv.setText(loadingFooter && !showEmpty ? "..." : text);
            binding.itemRankMoreTv.setTextColor(activity.getResources().getColor(footerRetry ? R.color.color_theme : R.color.color_666666));
        }
    }

    static class ScreeningHolder extends RecyclerView.ViewHolder {
        final ItemRankScreeningRightBinding binding;

        ScreeningHolder(ItemRankScreeningRightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
