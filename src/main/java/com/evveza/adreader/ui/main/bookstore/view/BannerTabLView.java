/*
 * Ranked book row for a bookstore banner: it inflates its own layout, keeps references to its
 * child views, and bind fills them from a BookInfo2 and a rank. The private setters return this so
 * that bind can chain them; setWordsNum returns nothing and so has to come last. Ranks up to 3
 * show a medal icon with smaller dark text, while higher ranks show only a larger coloured number.
 */
package com.evveza.adreader.ui.main.bookstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.view.BookCoverWithTagView;
import com.evveza.common.util.GradientDrawableBuilder;
import com.evveza.common.util.Util;

public class BannerTabLView extends FrameLayout {


    public BannerTabLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below can find them.
        FrameLayout.inflate(getContext(), R.layout.layout_rank_banner_tab_l_item, this);
        this.lineView = findViewById(R.id.v_line);
        // Gives the line a solid fill with 0.5dp rounded corners.
        lineView.setBackground(
                GradientDrawableBuilder.newBuilder()
                        .cornerRadius(Util.Size.dp2px(0.5f))
                        .solidColor(ContextCompat.getColor(context, R.color.color_FFDDAC))
                        .build()
        );
        rankIconView = (ImageView) findViewById(R.id.rank_num_iv);
        rankNumText = (TextView) findViewById(R.id.tv_num);
        bookNameText = (TextView) findViewById(R.id.tv_book_name);
        classifyText = (TextView) findViewById(R.id.tv_classify);
        wordsNumText = (TextView) findViewById(R.id.tv_words_num);
        coverView = (BookCoverWithTagView) findViewById(R.id.book_cover);
    }

    View lineView;
    ImageView rankIconView;
    TextView rankNumText;
    TextView bookNameText;
    TextView classifyText;
    TextView wordsNumText;
    BookCoverWithTagView coverView;

    private BannerTabLView setClassify(String classify) {
        classifyText.setText(classify);
        return this;
    }

    private BannerTabLView setCover(String cover) {
        coverView.loadCover(cover);
        return this;
    }

    private BannerTabLView setBookName(String bookName) {
        bookNameText.setText(bookName);
        return this;
    }

    private BannerTabLView setCoverWithIcon(String bookPic, int iconType) {
        coverView.showTag(bookPic, iconType);
        return this;
    }

    private BannerTabLView setRank(int rank) {
        // Any rank of 3 or less takes this branch, including 0 or negative values, which get the
        // third icon from getRankIcon. setTextSize takes sp: 12 here and 16 below.
        if (rank <= 3) {
            rankIconView.setVisibility(VISIBLE);
            rankNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.black222));
            rankNumText.setTextSize(12);
            rankIconView.setImageResource(getRankIcon(rank));
        } else {
            rankIconView.setVisibility(GONE);
            rankNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ac7c66));
            rankNumText.setTextSize(16);
        }
        // The number text is set for every rank, with or without an icon.
        rankNumText.setText(String.valueOf(rank));
        return this;
    }

    private void setWordsNum(String wordsNum) {
        wordsNumText.setText(wordsNum);
    }

    /**
     * Only called for ranks up to 3; every rank other than 1 and 2 maps to the third icon.
     */
    private int  getRankIcon(int rank) {
        if (rank == 1) {
            return R.drawable.vector_rank_item_position_one;
        } else if (rank == 2) {
            return R.drawable.vector_rank_item_position_two;
        } else {
            return R.drawable.vector_rank_item_position_three;
        }
    }

    public void bind(int rank, BookInfo2 bookInfo2) {
        // A null book leaves the views showing whatever they held before.
        if (bookInfo2 == null) return;
        // setCover loads the plain cover first, then setCoverWithIcon calls showTag with the icon
        // URL and icon id.
        setCover(bookInfo2.bookPic)
                .setCoverWithIcon(bookInfo2.iconUrl, bookInfo2.iconId)
                .setBookName(bookInfo2.bookName)
                .setRank(rank)
                .setClassify(bookInfo2.classifySecondName)
                .setWordsNum(bookInfo2.wordsDesc);
    }
}
