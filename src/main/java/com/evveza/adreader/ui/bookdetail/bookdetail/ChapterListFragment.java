/*
 * Shows a book's chapter list and starts reading at a tapped chapter. onActivityCreated reads the
 * book ID from the arguments and loads chapters on a background executor; then, on the UI thread,
 * it builds a ChapterAdapter and its item click handler. The host must be a BookDetailActivity
 * that implements ChapterCallback. The adapter and the click handler share one list object, and
 * the order toggle reverses it in place, so a tapped position always maps to the chapter shown.
 * Download progress from the activity marks chapters as downloaded, and jumpedToRead blocks
 * further jumps after the first until setHeadingToReadPage resets it.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 *章节列表
 */
public class ChapterListFragment extends Fragment {


    private ListView chapterListView;
    private TextView chapterCountView;
    private TextView orderView;
    /**
     * False means the order returned by the API; onOrderClick toggles it.
     */
    private boolean reversed = false;


    /**
     * Set by updateChapterCount and passed to startReading; it is null until that call.
     */
    private BookInfo bookInfo;
    private ImageView catalogDownView;

    ChapterCallback chapterCallback;
    private BookDetailActivity activity;
    private boolean jumpedToRead = false;


    /**
     * The book ID goes into the arguments, which survive fragment recreation, and
     * onActivityCreated reads it back.
     */
    public static ChapterListFragment newInstance(String bookID) {
        Bundle args = new Bundle();
        args.putString(BookDetailActivity.keyBookIdParam, bookID);
        ChapterListFragment fragment = new ChapterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks ChapterCallback.
        if (context == null || !(context instanceof ChapterCallback)) {
            throw new RuntimeException(context.toString() + " must implement ChapterCallBack");
        }
        chapterCallback = (ChapterCallback) context;
    }

    public void setHeadingToReadPage(boolean isToRead) {
        jumpedToRead = isToRead;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are cached here; their click listeners are set in onActivityCreated, once the host
        // activity is available.
        View root = inflater.inflate(R.layout.fragment_book_detail_chapter, container, false);
        chapterListView = root.findViewById(R.id.lv_chapter_list);
        chapterCountView = root.findViewById(R.id.tv_current_chapter);
        orderView = root.findViewById(R.id.tv_chapter_order);
        catalogDownView = root.findViewById(R.id.img_catalog_down);
        return root;
    }


