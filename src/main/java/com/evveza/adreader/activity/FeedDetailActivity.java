/*
 * Shows one chapter of a book, opened with the book ID, title, trace and cover URL passed to
 * startFeedDetailActivity, and lets the reader continue in the full reader. onCreate reads the
 * extras, wires the views and calls loadBookDetail. Its callback stores the book and chapter ID,
 * then fills in the chapter text or shows an error layout. Scroll handling sets the shared
 * reachedBottom flag. onBottomButtonClick later reads that flag to choose the chapter to open and
 * to decide whether to remove the book from the shelf first. onResume refreshes the shelf label
 * and the night mask.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookChapterInfo;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FeedDetailActivity extends BaseActivity {

    /**
     * Set from the detail response and null until a load succeeds. The bottom button does nothing
     * while it is null.
     */
    private Book book;
    private int bookId;
    /**
     * Chapter ID taken from the loaded chapter info. It stays 0 until then, and
     * onBottomButtonClick treats values of 0 or below as unknown.
     */
    private int chapterId;
    private String title, trace, imgUrl;

    /**
     * Becomes true once the reader scrolls to the end of the content. Nothing sets it back, so it
     * stays true for the rest of this activity's life.
     */
    private boolean reachedBottom = false;

    private View maskView;
    private ViewGroup topLayout, bottomLayout, noNetLayout, noContentLayout;

    private TextView titleView, descView, bottomButton;

    private static final String FEED_DETAIL_BOOKID_KEY = "feed_detail_bookid";
    private static final String FEED_DETAIL_TITLE_KEY = "feed_detail_title";
    private static final String FEED_DETAIL_TRACE_KEY = "feed_detail_trace";
    private static final String FEED_DETAIL_IMG_KEY = "feed_detail_img";

    public static void startFeedDetailActivity(Activity mContext,
                                               String bookId, String title, String trace, String img) {
        Intent intent = new Intent(mContext, FeedDetailActivity.class);
        intent.putExtra(FEED_DETAIL_BOOKID_KEY, bookId);
        intent.putExtra(FEED_DETAIL_TITLE_KEY, title);
        intent.putExtra(FEED_DETAIL_TRACE_KEY, trace);
        intent.putExtra(FEED_DETAIL_IMG_KEY, img);
        mContext.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_feed_detail);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The book ID extra must be present and numeric. A missing value throws
            // NullPointerException, and text like "abc" throws NumberFormatException. Without any
            // extras, bookId stays 0 and title, trace and imgUrl stay null.
            bookId = Integer.parseInt(
                    Objects.requireNonNull(extras.getString(FEED_DETAIL_BOOKID_KEY)));
            title = extras.getString(FEED_DETAIL_TITLE_KEY);
            trace = extras.getString(FEED_DETAIL_TRACE_KEY);
            imgUrl = extras.getString(FEED_DETAIL_IMG_KEY);
        }

        topLayout = findViewById(R.id.feed_detail_top);

        BiStoreEngine.getInstance().logEvent("23-1-1", "show", BiStoreEngine.getInstance().buildParams(bookId, trace, ""));

        ((TextView) findViewById(R.id.top_bar_title)).setText(title);
        findViewById(R.id.top_bar_l_button).setOnClickListener(this::onBackClick);

        ScrollView scrollView = findViewById(R.id.feed_detail_scrollview);
        // onScrollTouch only checks the position and returns false, so the scroll view still
        // handles every touch normally.
        scrollView.setOnTouchListener((view, motionEvent) -> onScrollTouch(scrollView, view, motionEvent));
        // The scroll-change listener exists only from API 23. On older devices only the touch path
        // can set reachedBottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(scrollView, view, scrollX, scrollY, oldScrollX, oldScrollY));
        }

        maskView = findViewById(R.id.feed_detail_mask);

        ImageView imgView = findViewById(R.id.feed_detail_img);
        titleView = findViewById(R.id.feed_detail_title);
        descView = findViewById(R.id.feed_detail_des);
        // Adds 14 px of extra spacing and multiplies the line height by 1.3.
        descView.setLineSpacing(14f, 1.3f);
        bottomLayout = findViewById(R.id.feed_detail_bottom);

        // Kept hidden until showChapter has text to show, so the continue button is not visible
        // before a chapter is.
        bottomLayout.setVisibility(View.GONE);
        ImageUtils.ImageLoader.load(imgView, imgUrl);

        noNetLayout = findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClick);

        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClick);
        loadBookDetail();

        bottomButton = findViewById(R.id.feed_detail_bottom_button);
        bottomButton.setOnClickListener(this::onBottomButtonClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is reset first, so a book removed from the shelf since the last resume shows
        // the add-to-shelf text again instead of the on-shelf text.
        bottomButton.setText("加入书架继续阅读");
        if (BookShelfManager.getInstance().containsBook(bookId)) {
            bottomButton.setText("已在书架继续阅读");
        }

        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (settingInfo != null && settingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            setNavBarColor(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavBarColor(R.color.color_white);
        }
    }

    /**
     * Splits on \n and rebuilds the text with each paragraph prefixed by eight spaces and joined
     * by \n, with no trailing newline. The "\\s*" step removes every whitespace character inside a
     * paragraph. For example, "  Hello  world\r" becomes "        Helloworld".
     */
    private String formatContent(String content) {
        StringBuilder sb = new StringBuilder();

        String[] paragraphs = content.split("\n");
        for (int i = 0, len = paragraphs.length; i < len; i++) {
            sb.append("        ");
            paragraphs[i] = paragraphs[i].replaceAll(" +", " ");
            paragraphs[i] = paragraphs[i].replaceAll("\r\n", "\n");
            paragraphs[i] = paragraphs[i].replaceAll("\n+", "\n");
            paragraphs[i] = paragraphs[i].replaceAll("\n ", "\n");
            paragraphs[i] = paragraphs[i].replaceAll("\r", "");
            paragraphs[i] = paragraphs[i].replaceAll("\n", "");
            paragraphs[i] = paragraphs[i].replaceAll("\\s*", "");
            paragraphs[i] = paragraphs[i].trim();
            sb.append(paragraphs[i]);
            if (i != len - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private boolean onScrollTouch(ScrollView sv, View v, MotionEvent event) {
        // offset is how far the content can scroll, and equality with scrollY means the view sits
        // at its end. If the content is shorter than the view, offset is negative and never
        // matches.
        int offset = sv.getChildAt(0).getHeight() - sv.getHeight();
        int scrollY = sv.getScrollY();
        if (offset == scrollY) {
            reachedBottom = true;
        }
        return false;
    }

    private void onScrollChanged(ScrollView sv, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View view = sv.getChildAt(0);
        int offset = sv.getScrollY();
        if (offset == 0) {
            // The bar is flat at the very top. Any scroll gives the top bar a 5 dp elevation so it
            // casts a shadow over the content.
            topLayout.setElevation(0);
        } else {
            topLayout.setElevation(AppHelper.dpToPxLegacy(FeedDetailActivity.this, 5));
        }

        // Same bottom test as onScrollTouch, written as content height equals scroll position plus
        // view height. A missing child is skipped.
        if (view != null && view.getMeasuredHeight() == sv.getScrollY() + sv.getHeight()) {
            reachedBottom = true;
        }
    }

    /**
     * Both retry handlers rerun the whole load, which first hides both error layouts.
     */
    private void onNoNetClick(View v) {
        loadBookDetail();
    }

    private void onNoContentClick(View v) {
        loadBookDetail();
    }

    private void onBottomButtonClick(View v) {
        // Does nothing until loadBookDetail has stored a book.
        if (book == null) {
            return;
        }

        BiStoreEngine.getInstance().logEvent("23-1-2", "click", BiStoreEngine.getInstance().buildParams(bookId, trace, ""));

        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(book.getBookName());
        bookInfo.setSiteBookID(book.getId());
        bookInfo.setAuthor(book.getAuthorName());
        bookInfo.setImageUrl(book.getBookPic());
        // A fullFlag of 1 maps to finished, and any other value to unfinished.
        bookInfo.setFinished(book.getFullFlag() == 1 ? true : false);
        bookInfo.setChapterCount(book.getChapterCount());
        bookInfo.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
        bookInfo.setSource(book.getSource() != null ? book.getSource() : "");

        int chapterID = chapterId;

        // 滑到了底部，则将当前章节+1，并尝试从书架删除
        if (reachedBottom) {
            // Example: with a loaded chapterId of 120 and the end reached, chapter 121 is opened.
            // The shelf removal runs before the add below, so the book goes back on the shelf with
            // the new chapter.
            chapterID++;

            if (BookShelfManager.getInstance().containsBook(bookId)) {
                BookShelfManager.getInstance().removeBook(bookId, true);
            }
        }

        // 如果计算出来的为0，则从 extentstr2 中获取相应的章节ID
        if (chapterID <= 0) {
            try {
                // If extendstr2 is null or not numeric, parseInt throws and the fallback is the
                // book's own ID plus one. For example, book 5000 gives chapter 5001.
                chapterID = Integer.parseInt(book.getExtendstr2());
            } catch (Exception e) {
                chapterID = book.getId() + 1;
                e.printStackTrace();
            }
        }

        // 增加到书架中，顺便更新书的内容
        BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, chapterID, true, false, true);
        // 打开阅读界面
        AppHelper.openBookReader(FeedDetailActivity.this, false, bookId, chapterID, trace);
    }

    /**
     * Hides both error layouts, then requests the detail with the book ID, the trace and the
     * shelf's book ID string. A transport failure shows the no-net layout. A conversion failure, a
     * missing book or a missing chapter each show the no-content layout. A null response, a
     * non-zero code or null data leave the screen unchanged.
     */
    private void loadBookDetail() {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("trace", trace);
        params.put("shelfBookIds", BookShelfManager.getInstance().getBookIdsString());
        BookApi.instance().getBookDetail(this, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response == null) {
                    return;
                }
                if (response.getCode() == 0 && response.getData() != null) {

                    // Conversion errors are caught, so a malformed payload leaves bookDetail null
                    // and falls through to the no-content layout instead of escaping the callback.
                    BookDetailFull bookDetail = null;
                    try {
                        bookDetail = AppHelper
                                .convertToClass(response.getData(), BookDetailFull.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bookDetail != null) {
                        // Stored even when the chapter info turns out to be missing. In that case
                        // book is non-null while the bottom bar stays hidden.
                        book = bookDetail.getBook();
                        if (book != null) {
                            BookChapterInfo chapterInfo = book.getChapterInfo();
                            // A book without chapter info shows the empty state.
                            if (chapterInfo == null) {
                                YYHandler.getInstance().runOnUi(() -> showEmptyState());
                                return;
                            }
                            // Saved before the UI update so that onBottomButtonClick uses this
                            // chapter as its starting point.
                            chapterId = chapterInfo.getChapterId();
                            YYHandler.getInstance().runOnUi(() -> showChapter(chapterInfo));
                        } else {
                            YYHandler.getInstance().runOnUi(() -> showEmptyState());
                        }
                    } else {
                        YYHandler.getInstance().runOnUi(() -> showNoContentLayout());
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Any failure code and message lead to the no-net layout, which retries when
                // tapped.
                YYHandler.getInstance().runOnUi(() -> showNoNetLayout());
            }

            private void showNoNetLayout() {
                noNetLayout.setVisibility(View.VISIBLE);
            }

            private void showNoContentLayout() {
                noContentLayout.setVisibility(View.VISIBLE);
            }

            private void showChapter(BookChapterInfo chapterInfo) {
                titleView.setText(chapterInfo.getName());
                String formattedContent = FeedDetailActivity.this.formatContent(chapterInfo.getContent());
                descView.setText(formattedContent);
                bottomLayout.setVisibility(View.VISIBLE);
            }

            private void showEmptyState() {
                noContentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * setNavigationBarColor exists only from API 21, so older devices keep their default bar
     * colour. The color argument is a colour resource ID.
     */
    private void setNavBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setNavigationBarColor(this.getResources().getColor(color));
        }
    }
}
