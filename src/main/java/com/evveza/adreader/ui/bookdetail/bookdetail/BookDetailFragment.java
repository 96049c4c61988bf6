/*
 * Shows the body of a book-detail screen: reader, word and popularity counts, a collapsible intro,
 * the latest update time or finished chapter count, a preview of one chapter with a two-step
 * read-next button, and a three-column grid of recommended books that can be swapped for new ones.
 * The host activity must implement DetailCallBack, which is attached in onAttach and used for
 * navigation, reading and click tracking. Views are looked up in onCreateView, and then
 * bindBookDetail fills them from one BookDetailFull, so it must run after the view exists.
 * Swapping recommendations grows a comma-separated exclusion list across requests, and exposures
 * of grid items are worked out when scrolling stops and recorded again in onResume.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookChapterInfo;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.GridSpacingItemDecoration;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Receives its book id through newInstance arguments and its host callback through onAttach; every
 * content view stays blank until bindBookDetail is called.
 */
public class BookDetailFragment extends Fragment {
    private static final String TAG = "BookDetailFragment";

    /**
     * The intro expand toggle uses these states: MODE_DEFAULT before any ellipsis is detected,
     * MODE_FIRST when collapsed with the expand icon showing, and MODE_SECOND when expanded.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_FIRST = 1;
    private static final int MODE_SECOND = 2;

    private TextView tvScore;
    private TextView readerNumText;
    private TextView readerNumEndMarkText;
    private TextView wordsNumText;
    private ConstraintLayout popularityLayout;
    private TextView popularityNumText;
    private View scoreLine3View;
    private TextView popularityStateText;
    private TextView popularityNumEndMarkText;
    TextView wordsNumEndMarkText;
    private TextView recommendText;
    private EllipsizeTextView introText;
    /**
     * Set once the intro is first reported as ellipsized, so the expand background is scheduled
     * only one time.
     */
    boolean introEllipsized = false;

    int expandState = MODE_DEFAULT;
    private View expandBgView;
    private ImageView expandIcon;

    private TextView chapterUpdateText;
    private TextView chapterTitleText;
    private EllipsizeTextView chapterDescText;
    private TextView readNextText;
    private RecyclerView recommendRecyclerView;
    private TextView changeRecommendButton;
    private TextView tipContentText;
    BookDetailFull bookDetail;
    private String recommendIdList;
    private ObservableScrollView scrollView;
    private View updateGroupView;
    DetailCallBack callback;
    private BookRecommendAdapter recommendAdapter;
    /**
     * Chapter to open on the second read-next click; -1 means none was supplied, and then that
     * click only tracks.
     */
    private int nextChapterId = -1;
    /**
     * Taken from the book in bindBookDetail and sent as a string in every recommendation request;
     * it stays -1 until then.
     */
    private int templateId = -1;
    /**
     * False until the first read-next click expands the chapter preview; after that, read-next
     * clicks start reading.
     */
    boolean recommendExpanded = false;
    /**
     * Reused on every scroll stop to receive the visible part of the recommendation grid, so no
     * rect is allocated per scroll.
     */
    Rect visibleRect = new Rect();
    GridLayoutManager gridLayoutManager;
    /**
     * Ids reported at the previous scroll stop; an id is reported again only if it was missing
     * there, so a book that stays on screen across stops is logged once.
     */
    List<String> lastExposedIds = new ArrayList<>();
    List<String> exposedIds = new ArrayList<>();

