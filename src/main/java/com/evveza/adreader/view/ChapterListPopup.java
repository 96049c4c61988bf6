/*
 * Shows a book's chapter list in a bottom popup over BookDetailActivity, dims the window while it
 * is open, and starts reading at the tapped chapter. initView must run first. It inflates the
 * views, builds the PopupWindow, starts a background download of the chapter list and registers
 * for download-progress updates; showAtBottom then displays the popup. The list arrives on a
 * background thread and is passed to the UI thread, where it fills a ChapterAdapter and wires up
 * row clicks. updateChapterCount supplies the BookInfo that row clicks need, and the headingToRead
 * flag allows only one reading launch until it is reset.
 */
package com.evveza.adreader.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import java.util.Collections;
import java.util.List;

/**
 * The Context is cast to Activity and to BookDetailActivity in several places, so it must be a
 * BookDetailActivity.
 */
public class ChapterListPopup {
    private PopupWindow popupWindow;
    private Context context;
    private OnChapterClickListener itemClickListener;
    private ListView chapterListView;
    private TextView currentChapterView;
    private TextView orderView;
    private BookInfo bookInfo;
    /**
     * True while the list is shown in the opposite of its arrival order; tapping the order label
     * toggles it.
     */
    private boolean reversed = false;
    /**
     * Set once a chapter tap starts reading, so further taps do nothing until
     * setHeadingToRead(false) is called.
     */
    private boolean headingToRead = false;
    private String bookId;

    public ChapterListPopup(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    private void loadChapterList(final String bookID) {
        // The chapter download runs off the main thread, on the background executor at immediate
        // priority.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    // A non-numeric ID throws NumberFormatException here; the catch below logs it
                    // and the list stays empty.
                    int bookId = Integer.parseInt(bookID);
                    final List<ChapterInfo> chapterList = ChapterApi.instance().downloadChapterList(context, bookId, false, false);

                    if (chapterList != null && context != null) {
                        // Views may only be touched on the UI thread, so the result is posted
                        // there; a null list shows nothing.
                        YYHandler.getInstance().runOnUi(() -> showChapterList(chapterList, bookId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            private void showChapterList(List<ChapterInfo> chapters, final int bookId) {
                try {
                    // If the context is not a BookDetailActivity, this cast throws and the catch
                    // below logs it, so the list is never filled.
                    final BookDetailActivity activity = (BookDetailActivity) context;
                    // With at least two chapters, the activity's current chapter is set to the
                    // second entry's ID; with fewer, it is left unchanged.
                    if (activity != null && chapters.size() >= 2) {
                        ChapterInfo chapterInfo2 = chapters.get(1);
                        if (chapterInfo2 != null) {
                            activity.setCurrentChapter(chapterInfo2.getChapterID());
                        }
                    }
                    ChapterAdapter chapterAdapter = new ChapterAdapter(chapters);
                    // initView assigns chapterListView before it calls loadChapterList, so the
                    // view exists by the time this runs.
                    chapterListView.setAdapter(chapterAdapter);
                    // The listener captures the same list object that the adapter holds.
                    // toggleOrder reverses that list in place, so a tapped position still maps to
                    // the row on screen.
                    chapterListView.setOnItemClickListener((parent, view, position, id) -> handleChapterClick(activity, chapters, bookId, parent, view, position, id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void handleChapterClick(BookDetailActivity activity, List<ChapterInfo> chapters, final int bookId, AdapterView parent, View view, int position, long id) {
                // Taps are ignored until updateChapterCount has supplied bookInfo.
                if (context != null && bookInfo != null) {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.showToastByResId(context, R.string.app_no_network, 0);
                    } else {
                        if (activity != null && !headingToRead) {
                            final ChapterInfo chapterInfo = chapters.get(position);
                            final int index = chapterInfo.getChapterID();
                            BookShelfItem bookShelfItem = BookShelfManager.getInstance().getBookById(bookId);
                            // Choosing a different chapter resets both offsets to 0, so reading
                            // starts at that chapter's beginning; choosing the saved chapter keeps
                            // its stored offsets.
                            if (bookShelfItem != null && index != bookShelfItem.getChapterIndex()) {
                                bookShelfItem.setChapterIndex(index);
                                bookShelfItem.setDataOffset(0);
                                bookShelfItem.setDisplayOffset(0);
                            }
                            activity.startReading(bookInfo, index, false, true, "11-1-12", true);
                            activity.setResultFlag(BookDetailActivity.RESULT_FLAG_KEY, BookDetailActivity.RESULT_FLAG_READ);
                            // Stops repeat taps from starting reading a second time.
                            headingToRead = true;
                        }

                    }
                }
            }
        });
    }


    private void toggleOrder(View view) {
        // There is no adapter before the chapter list has loaded, so a tap on the label does
        // nothing.
        ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
        if (adapter == null) {
            return;
        }
        reversed = !reversed;
        List<ChapterInfo> chapters = adapter.getChapters();
        // Reverses the adapter's own list in place, so setChapters only triggers a refresh; the
        // fixed count stays valid because the size does not change.
        Collections.reverse(chapters);
        adapter.setChapters(chapters);
        // Jumps back to the top so the new first chapter is visible.
        chapterListView.setSelection(0);
        // The label and its icon each switch between two resources to match the new order.
        orderView.setText(reversed ? R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao);
        orderView.setCompoundDrawablesRelativeWithIntrinsicBounds(reversed ? R.drawable.ic_zheng : R.drawable.ic_dao, 0, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setHeadingToRead(boolean headingToRead) {
        this.headingToRead = headingToRead;
    }

    public void setItemClickListener(OnChapterClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setWindowAlpha(boolean isopen) {
        // ValueAnimator and the window alpha animation need API 11, so older devices keep the
        // window undimmed.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // FLAG_DIM_BEHIND is set on the activity window before its alpha is animated.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator animator;
        if (isopen) {
            // Opening fades the window from full alpha to half over 400 ms; closing runs the same
            // fade in reverse.
            animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        } else {
            animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        }
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                layoutParams.alpha = alpha;
                // Each frame writes the new alpha back into the window's attributes, which is what
                // applies it.
                window.setAttributes(layoutParams);
            }
        });
        animator.start();
    }

    public void showAtBottom(View view) {
        // Nothing is shown before initView or while the popup is already open, but the dim
        // animation below still runs.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Anchored to the bottom-left of the window that holds the given view, raised by 100
            // pixels.
            popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, 100);
        }
        setWindowAlpha(true);
    }

    public void initView() {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_book_detail_chapter, null);
        chapterListView = rootView.findViewById(R.id.lv_chapter_list);
        currentChapterView = rootView.findViewById(R.id.tv_current_chapter);
        orderView = rootView.findViewById(R.id.tv_chapter_order);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window alpha whenever the popup closes, whether through dismiss()
                // or an outside tap.
                setWindowAlpha(false);
            }
        });
        // With no book ID the list is never loaded and stays empty.
        if (!TextUtils.isEmpty(bookId)) {
            loadChapterList(this.bookId);
        }
        orderView.setOnClickListener(v -> toggleOrder(v));

