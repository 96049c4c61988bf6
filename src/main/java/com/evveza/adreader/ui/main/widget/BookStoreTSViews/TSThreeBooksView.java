/*
 * Shows three recommended books side by side, each with a cover, name, intro, either a category or
 * up to two tag chips, and an action button. bindBooks fills every slot. It stores the book on
 * each button and card under R.id.bs_ts_book, and a numeric state on each button under
 * R.id.bs_ts_state. The single onClick handler reads those tags back to decide which
 * BookItemListener call to make, always passing 3. setStyle must run before bindBooks, because
 * bindBooks chooses button text and state from style.
 */
package com.evveza.adreader.ui.main.widget.BookStoreTSViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.ClickUtil;

import java.util.List;

public class TSThreeBooksView extends FrameLayout implements View.OnClickListener {

    /**
     * Values for style: styleShelf forces an add-to-shelf button, styleRead forces a read button,
     * and styleNone (also the default 0) decides per book from BookShelfManager.
     */
    final int styleShelf = 1;
    final int styleRead = 2;
    final int styleNone = 0;

    private int style;

    /**
     * Parallel arrays indexed by slot 0 to 2; index i in every array belongs to the same book
     * card.
     */
    private ImageView[]     coverImages = new ImageView[3];
    private TextView[]      nameTexts = new TextView[3];
    private TextView[]      detailTexts = new TextView[3];
    private TextView[]      classifyTexts = new TextView[3];
    private TextView[]      markTexts0 = new TextView[3];
    private TextView[]      markTexts1 = new TextView[3];
    private TextView[] buttons = new TextView[3];
    private RelativeLayout[] bookLayouts = new RelativeLayout[3];
    private BookStoreTSViewGroup.BookItemListener listener;

    public TSThreeBooksView(@NonNull Context context) {
        super(context);
    }

