/*
 * Shows one recommended book as a card. setBook loads the cover and fills the name and intro, then
 * shows either tag chips or a reader count with a category. It also sets the shelf button from
 * whether BookShelfManager already holds the book id. setStyle must run before setBook, because
 * setBook reads style to choose which buttons show. Taps on the card and its buttons are filtered
 * by ClickUtil and passed, with the held book and the value 2, to the BookItemListener given
 * through setListener.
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

public class TSSingleBooksView extends FrameLayout {

    private final String tag = "TSSingleBooksView";
    /**
     * The item last passed to setBook; every click handler forwards it, so it stays null until
     * setBook runs.
     */
    private BookShelfRecommend.PopupBlockBean.PopupItem book;

    private ImageView coverImage;
    private TextView      nameText;
    private TextView      detailText;
    private TextView      scoreText;
    private TextView      classifyText;
    private TextView shelfButton;
    private TextView readButton;

    /**
     * Up to four tag chips, filled in order by showClassifyTags; tags past the fourth are dropped.
     */
    private TextView[] classifyMarks = new TextView[4];

    private RelativeLayout bookLayout;
    private TextView readBookButton;

    private BookStoreTSViewGroup.BookItemListener listener;
    /**
     * Read by setBook: 1 shows the shelf and read buttons, 2 shows only the read-book button, and
     * any other value, including the default 0, leaves their visibility as it is.
     */
    private int style;

    public TSSingleBooksView(@NonNull Context context) {
        super(context);
    }

    /**
     * This constructor inflates the layout and looks up every child view before bindClickListeners
     * runs, since that method calls setOnClickListener on those views.
     */
    public TSSingleBooksView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_ts_bs_single, this);
        shelfButton = findViewById(R.id.tv_shelf);
        readButton = findViewById(R.id.tv_read);
        coverImage = findViewById(R.id.iv_cover_img);
        nameText = findViewById(R.id.tv_name);
        detailText = findViewById(R.id.tv_detail);
        scoreText = findViewById(R.id.tv_score);
        classifyText = findViewById(R.id.tv_classify);
        classifyMarks[0] = findViewById(R.id.tv_mark0);
        classifyMarks[1] = findViewById(R.id.tv_mark1);
        classifyMarks[2] = findViewById(R.id.tv_mark2);
        classifyMarks[3] = findViewById(R.id.tv_mark3);
        bookLayout = findViewById(R.id.rl_book);
        readBookButton = findViewById(R.id.tv_read_book);
        bindClickListeners();
    }

    public void setStyle(int style) {
        this.style = style;
    }


    private void bindClickListeners() {
        readButton.setOnClickListener(this::onReadClick);
        shelfButton.setOnClickListener(this::onShelfClick);
        bookLayout.setOnClickListener(this::onBookClick);
        readBookButton.setOnClickListener(this::onReadBookClick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public TSSingleBooksView setBook(BookShelfRecommend.PopupBlockBean.PopupItem book) {
        this.book = book;

        ImageLoader.loadImage(getContext(),
                book.getBookCover(), coverImage);
        // Checked once per setBook, so the shelf label shows the shelf as it was at bind time and
        // changes afterwards only through onShelfClick.
        boolean isAdd = BookShelfManager.getInstance().containsBook(book.getBookId());

        // style 2 shows only the read button, style 1 shows the shelf and read buttons
        if(style == 2) {
            shelfButton.setVisibility(View.GONE);
            readButton.setVisibility(View.GONE);
            readBookButton.setVisibility(View.VISIBLE);
        } else if (style == 1) {
            shelfButton.setVisibility(View.VISIBLE);
            readButton.setVisibility(View.VISIBLE);
            readBookButton.setVisibility(View.GONE);
        }

        // A book already on the shelf gets a disabled button, so taps on it do not reach
        // onShelfClick.
        if(isAdd) {
            shelfButton.setEnabled(false);
            shelfButton.setText("在书架");
        } else {
            shelfButton.setEnabled(true);
            shelfButton.setText("加书架");
        }
        nameText.setText(book.getBookName());
        // A null or empty intro leaves the detail text as it was; otherwise the intro is shown
        // without its leading and trailing whitespace.
        if (!TextUtils.isEmpty(book.getBookIntro())) {
            detailText.setText(book.getBookIntro().trim());
        }



        // Chips are used only when the tag string is longer than two characters: "ab" falls back
        // to the reader count and category, while "a,b" (three characters) shows chips.
        boolean showMarks = !TextUtils.isEmpty(book.getClassifyTag()) && book.getClassifyTag().length() > 2;

        if (showMarks) {
            showClassifyTags();
        } else {
            showScoreAndClassify();
        }

        return this;
    }

    /**
     * Builds the reader label by appending a fixed suffix to getScoreReaders, and hides the
     * category when the second-level name is null or empty.
     */
    private void showScoreAndClassify() {
        String score = book.getScoreReaders() + "人在读";
        scoreText.setText(score);
        scoreText.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(book.getClassifySecondName())) {
            classifyText.setText(book.getClassifySecondName());
            classifyText.setVisibility(View.VISIBLE);
        } else {
            classifyText.setVisibility(View.GONE);
        }

    }

    private void showClassifyTags() {
        scoreText.setVisibility(View.GONE);
        classifyText.setVisibility(View.GONE);
        // Example: "x,y,z,w,v" splits into five tags, count is min(5, 4) = 4, so only x, y, z and
        // w appear.
        String[] tags = book.getClassifyTag().split(",");
        int count = Math.min(tags.length, classifyMarks.length);

        for (int i = 0; i < count; i++) {
            classifyMarks[i].setVisibility(View.VISIBLE);
            classifyMarks[i].setText(tags[i]);
        }
    }

    private void onReadClick(View v) {
        // Each handler first drops a tap that ClickUtil reports as too soon after the previous
        // one, then does nothing if no listener is set.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if(listener != null) {
            listener.onBookButtonClick(book, 2);
        }
    }

    private void onShelfClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if(listener != null) {
            // Adding to the shelf is reported through onBookExpose rather than onBookButtonClick,
            // and the button switches to the on-shelf state here without asking BookShelfManager
            // again.
            listener.onBookExpose(book, 2);
            shelfButton.setEnabled(false);
            shelfButton.setText("在书架");
        }
    }

    private void onBookClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if(listener != null) {
            listener.onBookClick(book, 2);
        }
    }

    private void onReadBookClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if(listener != null) {
            // Makes the same callback as onReadClick; the two buttons differ only in which style
            // shows them.
            listener.onBookButtonClick(book, 2);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public TSSingleBooksView setListener(BookStoreTSViewGroup.BookItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
