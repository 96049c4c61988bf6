/*
 * Feeds a RecyclerView with rank book rows plus at most one footer row after the last book, which
 * is a load-error row or an all-books tips row. setData swaps the list and refreshes, while
 * setLoadErrorVisible and setShowAllBooks only change the flags that getItemCount, getItemViewType
 * and onBindViewHolder all read, so they agree on whether the footer exists. Binding writes each
 * row's position into its bean and hands the holder a listener. The listener logs an analytics
 * click and then opens the reader, a jump URL or the book detail page, depending on the app
 * channel and the holder type. Subclasses change only the book row holder through
 * createNormalViewHolder.
 */
package com.evveza.adreader.ui.listlevelpage.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.listlevelpage.rank.holder.RankItemViewHolder;
import com.evveza.adreader.ui.listlevelpage.rank.holder.RankPositionViewHolder;
import com.evveza.adreader.ui.listlevelpage.rank.holder.TipsViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.data.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. When both footer flags are set, the load-error type wins over the tips
     * type.
     */
    protected final int TYPE_NORMAL = 0;
    protected final int TYPE_TIPS = 1;
    protected final int TYPE_LOAD_ERROR = 2;


    /**
     * Used for inflation, for starting activities and as the Activity passed to holders, so it is
     * expected to be an Activity.
     */
    protected final Context context;
    private List<RankListBean> dataList = new ArrayList<>();
    /**
     * Trace string passed to every analytics call and used to build the trace for the opened page.
     */
    private String trace;
    private boolean loadErrorVisible = false;

    private boolean showAllBooks = false;

    public RankListAdapter(Context context, String trace) {
        this.context = context;
        this.trace = trace;
    }

    /**
     * Hook for subclasses to swap the book row layout and holder. The default uses rank_list_item
     * with RankItemViewHolder.
     */
    protected RecyclerView.ViewHolder createNormalViewHolder(LayoutInflater from, @NonNull ViewGroup parent) {
        return new RankItemViewHolder(from.inflate(R.layout.rank_list_item, parent, false), (Activity) context);
    }

    public boolean isShowAllBooks() {
        return showAllBooks;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws everything. A null or empty list gives
     * zero rows.
     */
    public void setData(List<RankListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only when the list is non-empty and either flag is set. For
        // example, 10 books with showAllBooks true gives 11 rows, and position 10 is the tips
        // footer.
        return dataList != null && dataList.size() > 0 ? (showAllBooks ? dataList.size() + 1 : (loadErrorVisible ? dataList.size() + 1 : dataList.size())) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 only for an empty list, where getItemCount is already 0, so no row should
        // ask.
        if (!(dataList != null && dataList.size() > 0))
            return -1;
        if (loadErrorVisible) {
            if (position == dataList.size()) {
                return TYPE_LOAD_ERROR;
            }
        }
        if (showAllBooks) {
            if (position == dataList.size()) {
                return TYPE_TIPS;
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * Sets the flag without notifying the list, so the footer appears or disappears only after the
     * next setData or notify call.
     */
    public void setLoadErrorVisible(boolean loadErrorVisible) {
        this.loadErrorVisible = loadErrorVisible;
    }

    /**
     * Like setLoadErrorVisible, this changes the row count without notifying the list.
     */
    public void setShowAllBooks(boolean showAllBooks) {
        this.showAllBooks = showAllBooks;
    }

    private boolean loadingMore;

    /** Set while a next page is requested, so the list asks for one page at a time. */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * The adapter itself never reads this flag. It only stores it for whoever pages the list.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is adjusted. Every position, footer included, asks for 12
        // spans.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {

                    return 12;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (dataList == null)
            return;
        // Same test as getItemCount's footer branch. The footer holder gets a placeholder object
        // and a listener whose callbacks do nothing.
        if (dataList != null && dataList.size() > 0 && (loadErrorVisible || showAllBooks) && position == dataList.size()) {
            ((BaseViewHolder) holder).renderView(new Object(), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object obj, String traceId, Object... args) {

                }

                @Override
                public void onLongClick(Object obj, String traceId, Object... args) {

                }

                @Override
                public void onReadBtnClickListener(Object obj, String traceId, Object... args) {

                }
            });
            return;
        }
        // Below the footer position every index is a valid list index, so get cannot go out of
        // range here.
        RankListBean bean = dataList.get(position);
        if (bean == null)
            return;
        // Writes the adapter position into the bean, because RankPositionViewHolder reads it to
        // choose the rank badge and number.
        bean.pos = position;
        ((BaseViewHolder) holder).renderView(bean, new BaseViewHolder.ViewHolderListener() {
            @Override
            public void onClickListener(Object obj, String traceId, Object... args) {
                RankListBean rankListBean = (RankListBean) obj;
                int bookId = rankListBean.getBookId();
                Map<String, Object> map = BiStoreEngine.getInstance().buildParams(bookId, trace, "");
                // Source 3 marks a book-store recommendation, which adds a flag to the logged
                // click.
                if (3 == rankListBean.getSource()) {
                    map.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().logEvent("33-14-1", "click", map);//点击书籍
                String traceString = BiStoreEngine.getInstance().buildTrace(trace, "33-14-1", "" + bookId);

                //点击逻辑：应用类型为2或3时直接调起阅读器
                //其他类型进入跳转链接或详情页
                if (AppState.AppChannel.getType() == 2 || AppState.AppChannel.getType() == 3) {
                    // Without an Activity context the click is only logged and nothing opens.
                    if (context instanceof Activity) {
                        AppHelper.openBookReader((Activity) context, false, bookId, 0, traceString);
                    }
                } else {
                    //如果是跳转链接
                    if (holder instanceof RankPositionViewHolder && !TextUtils.isEmpty(rankListBean.jumpUrl)) {
                        AppHelper.jumpToUrl((Activity) context, rankListBean.jumpUrl, rankListBean.getBookName(), traceString);
                        // Returns so the detail page is not opened as well as the jump URL.
                        return;
                    }
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    // The detail page gets one string extra shaped like a query: the book-id
                    // key=id&the trace key=URL-encoded trace.
                    intent.putExtra(BookDetailActivity.keyBookInfo, BookDetailActivity.keyBookIdParam + "=" + rankListBean.getBookId() + "&" + BookDetailActivity.keyTrace + "=" + AppHelper.urlEncode(traceString));
                    context.startActivity(intent);
                }
            }

            @Override
            public void onReadBtnClickListener(Object obj, String traceId, Object... args) {
                RankListBean rankListBean = (RankListBean) obj;
                int bookId = rankListBean.getBookId();
                // The read button logs event 33-14-3 and always opens the reader, whatever the app
                // channel.
                BiStoreEngine.getInstance().logEvent("33-14-3", "click", BiStoreEngine.getInstance().buildParams(bookId, trace, ""));//点击阅读按钮
                String traceString = BiStoreEngine.getInstance().buildTrace(trace, "33-14-3", "" + bookId);
                if (context instanceof Activity) {
                    AppHelper.openBookReader((Activity) context, false, bookId, 0, traceString);
                }
            }

            @Override
            public void onLongClick(Object obj, String traceId, Object... args) {

            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        // The two footer types get their own layouts; any other type becomes a book row from
        // createNormalViewHolder.
        if (TYPE_LOAD_ERROR == viewType)
            return new LoadErrorViewHolder2(from.inflate(R.layout.fragment_book_store_item_load_error, parent, false), (Activity) context);
        else if (TYPE_TIPS == viewType)
            return new TipsViewHolder(from.inflate(R.layout.fragment_book_store_item_tips, parent, false), (Activity) context);
        return createNormalViewHolder(from, parent);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder is cast to BaseViewHolder so it can release per-row state through
        // viewRecycled.
        super.onViewRecycled(holder);
        ((BaseViewHolder) holder).viewRecycled();
    }


}
