/*
 * Shows one recommended book as a themed card inside the reading page. The two-argument
 * constructor inflates the card layout and caches its child views. bindBook fills in the cover,
 * title, intro and labels, and sets the add button text from the bookshelf. applySkin picks a
 * colour palette from a theme number and paints the text, dividers and backgrounds. Taps are
 * forwarded to a ViewCallback: the change button calls onClose, and the add button calls
 * onConfirm. The add button's text doubles as the "already added" state, which onAddClick,
 * markAsAdded and applySkin all read or write.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.recommend.bean.RecommendBook;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.sea.ad.reader.view.ViewCallback;

/**
 * @Description 读书推荐图书
 */
public class RecommendBookView extends FrameLayout {

    ConstraintLayout container;
    ImageView coverView;

    ImageView coverMaskView;

    /** 简介 */
    TextView introView;

    /** 书名 */
    TextView nameView;

    /** 分类标签 */
    Group labelGroup;
    TextView labelView1;
    TextView labelView2;

    /** 分类信息 */
    Group classifyGroup;
    TextView classifyView1;
    TextView classifyView2;
    /** 分类分割线 */
    View classifyLine;

    /** 换一本 */
    TextView changeView;

    /** 加入书架 */
    TextView addView;

    /** 分割线 */
    View bottomLine;

    /**
     * Last skin arguments passed to applySkin.
     */
    int skinTheme;
    int textColor;
    boolean isNight;

    /**
     * Palette chosen by applySkin. Every field starts at 0, a fully transparent ARGB value, until
     * a theme branch sets it. A theme that matches no branch keeps the previous palette.
     */
    int containerColor = 0;
    int introTextColor = 0;
    int nameTextColor = 0;
    int labelTextColor = 0;
    int labelColor = 0;
    int classifyTextColor = 0;
    int actionTextColor = 0;
    int strokeColor = 0;
    int dividerColor = 0;
    int addedTextColor = 0;

    ViewCallback bookListener;
    /**
     * The callback gets onClose from the change button and onConfirm from the add button; with no
     * callback set, both taps do nothing.
     */
    public void setBookRecommendListener(ViewCallback listener) {
        this.bookListener = listener;
    }

    public RecommendBookView(Context context) {
        super(context);
    }

