/*
 * Shows a book's table of contents inside the reading screen. A header holds the cover, title,
 * serial status, a sort toggle and a per-book push switch, and below it a ListView draws chapters
 * through the inner ChapterAdapter. loadChapters fetches the chapter list on a background executor
 * and applyChapters installs it on the UI thread. After that, the adapter, the sort toggle and the
 * index and ID lookups all read the same chapterList field, whose order is tracked by isAscending
 * and reversed in place. Read and downloaded flags live in two maps keyed by chapter ID that
 * getView consults, and applySkin supplies every color and icon resource id, all of which start at
 * 0.
 */
package com.evveza.adreader.ui.read.readPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.reader.BookMarkManager;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.NullSafeUtil;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.AppChannel;
import com.evveza.data.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChapterListView extends LinearLayout {
    private static final String TAG = "ChapterView";
    /**
     * 0 makes setBookState show the latest chapter name and possibly the push switch; any other
     * value shows the finished text with chapterCount.
     */
    private int bookState = 0;
    /**
     * Set from the list size in applyChapters, but only when a listener is attached at that
     * moment; used in the finished status text and passed to setMarkState.
     */
    private int chapterCount = 0;
    /**
     * Name of the last entry of the downloaded list, or empty when that list is empty; stays null
     * until applyChapters runs with a listener set.
     */
    private String lastChapterName;
    /**
     * Host callbacks; the push branch checks it for null, while item clicks and header clicks call
     * it directly, so it is expected to be set before the user can tap.
     */
    private CatalogListener catalogListener;
    private ImageFilterView coverView;
    private TextView bookNameView, bookStateView, sortTextView;
    private ImageView sortIconView;

    private ImageView pushImageView;
    private TextView pushTextView;

    private Group pushGroup;
    private AppCompatImageView arrowView;

    private View headBgView, dividerView;

    private ListView chapterListView;
    /**
     * The one list behind the adapter, the item clicks and both lookups. The sort toggle reverses
     * it in place, so its current order depends on isAscending. It starts empty so getCount
     * returns 0 before loading.
     */
    private List<ChapterInfo> chapterList;
    /**
     * True when chapterList is in the order it was downloaded. applyChapters and setCurrentChapter
     * set it back to true, the sort toggle flips it, and the lookups mirror indices when it is
     * false.
     */
    private boolean isAscending;
    private boolean isPushAgreed = SettingsStore.isPushAgreed();
    /**
     * skinTheme picks the sort icons and is forced to 6 at night by applySkin; before applySkin it
     * is 0, which getSortIconRes maps to -1.
     */
    private int bookId, currentChapterId, skinTheme;
    // 下载/已读状态（键：章节ID）
    private HashMap<Integer, Integer> downloadedMap = new HashMap<>();
    /**
     * Chapter ID to 1 for read or 0 for unread; filled from a background task in loadChapterStates
     * and by markRead on the caller's thread.
     */
    private HashMap<Integer, Integer> readMap = new HashMap<>();
    /**
     * Guards loadChapterStates; once set it stays true for this view, so later calls return at the
     * guard.
     */
    private boolean isLoadingMarks = false;

    private Context context;

    /**
     * Passed into the analytics parameters built for push-switch clicks.
     */
    private String trace;

    // 头部与推送开关的点击侦听器
    private OnClickListener clickListener = this::onViewClicked;

    // 主题颜色与图标资源
    private int titleColor = 0,
            statusColor = 0,
            catalogTextColor = 0,
            dividerColor = 0,
            headBgColor = 0,
            listBgColor = 0,
            normalTextColor = 0,
            highlightColor = 0,
            arrowIcon = 0,
        lockIcon = 0, readTextColor = 0, unreadTextColor = 0, downloadedTextColor = 0, hintTextColor = 0,
        itemDividerColor = 0, scrollbarDrawable = 0, switchOffIcon = 0, switchOnIcon = 0;

    /**
     * Single click handler for the header. It routes push-switch taps through the shared
     * ReadDataManager flags, sends cover, name and arrow taps to the listener, and handles the
     * sort toggle locally. Each case returns, so no branch falls into the next.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chapter_view_push_img:
            case R.id.chapter_view_push_tv:
                // Rapid repeat taps are dropped so one gesture cannot toggle the push state twice.
                if(ClickUtil.isFastDoubleClick()) return;
                YYLog.logE("pushState", "目录点击通知开关 == ");
                // extraValue 0 is the off state shown by the icon, so a tap here tries to turn the
                // book's push on.
                if (ReadDataManager.getInstance().extraValue == 0) {
                    //开启书籍push
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    BiStoreEngine.getInstance().logEvent("12-60-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, map));

                    // The agreement flag and extraCount 1 are recorded before the system check, so
                    // the database write below stores 1 even when the user is sent to settings.
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", true);
                    ReadDataManager.getInstance().extraCount = 1;
                    boolean enabled = AppHelper.areNotificationsEnabled(EvveZaApplication.getContext());
                    YYLog.logE("pushState", "目录开启通知 设置通知开关状态 == " + enabled);
                    // With system notifications off, extraValue stays 0, so the icon keeps the off
                    // image and changePushState is not called; only the stored per-book value and
                    // extraFlag change.
                    if (!enabled) {
                        //跳转至设置界面
                        if (context instanceof Activity) {
                            YYLog.logE("pushState", "目录开启通知 跳往设置页 == " );
                            ReadDataManager.getInstance().extraFlag = true;
                            AppHelper.openAppNotificationSettings((Activity) context, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        }

                        // The runnable reads extraCount when it executes on the background thread,
                        // not when it is submitted.
                        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                                .submit(new PriorityRunnable(Priority.HIGH) {
                                    @Override
                                    public void run() {
                                        YYLog.logE("pushState", "目录开启通知 跳往设置页 更新书籍开关 == " + ReadDataManager.getInstance().extraCount);
                                        AppDatabase.getInstance().getBookReadHistoryDao().updatePushState(bookId, ReadDataManager.getInstance().extraCount);
                                    }
                                });
                        return;
                    }
                    //更新状态为开启
                    ReadDataManager.getInstance().extraValue = 1;

                } else {
                    // Turning off needs no system check: both shared values drop to 0 and the
                    // click is logged with type 2.
                    YYLog.logE("pushState", "目录关闭通知  只需更新书籍push开关状态 == ");
                    ReadDataManager.getInstance().extraCount = 0;
                    ReadDataManager.getInstance().extraValue = 0;

                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    BiStoreEngine.getInstance().logEvent("12-60-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, map));
                }

                //更新书籍开关 刷新图标
                DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                        .submit(new PriorityRunnable(Priority.HIGH) {
                            @Override
                            public void run() {
                                YYLog.logE("pushState", "目录开启通知 正常更新数据库 更新书籍开关 == " + ReadDataManager.getInstance().extraCount);
                                AppDatabase.getInstance().getBookReadHistoryDao().updatePushState(bookId, ReadDataManager.getInstance().extraCount);
                            }
                        });
                // The icon follows extraValue, so it shows on after a successful enable and off
                // after a disable; switchOnIcon and switchOffIcon are 0 until applySkin runs.
                pushImageView.setImageResource(getPushIconRes(ReadDataManager.getInstance().extraValue == 1));

                if (catalogListener != null) {
                    catalogListener.changePushState();
                }
                return;
            case R.id.arrow_iv:
            case R.id.book_cover_iv:
            case R.id.book_name_tv:
                // No null check here, unlike the push branch, so a listener must already be set.
                catalogListener.toBookDetailPage();
                return;

            case R.id.sort_tv:
            case R.id.sort_iv:
                // Reversal is in place on the shared list, so getChapterList callers and the
                // lookups see the new order immediately.
                Collections.reverse(chapterList);
                // The highlighted row is found again by ID after the reverse. With 10 chapters and
                // the current one at index 2, it moves to index 7. If the ID is absent, the old
                // position is kept.
                ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
                //选中位置
                for (int i = 0; i < chapterList.size(); i++)
                    if (chapterList.get(i).getChapterID() == currentChapterId) {
                        adapter.setSelectedPos(i);
                        break;
                    }
                // Jumps to the top, which after a reverse is the other end of the book.
                chapterListView.setSelection(0);
                int resId;
                // The assignment flips isAscending and then tests the new value. True selects the
                // "neg" icon with the book_detail_chapter_dao text, and false selects "pos" with
                // book_detail_chapter_zheng.
                if (isAscending = !isAscending) {
                    resId = getSortIconRes(skinTheme, "neg");
                    sortTextView.setText(sortTextView.getContext().getString(R.string.book_detail_chapter_dao));
                } else {
                    resId = getSortIconRes(skinTheme, "pos");
                    sortTextView.setText(sortTextView.getContext().getString(R.string.book_detail_chapter_zheng));
                }
                // getSortIconRes returns -1 for a skin it does not map, such as the initial 0, so
                // a fixed icon is used instead.
                if (resId > 0) sortIconView.setImageResource(resId);
                else sortIconView.setImageResource(R.drawable.vector_catalog_yellow_neg);
                // Invalidated rather than changed so every row is rebuilt with the new order and
                // highlight.
                adapter.notifyDataSetInvalidated();

                HashMap<String, Object> map = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("12-46-2", "click", map);
                return;
        }
    }

    /**
     * 刷新章节列表（UI线程）
     */
    private void refreshList() {
        ((ChapterAdapter) chapterListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Fills downloadedMap and readMap for every chapter currently in chapterList, on a background
     * task. The read IDs come from ChapterCache for the current user and book, and the downloaded
     * flags from BookDao. No redraw is requested after the loop, so rows show the values the next
     * time the adapter draws them.
     */
    private void loadChapterStates() {
        if (chapterListView.getContext() == null || isLoadingMarks) return;
        // Set before submitting so a second call made while this one is queued returns at the
        // guard.
        isLoadingMarks = true;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                // The cached string is split on "-" into a fixed list; for "3-7-12", chapter 7
                // counts as read and chapter 1 does not.
                List<String> readChapterIds = Arrays.asList(ChapterCache.INSTANCE.readChapter(chapterListView.getContext(), SettingsStore.getUserId(), String.valueOf(bookId)).split("-"));
                for (ChapterInfo chapter : chapterList) {
                    // BookDao reporting the chapter as missing gives 0, otherwise 1, which getView
                    // shows as the downloaded label.
                    downloadedMap.put(chapter.getChapterID(), BookDao.isChapterMissing(chapterListView.getContext(), bookId, chapter.getChapterID()) ? 0 : 1);
                    // This compares whole IDs between the cached string's "-" separators.
                    readMap.put(chapter.getChapterID(), readChapterIds.contains(String.valueOf(chapter.getChapterID())) ? 1 : 0);
                }
            }
        });
    }

    /**
     * Builds the header and list from R.layout.chapter_list but loads no data. setCatalogListener,
     * applySkin and setCurrentChapter or loadChapters are expected afterwards to style the view
     * and fill it.
     */
    public ChapterListView(Context context, int bookId, int currentChapterId) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so findViewById below searches them.
        inflater.inflate(R.layout.chapter_list, this);
        chapterList = new ArrayList<>();

        headBgView = findViewById(R.id.head_bg_v);
        dividerView = findViewById(R.id.line_v);
        coverView = findViewById(R.id.book_cover_iv);
        arrowView = findViewById(R.id.arrow_iv);
        chapterListView = findViewById(R.id.lv_chapter_list);
        // The adapter reads the outer chapterList field on each call, so replacing or reversing
        // that list needs only a notify call.
        chapterListView.setAdapter(new ChapterAdapter(context));
        chapterListView.setOnItemClickListener(this::onItemClick);

        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        sortTextView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);

        pushImageView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);

        pushGroup = findViewById(R.id.chapter_view_push_tv_group);

        // All seven header views share one listener and are told apart by view ID in
        // onViewClicked.
        coverView.setOnClickListener(clickListener);
        bookNameView.setOnClickListener(clickListener);
        arrowView.setOnClickListener(clickListener);
        sortTextView.setOnClickListener(clickListener);
        sortIconView.setOnClickListener(clickListener);
        pushImageView.setOnClickListener(clickListener);
        pushTextView.setOnClickListener(clickListener);

        // Stored after the views are wired; the background tasks and the push database writes read
        // these fields later.
        this.bookId = bookId;
        this.currentChapterId = currentChapterId;

    }

    // 按开关状态取推送开关图标
    private int getPushIconRes(boolean enabled) {
        // Both ids are 0 until applySkin sets them for a skin.
        return enabled ? switchOnIcon : switchOffIcon;
    }

    /**
     * position indexes chapterList in its current order, so the right chapter is opened whether or
     * not the list is reversed.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        catalogListener.gotoChapter(chapterList.get(position).getChapterID());

        HashMap<String, Object> map = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("12-46-1", "click", map);
    }

    /**
     * Makes currentChapterId the highlighted chapter, resets the sort icon to "neg" and starts a
     * fresh download with isVip. When a list is already held, it also loads row states, puts the
     * list back in downloaded order and scrolls to the current chapter.
     */
    public void setCurrentChapter(int currentChapterId, boolean isVip) {
        this.currentChapterId = currentChapterId;

        int resId = getSortIconRes(skinTheme, "neg");
        if (resId > 0) sortIconView.setImageResource(resId);
        else sortIconView.setImageResource(R.drawable.vector_catalog_yellow_neg);

        // 异步加载章节列表
        loadChapters(isVip);

        // loadChapters returns at once, so the rest works on the list held now. On the first call
        // that list is still the empty one from the constructor, so the method stops here and
        // applyChapters handles the selection when the download arrives.
        if (chapterList.size() <= 0) return;

        // 准备状态集
        loadChapterStates();

        // A list reversed by the sort toggle is restored to downloaded order before isAscending is
        // reset.
        if (!isAscending) {
            Collections.reverse(chapterList);
        }

        isAscending = true;
        sortTextView.setText("倒序");

        ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
        // Stops at the first match; position and highlight both point at the current chapter.
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getChapterID() == currentChapterId) {
                chapterListView.setSelection(i);
                adapter.setSelectedPos(i);
                break;
            }
        }
        // Rebuilds all rows so the new highlight and the restored order show.
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Records the skin, resolves its color and icon resources, and pushes them to the header, the
     * list background, the scrollbar and the push switch. Rows pick up the new colors through the
     * posted refresh.
     */
    public void applySkin(int skin, boolean isNight) {
        // 皮肤：1绿 2/7羊皮纸 3灰 4/8粉 5棕 6夜间
        if (isNight) this.skinTheme = 6; else this.skinTheme = skin;
        // A skin not listed here leaves every resource field as it was before, which is 0 on a
        // first call.
        switch (skin) {
            case 2: //羊皮纸
            case 7:
                titleColor = R.color.color_462E0C;
                statusColor = R.color.color_B9A685;
                catalogTextColor = R.color.color_462E0C;
                dividerColor = R.color.color_EDDDB9;
                headBgColor = R.color.color_F8EBCD;
                listBgColor = R.color.color_FCF1D8;
                normalTextColor = R.color.color_462E0C;
                highlightColor = R.color.color_F45826;
                hintTextColor = R.color.color_B9A685;
                itemDividerColor = R.color.color_F4E9CE;
                scrollbarDrawable = R.drawable.vector_fast_thumb_yellow;
                readTextColor = R.color.color_462E0C;
                unreadTextColor = R.color.color_B9A685;
                downloadedTextColor = R.color.color_B9A685;
                arrowIcon = R.drawable.vector_arrow_parchment;
                lockIcon = R.drawable.vector_lock_parchment;
                switchOffIcon = R.drawable.vector_switch_off_parchment;
                switchOnIcon = R.drawable.vector_switch_on_parchment;
                break;
            case 4: //粉
                titleColor = R.color.color_4D1A23;
                statusColor = R.color.color_BF948E;
                catalogTextColor = R.color.color_4D1A23;
                dividerColor = R.color.color_FFEFED;
                headBgColor = R.color.color_FDE4E1;
                listBgColor = R.color.color_FFEFED;
                normalTextColor = R.color.color_4D1A23;
                highlightColor = R.color.color_F45826;
                hintTextColor = R.color.color_BF948E;
                itemDividerColor = R.color.color_F8E0DD;
                scrollbarDrawable = R.drawable.vector_pink_scrollbars;
                readTextColor = R.color.color_4D1A23;
                unreadTextColor = R.color.color_BF948E;
                downloadedTextColor = R.color.color_BF948E;
                arrowIcon = R.drawable.vector_arrow_pink;
                lockIcon = R.drawable.vector_lock_pink;
                switchOffIcon = R.drawable.vector_switch_off_pink;
                switchOnIcon = R.drawable.vector_switch_on_pink;
                break;
            case 8: //粉
                titleColor = R.color.color_4D1A23;
                statusColor = R.color.color_BF948E;
                catalogTextColor = R.color.color_4D1A23;
                dividerColor = R.color.color_FFEFED;
                headBgColor = R.color.color_FDE4E1;
                listBgColor = R.color.color_FFEFED;
                normalTextColor = R.color.color_4D1A23;
                highlightColor = R.color.color_F45826;
                hintTextColor = R.color.color_BF948E;
                itemDividerColor = R.color.color_F8E0DD;
                scrollbarDrawable = R.drawable.vector_pink_scrollbars;
                readTextColor = R.color.color_4D1A23;
                unreadTextColor = R.color.color_BF948E;
                downloadedTextColor = R.color.color_BF948E;
                arrowIcon = R.drawable.vector_arrow_pink;
                lockIcon = R.drawable.vector_lock_pink;
                switchOffIcon = R.drawable.vector_switch_off_pink;
                switchOnIcon = R.drawable.vector_switch_on_pink;
                break;
            case 3: //灰
                titleColor = R.color.color_462E0C;
                statusColor = R.color.color_999999;
                catalogTextColor = R.color.color_444444;
                dividerColor = R.color.color_d9d9d9;
                headBgColor = R.color.color_E9E9E9;
                listBgColor = R.color.color_F6F6F6;
                normalTextColor = R.color.color_222222;
                highlightColor = R.color.color_F45826;
                hintTextColor = R.color.color_999999;
                itemDividerColor = R.color.color_EEEEEE;
                scrollbarDrawable = R.drawable.vector_thumb_gray;
                readTextColor = R.color.color_222222;
                unreadTextColor = R.color.color_999999;
                downloadedTextColor = R.color.color_999999;
                arrowIcon = R.drawable.vector_arrow_gray;
                lockIcon = R.drawable.vector_lock_gray;
                switchOffIcon = R.drawable.vector_switch_off_gray;
                switchOnIcon = R.drawable.vector_switch_on_gray;
                break;
            case 1: //绿
                titleColor = R.color.color_262C1F;
                statusColor = R.color.color_929F85;
                catalogTextColor = R.color.color_262C1F;
                dividerColor = R.color.color_C7DAB5;
                headBgColor = R.color.color_D6E4C8;
                listBgColor = R.color.color_E0EDD3;
                normalTextColor = R.color.color_222222;
                highlightColor = R.color.color_F45826;
                hintTextColor = R.color.color_929F85;
                itemDividerColor = R.color.color_D8E6CA;
                scrollbarDrawable = R.drawable.vector_green_scrollbars;
                readTextColor = R.color.color_262C1F;
                unreadTextColor = R.color.color_929F85;
                downloadedTextColor = R.color.color_929F85;
                arrowIcon = R.drawable.vector_arrow_green;
                lockIcon = R.drawable.vector_lock_green;
                switchOffIcon = R.drawable.vector_switch_off_green;
                switchOnIcon = R.drawable.vector_switch_on_green;
                break;
            case 5: //棕
                titleColor = R.color.color_B4A79F;
                statusColor = R.color.color_68605B;
                catalogTextColor = R.color.color_B4A79F;
                dividerColor = R.color.color_49423F;
                headBgColor = R.color.color_2E2926;
                listBgColor = R.color.color_2E2620;
                normalTextColor = R.color.color_B4A79F;
                highlightColor = R.color.color_AB583E;
                hintTextColor = R.color.color_68605B;
                itemDividerColor = R.color.color_413A37;
                scrollbarDrawable = R.drawable.vector_brown_scrollbars;
                readTextColor = R.color.color_B4A79F;
                unreadTextColor = R.color.color_68605B;
                downloadedTextColor = R.color.color_68605B;
                arrowIcon = R.drawable.vector_arrow_brown;
                lockIcon = R.drawable.vector_lock_brown;
                switchOffIcon = R.drawable.vector_switch_off_brown;
                switchOnIcon = R.drawable.vector_switch_on_brown;
                break;
            case 6: //夜间
                titleColor = R.color.color_707070;
                statusColor = R.color.color_4F4F4F;
                catalogTextColor = R.color.color_707070;
                dividerColor = R.color.color_222222;
                headBgColor = R.color.color_2C2C2C;
                listBgColor = R.color.color_222222;
                normalTextColor = R.color.color_707070;
                highlightColor = R.color.color_704537;
                hintTextColor = R.color.color_3A3A3A;
                itemDividerColor = R.color.color_282828;
                scrollbarDrawable = R.drawable.vector_night_scrollbars;
                readTextColor = R.color.color_707070;
                unreadTextColor = R.color.color_3A3A3A;
                downloadedTextColor = R.color.color_3A3A3A;
                arrowIcon = R.drawable.vector_arrow_night;
                lockIcon = R.drawable.vector_lock_night;
                switchOffIcon = R.drawable.vector_switch_off_night;
                switchOnIcon = R.drawable.vector_switch_on_night;
                break;
        }

        // 按主题设置列表的快速滚动条样式
        AppUtils.customizeFastScrollThumb(chapterListView, scrollbarDrawable, 20, 38);

        headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), headBgColor));
        chapterListView.setBackgroundColor(ContextCompat.getColor(chapterListView.getContext(), listBgColor));
        dividerView.setBackgroundColor(ContextCompat.getColor(dividerView.getContext(), dividerColor));
        bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), titleColor));
        arrowView.setImageResource(arrowIcon);
        bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), statusColor));
        sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), catalogTextColor));

        // 刷新列表行的颜色（不重新加载数据）
        if (chapterListView != null) {
            // Posted so the row redraw runs on the list's message queue after this call returns;
            // only colors change, and no data is reloaded.
            chapterListView.post(() -> refreshList());
        }

        YYLog.logE("pushState", "目录setColor == " + ReadDataManager.getInstance().extraValue);
        // Re-reads the shared extraValue so the switch uses the new skin's on or off image.
        pushImageView.setImageResource(getPushIconRes(ReadDataManager.getInstance().extraValue == 1));

        TextView textView = pushTextView;
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), catalogTextColor));

    }

    /**
     * Lets the reading screen push a change to extraValue made elsewhere into this view's icon.
     */
    public void syncPushState() {
        YYLog.logE("pushState", "阅读页同步目录通知状态 == " + ReadDataManager.getInstance().extraValue);
        pushImageView.setImageResource(getPushIconRes(ReadDataManager.getInstance().extraValue == 1));
    }

    // 公共标记更新器以调整本地缓存
    public void markDownloaded(int chapterId) {
        // Only the map changes; the row shows the label the next time the adapter redraws it.
        downloadedMap.put(chapterId, 1);
    }

    public void markRead(int chapterId) {
        readMap.put(chapterId, 1);
    }

    public int getChapterCount() {
        // Reads the current list size, which is 0 before the first download is applied.
        return  chapterList == null ? 0 : chapterList.size();
    }

    public List<ChapterInfo> getChapterList() {
        // Returns the live list, whose order changes when the sort toggle reverses it.
        return chapterList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBookData(BookShelfItem bookInfo) {
        // Empty names and cover URLs are skipped, so earlier values stay on screen.
        if (!TextUtils.isEmpty(bookInfo.getBookName()))
            bookNameView.setText(AppUtils.truncateWithEllipsis(bookInfo.getBookName(), 8));
        if (!TextUtils.isEmpty(bookInfo.getBookCover())) {
            ImageLoader.loadImage(coverView.getContext(), bookInfo.getBookCover(), coverView);
        }
    }

    /**
     * Stores the state and rewrites the status line: 0 shows the last chapter name and shows the
     * push group only when the channel's push switch is 1, while any other value shows the
     * finished text with chapterCount and hides the push group. The listener then receives name,
     * count and state.
     */
    public void setBookState(int finished){
        this.bookState = finished;
        if (this.bookState == 0){
            bookStateView.setText("连载至  " + lastChapterName);
            if(AppChannel.INSTANCE.getPushSwitch() == 1){
                pushGroup.setVisibility(VISIBLE);
            }else{
                pushGroup.setVisibility(GONE);
            }
        }else{
            // The count is chapterCount, so the text is 0 until applyChapters has run with a
            // listener attached.
            bookStateView.setText(bookStateView.getContext().getString(R.string.end_count_chapter, String.valueOf(chapterCount)));
            pushGroup.setVisibility(GONE);
        }
        if (catalogListener != null){
            catalogListener.setMarkState(lastChapterName, chapterCount, bookState);
        }
    }

    public void setCatalogListener(CatalogListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Downloads the chapter list on a background executor at IMMEDIATE priority and hands it to
     * applyChapters on the UI thread.
     */
    public void loadChapters(boolean isVip) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                List<ChapterInfo> data = null;
                try {
                    data = ChapterApi.instance().downloadChapterList(EvveZaApplication.getContext(), bookId, isVip, false);
                } catch (Exception e) {e.printStackTrace();}
                if (data != null) {
                    List<ChapterInfo> finalData = data;
                    YYHandler.getInstance().runOnUi(() -> applyChapters(finalData));
                }
            }
        });
    }

    /**
     * Installs a downloaded list as chapterList and shares it with ReadDataManager. It updates the
     * count, the last name and the status line when a listener is set, then selects the current
     * chapter and redraws. The list is taken in downloaded order, so isAscending is reset to true.
     */
    private void applyChapters(List chapterInfos) {
        try {
            chapterList = chapterInfos;
            // The same list object is stored here and handed to ReadDataManager.
            ReadDataManager.getInstance().setChapterList(chapterList);

            // Count and last name are refreshed only with a listener attached; otherwise the
            // previous values stay.
            if (catalogListener != null){
                chapterCount = chapterList != null ? chapterList.size() : 0;
                lastChapterName = chapterList != null && chapterList.size() > 0 ? chapterList.get(chapterList.size() - 1).getChapterName() : "";
                catalogListener.setChapterCount(chapterCount);
                setBookState(bookState);
            }

            ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
            // There is no break, so if the ID occurred twice the last match would set the
            // selection.
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getChapterID() == currentChapterId) {
                    chapterListView.setSelection(i);
                    adapter.setSelectedPosOnLoad(i);
                }
            }

            // 刷新目录列表
            adapter.notifyDataSetChanged();
            isAscending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the chapter at index counted in downloaded order, whatever the current order. With
     * 10 chapters reversed, index 2 reads position 10 - 2 - 1 = 7. It returns null for an empty or
     * null list and for an index outside 0 to size - 1.
     */
    public ChapterInfo getChapterByIndex(int index) {
        if (chapterList != null && chapterList.size() > 0) {
            // 非倒序时按反向下标取章节
            if (!isAscending) {
                index = chapterList.size() - index - 1;
            }
            if (index >= 0 && index < chapterList.size()) {
                return chapterList.get(index);
            }
        }
        return null;
    }

    /**
     * Assumes chapter IDs in the list rise by exactly one from the first entry. With a first ID of
     * 1000, chapterId 1005 maps to index 5. The index is taken against the ascending order and
     * mirrored when the list is currently reversed. The bookId argument is not read. Returns null for an empty list or an
     * out-of-range index.
     */
    public ChapterInfo getChapterById(int bookId, int chapterId) {
        if (chapterList != null && chapterList.size() > 0) {
            // 以首章ID为基准换算下标
            int index = chapterId - chapterList.get(isAscending ? 0 : chapterList.size() - 1).getChapterID();
            // Reversed example: ten IDs 1000 to 1009 are held as 1009 down to 1000, so the base is
            // the last entry, 1000. chapterId 1003 gives 3, mirrored to 6, and position 6 holds
            // 1003.
            if (!isAscending) {
                index = chapterList.size() - index - 1;
            }
            if (index >= 0 && index < chapterList.size()) {
                return chapterList.get(index);
            }
        }
        return null;
    }

    /**
     * Draws rows straight from the outer chapterList and the two state maps, styled with the skin
     * resources held by the outer view. selectedPos marks the highlighted row.
     */
    private class ChapterAdapter extends BaseAdapter {

        private Context context;
        /**
         * Defaults to 0, so the first row is highlighted until a selection is set.
         */
        private int selectedPos;

        ChapterAdapter(Context context) {
            this.context = context;
        }

        public int getSelectedPos() {
            return selectedPos;
        }

        public void setSelectedPos(int selectedPos) {
            this.selectedPos = selectedPos;
        }

        public void setSelectedPosOnLoad(int pos) {
            this.selectedPos = pos;
        }

        @Override
        public int getCount() {
            return chapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return chapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are positions, so they change when the list is reversed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the views found when it was first inflated, which are kept in
            // its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chapter_list_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.title);
                holder.describeView = convertView.findViewById(R.id.describe);
                holder.lockView = convertView.findViewById(R.id.lock_iv);
                holder.rowDividerView = convertView.findViewById(R.id.line_v);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            ChapterInfo chapter = chapterList.get(position);

            // 使用缓存的主题资源设置标题与状态颜色
            holder.titleView.setText(chapter.getChapterName());
            // 项目底部分隔线（主题感知）
            holder.rowDividerView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), itemDividerColor));

            // 标题加粗
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The highlight wins over read state. A chapter counts as read only when readMap holds
            // 1 for it, so chapters not yet in the map show the unread color.
            if (position == selectedPos) {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), highlightColor));
            } else if (readMap.containsKey(chapter.getChapterID()) && NullSafeUtil.toInt(readMap.get(chapter.getChapterID())) == 1) {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), readTextColor));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), unreadTextColor));
            }

            // The downloaded label wins over the lock. For example, a VIP chapter that is
            // downloaded shows the label and no lock.
            if (downloadedMap.containsKey(chapter.getChapterID()) && NullSafeUtil.toInt(downloadedMap.get(chapter.getChapterID())) == 1) {
                holder.describeView.setVisibility(VISIBLE);
                holder.lockView.setVisibility(GONE);
                holder.describeView.setTextColor(ContextCompat.getColor(parent.getContext(), downloadedTextColor));
                holder.describeView.setText(context.getString(R.string.book_detail_downloaded));
            } else if (chapterList.get(position).isVipChapter() && chapter.getIsVipFree() == 0) {
                holder.describeView.setVisibility(GONE);
                holder.lockView.setVisibility(VISIBLE);
                holder.lockView.setImageResource(lockIcon);
            } else {
                holder.describeView.setVisibility(GONE);
                holder.lockView.setVisibility(GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView, describeView;
            AppCompatImageView lockView;
            View rowDividerView;
        }
    }

    /**
     * Host callbacks for this view. Only gotoChapter, toBookDetailPage, setChapterCount,
     * changePushState and setMarkState are called from this class.
     */
    public interface CatalogListener {
        void gotoChapter(int chapterId);

        void toBookDetailPage();

        void setChapterCount(int chapterCount);

        int getDLCurrentChapterId();

        BookMarkManager getMarkEngine();

        void gotoMark(BookMarkItem pageMarkItem);

        boolean isFinished();

        void checkTopMark();

        void changePushState();

        void setMarkState(String lastChapterName, int chapterCount, int bookState);
    }

    /**
     * Maps a skin to its sort icon: "pos" picks the positive variant, and any other string picks
     * "neg". Skins 2 and 7 share one set, as do 4 and 8.
     */
    public int getSortIconRes(int themeId, String pos) {
        // 按皮肤ID映射排序图标
        if (themeId == 1) { // 绿
            return "pos".equals(pos) ? R.drawable.vector_catalog_green_pos : R.drawable.vector_catalog_green_neg;
        }
        if (themeId == 2 || themeId == 7) { // 黄
            return "pos".equals(pos) ? R.drawable.vector_catalog_yellow_pos : R.drawable.vector_catalog_yellow_neg;
        }
        if (themeId == 3) { // 灰
            return "pos".equals(pos) ? R.drawable.vector_catalog_gray_pos : R.drawable.vector_catalog_gray_neg;
        }
        if (themeId == 4 || themeId == 8) { // 粉
            return "pos".equals(pos) ? R.drawable.vector_catalog_pink_pos : R.drawable.vector_catalog_pink_neg;
        }
        if (themeId == 5) { // 棕
            return "pos".equals(pos) ? R.drawable.vector_catalog_brown_pos : R.drawable.vector_catalog_brown_neg;
        }
        if (themeId == 6) { // 夜间
            return "pos".equals(pos) ? R.drawable.vector_catalog_night_pos : R.drawable.vector_catalog_night_neg;
        }
        // Unmapped skins, including the initial 0, give -1; callers test for a value above 0 and
        // fall back to a fixed icon.
        return -1;
    }
}
