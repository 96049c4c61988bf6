/*
 * Renders one ranked book inside a bookshelf section from the render object's bookBean. renderView
 * builds a BI trace from rankId, logs a show event, then fills the cover, rank display, title,
 * status line, tags, index value and description. The same params built for the show event are
 * reused when a tap is logged, and the tap opens either the reader or the book detail page. The
 * holder keeps no state apart from its view references.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.storetemplate.BookStoreBookInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class BookShelfSectionBook extends BaseViewHolder {
    private ImageView bookCover;
    private ImageView bookRankImg;
    private TextView bookRankText;
    private TextView bookTitle1;
    private TextView bookTitle2;
    private TextView bookStatus;
    private TextView bookTag1;
    private TextView bookTag2;
    private TextView bookTag3;
    private TextView bookExponent;
    private TextView bookExponentUnit;
    private TextView bookDesc;

    public BookShelfSectionBook(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_section_book, parent, false), activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        bookCover = rootView.findViewById(R.id.section_book_cover);
        bookRankImg = rootView.findViewById(R.id.section_book_rank);
        bookRankText = rootView.findViewById(R.id.section_book_rank_text);
        bookTitle1 = rootView.findViewById(R.id.section_book_name);
        bookTitle2 = rootView.findViewById(R.id.section_book_name1);
        bookStatus = rootView.findViewById(R.id.section_book_info);
        bookTag1 = rootView.findViewById(R.id.section_book_tag1);
        bookTag2 = rootView.findViewById(R.id.section_book_tag2);
        bookTag3 = rootView.findViewById(R.id.section_book_tag3);
        bookExponent = rootView.findViewById(R.id.section_book_exponent);
        bookExponentUnit = rootView.findViewById(R.id.section_book_exponent_unit);
        bookDesc = rootView.findViewById(R.id.section_book_desc);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderView(Object renderObject, boolean isEditState, boolean isChecked, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        BookShelfRenderObject object = (BookShelfRenderObject) renderObject;
        // Without a book the method returns before logging or binding, so the views keep whatever
        // a previous render left.
        if (object.bookBean == null) {
            return;
        }
        int position = object.rankId;
        HashMap<String, String> args1 = new HashMap<>();
        args1.put("secItemId", "" + object.bookBean.secItemId);
        // The show event 20-18-2 is logged on every render, so each rebind, e.g. after scrolling
        // back, logs again.
        String trace = BiStoreEngine.getInstance().buildTrace("20", "20-18-1", "" + position);
        Map<String, Object> params = BiStoreEngine.getInstance().buildParamsWithArgs(object.bookBean.bookId, trace, args1);
        BiStoreEngine.getInstance().logEvent("20-18-2", "show", params);

        BookStoreBookInfo book = object.bookBean;

        // The cover is loaded with 4 as the corner rounding argument.
        ImageLoader.loadRoundedImage(bookCover, book.bookPic, 4);
        bookTitle1.setText(book.bookName);
        bookTitle2.setText(book.bookName);
        bookRankText.setText("" + object.bookIndex);
        // Indexes up to 3 use the badge image with bookTitle1; others use the numeric text with
        // bookTitle2. Both titles already hold the name, so only visibility changes. Example:
        // bookIndex 2 shows the second-place badge, bookIndex 7 shows the text "7". An index of 0
        // or less also takes this branch but sets no badge.
        if (object.bookIndex <= 3 ) {
            bookRankImg.setVisibility(View.VISIBLE);
            bookTitle1.setVisibility(View.VISIBLE);
            bookRankText.setVisibility(View.GONE);
            bookTitle2.setVisibility(View.GONE);
            if (object.bookIndex == 1) {
                bookRankImg.setBackgroundResource(R.drawable.vector_rank_first);
            } else if (object.bookIndex == 2) {
                bookRankImg.setBackgroundResource(R.drawable.vector_rank_second);
            } else if (object.bookIndex == 3) {
                bookRankImg.setBackgroundResource(R.drawable.vector_rank_third);
            }
        } else {
            bookRankImg.setVisibility(View.GONE);
            bookTitle1.setVisibility(View.GONE);
            bookRankText.setVisibility(View.VISIBLE);
            bookTitle2.setVisibility(View.VISIBLE);
        }

        // fullFlag 0 gives the ongoing label and any other value the completed label; the word
        // count is formatted by formatWanCount and given the "万字" suffix.
        String status = book.fullFlag == 0 ? "连载" : "完结";
        bookStatus.setText(status + " · " + AppHelper.formatWanCount(book.words) + "万字");

        bookTag1.setText(book.classifySecondName);
        // Both extra tags are hidden first so a recycled holder shows no stale tags when this book
        // has none.
        bookTag2.setVisibility(View.GONE);
        bookTag3.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(book.tag)) {
            // Only the first two comma-separated entries are shown. Example: "a,b,c" gives tag2
            // "a" and tag3 "b"; "a" gives tag2 only; "," splits to an empty array and leaves both
            // hidden.
            String[] result = book.tag.split(",");
            if (result.length == 0) {
                bookTag2.setVisibility(View.GONE);
                bookTag3.setVisibility(View.GONE);
            } else if (result.length == 1) {
                bookTag2.setVisibility(View.VISIBLE);
                bookTag2.setText(result[0]);
                bookTag3.setVisibility(View.GONE);
            } else {
                bookTag2.setVisibility(View.VISIBLE);
                bookTag2.setText(result[0]);
                bookTag3.setVisibility(View.VISIBLE);
                bookTag3.setText(result[1]);
            }
        }
        bookExponent.setText(book.exponent);
        bookExponentUnit.setText(book.exponentDesc);
        // Only an exactly empty recommend string falls back to the intro; any other value is shown
        // instead.
        if ("".equals(book.recommend)) {
            bookDesc.setText(AppHelper.removeWhitespace(book.intro));
        } else {
            bookDesc.setText(AppHelper.removeWhitespace(book.recommend));
        }

        // The click logs with the same params as the show event, then extends the trace with the
        // book's recordId. isGoRead 1 opens the reader directly and any other value opens the
        // detail page.
        rootView.setOnClickListener(v -> {
            BiStoreEngine.getInstance().logEvent("20-18-2", "click", params);
            String traceClick = BiStoreEngine.getInstance().buildTraceWithArgs(trace, "20-18-2", "" + book.recordId, args1);
            if (book.isGoRead == 1) {
                AppHelper.openBookReader(activity, false, book.bookId, 0, traceClick);
            } else {
                BookDetailActivity.start(activity, book.bookId, traceClick);
            }
        });
    }

}