        BookDetailActivity activity = (BookDetailActivity) context;
        activity.addDownloadCallback(new BookDetailActivity.DownloadCallback() {
            @Override
            public void setDownloadText(String text) {

            }

            @Override
            public void setDownloadedCount(int count) {
                ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
                if (adapter != null) {
                    // The downloaded count becomes the highest chapter ID marked as downloaded;
                    // rows with larger IDs stay marked free.
                    adapter.setFinishChapterId(count);
                }
            }
        });
    }

    public void updateChapterCount(int full, int chapterCount, final BookInfo bookInfo) {
        // full == 1 picks the finished-book template; either template is filled in with
        // chapterCount.
        String templete = Util.Str.getString(full == 1 ? R.string.book_detail_chapter_count_finish : R.string.book_detail_chapter_count, chapterCount);
        currentChapterView.setText(templete);
        // From this point on, row taps can start reading.
        this.bookInfo = bookInfo;
    }

    public interface OnChapterClickListener {
        void onChapterSelected(int chapterId);
    }

    /**
     * Backs the chapter ListView and labels each non-VIP row as free or downloaded.
     */
    private static class ChapterAdapter extends BaseAdapter {
        private List<ChapterInfo> chapters;
        /**
         * -1 means no download progress has been reported yet, so every non-VIP chapter shows as
         * free.
         */
        private int finishChapterId = -1;
        /**
         * Fixed at construction and returned by getCount, so any list passed to setChapters must
         * have the same size.
         */
        private int chapterCount;

        ChapterAdapter(@NonNull List<ChapterInfo> chapters) {
            this.chapters = chapters;
            chapterCount = chapters.size();
        }

        List<ChapterInfo> getChapters() {
            return chapters;
        }

        void setChapters(List<ChapterInfo> chapters) {
            this.chapters = chapters;
            notifyDataSetChanged();
        }

        void setFinishChapterId(int finishChapterId) {
            this.finishChapterId = finishChapterId;
        }

        @Override
        public int getCount() {
            return chapterCount;
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            ChapterViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item, parent, false);
                viewHolder = new ChapterViewHolder();
                viewHolder.titleView = convertView.findViewById(R.id.tv_chapter_title);
                viewHolder.descView = convertView.findViewById(R.id.tv_chapter_desc);
                // The holder is stored under its own tag ID so that recycled rows can skip
                // findViewById.
                convertView.setTag(R.id.tag_position, position);
                convertView.setTag(R.id.tag_view_holder, viewHolder);
            } else {
                viewHolder = (ChapterViewHolder) convertView.getTag(R.id.tag_view_holder);
            }

            final ChapterInfo chapter = chapters.get(position);
            viewHolder.titleView.setText(chapter.getChapterName());
            if (!chapter.isVipChapter()) {
                // For example, with finishChapterId 5, chapter ID 5 shows as downloaded and ID 6
                // shows as free; VIP chapters get an empty label.
                if (finishChapterId == -1 || chapter.getChapterID() > finishChapterId) {
                    viewHolder.descView.setText(R.string.book_detail_chapter_free);
                } else {
                    viewHolder.descView.setText(R.string.book_detail_chapter_downloaded);
                }
            } else {
                viewHolder.descView.setText("");
            }
            return convertView;
        }

        static class ChapterViewHolder {
            TextView titleView;
            TextView descView;
        }
    }
}
