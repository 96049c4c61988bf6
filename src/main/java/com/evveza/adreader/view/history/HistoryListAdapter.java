/*
 * Backs a list of reading-history entries, one row per BookReadHistoryItem. Each entry's book id
 * is looked up in a map built from the shelf list to choose the label on the row's action button.
 * The constructor and setData both rebuild that map from the shelf list, so the two lists are
 * always passed together. Button clicks go through this adapter to the ItemClickCallback, and the
 * row position is stored in the button's tag.
 */
package com.evveza.adreader.view.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.util.Util;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<BookShelfItem> shelfBooks;
    private ItemClickCallback clickCallback;
    private List<BookReadHistoryItem> historyItems;
    /**
     * Shelf items keyed by book id; when two shelf items share an id, the later one in the list
     * wins because put overwrites.
     */
    private Map<Integer, BookShelfItem> bookIdMap = new HashMap<>();
    /**
     * Holds the row the caller chose; setSelectedPosition and markSelected both write it.
     */
    private int selectedPosition;

    public HistoryListAdapter(Context context, List<BookShelfItem> shelfBooks, List<BookReadHistoryItem> historyBooks, ItemClickCallback callback) {
        this.context = context;
        this.shelfBooks = shelfBooks;
        this.clickCallback = callback;
        this.historyItems = historyBooks;

        if (shelfBooks != null && shelfBooks.size() > 0) {
            for (int i = 0; i < this.shelfBooks.size(); i++) {
                BookShelfItem item = this.shelfBooks.get(i);
                bookIdMap.put(item.getBookId(), item);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Replaces both lists and rebuilds the id map, but does not notify the list, so callers call
     * notifyDataSetChanged afterwards for the rows to redraw.
     */
    public void setData(List<BookShelfItem> shelfBooks, List<BookReadHistoryItem> historyBooks) {
        this.shelfBooks = shelfBooks;
        this.historyItems = historyBooks;

        // Cleared first so ids of books no longer on the shelf stop matching; a null or empty
        // shelf leaves the map empty, and every row then shows the add-to-shelf label.
        bookIdMap.clear();
        if (this.shelfBooks != null && this.shelfBooks.size() > 0) {
            for (int i = 0; i < this.shelfBooks.size(); i++) {
                BookShelfItem item = this.shelfBooks.get(i);
                bookIdMap.put(item.getBookId(), item);
            }
        }
    }

    public void markSelected(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null history list counts as empty rather than failing.
        if (historyItems != null) {
            return historyItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        HistoryViewHolder viewHolder;
        // Recycled rows carry their holder in the tag set below, so findViewById runs only when a
        // row is first inflated.
        if (convertView != null) {
            view = convertView;
            viewHolder = (HistoryViewHolder) view.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.history_list_item, parent, false);
            viewHolder = new HistoryViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_book_name);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.actionButton = view.findViewById(R.id.button);
            view.setTag(viewHolder);
        }

        try {
            viewHolder.actionButton.setOnClickListener(this);
            // The tag is reset on every bind because a recycled button would otherwise keep the
            // position of the row it last showed; the callback reads it back with getTag.
            viewHolder.actionButton.setTag(position);
            BookReadHistoryItem item = historyItems.get(position);
            // Books already on the shelf get the read label and the rest get the add-to-shelf
            // label.
            if (bookIdMap.containsKey(item.getBookId())) {
                viewHolder.actionButton.setText("去阅读");
            } else {
                viewHolder.actionButton.setText("加书架");
            }
            viewHolder.nameView.setText(item.getBookName());
            // The last-read time is held as a string of epoch milliseconds, and Long.parseLong
            // throws NumberFormatException if it is not a number.
            viewHolder.timeView.setText(Util.Time.millis2String(Long.parseLong(item.getLastReadTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (clickCallback != null) {
            clickCallback.click(v);
        }
    }

    class HistoryViewHolder {
        TextView nameView;
        TextView timeView;
        Button actionButton;
    }

    public interface ItemClickCallback {
        void click(View view);
    }
}