    /** 加载章节列表  */
    private void loadChapterList(String bookID) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        try {
                            // A non-numeric ID throws here and is caught below, leaving the list
                            // empty.
                            final int bookIntID = Integer.parseInt(bookID);
                            final List<ChapterInfo> chapters = ChapterApi.instance().downloadChapterList(
                                    EvveZaApplication.getContext(), bookIntID, false, false);
                            // Nothing is shown if the download returned no list or the fragment is
                            // no longer attached.
                            if (chapters == null || getActivity() == null) {
                                return;
                            }
                            // The adapter and listener are set on the UI thread because they touch
                            // views.
                            YYHandler.getInstance().runOnUi(() -> {
                                // 展示章节
                                try {
                                    // 至少有两章时把第二章的ID交给页面
                                    if (activity != null && chapters.size() >= 2) {
                                        ChapterInfo c = chapters.get(1);
                                        if (c != null) {
                                            activity.setCurrentChapter(c.getChapterID());
                                        }
                                    }
                                    ChapterAdapter adapter = new ChapterAdapter(chapters);
                                    chapterListView.setAdapter(adapter);
                                    // position indexes the same list the adapter reverses in
                                    // place, so it matches the displayed row in either order.
                                    chapterListView.setOnItemClickListener((parent, view, position, id) -> {
                                        // 点击跳转到阅读
                                        // 检查网络
                                        if (getActivity() == null) return;
                                        // Without network the tap only shows a toast and does not
                                        // take the lock.
                                        if (!Util.Network.isConnected()) {
                                            ToastUtil.showToastByResId(getContext(), R.string.app_no_network, Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        if (activity != null && !jumpedToRead) {
                                            int chapterID = chapters.get(position).getChapterID();
                                            BookShelfItem bookShelfItem = BookShelfManager.getInstance().getBookById(bookIntID);
                                            if (bookShelfItem != null) {
                                                // When the tapped chapter differs from the saved
                                                // shelf position, both offsets reset to 0 so reading
                                                // opens at its start; tapping the saved chapter
                                                // keeps the saved offsets.
                                                if (chapterID != bookShelfItem.getChapterIndex()) {
                                                    bookShelfItem.setChapterIndex(chapterID);   // 跳转章节
                                                    bookShelfItem.setDataOffset(0);
                                                    bookShelfItem.setDisplayOffset(0);
                                                }
                                            }
                                            if (chapterCallback != null) {
                                                chapterCallback.hideChapters();
                                                // hideChapters runs before startReading; trace
                                                // "11-1-12" marks this entry point.
                                                chapterCallback.startReading(bookInfo, chapterID, false, true, "11-1-12", true);
                                                chapterCallback.trackClick(BookDetailActivity.SITE_CHAPTER_LIST, BookDetailActivity.ACTION_CLICK);
                                            }
                                            // The lock is taken even if onDetach has already
                                            // cleared the callback.
                                            jumpedToRead = true; // 点击跳转锁定
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /** 章节切换正反序  */
    private void onOrderClick(String bookId, View v) {
        // No adapter means the list has not loaded yet, so the order flag is left unchanged.
        ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
        if (adapter == null) {
            return;
        }
        this.reversed = !this.reversed;
        List<ChapterInfo> chapters = adapter.getChapters();
        // Reversing in place keeps the list shared with the click handler; setChapters then
        // redraws it.
        Collections.reverse(chapters);
        adapter.setChapters(chapters);
        // Scrolls to the top so the first chapter of the new order is visible.
        chapterListView.setSelection(0);
        // When reversed the label and icon are book_detail_chapter_zheng and ic_zheng; otherwise
        // they are book_detail_chapter_dao and ic_dao.
        orderView.setText(this.reversed ? R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao);
        orderView.setCompoundDrawablesRelativeWithIntrinsicBounds(this.reversed ? R.drawable.ic_zheng : R.drawable.ic_dao, 0, 0, 0);

        /*** 埋点逻辑点击章节排序  */
        {
            HashMap<String, String> params = new HashMap<>();
            // Event 11-1-15 carries status 1 when reversed and 0 otherwise, with the numeric book
            // ID, or 0 when the ID is empty.
            params.put("status", this.reversed ? "1" : "0");
            int intID = 0;
            if (!TextUtils.isEmpty(bookId)) {
                intID = Integer.valueOf(bookId);
            }
            BiStoreEngine.getInstance().logEvent(
                    "11-1-15", "click", BiStoreEngine.getInstance().buildParamsWithArgs(intID, "", params));
        }
    }

    private void onCatalogDownClick(View v) {
        if (activity != null) {
            activity.showCoinExchangeDialog();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list loads only when an ID is present; the listeners are set either way.
        String bookId = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = getArguments().getString(BookDetailActivity.keyBookIdParam, null);
        }
        if (!TextUtils.isEmpty(bookId)) {
            loadChapterList(bookId);
        }
        // A host of any other type throws ClassCastException here.
        activity = (BookDetailActivity) (getActivity());
        // Copied into an effectively final local so the lambda can capture it.
        String finalBookId = bookId;
        orderView.setOnClickListener(v -> onOrderClick(finalBookId, v));
        catalogDownView.setOnClickListener(this::onCatalogDownClick);
        if (activity != null) {
            activity.addDownloadCallback(new BookDetailActivity.DownloadCallback() {
                @Override
                public void setDownloadText(String text) {
                }

                @Override
                public void setDownloadedCount(int count) {
                    // finished chapter
                    ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
                    if (adapter != null) {
                        // The count is stored as a chapter-ID threshold: rows whose ID is at or
                        // below it show as downloaded. No refresh is requested, so it shows as
                        // rows are next bound.
                        adapter.setFinishedChapterId(count);
                    }
                }
            });
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        if (chapterCallback != null) {
            chapterCallback = null;
        }
    }


    public void updateChapterCount(BookInfo bookInfo, int fullFlag, int chapterCount) {
        // fullFlag 1 picks the finished-book format; chapterCount fills the format argument.
        chapterCountView.setText(getString(fullFlag == 1 ? R.string.book_detail_chapter_count_finish : R.string.book_detail_chapter_count, chapterCount));
        this.bookInfo = bookInfo;
    }


    /** 章节列表的回调 */
    public interface ChapterCallback {
        void hideChapters();
        void startReading(BookInfo bookInfo, int chapterId, boolean isInitJump, boolean fromChapterList, String trace, boolean mustValidate);
        void trackClick(int loc, String trace);
    }


    /**
     * Binds chapter rows to a title and a status text, using a view holder kept in a view tag.
     */
    private static class ChapterAdapter extends BaseAdapter {

        private List<ChapterInfo> chapters;
        private int chapterTotal;
        /**
         * −1 means no download progress is known, so no row shows as downloaded.
         */
        private int finishedChapterId = -1;


        ChapterAdapter(@NonNull List<ChapterInfo> chapters) {
            this.chapters = chapters;
            // The count is fixed here; in the shown code setChapters only receives the same list
            // reordered, so the size stays the same.
            chapterTotal = chapters.size();
        }

        List<ChapterInfo> getChapters() {
            return chapters;
        }

        void setChapters(List<ChapterInfo> chapters) {
            this.chapters = chapters;
            notifyDataSetChanged();
        }

        void setFinishedChapterId(int finishChapterId) {
            finishedChapterId = finishChapterId;
        }

        @Override
        public int getCount() {
            return chapterTotal;
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder vh;
            // Only new rows are inflated and given a holder; recycled rows reuse the holder stored
            // under tag_view_holder, and tag_position records only the position at inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chapter_item, parent, false);
                vh = new ViewHolder();
                vh.titleView = convertView.findViewById(R.id.tv_chapter_title);
                vh.descView = convertView.findViewById(R.id.tv_chapter_desc);
                convertView.setTag(R.id.tag_position, position);
                convertView.setTag(R.id.tag_view_holder, vh);
            } else {
                vh = (ViewHolder) convertView.getTag(R.id.tag_view_holder);
            }
            ChapterInfo chapter = chapters.get(position);
            vh.titleView.setText(chapter.getChapterName());

            // 非VIP章节显示已下载或免费
            if (!chapter.isVipChapter()) {
                // E.g. with finishedChapterId 10, a non-VIP chapter with ID 7 shows as downloaded
                // and one with ID 12 shows as free.
                if (finishedChapterId != -1 && chapter.getChapterID() <= finishedChapterId) {
                    vh.descView.setText(R.string.book_detail_chapter_downloaded);
                } else {
                    vh.descView.setText(R.string.book_detail_chapter_free);
                }
            } else {
                // VIP chapters show no status text; clearing it matters because recycled rows keep
                // their old text.
                vh.descView.setText("");
            }
            return convertView;
        }

        static class ViewHolder {
            TextView titleView;
            TextView descView;
        }
    }
}