    /**
     * Inflates the card layout into this frame and caches each child view, so that later calls
     * need no lookups.
     */
    public RecommendBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.read_recommend_book, this);
        container = findViewById(R.id.read_recommend_book_contianer);
        coverView = findViewById(R.id.read_recommend_book_cover);
        coverMaskView = findViewById(R.id.read_recommend_book_cover_mask);
        introView = findViewById(R.id.read_recommend_book_intro);
        nameView = findViewById(R.id.read_recommend_book_name);
        labelGroup = findViewById(R.id.read_recommend_book_label_root);
        labelView1 = findViewById(R.id.read_recommend_book_label1);
        labelView2 = findViewById(R.id.read_recommend_book_label2);
        classifyGroup = findViewById(R.id.read_recommend_book_classify_root);
        classifyView1 = findViewById(R.id.read_recommend_book_classify1);
        classifyView2 = findViewById(R.id.read_recommend_book_classify2);
        classifyLine = findViewById(R.id.read_recommend_book_classify_line);
        changeView = findViewById(R.id.read_recommend_book_change);
        addView = findViewById(R.id.read_recommend_book_add);
        bottomLine = findViewById(R.id.read_recommend_book_line);

        // 切换
        changeView.setOnClickListener(view -> onChangeClick(view));
        // 加书架
        addView.setOnClickListener(view -> onAddClick(view));

    }

    /**
     * The change button maps onto the callback's onClose.
     */
    private void onChangeClick(View view) {
        if (bookListener != null) {
            bookListener.onClose();
        }

    }

    /**
     * Once the button shows the added label, set by bindBook or markAsAdded, further taps are
     * dropped before reaching onConfirm.
     */
    private void onAddClick(View view) {
        CharSequence text = addView.getText();
        if ("已加入书架".equals(text)) {
            return;
        }
        if (bookListener != null) {
            bookListener.onConfirm();
        }
    }

    /**
     * Switches the button to the added label. Its colour is the name colour from the last
     * applySkin, or 0 before any.
     */
    public void markAsAdded() {
        if (addView == null) {
            return;
        }
        addView.setText("已加入书架");
        addView.setTextColor(nameTextColor);
    }

    /**
     * @Param [theme, textColor, isNight] 原始皮肤信息
     */
    public void applySkin(int theme, int textColor, boolean isNight){
        skinTheme = theme;
        this.textColor = textColor;
        this.isNight = isNight;

        // Any failure below, such as a view background that is not a GradientDrawable, is printed
        // and skips the remaining steps, leaving the card partly painted.
        try {
            // The cover mask is hidden by default and shown again only in the theme 6 branch.
            coverMaskView.setVisibility(GONE);
            // Each branch sets the same ten colours; themes 2 and 7 share one palette, as do
            // themes 4 and 8.
            if (theme == 2 || theme == 7) {
                containerColor = 0xFFECDEBE;
                labelColor = 0xFFD5C6A8;
                strokeColor = 0xFFC9B999;
                introTextColor = 0xFF462E0C;
                labelTextColor = 0xFF462E0C;
                actionTextColor = 0xFF462E0C;
                nameTextColor = 0xFF716145;
                classifyTextColor = 0xFF716145;
                dividerColor = 0xFFE1D2B2;
                addedTextColor = 0xFF9A855F;
            } else if (theme == 3) {
                containerColor = 0xFFE5E5E5;
                labelColor = 0xFFDADADA;
                strokeColor = 0xFFCBCBCB;
                introTextColor = 0xFF222222;
                labelTextColor = 0xFF222222;
                actionTextColor = 0xFF222222;
                nameTextColor = 0xFF666666;
                classifyTextColor = 0xFF666666;
                dividerColor = 0xFFD9D9D9;
                addedTextColor = 0xFF838383;
            } else if (theme == 1) {
                containerColor = 0xFFCBDABD;
                labelColor = 0xFFB7C7A7;
                strokeColor = 0xFFB7C7A7;
                introTextColor = 0xFF262C1F;
                labelTextColor = 0xFF262C1F;
                actionTextColor = 0xFF262C1F;
                nameTextColor = 0xFF4E5744;
                classifyTextColor = 0xFF4E5744;
                dividerColor = 0xFFBFD0AE;
                addedTextColor = 0xFF77826D;
            } else if (theme == 4 || theme == 8) {
                containerColor = 0xFFFBD9D5;
                labelColor = 0xFFF0CBC7;
                strokeColor = 0xFFEEC1BB;
                introTextColor = 0xFF4D1A23;
                labelTextColor = 0xFF4D1A23;
                actionTextColor = 0xFF4D1A23;
                nameTextColor = 0xFF9F5F57;
                classifyTextColor = 0xFF9F5F57;
                dividerColor = 0xFFF5CFCA;
                addedTextColor = 0xFFA7777B;
            } else if (theme == 5) {
                containerColor = 0xFF48413D;
                labelColor = 0xFF5C534B;
                strokeColor = 0xFF625C58;
                introTextColor = 0xFFB4A79F;
                labelTextColor = 0xFFB4A79F;
                actionTextColor = 0xFFB4A79F;
                nameTextColor = 0xFF988D88;
                classifyTextColor = 0xFF988D88;
                dividerColor = 0xFF534B46;
                addedTextColor = 0xFF7E736D;
            } else if (theme == 6) {
                containerColor = 0xFF202020;
                labelColor = 0xFF2F2F2F;
                strokeColor = 0xFF444444;
                introTextColor = 0xFF707070;
                labelTextColor = 0xFF707070;
                actionTextColor = 0xFF707070;
                nameTextColor = 0xFF565656;
                classifyTextColor = 0xFF565656;
                dividerColor = 0xFF303030;
                addedTextColor = 0xFF474747;

                // This is the only branch that shows the cover mask over the book cover.
                coverMaskView.setVisibility(VISIBLE);
            }

            // Text colours and dividers are applied first, then the background shapes are
            // recoloured in place: a fill for the container and labels, and a stroke 0.5 dp wide,
            // in pixels, for both buttons.
            introView.setTextColor(introTextColor);
            labelView1.setTextColor(labelTextColor);
            labelView2.setTextColor(labelTextColor);
            changeView.setTextColor(actionTextColor);
            nameView.setTextColor(nameTextColor);
            classifyView1.setTextColor(classifyTextColor);
            classifyView2.setTextColor(classifyTextColor);
            bottomLine.setBackgroundColor(dividerColor);
            classifyLine.setBackgroundColor(dividerColor);
            // A book already on the shelf keeps the muted added colour, so re-skinning does not
            // make the button look active again.
            if ("已加入书架".equals(addView.getText())) {
                addView.setTextColor(addedTextColor);
            } else {
                addView.setTextColor(actionTextColor);
            }

            ((GradientDrawable)container.getBackground()).setColor(containerColor);
            ((GradientDrawable)labelView1.getBackground()).setColor(labelColor);
            ((GradientDrawable)labelView2.getBackground()).setColor(labelColor);
            ((GradientDrawable)changeView.getBackground())
                    .setStroke(DensityUtil.dip2px(getContext(), 0.5f), strokeColor);
            ((GradientDrawable)addView.getBackground())
                    .setStroke(DensityUtil.dip2px(getContext(), 0.5f), strokeColor);
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    public void bindBook(RecommendBook mBook) {
        // With no book or no context, the card is left unchanged.
        if (mBook == null || getContext() == null) {
            return;
        }

        ImageLoader.loadImage(coverView, mBook.bookPic, 2);

        introView.setText(mBook.introOrRec);
        // The title is wrapped in book-title brackets, so bookName X shows as 《X》.
        nameView.setText("《"+mBook.bookName+"》");
        labelGroup.setVisibility(VISIBLE);
        // classifyOrTag is a comma list. "A,B" fills both labels, while "A" or "A,B,C" fills only
        // the first and hides the second. An empty value leaves the labels as they were.
        if (!TextUtils.isEmpty(mBook.classifyOrTag)) {
            String[] labels = mBook.classifyOrTag.split(",");
            if (labels.length==2) {
                labelView1.setText(labels[0]);
                labelView2.setText(labels[1]);
            } else {
                labelView1.setText(labels[0]);
                labelView2.setVisibility(GONE);
            }
        }
        // The button text comes from the bookshelf, so a book already saved shows the added label,
        // and onAddClick then ignores taps on it.
        if (BookShelfManager.getInstance().containsBook(mBook.bookId)) {
            addView.setText("已加入书架");
        } else {
            addView.setText("加书架，等会看");
        }

        // The classify row is made visible, but its two entries and its divider are hidden, so
        // only the group itself shows.
        classifyGroup.setVisibility(VISIBLE);
        classifyView1.setVisibility(GONE);
        classifyView2.setVisibility(GONE);
        classifyLine.setVisibility(GONE);
    }


}