    /**
     * Logs a show or click event for one recommended book, with a trace built from the host's
     * source id and the detail book id when it is present. A click is also recorded in the
     * exposure bucket, and only then is a second trace returned for the detail screen it opens.
     * Any exception while logging is printed and ignored, and show events always return an empty
     * string.
     */
    private String reportBi(String recBookId, boolean click) {
        String trace = callback.getSourceId();
        String headTrace = BiStoreEngine.getInstance().buildTrace(trace, "11-1-1", "0");
        try {
            HashMap<String, String> args = new HashMap<>();
            String detailId = getArguments().getString(BookDetailActivity.keyBookIdParam);
            if (!TextUtils.isEmpty(detailId)) {
                args.put("detailId", detailId);
            }
            BiStoreEngine.getInstance().logEvent("11-2-1", click ? "click" : "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(YYUtils.str2Int(recBookId), headTrace, args));
            if (click) {
                ExposureStats.instance.getBucket("3001").recordClick(recBookId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uTrace = "";
        if (click) {
            uTrace = BiStoreEngine.getInstance().buildTrace(trace, "11-2-1", recBookId);
        }
        return uTrace;
    }

    /**
     * Bridge from the adapter to the fragment; onBookClick receives the adapter position and the
     * Book at that position.
     */
    public interface RecommendClickListener {
        void onBookClick(int index, Book book);

        void addBiRec(int site, boolean click);
    }

    private static class BookRecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView descText;
        AppCompatImageView markImage;

        BookRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_book_pic);
            nameText = itemView.findViewById(R.id.tv_book_name);
            descText = itemView.findViewById(R.id.tv_book_desc);
            markImage = (AppCompatImageView) itemView.findViewById(R.id.iv_recommend_mark);
        }
    }

    /**
     * Holds the full list it is given but shows at most six items, each with a random description
     * made in setBooks.
     */
    public static class BookRecommendAdapter extends RecyclerView.Adapter<BookRecommendViewHolder> {
        public List<Book> books;
        private int itemCount;
        private List<String> descList;
        private RecommendClickListener itemClickCallback;

        /**
         * One listener is shared by all rows; the row position is read back from the view tag set
         * in onBindViewHolder.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (Integer) v.getTag();
                Book book = books.get(i);
                itemClickCallback.onBookClick(i, book);
            }
        };

        public BookRecommendAdapter(@NonNull List<Book> books, @NonNull RecommendClickListener listener) {
            this.itemClickCallback = listener;
            setBooks(books);
        }

        /**
         * Joins the ids of the shown items with commas, for example ids 5, 7 and 9 give "5,7,9".
         * Returns null when nothing is shown. Only the first itemCount books are used, so books
         * past the sixth are left out.
         */
        public String buildIdList() {
            if (itemCount == 0) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                stringBuilder.append(books.get(i).getId());
                if (i != itemCount - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }

        @Override
        public void onBindViewHolder(@NonNull BookRecommendViewHolder holder, int position) {
            Book book = books.get(position);
            // The third argument is passed to ImageLoader as given.
            ImageLoader.loadImage(holder.coverImage, book.getBookPic(), 2);

            // The original mark is shown only when the book has an icon URL, and the icon itself
            // is not loaded; GONE is set in the else branch so a recycled row does not keep the
            // mark from an earlier book.
            if (!TextUtils.isEmpty(book.getIconUrl())) {
                holder.markImage.setVisibility(View.VISIBLE);
                holder.markImage.setImageResource(R.drawable.vector_book_mark_original);
            } else {
                holder.markImage.setVisibility(View.GONE);
            }

            holder.nameText.setText(book.getBookName());
            holder.descText.setText(holder.itemView.getResources().getString(R.string.book_detail_recommend_item_desc,
                    descList.get(position)));

            // The tag carries the position to the shared click listener; it is reset on every bind
            // because holders are recycled.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @NonNull
        @Override
        public BookRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_detail_recommend_item,
                    parent, false);
            return new BookRecommendViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * A null list is ignored and the current data stays. descList is filled only for the
         * capped count, so positions bound later must be below six, which getItemCount ensures.
         */
        public void setBooks(List<Book> books) {
            if (books == null) {
                return;
            }
            this.books = books;
            this.itemCount = books.size();

            Random random = new Random();
            this.descList = new ArrayList<>(itemCount);
            if (itemCount > 6) {
                itemCount = 6;
            }
            for (int i = 0; i < itemCount; i++) {
                // Builds "9", a random digit, ".", then another random digit, for example "95.2".
                // The text is formatted into the item description string and is new on each
                // setBooks call.
                descList.add("9" + random.nextInt(10) + "." + random.nextInt(10));
            }
        }
    }

    /**
     * Splits the spacing across the columns of a grid so that cells stay the same width.
     */
    private static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int column = itemPosition % spanCount;
            if (includeEdge) {
                // With spanCount 3 and spacing 30 the left and right offsets are 30/10, 20/20 and
                // 10/30 for columns 0, 1 and 2, and only the first row gets top spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (itemPosition < spanCount) {
                    outRect.top = spacing;
                }

                outRect.bottom = spacing;
            } else {
                // Without edges the same numbers give 0/20, 10/10 and 20/0, and every row except
                // the first gets top spacing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (itemPosition >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Shows the no-network toast and returns false when offline, so callers can stop before making
     * a request.
     */
    private boolean checkNetwork() {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToastByResId(getContext(), R.string.app_no_network, 0);
            return false;
        }
        return true;
    }

    private BookInfo buildBookInfo() {
        if (bookDetail == null || bookDetail.getBook() == null) {
            return null;
        }

        Book book = bookDetail.getBook();
        BookInfo bookItem = new BookInfo();
        bookItem.setName(book.getBookName());
        bookItem.setSiteBookID(book.getId());
        bookItem.setAuthor(book.getAuthorName());
        bookItem.setImageUrl(book.getBookPic());
        bookItem.setFinished(book.getFullFlag() == 1);
        bookItem.setChapterCount(book.getChapterCount());
        bookItem.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
        bookItem.setSource(book.getSource() != null ? book.getSource() : "");
        return bookItem;
    }

    /**
     * Requests another batch of recommendations for the detail book and swaps them into the grid.
     * recommendBookIds is passed to the API as the ids to leave out. Ids that come back are
     * appended to recommendIdList, so each later request also leaves out every batch seen so far.
     */
    private void loadRecommendList(String recommendBookIds) {
        if (getArguments() == null) return;

        String source = getArguments().getString(BookDetailActivity.keyBookIdParam);

        // 不推荐已有书籍
        if (recommendBookIds == null || source == null) {
            recommendBookIds = "";
        }

        BookApi.instance().getBookRecommendList(getActivity(), source, String.valueOf(templateId), recommendBookIds, "3001", new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A response with a non-zero code ends here, which leaves the current grid
                // unchanged.
                if (response != null && response.getCode() != 0) {
                    return;
                }

                List<Book> books = null;
                try {
                    // Parsing errors are printed and leave books null, and refreshAdapter then
                    // does nothing.
                    books = (List<Book>) AppHelper.convertToType(response.getData(),
                            new TypeToken<List<Book>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getActivity() != null) {
                    if (books != null) {
                        for (int i = 0; i < books.size(); i++) {
                            // A comma goes in only when the list already has entries, so no
                            // separator leads the list.
                            if (!TextUtils.isEmpty(recommendIdList)) {
                                recommendIdList += ",";
                            }
                            recommendIdList += String.valueOf(books.get(i).getId());
                        }
                    }
                    if (getActivity() == null) return;
                    List<Book> finalBooks = books;
                    // The response may arrive off the main thread, and the adapter must be changed
                    // on the UI thread.
                    YYHandler.getInstance().runOnUi(() -> refreshAdapter(finalBooks));
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
            }

            private void refreshAdapter(List<Book> books) {
                BookRecommendAdapter adapter = (BookRecommendAdapter) recommendRecyclerView.getAdapter();
                if (adapter != null && books != null) {
                    adapter.setBooks(books);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Dims the swap button to 70% opacity while a finger is down or moving and restores it on any
     * other action. Returning false lets the click listener still receive the tap.
     */
    private boolean onRecommendTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                changeRecommendButton.setAlpha(0.7f);
                break;
            default:
                changeRecommendButton.setAlpha(1f);
                break;
        }
        return false;
    }

    /**
     * Works in two steps. The first click opens the chapter preview to 200 lines, changes the
     * label and tracks that read-next was shown. Later clicks move the shelf entry to
     * nextChapterId, reset its offsets, and ask the host to start reading there. Both steps then
     * track a click under their own page id.
     */
    private void onReadNextClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int pageId;
        if (recommendExpanded) {
            pageId = BookDetailActivity.BI_READ_NEXT;
            if (nextChapterId != -1) {
                try {
                    BookShelfItem bookItem = BookShelfManager.getInstance().getBookById(bookDetail.getBook().getId());
                    // Offsets are reset only when the chapter actually changes, so a shelf entry
                    // already on that chapter keeps its reading position.
                    if (bookItem != null && nextChapterId != bookItem.getChapterIndex()) {
                        bookItem.setChapterIndex(nextChapterId);
                        bookItem.setDataOffset(0);
                        bookItem.setDisplayOffset(0);
                    }

                    if (callback != null) {
                        callback.startReading(buildBookInfo(), nextChapterId, false, true, "11-1-5", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            pageId = BookDetailActivity.BI_READ_MORE;

            recommendExpanded = true;
            chapterDescText.setMaxLines(200);
            readNextText.setText("继续阅读下一章");
            if (callback != null) {
                callback.trackClick(BookDetailActivity.BI_READ_NEXT, BookDetailActivity.ACTION_SHOW);
            }
        }
        if (callback != null) {
            callback.trackClick(pageId, BookDetailActivity.ACTION_CLICK);
        }
    }

    private void showExpandBg() {
        expandBgView.setVisibility(View.VISIBLE);
        expandIcon.setVisibility(View.VISIBLE);
        expandState = MODE_FIRST;
    }

    /**
     * Called from the intro text's ellipsize callback. The first report shows the expand
     * background and icon after a 20 ms delay, and the flag stops later reports from scheduling it
     * again.
     */
    private void onEllipsizeChanged(int lineCount, int lines) {
        if (!introEllipsized) {
            if (expandBgView.getVisibility() != View.VISIBLE) {
                expandBgView.postDelayed(() -> showExpandBg(), 20);
            }
            introEllipsized = true;
        }
    }

    /**
     * Gives the expand background an 8 dp bottom margin while collapsed and none while expanded.
     * It is skipped when the view is not in a ConstraintLayout.
     */
    private void updateExpandMargin() {
        ViewGroup.LayoutParams layoutParams = expandBgView.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
        lp.bottomMargin = expandState == MODE_FIRST ? AppHelper.dpToPxInt(8f) : 0;
        expandBgView.setLayoutParams(lp);
    }

    /**
     * The line count is chosen from the state before toggling: from MODE_FIRST the intro opens to
     * 20 lines and the state becomes MODE_SECOND; from any other state it closes to 3 lines and
     * the state becomes MODE_FIRST. The margin is updated 10 ms later, and the icon shows the new
     * state.
     */
    private void onExpandClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        introText.setMaxLines(expandState == MODE_FIRST ? 20 : 3);
        switch (expandState) {
            case MODE_FIRST:
                expandState = MODE_SECOND;
                break;
            default:
                expandState = MODE_FIRST;
                break;
        }
        expandBgView.postDelayed(() -> updateExpandMargin(), 10);
        expandIcon.setImageResource(expandState == MODE_FIRST ? R.drawable.vector_expand : R.drawable.vector_expand_close);
    }

    private void onChangeRecommendClick(View v) {
        changeRecommendList();
    }

    /**
     * Stores the book id under keyBookIdParam, where reportBi and loadRecommendList read it back.
     */
    public static BookDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(BookDetailActivity.keyBookIdParam, id);
        BookDetailFragment fragment = new BookDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the chapter preview and turns on the read-next button; nothing is shown when the book
     * has no chapter info.
     */
    private void bindChapterInfo() {
        BookChapterInfo chapterInfo = bookDetail.getBook().getChapterInfo();
        if (chapterInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(chapterInfo.getName())) {
            String title = chapterInfo.getName();
            // A 20-character title becomes its first 13 characters plus "...", which is 16
            // characters shown.
            if (title.length() > 14) {
                title = title.substring(0, 13) + "...";
            }
            chapterTitleText.setText(title);
        }

        // Indents the first line with eight spaces. Each line break, including a run of breaks,
        // ends up followed by indent spaces; for example "a\nb" becomes "a\n    b" at the second
        // replace and "a\n       b" at the third. Lone carriage returns are then removed.
        String desc = chapterInfo.getContent() != null ? "        " + chapterInfo.getContent() : "";
        desc = desc.replaceAll("\r\n", "\n    ")
                .replaceAll("\n+", "\n    ")
                .replaceAll("\n ", "\n    ")
                .replaceAll("\r", "");
        chapterDescText.setText(LanguageUtil.getRealStr(desc));
        // Passes empty ellipsis text and 0 to the custom view, as bindIntro does.
        chapterDescText.setEllipsizeText("", 0);

        readNextText.setVisibility(View.VISIBLE);
        readNextText.setOnClickListener(v -> onReadNextClick(v));
    }

    /**
     * Shows the editor's recommendation only when it is present, and sets the intro with the
     * ellipsize callback that later shows the expand control.
     */
    private void bindIntro() {
        Book book = bookDetail.getBook();
        if (!TextUtils.isEmpty(book.getRecommend())) {
            recommendText.setText(book.getRecommend());
            recommendText.setVisibility(View.VISIBLE);
        }

        introText.setEllipsizeCallBack((l, h) -> onEllipsizeChanged(l, h));
        expandIcon.setOnClickListener(v -> onExpandClick(v));
        String intro = book.getIntro() != null ? LanguageUtil.getRealStr(book.getIntro()) : "";
        // Runs of line breaks are collapsed first, and then CR/LF pairs in either order become one
        // break, so the paragraphs have no blank gaps.
        intro = intro.replaceAll("\n+", "\n");
        intro = intro.replaceAll("\r\n", "\n");
        intro = intro.replaceAll("\n\r", "\n");
        intro = intro.replaceAll("\n\r+", "\n");
        introText.setText(intro);
        introText.setEllipsizeText("", 0);
    }

    /**
     * Splits the reader, word and popularity descriptions into a number and a unit at the
     * localized ten-thousand or word marker, so the two parts can be styled apart.
     */
    private void bindStats() {
        Book book = bookDetail.getBook();
        tvScore.setText(String.valueOf(bookDetail.score));

        String readerDesc = book.getReaderDesc();
        if (! TextUtils.isEmpty(readerDesc) && readerDesc.contains(getString(R.string.ten_thousand))) {
            // For example a description of "35" followed by the marker shows "35" and "万人", while
            // "12345" followed by the marker is capped to "9999" and "万人+". A description with no
            // marker is shown whole with "人".
            String readerNumStr = readerDesc.substring(0, readerDesc.indexOf(getString(R.string.ten_thousand)));
            readerNumText.setText(readerNumStr);
            if (TextUtils.isDigitsOnly(readerNumStr)) {
                if (Integer.parseInt(readerNumStr) < 9999) {
                    readerNumEndMarkText.setText("万人");
                } else {
                    readerNumText.setText("9999");
                    readerNumEndMarkText.setText("万人+");
                }
            } else {
                readerNumEndMarkText.setText("万人");
            }
        } else {
            readerNumText.setText(readerDesc);
            readerNumEndMarkText.setText("人");
        }

        String wordsDesc = book.getWordsDesc();
        if (! TextUtils.isEmpty(wordsDesc)) {
            if (wordsDesc.contains(getString(R.string.ten_thousand))) {
                // The unit view gets everything from the marker to the end, so any text after the
                // marker stays with the unit.
                wordsNumText.setText(wordsDesc.substring(0,wordsDesc.indexOf(getString(R.string.ten_thousand))));
                wordsNumEndMarkText.setText(wordsDesc.substring(wordsDesc.indexOf(getString(R.string.ten_thousand))));
            } else if (wordsDesc.contains(getString(R.string.word))) {
                wordsNumText.setText(wordsDesc.substring(0,wordsDesc.indexOf(getString(R.string.word))));
                wordsNumEndMarkText.setText(wordsDesc.substring(wordsDesc.indexOf(getString(R.string.word))));
            }
        }

        String popularityDesc = book.getPopularityDesc();
        // The popularity block and its divider are only made visible here, so when there is no
        // popularity description they stay as the layout sets them.
        if (! TextUtils.isEmpty(popularityDesc)) {
            popularityLayout.setVisibility(View.VISIBLE);
            scoreLine3View.setVisibility(View.VISIBLE);
            popularityStateText.setVisibility(View.VISIBLE);
            if (popularityDesc.contains(getString(R.string.ten_thousand))) {
                popularityNumEndMarkText.setVisibility(View.VISIBLE);
                String popularityNumStr = popularityDesc.substring(0,popularityDesc.indexOf(getString(R.string.ten_thousand)));
                popularityNumText.setText(popularityNumStr);
                if (TextUtils.isDigitsOnly(popularityNumStr)) {
                    if (Integer.parseInt(popularityNumStr) < 9999) {
                        popularityNumEndMarkText.setText("万");
                    } else {
                        popularityNumText.setText("9999");
                        popularityNumEndMarkText.setText("万+");
                    }
                } else {
                    popularityNumEndMarkText.setText("万");
                }
            } else {
                popularityNumText.setText(popularityDesc);
                popularityNumEndMarkText.setVisibility(View.GONE);
            }
        }
    }

    private void bindRecommend() {
        if (bookDetail == null || bookDetail.getBook() == null) {
            return;
        }

        List<Book> recommendBooks = bookDetail.getBook().getRecommendList();
        gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        recommendRecyclerView.setHasFixedSize(true);
        recommendAdapter = new BookRecommendAdapter(recommendBooks, new RecommendClickListener() {
            @Override
            public void addBiRec(int site, boolean click) {
                reportBi("" + site, click);
            }

            @Override
            public void onBookClick(int index, Book book) {
                if (getArguments() == null || book == null) return;
                String uTrace = reportBi("" + book.getId(), true);
                boolean isDownloaded = BookDao.isChapterDownloaded(getContext(), book.getId(),book.getId()+1);
                if (!Util.Network.isConnected() && isDownloaded) {
                    ToastUtil.showToast(getContext(), "网络异常，请检查网络", 0);
                    return;
                }

                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                String extras = BookDetailActivity.keyBookIdParam + '=' + book.getId()
                        + '&' + BookDetailActivity.keyTrace + '=' + AppHelper.urlEncode(uTrace);
                intent.putExtra(BookDetailActivity.keyBookInfo, extras);
                if (callback != null) {
                    callback.openIntent(intent);
                }
            }
        });
        // Whatever is left of the screen width after 40 dp of padding and three 88 dp cells; for
        // example 1080 px at density 3 gives 1080 - 120 - 792 = 168, and half of that, 84, is
        // passed on.
        int spacing = Util.Size.getScreenWidth() - Util.Size.dp2px(40) - Util.Size.dp2px(88) * 3;
        recommendRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Util.Size.dp2px(20), spacing / 2));
        recommendRecyclerView.setAdapter(recommendAdapter);

        changeRecommendButton.setOnClickListener(v -> onChangeRecommendClick(v));

        tipContentText.setText(getString(R.string.book_detail_tip_content,
                bookDetail.getBook().getCopyrightName()));
    }

    private void bindChapterUpdate() {
        chapterUpdateText.setVisibility(View.VISIBLE);
        Book book = bookDetail.getBook();
        int fullFlag = book.getFullFlag();
        String updateTime = book.getUpdateTime();
        int chapterCount = book.getChapterCount();
        // A book with fullFlag other than 1 shows when it was last updated; a finished book shows
        // its chapter count.
        if (fullFlag != 1) {  // 连载中
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Calendar today = Calendar.getInstance();
                // 今天0点
                Calendar todayT0 = Calendar.getInstance();
                todayT0.set(Calendar.YEAR, today.get(Calendar.YEAR));
                todayT0.set(Calendar.MONTH, today.get(Calendar.MONTH));
                todayT0.set(Calendar.DATE, today.get(Calendar.DATE));
                todayT0.set(Calendar.HOUR_OF_DAY, 0);
                todayT0.set(Calendar.MINUTE, 0);
                todayT0.set(Calendar.SECOND, 0);
                // 昨天0点
                Calendar yesterdayT0 = Calendar.getInstance();
                yesterdayT0.set(Calendar.YEAR, today.get(Calendar.YEAR));
                yesterdayT0.set(Calendar.MONTH, today.get(Calendar.MONTH));
                // Subtracting from DATE relies on Calendar being lenient: on the 1st, DATE 0 rolls
                // back to the last day of the month before.
                yesterdayT0.set(Calendar.DATE, today.get(Calendar.DATE) - 1);
                yesterdayT0.set(Calendar.HOUR_OF_DAY, 0);
                yesterdayT0.set(Calendar.MINUTE, 0);
                yesterdayT0.set(Calendar.SECOND, 0);
                // 前天0点
                Calendar twoDaysAgoT0 = Calendar.getInstance();
                twoDaysAgoT0.set(Calendar.YEAR, today.get(Calendar.YEAR));
                twoDaysAgoT0.set(Calendar.MONTH, today.get(Calendar.MONTH));
                twoDaysAgoT0.set(Calendar.DATE, today.get(Calendar.DATE) - 2);
                twoDaysAgoT0.set(Calendar.HOUR_OF_DAY, 0);
                twoDaysAgoT0.set(Calendar.MINUTE, 0);
                twoDaysAgoT0.set(Calendar.SECOND, 0);

                // today now holds the parsed update time, compared with the three midnights:
                // before two days ago gives the plain string, between two days ago and yesterday
                // the day-before-yesterday string, between yesterday and today the yesterday
                // string, otherwise today's string, each with the zero-padded HH:mm. A parse
                // failure is printed and leaves the text unset.
                today.setTime(sdf.parse(updateTime));
                if (today.before(twoDaysAgoT0)) {
                    chapterUpdateText.setText(R.string.book_detail_chapter_update_time_lla);
                } else {
                    int hour = today.get(Calendar.HOUR_OF_DAY);
                    int minute = today.get(Calendar.MINUTE);
                    // Pads to two digits, for example 9:05 becomes "09:05".
                    String hourS = (hour < 10 ? "0" : "") + hour;
                    String minuteS = ":" + (minute < 10 ? "0" : "") + minute;
                    if (today.after(twoDaysAgoT0) && today.before(yesterdayT0)) {
                        chapterUpdateText.setText(getString(R.string.book_detail_chapter_update_time_dby, hourS + minuteS));
                    } else if (today.after(yesterdayT0) && today.before(todayT0)) {
                        chapterUpdateText.setText(getString(R.string.book_detail_chapter_update_time_y, hourS + minuteS));
                    } else {
                        chapterUpdateText.setText(getString(R.string.book_detail_chapter_update_time_t, hourS + minuteS));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            chapterUpdateText.setText(getString(R.string.book_detail_chapter_count_finish, String.valueOf(chapterCount)));
        }
    }

    /**
     * Called by the swap button. It seeds the exclusion list once from the ids on screen and the
     * ids on the bookshelf, so neither comes back. Later swaps reuse the list that
     * loadRecommendList keeps growing.
     */
    public void changeRecommendList() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        BookRecommendAdapter adapter = (BookRecommendAdapter) recommendRecyclerView.getAdapter();
        if (adapter != null) {
            if (TextUtils.isEmpty(recommendIdList)) {
                recommendIdList = recommendAdapter.buildIdList();
                recommendIdList = recommendIdList + "," + BookShelfManager.getInstance().getBookIdsString();
            }
            loadRecommendList(recommendIdList);
        }
        if (callback != null) {
            callback.trackClick(BookDetailActivity.SITE_RECOMMEND, BookDetailActivity.ACTION_CLICK);
        }
    }

    public void setNextChapterId(int chapterNextId) {
        this.nextChapterId = chapterNextId;
    }

    /**
     * Keeps the detail and fills every section. A null detail or book is stored and nothing is
     * bound. templateId is set first because recommendation requests read it. Each call to
     * bindRecommend adds another item decoration to the grid.
     */
    public void bindBookDetail(BookDetailFull bookDetailFull) {
        this.bookDetail = bookDetailFull;
        if (bookDetailFull == null || bookDetail.getBook() == null) {
            return;
        }
        templateId = bookDetail.getBook().getTemplateId();
        bindStats();
        bindIntro();
        bindChapterUpdate();
        bindChapterInfo();
        bindRecommend();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement DetailCallBack; any other host throws at once.
        if (context == null || !(context instanceof DetailCallBack)) {
            throw new RuntimeException(context.toString() + " must implement DetailCallBack");
        }
        this.callback = (DetailCallBack) context;
    }

    /**
     * Looks up all views and sets the listeners that do not depend on book data; content is filled
     * later by bindBookDetail.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_detail, container, false);
        tvScore = root.findViewById(R.id.tv_score);
        readerNumText = root.findViewById(R.id.tv_reader_num);
        readerNumEndMarkText = root.findViewById(R.id.tv_reader_num_end_mark);
        wordsNumText = root.findViewById(R.id.tv_words_num);
        wordsNumEndMarkText = root.findViewById(R.id.tv_words_num_end_mark);
        recommendText = root.findViewById(R.id.tv_recommend);
        introText = root.findViewById(R.id.tv_intro);
        expandBgView = root.findViewById(R.id.v_expand_bg);
        expandIcon = root.findViewById(R.id.iv_expand);

        chapterUpdateText = root.findViewById(R.id.tv_chapter_update);
        chapterTitleText = root.findViewById(R.id.tv_chapter_title);
        chapterDescText = root.findViewById(R.id.tv_chapter_desc);
        readNextText = root.findViewById(R.id.tv_read_next);

        recommendRecyclerView = root.findViewById(R.id.recommend_recycler_view);
        changeRecommendButton = root.findViewById(R.id.btn_change_recommend_list);
        tipContentText = root.findViewById(R.id.tv_tip_content);
        scrollView = root.findViewById(R.id.nested_scroll_view);
        updateGroupView = root.findViewById(R.id.cl_update_group);
        popularityLayout = root.findViewById(R.id.cl_popularity);
        popularityNumText = root.findViewById(R.id.tv_popularity_num);
        scoreLine3View = root.findViewById(R.id.score_line3);
        popularityStateText = root.findViewById(R.id.tv_popularity_state);
        popularityNumEndMarkText = root.findViewById(R.id.tv_popularity_num_end_mark);

        changeRecommendButton.setOnTouchListener((v, event) -> onRecommendTouch(v, event));
        // The update row opens the chapter list through the host and tracks it, with fast double
        // taps ignored.
        updateGroupView.setOnClickListener(v -> {
            if (!ClickUtil.isFastDoubleClick() && callback != null) {
                callback.openChapterList();
                callback.trackClick(BookDetailActivity.SITE_CHAPTER_LIST, BookDetailActivity.ACTION_CLICK);
            }
        });
        // Exposure is worked out only when scrolling stops, so the grid is measured once per stop
        // and not on every scroll frame.
        scrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                if (recommendAdapter == null) {
                    return;
                }

                if (YYUtils.isEmptyOrNull(recommendAdapter.books)) {
                    return;
                }

                // The old current set becomes the previous set before the new one is built, which
                // lets the loop below skip books that stayed visible.
                lastExposedIds.clear();
                lastExposedIds.addAll(exposedIds);
                exposedIds.clear();

                int height = recommendRecyclerView.getHeight();
                // 更多推荐曝光占一半或以上
                if (recommendRecyclerView.getLocalVisibleRect(visibleRect) && visibleRect.bottom <= height) {
                    List<Book> bookList = recommendAdapter.books;
                    int spanCount = gridLayoutManager.getSpanCount();
                    int exposureCount = visibleRect.bottom > height / 2 ? spanCount * 2 : spanCount;
                    final int exposureItemCount = Math.min(bookList.size(), exposureCount);
                    for (int i = 0; i < exposureItemCount; i++) {
                        final String bookId = "" + bookList.get(i).getId();
                        exposedIds.add(bookId);
                        if (!lastExposedIds.contains(bookId)) {
                            reportBi(bookId, false);
                            ExposureStats.instance.getBucket("3001").recordShow("" + bookId);
                        }
                    }
                }
            }

            @Override
            public void onScrolling() {
            }
        });
        return root;
    }

    /**
     * Only calls super; the view references are kept until the fragment is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing the callback after detach makes the null checks in the click handlers skip host
     * calls that arrive late.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the screen comes back, the books seen at the last scroll stop are recorded as shown
        // again, without another scroll.
        if (exposedIds != null && exposedIds.size() != 0) {
            ExposureStats.instance.getBucket("3001").recordShow(exposedIds.toArray(new String[0]));
        }
    }

    /**
     * Implemented by the hosting activity. startReading takes the book, target chapter, three
     * flags and a position string that are passed through as given, and getSourceId supplies the
     * base of every trace built in reportBi.
     */
    public interface DetailCallBack {
        void openIntent(Intent intent);

        void trackClick(int page, String id);

        void startReading(BookInfo bookInfo, int chapterId, boolean loadCache, boolean newTab, String position, boolean open);

        void openChapterList();

        String getSourceId();
    }

}
