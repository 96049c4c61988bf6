/*
 * Shows cloud reading-history entries as rows of a single-section SectionRecyclerAdapter with no
 * header and an optional text footer. setData replaces the entries and indexes the user's shelf
 * books by book id into shelfMap, and appendItems adds later pages. Each bind picks one of two row
 * modes: edit mode shows a select icon and an on-shelf label, normal mode shows an action button
 * whose label depends on whether the book is on the shelf. setCheckedState supplies the checked
 * ids and edit flag that edit-mode binding reads. Row clicks read the bound entry back from the
 * view tag and pass it to the VaultShelfListener.
 */
package com.evveza.adreader.ui.readhistory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.readhistory.HistoryContract;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.section.SectionRecyclerAdapter;
import com.evveza.common.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudHistoryAdapter extends SectionRecyclerAdapter<CloudHistoryAdapter.CloudItemViewHolder> {

    private final Context context;
    /**
     * Receives row taps, long presses and action-button taps; holders attach click handlers only
     * if it is non-null when they are created.
     */
    protected HistoryContract.VaultShelfListener listener;
    /**
     * Book ids checked in edit mode, set only through setCheckedState and compared by book id
     * during binding.
     */
    private List<Integer> checkedIds;
    /**
     * Book id to shelf book, rebuilt only in setData and used to decide the on-shelf label and the
     * action button style.
     */
    private final Map<Integer, BookShelfItem> shelfMap = new HashMap<Integer, BookShelfItem>();
    private List<BookShelfItem> shelfBooks;
    private boolean editMode = false;
    /**
     * Footer text set by showTips and returned only while the footer is enabled.
     */
    private String tips;

    public CloudHistoryAdapter(Context activity, HistoryContract.VaultShelfListener listener) {
        super(0, 0);
        this.context = activity;
        this.listener = listener;
        setHasHead(false);
    }

    @Override
    protected String getFootTitle() {
        // With the footer off this returns null, even if an earlier tip is still stored.
        return hasFoot ? tips : null;
    }

    @Override
    protected String getSectionTitle() {
        return null;
    }

    /**
     * Turns the footer on with the given text and error flag and redraws everything; the next
     * setData or non-empty appendItems turns the footer off again.
     */
    public void showTips(String tip, boolean error) {
        setHasFoot(true);
        tips = tip;
        showError = error;
        notifyDataSetChanged();
    }

    @Override
    protected boolean hasSectionHeader(int section) {
        return false;
    }

    @Override
    public boolean isSectionHeaderPosition(int position) {
        return false;
    }

    @Override
    public boolean isSectionFooterPosition(int position) {
        return false;
    }

    /**
     * Holds the list passed to setData itself, so later appended pages are added into that same
     * caller-owned list.
     */
    List<QueryCloudyShelfBean.ListBean> items;

    public List<QueryCloudyShelfBean.ListBean> getItems() {
        return items;
    }

    /**
     * Returns the same list as getItems.
     */
    public List<QueryCloudyShelfBean.ListBean> getAllItems() {
        return items;
    }

    /**
     * shelfBooks is updated here but shelfMap is not rebuilt, so on-shelf marks still follow the
     * last setData. A null or empty page changes nothing and leaves any footer showing.
     */
    public void appendItems(List<BookShelfItem> Books,
                            List<QueryCloudyShelfBean.ListBean> info) {
        shelfBooks = Books;
        if (info != null && info.size() != 0) {
            // If no list exists yet, the first page becomes the list as-is.
            if (items == null) {
                items = info;
            } else {
                items.addAll(info);
            }
            setHasFoot(false);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindItemViewHolder(CloudItemViewHolder holder, int section, int position) {
        try {
            // Rows are left unbound when there are no items or no holder.
            if (items == null || items.size() == 0
                    || holder == null || shelfMap == null)
                return;

            QueryCloudyShelfBean.ListBean item = items.get(position);
            // The tag lets the click handlers act on the entry bound most recently, since holders
            // are recycled across positions.
            holder.itemView.setTag(item);

            // Cleared on every bind so a recycled holder keeps only the id of its current book.
            holder.selectedIds.clear();
            holder.selectedIds.add(item.getBookId());

            if (editMode) {
                holder.actionButton.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                if (shelfMap.containsKey(item.getBookId())) {
                    holder.shelfLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.shelfLabel.setVisibility(View.GONE);
                }

                // In edit mode the icon shows checked when the book id is in checkedIds, and
                // unchecked otherwise.
                if (checkedIds.contains(item.getBookId())) {
                    holder.selectIcon.setImageResource(R.drawable.vector_selected_with_theme);
                } else {
                    holder.selectIcon.setImageResource(R.drawable.read_history_nomal);
                }
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.GONE);
                holder.shelfLabel.setVisibility(View.GONE);
                // In normal mode a shelf book gets a grey "go read" button, and any other book
                // gets a theme-coloured "add to shelf" button.
                if (shelfMap.containsKey(item.getBookId())) {
                    holder.actionButton.setBackgroundResource(R.drawable.shape_stroke_999999_15);
                    holder.actionButton.setText("去阅读");
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else {
                    holder.actionButton.setBackgroundResource(R.drawable.bg_red_line_button_15);
                    holder.actionButton.setText("加书架");
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.color_theme));
                }
            }

            // Progress is the chapter id minus the book id. For example, book id 1000 with chapter
            // id 1005 and 120 chapters formats "5" and "120" into placeholders_info6, while a
            // chapter id of 1000 or less shows "unread".
            if (item.getChapterId() <= item.getBookId()) {
                holder.readStateView.setText("未读");
            } else{
                holder.readStateView.setText(context.getString(R.string.placeholders_info6,
                        "" + (item.getChapterId() - item.getBookId()),
                        "" + item.getChapterCount()));
            }

            holder.nameView.setText(item.getBookName());
            holder.authorView.setText(item.getAuthorName());

            ImageUtils.ImageLoader.loadImage(holder.coverView, item.getBookCover(), 2);

            // A non-empty icon URL only switches the tag icon on; the image shown is always the
            // fixed bookmark drawable, not the URL.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.tagIcon.setImageResource(R.drawable.vector_book_mark_original);
            } else {
                holder.tagIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure while binding is printed, and the row keeps whatever views were already
            // set.
            e.printStackTrace();
        }
    }


    @Override
    protected int getSectionItemCount(int section) {
        // The single section holds every item; null items give an empty list.
        if (items == null) return 0;
        return items.size();
    }


    @Override
    protected CloudItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CloudItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.browse_history_list_item, parent, false));
    }

    public class CloudItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView authorView;
        TextView readStateView;
        Button actionButton;
        ImageView coverView;
        ImageView selectIcon;
        TextView shelfLabel;
        ImageView tagIcon;

        /**
         * Holds only the id of the book bound to this holder; bindItemViewHolder resets it on each
         * bind.
         */
        public List<Integer> selectedIds = new ArrayList<>();

        public CloudItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_book_name);
            authorView = itemView.findViewById(R.id.tv_book_author);
            readStateView = itemView.findViewById(R.id.tv_book_read_state);
            actionButton = itemView.findViewById(R.id.button);
            coverView = itemView.findViewById(R.id.iv_cover);
            selectIcon = itemView.findViewById(R.id.iv_select_icon);
            shelfLabel = itemView.findViewById(R.id.tv_already_on_bookshelf);
            tagIcon = itemView.findViewById(R.id.iv_tag);

            // Taps go through ClickUtil.CheckDoubleClickListener before reaching onItemClick.
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v ->
                        onItemClick(itemView, v)));
            }

            if (listener != null) {
                itemView.setOnLongClickListener(v ->
                        onItemLongClick(itemView, v));
            }
            if (listener != null) {
                actionButton.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v ->
                        onActionClick(itemView, v)));
            }
        }

        private void onItemClick(View view, View v) {
            Object tagObj = view.getTag();
            if (tagObj instanceof QueryCloudyShelfBean.ListBean) {
                listener.onShelfBookSelect((QueryCloudyShelfBean.ListBean) tagObj);
            }
        }

        /**
         * Returning false leaves the long press unconsumed for the view's own touch handling.
         */
        private boolean onItemLongClick(View view, View v) {
            Object tagObj = view.getTag();
            if (tagObj instanceof QueryCloudyShelfBean.ListBean) {
                listener.isShelfBookSelected((QueryCloudyShelfBean.ListBean) tagObj);
            }
            return false;
        }

        private void onActionClick(View view, View v) {
            Object tagObj = view.getTag();
            if (tagObj instanceof QueryCloudyShelfBean.ListBean) {
                // The listener reads a shelf book or adds any other to the shelf, as the label says.
                listener.onShelfBookAction((QueryCloudyShelfBean.ListBean) tagObj);
            }
        }
    }

    /**
     * Replaces the entries and rebuilds shelfMap from the shelf books; if two shelf books share an
     * id, the later one wins. The footer is turned off and every row is redrawn.
     */
    public void setData(List<BookShelfItem> Books,
                        List<QueryCloudyShelfBean.ListBean> info) {
        items = info;
        shelfBooks = Books;

        shelfMap.clear();

        if (shelfBooks != null && shelfBooks.size() > 0) {
            for (int i = 0; i < shelfBooks.size(); i++) {
                BookShelfItem item = shelfBooks.get(i);
                shelfMap.put(item.getBookId(), item);
            }
        }

        setHasFoot(false);
        notifyDataSetChanged();
    }

    /**
     * Only stores the state and does not redraw, so the caller must refresh the adapter to see the
     * change.
     */
    public void setCheckedState(List<Integer> checkedBooks, boolean isInEditState) {
        checkedIds = checkedBooks;
        editMode = isInEditState;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With a grid layout, every position, footer included, asks for 12 spans.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 12;
                }
            });
        }
    }
}
