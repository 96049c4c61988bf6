/*
 * Shows a book's chapter list in a bottom sheet, lets the user flip the sort order, and passes a
 * tapped chapter to the host. The host activity supplies the chapter list, the order flag and the
 * jump action through CatalogListener, which onAttach requires. onViewCreated reads the book and
 * chapter ids from the arguments, binds the views and calls refreshUi. refreshUi labels the sort
 * control, highlights the current chapter and starts a one-time background scan of each chapter's
 * download and cache state. ChapterAdapter reads the shared chapters list directly, so reversing
 * it in onClick reorders the rows, and the scan results arrive as two maps swapped in on the UI
 * thread.
 */
package com.evveza.adreader.catalog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.NullSafeUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.WaveLineView;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterCatalogDialog extends YYBottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "speech_chapter_tag";
    private static final String ARG_BOOK_ID = "speech_chapter_book_id";
    private static final String ARG_CHAPTER_ID = "speech_chapter_chapter_id";

    /**
     * Host callbacks, set in onAttach and cleared in onDetach; most callers check it for null.
     */
    CatalogListener listener;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private ListView chapterListView;
    private TextView sortText;
    private TextView latestChapterText;
    private AppCompatImageView backImage;
    private AppCompatImageView sortImage;
    private BookShelfItem bookShelfItem;
    /**
     * Taken from the listener in onViewCreated; onClick reverses it in place and the adapter
     * indexes rows straight into it.
     */
    private List<ChapterInfo> chapters;
    /**
     * Current chapter, read from the arguments and matched against chapter ids to pick the
     * highlighted row.
     */
    private int chapterId;
    private int bookId;
    /**
     * Copied from the shelf item; 0 makes the header show a chapter name, any other value shows a
     * string filled with chapterCount.
     */
    private int fullFlag = 0;
    private int chapterCount = 0;


    /**
     * Flags keyed by chapter id, 1 meaning downloaded here and cached in cachedStates; both stay
     * empty until the background scan posts, so rows first render with no mark.
     */
    private HashMap<Integer, Integer> downloadStates = new HashMap<>();
    private HashMap<Integer, Integer> cachedStates = new HashMap<>();
    /**
     * Lets loadChapterStates run only once per dialog instance, even though refreshUi can call it
     * again.
     */
    private boolean loadStarted = false;

    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
    };


    /**
     * Rows follow the current order of chapters one to one, so the position indexes the list
     * directly; the id goes to the host, is logged with the book id, and the sheet closes.
     */
    private void onChapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        int poistion = position;
        // This local shadows the current-chapter field, which stays unchanged here.
        int chapterId = chapters.get(poistion).getChapterID();
        listener.gotoChapter(chapterId);


        HashMap<String, String> extraData = new HashMap<>();
        extraData.put("chapterId", "" + chapterId);
        BiStoreEngine.getInstance().logEvent("12-54-20", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", extraData));



        dismiss();
    }

    /**
     * The ids travel in the argument bundle, which the framework restores with the fragment;
     * onViewCreated reads them back.
     */
    public static ChapterCatalogDialog newInstance(int bookId, int chapterId) {
        ChapterCatalogDialog fragment = new ChapterCatalogDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_BOOK_ID, bookId);
        args.putInt(ARG_CHAPTER_ID, chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With fullFlag 0 the header shows the given name after a fixed prefix; otherwise it shows a
     * formatted string with chapterCount and ignores the name.
     */
    private void showLatestChapter(String chapterName){
        if (fullFlag == 0) {
            latestChapterText.setText("连载至  " + chapterName);
        } else {
            latestChapterText.setText(latestChapterText.getContext().getString(R.string.end_count_chapter, String.valueOf(chapterCount)));
        }
    }

    private void loadChapterStates() {
        if (chapterListView.getContext() == null) return;
        if (loadStarted) return;
        // Set before the work is submitted, so a second call made before the results return does
        // nothing.
        loadStarted = true;

        // Copied so the background loop is not disturbed if onClick reverses chapters on the UI
        // thread meanwhile.
        final List<ChapterInfo> snapshot = new ArrayList<>(chapters);
        PriorityRunnable runnable = new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                String cachedIdText = ChapterCache.INSTANCE.readChapter(chapterListView.getContext(), SettingsStore.getUserId(), String.valueOf(bookId));
                HashMap<Integer, Integer> downloads = new HashMap<>();
                HashMap<Integer, Integer> cached = new HashMap<>();
                // Both maps are filled for every chapter in one pass; the cached check looks for
                // the whole id between cachedIdText's "-" separators.
                List<String> cachedIds = Arrays.asList(cachedIdText.split("-"));
                for (ChapterInfo info : snapshot) {
                    // A missing chapter maps to 0 and any other to 1; this runs one lookup per
                    // chapter, off the main thread.
                    boolean missing = BookDao.isChapterMissing(chapterListView.getContext(), bookId, info.getChapterID());
                    downloads.put(info.getChapterID(), missing ? 0 : 1);
                    // With cached text 3-10-12, chapter 10 maps to 1 and chapter 1 maps to 0.
                    cached.put(info.getChapterID(), cachedIds.contains(String.valueOf(info.getChapterID())) ? 1 : 0);
                }
                // Both maps are replaced together on the UI thread, so the adapter never reads a
                // half-filled map.
                chapterListView.post(() -> {
                    downloadStates = downloads;
                    cachedStates = cached;
                    ((ChapterAdapter) chapterListView.getAdapter()).notifyDataSetChanged();
                });
            }
        };
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(runnable);
    }

    public int getChapterCount(){
        return chapters == null ? 0 : chapters.size();
    }

    /**
     * Turns a display index into a list index when the listener reports a non-positive order: with
     * 10 chapters, i = 0 gives 9 and i = 9 gives 0. Without a listener the index is used as is. A
     * null or empty list or an out-of-range index returns null.
     */
    public ChapterInfo getChapter(int i){
        if (chapters != null && chapters.size() > 0) {
            int index = listener != null ? (!listener.isPositiveOrder() ? chapters.size() - i - 1 : i) : i;
            if (index >= 0 && index < chapters.size()) return chapters.get(index);
        }
        return null;
    }

    public List<ChapterInfo> getChapters(){
        return chapters;
    }

    /**
     * Any value other than "pos" gives the neg icon.
     */
    public int getSortIcon(String sort){
        if ("pos".equals(sort)) return R.drawable.vector_catalog_gray_pos;
        return R.drawable.vector_catalog_gray_neg;
    }
    /**
     * Needs chapters and all views in place, so it runs at the end of onViewCreated; without a
     * listener the order counts as positive.
     */
    public void refreshUi(){
        boolean isPos = listener != null ? listener.isPositiveOrder() : true;

        // Positive order shows the neg icon with the dao string and takes the header name from the
        // last entry; the other order shows the pos icon with the zheng string and takes it from
        // the first entry.
        if (isPos) {
            int iconId = getSortIcon("neg");
            sortText.setText(sortText.getContext().getString(R.string.book_detail_chapter_dao));
            String chapterName = "";
            if (chapters.size() > 0) {
                chapterName = chapters.get(chapters.size() - 1).getChapterName();
            }
            showLatestChapter(chapterName);
            if (iconId > 0)sortImage.setImageResource(iconId);
            else sortImage.setImageResource(R.drawable.vector_catalog_brown_neg);
        } else {
            int iconId = getSortIcon("pos");
            sortText.setText(sortText.getContext().getString(R.string.book_detail_chapter_zheng));
            String chapterName = "";
            if (chapters.size() > 0) {
                chapterName = chapters.get(0).getChapterName();
            }
            showLatestChapter(chapterName);
            if (iconId > 0)sortImage.setImageResource(iconId);
            else sortImage.setImageResource(R.drawable.vector_catalog_brown_neg);
        }
        loadChapterStates();
        ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
        // If the current chapter is not in the list, the adapter keeps its previous selected
        // position, which is 0 on the first call.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterID() == chapterId) {
                chapterListView.setSelection(i); //设置当前选中项
                adapter.setSelectedPosition(i);
                break;
            }
        }
        //改变了选中项，或排序更改都需要刷新ui
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        // Closing goes through the base class's dismissDialog.
        super.dismissDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host Context that does not implement CatalogListener fails at attach time with a
        // RuntimeException.
        if (!(context instanceof CatalogListener)) {
            throw new RuntimeException(context.toString() + " must implement CatalogListener");
        } else {
            this.listener = (CatalogListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        switch (v.getId()) {
            case R.id.speech_chapter_sort_img:
            case R.id.speech_chapter_sort_tv:
                if (listener != null) {
                    // The host updates its order flag first; the list is then reversed in place so
                    // the rows match it.
                    listener.setPositiveOrder();
                }
                Collections.reverse(chapters);
                ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
                // The current chapter's row moves when the list is reversed, so its index is
                // looked up again: with 10 chapters, index 2 becomes 7.
                for (int i = 0; i < chapters.size(); i++)
                    if (chapters.get(i).getChapterID() == chapterId) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                // Scrolls back to the top of the reordered list.
                chapterListView.setSelection(0);

                // The flag is read after the host update, so the label and icon describe the new
                // order.
                boolean isPos = listener != null ? listener.isPositiveOrder() : true;
                int iconId;
                if (isPos) {
                    iconId = getSortIcon("neg");
                    sortText.setText(sortText.getContext().getString(R.string.book_detail_chapter_dao));
                } else {
                    iconId = getSortIcon("pos");
                    sortText.setText(sortText.getContext().getString(R.string.book_detail_chapter_zheng));
                }
                if (iconId > 0)sortImage.setImageResource(iconId);
                else sortImage.setImageResource(R.drawable.vector_catalog_brown_neg);

                // Invalidating makes the ListView redraw every row from the reversed list.
                adapter.notifyDataSetInvalidated();
                BiStoreEngine.getInstance().logEvent("12-46-2", "click", new HashMap<>());
                break;

            case R.id.speech_chapter_back_img:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Attached before the dialog is shown, so it runs once the sheet has been laid out and
            // has a height.
            getDialog().setOnShowListener(d -> {
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Using the sheet's own height as the peek height opens it at full height, and
                // non-hideable stops swipe-to-dismiss; requestLayout on the coordinator's parent
                // applies the change.
                behavior.setPeekHeight(bottomSheet.getHeight());
                behavior.setHideable(false);

                coordinator.getParent().requestLayout();
            });
        }
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_chapter, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that calls arriving after detach see no host.
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // The sheet container belongs to the dialog, so it is looked up again on each start.
        View v = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (v != null && getActivity() != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                // Night mode shows the mask view over the sheet and other modes hide it; a failure
                // here is printed and skipped.
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    v.findViewById(R.id.speech_chapter_mask).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.speech_chapter_mask).setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            v.setBackgroundColor(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host activity, context or listener there is nothing to render, so the sheet
        // closes.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }
        if (listener == null) {
            dismiss();
            return;
        }

        chapters = listener.getChapterList();
        if (chapters == null) {
            return;
        }

        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            // The system bars follow the reading theme: night, skin 5 with brown, or light with
            // dark status icons.
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_night)
                        .init();
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_brown)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }

            Bundle bundle = getArguments();
            // Missing arguments leave both ids at 0.
            if (bundle != null) {
                bookId = bundle.getInt(ARG_BOOK_ID);
                chapterId = bundle.getInt(ARG_CHAPTER_ID);
            }

            bookShelfItem = BookShelfManager.getInstance().getBookById(bookId);

            // The shelf entry supplies fullFlag and chapterCount; without it the sheet shows a
            // toast and closes.
            if (bookShelfItem == null) {
                ToastUtil.showToast(getActivity(), "缺少书籍信息", Toast.LENGTH_SHORT);
                dismiss();
                return;
            }

            chapterListView = view.findViewById(R.id.lv_chapter_list);
            latestChapterText = view.findViewById(R.id.book_state_tv);
            sortText = view.findViewById(R.id.speech_chapter_sort_tv);
            sortImage = view.findViewById(R.id.speech_chapter_sort_img);
            backImage = view.findViewById(R.id.speech_chapter_back_img);

            chapterListView.setAdapter(new ChapterAdapter(getActivity()));
            chapterListView.setOnItemClickListener((parent, itemView, position, id) -> {
                onChapterItemClick(parent, itemView, position, id);
            });

            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) chapterListView.getLayoutParams();
            // Fixes the list to 60% of the screen height; a 2000 px screen gives 1200 px.
            p.height = (int) (Util.Size.getScreenHeight() * 0.6);
            chapterListView.setLayoutParams(p);

            // These must be set before refreshUi, which uses them through showLatestChapter.
            fullFlag = bookShelfItem.getFullFlag();
            chapterCount = bookShelfItem.getChapterCount();

            sortText.setOnClickListener(this);
            sortImage.setOnClickListener(this);
            backImage.setOnClickListener(this);

            refreshUi(); // 刷新章节排序的UI，和章节选中的UI

            BiStoreEngine.getInstance().logEvent("12-54-19", "show", new HashMap<>());

        } catch (Exception ex) {
            // Any exception during setup is printed, and the sheet stays as far as setup had got.
            ex.printStackTrace();
        }
    }

    /**
     * Reads chapters and both state maps from the dialog on every call, so reversing the list or
     * swapping the maps only needs a notify.
     */
    private class ChapterAdapter extends BaseAdapter {
        private Context context;
        /**
         * Row to highlight, 0 until refreshUi or onClick sets it.
         */
        private int selectedPosition;

        ChapterAdapter(Context context) {
            this.context = context;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int id) {
            this.selectedPosition = id;
        }

        public void setCurrentPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public int getCount() {
            return chapters.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ChapterViewHolder mChapterViewHolder;
            // View-holder pattern: views are looked up once per inflated row and reused through
            // the tag.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.chapter_list_item, parent, false);
                mChapterViewHolder = new ChapterViewHolder();
                mChapterViewHolder.titleText = convertView.findViewById(R.id.title);
                mChapterViewHolder.describeText = convertView.findViewById(R.id.describe);
                mChapterViewHolder.lockIcon = convertView.findViewById(R.id.lock_iv);
                mChapterViewHolder.lineView = convertView.findViewById(R.id.line_v);
                mChapterViewHolder.waveLine = convertView.findViewById(R.id.view_waveline);
                convertView.setTag(mChapterViewHolder);
            } else {
                mChapterViewHolder = (ChapterViewHolder) convertView.getTag();
            }
            // Every branch below sets the title colour, the wave visibility and the label and lock
            // visibility, so a recycled row never keeps another chapter's look.
            ChapterInfo chapter = chapters.get(position);
            mChapterViewHolder.titleText.setText(chapter.getChapterName());
            mChapterViewHolder.lineView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_F2F2F2));
            mChapterViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The highlighted row gets the theme colour and a wave line that animates only while
            // EvveZaApplication.playState equals "iflyPlaying".
            if (position == selectedPosition) {
                mChapterViewHolder.titleText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_theme));
                mChapterViewHolder.waveLine.setVisibility(View.VISIBLE);
                if ("iflyPlaying".equals(EvveZaApplication.playState)) {
                    mChapterViewHolder.waveLine.startAnimation();
                } else {
                    mChapterViewHolder.waveLine.stopAnimation();
                }
            }
            else if (cachedStates.containsKey(chapter.getChapterID()) &&
                    NullSafeUtil.toInt(cachedStates.get(chapter.getChapterID())) == 1) {
                // Cached chapters get the dark title colour; all other rows get the grey one.
                mChapterViewHolder.titleText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_222222));
                mChapterViewHolder.waveLine.setVisibility(View.GONE);
                mChapterViewHolder.waveLine.stopAnimation();
            } else {
                mChapterViewHolder.titleText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_999999));
                mChapterViewHolder.waveLine.setVisibility(View.GONE);
                mChapterViewHolder.waveLine.stopAnimation();
            }

            // The downloaded label takes priority over the lock; the lock shows only for VIP
            // chapters whose getIsVipFree() is 0.
            if (downloadStates.containsKey(chapter.getChapterID()) && NullSafeUtil.toInt(downloadStates.get(chapter.getChapterID())) == 1) {
                mChapterViewHolder.describeText.setVisibility(View.VISIBLE);
                mChapterViewHolder.lockIcon.setVisibility(View.GONE);
                mChapterViewHolder.describeText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_999999));
                mChapterViewHolder.describeText.setText(context.getString(R.string.book_detail_downloaded));
            }
            else if (chapter.isVipChapter() && chapter.getIsVipFree() == 0) {
                mChapterViewHolder.describeText.setVisibility(View.GONE);
                mChapterViewHolder.lockIcon.setVisibility(View.VISIBLE);
                mChapterViewHolder.lockIcon.setImageResource(R.drawable.vector_lock_gray);
            }
            else {
                mChapterViewHolder.describeText.setVisibility(View.GONE);
                mChapterViewHolder.lockIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ChapterViewHolder {
            TextView titleText;
            TextView describeText;
            AppCompatImageView lockIcon;
            View lineView;
            WaveLineView waveLine;
        }
    }

    /**
     * Contract the host activity must implement: it owns the chapter list and the order flag, and
     * receives the chosen chapter.
     */
    public interface CatalogListener {
        List<ChapterInfo> getChapterList();

        boolean isPositiveOrder();

        /**
         * Called on each sort tap, before isPositiveOrder is read to label the new order.
         */
        void setPositiveOrder();

        /**
         * Receives a chapter id, not a row position.
         */
        void gotoChapter(int nchapter);

        void chapterName(String name);
    }
}