    /**
     * This constructor inflates the layout and registers this view as the click listener for all
     * three buttons and all three cards.
     */
    public TSThreeBooksView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_ts_bs_three, this);
        coverImages[0] = findViewById(R.id.iv_cover0_img);
        coverImages[1] = findViewById(R.id.iv_cover1_img);
        coverImages[2] = findViewById(R.id.iv_cover2_img);

        nameTexts[0] = findViewById(R.id.tv_name0);
        nameTexts[1] = findViewById(R.id.tv_name1);
        nameTexts[2] = findViewById(R.id.tv_name2);

        detailTexts[0] = findViewById(R.id.tv_detail0);
        detailTexts[1] = findViewById(R.id.tv_detail1);
        detailTexts[2] = findViewById(R.id.tv_detail2);

        classifyTexts[0] = findViewById(R.id.tv_classify0);
        classifyTexts[1] = findViewById(R.id.tv_classify1);
        classifyTexts[2] = findViewById(R.id.tv_classify2);

        markTexts0[0] = findViewById(R.id.tv_mark0_0);
        markTexts0[1] = findViewById(R.id.tv_mark1_0);
        markTexts0[2] = findViewById(R.id.tv_mark2_0);

        markTexts1[0] = findViewById(R.id.tv_mark0_1);
        markTexts1[1] = findViewById(R.id.tv_mark1_1);
        markTexts1[2] = findViewById(R.id.tv_mark2_1);

        buttons[0] = findViewById(R.id.tv_btn0);
        buttons[0].setOnClickListener(this);
        buttons[1] = findViewById(R.id.tv_btn1);
        buttons[1].setOnClickListener(this);
        buttons[2] = findViewById(R.id.tv_btn2);
        buttons[2].setOnClickListener(this);

        bookLayouts[0] = findViewById(R.id.rl_book0);
        bookLayouts[0].setOnClickListener(this);
        bookLayouts[1] = findViewById(R.id.rl_book1);
        bookLayouts[1].setOnClickListener(this);
        bookLayouts[2] = findViewById(R.id.rl_book2);
        bookLayouts[2].setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public TSThreeBooksView bindBooks(List<BookShelfRecommend.PopupBlockBean.PopupItem> books) {
        // Reads books.get(0) through get(2), so the list must hold at least three items or get
        // throws IndexOutOfBoundsException; items past the third are ignored.
        for (int i = 0; i < 3; i++) {
            BookShelfRecommend.PopupBlockBean.PopupItem book = books.get(i);

            ImageLoader.loadImage(getContext(),
                    book.getBookCover(), coverImages[i]);

            nameTexts[i].setText(book.getBookName());
            detailTexts[i].setText(book.getBookIntro());

            String tagStr = book.getClassifyTag();

            // Without tags, the category name shows and both chips hide; with tags, the category
            // hides and the first chip always shows.
            if (TextUtils.isEmpty(tagStr) || tagStr.length() < 1) {
                markTexts0[i].setVisibility(View.GONE);
                markTexts1[i].setVisibility(View.GONE);
                classifyTexts[i].setVisibility(View.VISIBLE);
                classifyTexts[i].setText(book.getClassifySecondName());
            } else {
                classifyTexts[i].setVisibility(View.GONE);
                markTexts0[i].setVisibility(View.VISIBLE);
                // Example: "a" gives one tag, so only the first chip shows; "a,b,c" gives three
                // tags, so the chips show a and b and c is dropped.
                String[] tags = tagStr.split(",");
                if (tags.length == 1) {
                    markTexts0[i].setText(tags[0]);
                } else {
                    markTexts0[i].setText(tags[0]);
                    markTexts1[i].setVisibility(View.VISIBLE);
                    markTexts1[i].setText(tags[1]);
                }
            }

            // button state: 0 add to shelf, 1 already on shelf, 2 read directly
            if (style == styleRead) {
                buttons[i].setText("去阅读");
                buttons[i].setTag(R.id.bs_ts_state, 2);
            } else if (style == styleShelf) {
                buttons[i].setText("加书架");
                buttons[i].setTag(R.id.bs_ts_state, 0);
            } else {
                // In the default style the state comes from the shelf at bind time: 1 if the book
                // id is already held, otherwise 0.
                if (BookShelfManager.getInstance().containsBook(book.getBookId())) {
                    buttons[i].setText("去阅读");
                    buttons[i].setTag(R.id.bs_ts_state, 1);
                } else {
                    buttons[i].setText("加书架");
                    buttons[i].setTag(R.id.bs_ts_state, 0);
                }
            }

            // The button and the card carry the same book, so onClick can recover it from
            // whichever view was tapped.
            buttons[i].setTag(R.id.bs_ts_book, book);
            bookLayouts[i].setTag(R.id.bs_ts_book, book);
        }
        return this;
    }

    public TSThreeBooksView setListener(BookStoreTSViewGroup.BookItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if(listener != null) {
            // Taps on views with no stored book, such as slots bindBooks has not filled, are
            // ignored.
            Object bookTag = v.getTag(R.id.bs_ts_book);
            if(bookTag == null) {
                return;
            }
            BookShelfRecommend.PopupBlockBean.PopupItem book = (BookShelfRecommend.PopupBlockBean.PopupItem)bookTag;
            // The buttons are TextViews and the cards are RelativeLayouts, so this type check
            // alone separates a button tap from a card tap.
            if(v instanceof TextView) { //button
                Object state = v.getTag(R.id.bs_ts_state);
                if (state == null) {
                    return;
                }
                // The state was stored as an Integer and is parsed back to an int from its string
                // form.
                int readState = Integer.parseInt(state.toString());
                if(readState == 1) {
                    listener.onBookButtonClick(book, 3);
                } else if (readState == 2) {
                    // State 2 differs from state 1 only in that isReadDirect is set to true on the
                    // item before the same read callback runs.
                    book.isReadDirect = true;
                    listener.onBookButtonClick(book, 3);
                } else {
                    // State 0, or any other value, reports the add through onBookExpose, then
                    // moves this button to state 1 so the next tap goes to onBookButtonClick.
                    listener.onBookExpose(book, 3);
                    ((TextView)v).setText("去阅读");
                    v.setTag(R.id.bs_ts_state, 1);
                }
            } else {
                // A card tap goes to onBookClick whatever state the slot's button holds.
                listener.onBookClick(book, 3);
            }
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
