/*
 * A container for a recommendation popup that shows either a three-book view or a single-book
 * view, chosen by the list it is given. The two-argument constructor inflates the layout holding
 * both options. showBooks hides the unused option, reveals the chosen one, and binds it with the
 * stored listener and style. setListener therefore has to be called before showBooks for the
 * listener to reach the inner view.
 */
package com.evveza.adreader.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSSingleBooksView;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSThreeBooksView;

import java.util.List;

public class BookStoreTSViewGroup extends FrameLayout {

    private TSSingleBooksView singleBooksView;
    private TSThreeBooksView threeBooksView;
    /**
     * Passed to the inner view only at its first bind, so a later change does not reach a view
     * that is already bound.
     */
    private BookItemListener listener;

    public BookStoreTSViewGroup(@NonNull Context context) {
        super(context);
    }

    /**
     * A null or empty list changes nothing. Each option is looked up and bound only the first time
     * it is chosen. After that, a later call for the same option keeps the books it already shows.
     * The method returns this for chaining.
     */
    public BookStoreTSViewGroup showBooks(List<BookShelfRecommend.PopupBlockBean.PopupItem> list,int style){
        if (list == null || list.size() == 0) {
        } else {
            // Three or more items whose first item has style 2 use the three-book view. Any other
            // non-empty list falls back to the single view.
            if (list.size() >= 3 && list.get(0).getStyle() == 2) {
                if (findViewById(R.id.bs_ts_single_view)!=null){
                    findViewById(R.id.bs_ts_single_view).setVisibility(GONE);
                }
                if (threeBooksView == null){
                    // The container is made visible first, and the inner view is then looked up by
                    // its own id.
                    findViewById(R.id.three_vs).setVisibility(VISIBLE);
                    threeBooksView = findViewById(R.id.bs_ts_three_view_id);
                    threeBooksView.setStyle(style);
                    threeBooksView.setListener(listener)
                            .bindBooks(list);
                }
            } else {
                if (findViewById(R.id.bs_ts_three_view)!=null){
                    findViewById(R.id.bs_ts_three_view).setVisibility(GONE);
                }
                if (singleBooksView == null){
                    findViewById(R.id.single_vs).setVisibility(VISIBLE);
                    singleBooksView = findViewById(R.id.bs_ts_single_view_id);
                    singleBooksView.setStyle(style);
                    // The single view shows only the first item, even when the list holds more.
                    singleBooksView.setListener(listener).setBook(list.get(0));
                }
            }
        }
        return this;
    }

    /**
     * Callbacks for a whole-item click, a click on the item's button, and an exposure. Each
     * receives the book and its position.
     */
    public interface BookItemListener {

        void onBookClick(BookShelfRecommend.PopupBlockBean.PopupItem book, int position);

        void onBookButtonClick(BookShelfRecommend.PopupBlockBean.PopupItem book, int position);

        void onBookExpose(BookShelfRecommend.PopupBlockBean.PopupItem book, int position);

    }

    public BookStoreTSViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout, and showBooks relies on the views it adds.
        inflate(getContext(), R.layout.layout_ts_bs_group, this);
    }

    public BookStoreTSViewGroup setListener(BookItemListener listener) {
        this.listener = listener;
        return this;
    }
}
