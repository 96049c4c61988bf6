/*
 * Shows a reader-side panel with one book's header above a list of that book's bookmarks, or an
 * empty prompt when there are none. The header holds the cover, name, serial status, a sort toggle
 * and a push-notification switch. The host calls setCatalogListener, which takes the
 * BookMarkManager from the listener and fills the list. setTheme picks one of theme ids 1 to 8 and
 * repaints the header, rows and empty prompt on the UI thread. Row taps, the long-press delete
 * menu and header taps all report back through the CatalogListener. The push switch reads and
 * writes shared fields on the ReadDataManager singleton and saves the per-book state with a
 * background database update.
 */
package com.evveza.adreader.ui.read.readPage;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.reader.BookMarkManager;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.PopupMenuList;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.LanguageUtil;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MarkView extends ConstraintLayout implements View.OnClickListener {
    /**
     * 页面样式
     */
    private int titleColorRes = R.color.color_462E0C;
    /**
     * The row colour fields are read by MarkAdapter.convert each time a row is bound, so a change
     * only shows after rows are rebound; applyThemeColors makes that happen by posting a refresh.
     */
    private int describeColorRes = R.color.color_716145;
    private int timeColorRes = R.color.color_B9A685;
    private int lineColorRes = R.color.color_F4E9CE;
    /**
     * Alpha applied to each row's title, description and time; setTheme sets it to 1.0 in night
     * mode and 0.8 otherwise.
     */
    private float contentAlpha = 1F;
    /**
     * These three start at 0 and are filled only by applyThemeViews for theme ids 1 to 8, so until
     * a theme is applied getSwitchRes hands back 0 for the push icon.
     */
    private int switchOffRes = 0;
    private int switchOnRes = 0;
    private int switchColorRes = 0;


    private ImageFilterView bookCoverView; //书籍封面
    private AppCompatImageView arrowView; //箭头指向查看详情
    private AppCompatTextView bookNameView; //书籍名称
    private TextView bookStateView; //书籍连载状态
    private TextView sortTextView; //排序
    private ImageView sortIconView; //正序、倒序
    private ImageView pushIconView; //通知按钮开关
    private TextView pushTextView; //通知按钮文字
    private Group pushGroup; //通知部分Group

    private AppCompatImageView emptyIconView; //无书签提醒顶部图标
    private TextView emptyTitleView; //无书签提醒标题
    private TextView emptyHintView; //无书签提醒提示语

    /**
     * View
     */
    private View headBgView; //头部背景
    private View headLineView; //头部底线
    private RecyclerView markListView;//书签列表
    /**
     * refreshMarks shows this group when the manager reports no chapter marks and hides it
     * otherwise.
     */
    private Group emptyGroup; //无书签提醒布局

    /**
     * 阅读主题
     */
    private int themeId;

    /**
     * Kept from the constructor; onClick opens the notification settings screen only when this is
     * an Activity.
     */
    private Context context;
    private MarkAdapter adapter;
    /**
     * Null until setCatalogListener supplies it from listener.getMarkEngine(); initAdapter,
     * refreshMarks, applyThemeUpdate and reverseChapterOrder each check it for null before use.
     */
    private BookMarkManager markEngine;

    /**
     * Set by setBookData and used as the key for the push-state database update and for event
     * parameters; it stays 0 until a book is set.
     */
    private int bookId;
    private String trace;
    private ChapterListView.CatalogListener listener;

    /**
     * Inflates mark_list with this view as the parent, so the findViewById lookups below find its
     * children. bindClickListeners has to come after them because it uses those fields.
     */
    public MarkView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mark_list, this);
        headBgView = findViewById(R.id.head_bg_v);
        headLineView = findViewById(R.id.head_line_v);
        bookCoverView = findViewById(R.id.book_cover_iv);
        arrowView = findViewById(R.id.arrow_iv);
        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        markListView = findViewById(R.id.mark_list_rv);
        emptyGroup = findViewById(R.id.mark_empty_group);
        emptyIconView = findViewById(R.id.mark_empty_iv);
        emptyTitleView = findViewById(R.id.tv_no_mark_prompt1);
        emptyHintView = findViewById(R.id.tv_no_mark_prompt2);
        sortTextView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);
        pushIconView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);
        pushGroup = findViewById(R.id.chapter_view_push_tv_group);

        bindClickListeners();
    }

    /**
     * Decides emptiness from getChapterMarks but fills the rows from getAllMarks. When there are
     * no marks it shows the prompt and returns with the adapter still null, so the next
     * refreshMarks comes back here and builds it once marks exist.
     */
    private void initAdapter() {
        if (markEngine == null || markEngine.getChapterMarks().size() <= 0) {
            emptyGroup.setVisibility(VISIBLE);
            return;
        }

        if (adapter == null) {
            adapter = new MarkAdapter();
        }
        // Layout manager and adapter are attached on every pass here, but refreshMarks only calls
        // this while the adapter is null.
        markListView.setLayoutManager(new LinearLayoutManager(markListView.getContext()));
        markListView.setAdapter(adapter);

        adapter.setList(markEngine.getAllMarks());

        // Row handlers find their mark through the row view's tag set in convert, not through the
        // position argument.
        adapter.setOnItemClickListener(this::onMarkItemClick);

        adapter.setOnItemLongClickListener(this::onMarkItemLongClick);
    }

    /**
     * Cover, name and arrow all lead to the detail page, and the sort text and icon both flip the
     * order. The two push views go to this class's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        bookCoverView.setOnClickListener(this::onBookCoverClick);
        bookNameView.setOnClickListener(this::onBookNameClick);
        arrowView.setOnClickListener(this::onArrowClick);

        sortTextView.setOnClickListener(this::onSortTextClick);
        sortIconView.setOnClickListener(this::onSortIconClick);
        pushIconView.setOnClickListener(this);
        pushTextView.setOnClickListener(this);
    }

    /**
     * Passes the tagged BookMarkItem to the listener to jump to that mark, then logs the click
     * event with empty parameters.
     */
    private void onMarkItemClick(BaseQuickAdapter adapter, View view, int i) {
        listener.gotoMark((BookMarkItem) view.getTag());
        BiStoreEngine.getInstance().logEvent("12-46-5", "click", new HashMap<>());
    }

    /**
     * The cast needs the view's context to be an Activity. The chosen menu string is handed to
     * onDeleteMenuSelected together with the pressed row, whose tag names the mark. Returning true
     * consumes the long press, so no item click follows it.
     */
    private boolean onMarkItemLongClick(BaseQuickAdapter adapter, View view, int i) {
        PopupMenuList.create((Activity) getContext(), null, "删除书签&清空书签", "", s -> onDeleteMenuSelected(view, s));
        return true;
    }

    /**
     * Each action accepts two spellings of its label. A null or unmatched selection does nothing.
     * After removing one mark or clearing all, the list rebuild is posted rather than run inline,
     * and the listener is told through checkTopMark.
     */
    private void onDeleteMenuSelected(View view, String s) {
        if (s != null) {
            if ("删除书签".equals(s) || "刪除書簽".equals(s)) {
                markEngine.removeMark(getContext(), (BookMarkItem) view.getTag());
                scheduleRefresh();
                listener.checkTopMark();
            } else if ("清空书签".equals(s) || "清空書簽".equals(s)) {
                markEngine.clearMarks(getContext());
                scheduleRefresh();
                listener.checkTopMark();
            }
        }
    }

    private void onBookCoverClick(View view) {
        listener.toBookDetailPage();
    }

    private void onBookNameClick(View view) {
        listener.toBookDetailPage();
    }

    private void onArrowClick(View view) {
        listener.toBookDetailPage();
    }

    /**
     * The sort label and sort icon share reverseChapterOrder, so either one flips the list.
     */
    private void onSortTextClick(View view) {
        reverseChapterOrder();
    }

    private void onSortIconClick(View view) {
        reverseChapterOrder();
    }

    /**
     * Does nothing until a manager with a non-null chapter mark list exists. For example, with 0
     * marks the prompt becomes visible and initAdapter returns early, leaving the adapter null.
     * With 3 marks the prompt is hidden and the adapter is either created or has its list replaced
     * from getAllMarks.
     */
    private void refreshMarks() {
        if (markEngine == null || markEngine.getChapterMarks() == null) return;
        emptyGroup.setVisibility(markEngine.getChapterMarks().size() > 0 ? GONE : VISIBLE);
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.setList(markEngine.getAllMarks());
        }
    }

    /**
     * setTheme runs this on the UI thread; it only forwards to applyThemeUpdate.
     */
    private void applyThemeAll() {
        applyThemeUpdate();
    }

    /**
     * Themes 2 and 7 share the parchment look, and 4 and 8 share the pink look. Any id outside 1
     * to 8 leaves the empty prompt as it was.
     */
    private void applyEmptyStyle() {
        switch (themeId) {
            case 2:
                emptyIconView.setImageResource(R.drawable.ic_parchment_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_715E40));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_B9A685));
                break;
            case 1:
                emptyIconView.setImageResource(R.drawable.ic_green_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_282A27));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_80867A));
                break;
            case 3:
                emptyIconView.setImageResource(R.drawable.ic_gray_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_666666));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_999999));
                break;
            case 4:
                emptyIconView.setImageResource(R.drawable.ic_pink_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_9F5F57));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_BF948E));
                break;
            case 5:
                emptyIconView.setImageResource(R.drawable.ic_brown_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_988D88));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_68605B));
                break;
            case 6:
                emptyIconView.setImageResource(R.drawable.ic_night_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_565656));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_3A3A3A));
                break;
            case 7:
                emptyIconView.setImageResource(R.drawable.ic_parchment_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_715E40));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_B9A685));
                break;
            case 8:
                emptyIconView.setImageResource(R.drawable.ic_pink_mark_empty);
                emptyTitleView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_9F5F57));
                emptyHintView.setTextColor(ContextCompat.getColor(emptyTitleView.getContext(), R.color.color_BF948E));
        }
    }

    /**
     * Only stores colour resource ids for the rows; nothing on screen changes until rows rebind.
     * Themes 2 and 7 get the same set, as do 4 and 8. An unknown id keeps the previous set, which
     * is initially the parchment colours from the field defaults.
     */
    private void applyThemeColors(){
        switch (themeId) {
            case 2:
                titleColorRes = R.color.color_462E0C;
                describeColorRes = R.color.color_716145;
                timeColorRes = R.color.color_B9A685;
                lineColorRes = R.color.color_F4E9CE;
                break;
            case 3:
                titleColorRes = R.color.color_222222;
                describeColorRes = R.color.color_666666;
                timeColorRes = R.color.color_999999;
                lineColorRes = R.color.color_EEEEEE;
                break;
            case 6:
                titleColorRes = R.color.color_707070;
                describeColorRes = R.color.color_565656;
                timeColorRes = R.color.color_3A3A3A;
                lineColorRes = R.color.color_282828;
                break;
            case 5:
                titleColorRes = R.color.color_B4A79F;
                describeColorRes = R.color.color_988D88;
                timeColorRes = R.color.color_68605B;
                lineColorRes = R.color.color_413A37;
                break;
            case 4:
                titleColorRes = R.color.color_4D1A23;
                describeColorRes = R.color.color_9F5F57;
                timeColorRes = R.color.color_BF948E;
                lineColorRes = R.color.color_F8E0DD;
                break;
            case 1:
                titleColorRes = R.color.color_282A27;
                describeColorRes = R.color.color_67715C;
                timeColorRes = R.color.color_80867A;
                lineColorRes = R.color.color_D8E6CA;
                break;
            case 7:
                titleColorRes = R.color.color_462E0C;
                describeColorRes = R.color.color_716145;
                timeColorRes = R.color.color_B9A685;
                lineColorRes = R.color.color_F4E9CE;
                break;
            case 8:
                titleColorRes = R.color.color_4D1A23;
                describeColorRes = R.color.color_9F5F57;
                timeColorRes = R.color.color_BF948E;
                lineColorRes = R.color.color_F8E0DD;
                break;
        }
        // Posting a refresh calls setList on the adapter, which rebinds every row so convert reads
        // the new colours.
        scheduleRefresh();
    }

    /**
     * applyThemeViews runs first because it fills the switch drawables and colour that the push
     * icon and push text use.
     */
    private void applyThemeUpdate() {
        applyThemeViews();
        applyThemeColors();
        applyEmptyStyle();
        // Re-picks the sort icon for the current reverse flag ("pos" when reversed), so a theme
        // change keeps the shown direction.
        if (markEngine != null)
            sortIconView.setImageResource(getCatalogIconRes(markEngine.isReversed() ? "pos" : "neg"));
    }

    /**
     * Paints the header, list background, book name, status and sort text for the theme, and swaps
     * the arrow drawable. It also stores the on/off switch drawables and the switch text colour
     * used by getSwitchRes and the push label. Theme pairs 2/7 and 4/8 get identical values.
     */
    private void applyThemeViews() {
        switch (themeId) {
            case 2:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_F8EBCD));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDDDB9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FCF1D8));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_B9A685));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_462E0C));
                arrowView.setImageResource(R.drawable.vector_arrow_parchment);
                switchOffRes = R.drawable.vector_switch_off_parchment;
                switchOnRes = R.drawable.vector_switch_on_parchment;
                switchColorRes = R.color.color_462E0C;
                break;
            case 3:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_E9E9E9));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_D9D9D9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_F6F6F6));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_999999));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_444444));
                arrowView.setImageResource(R.drawable.vector_arrow_gray);
                switchOffRes = R.drawable.vector_switch_off_gray;
                switchOnRes = R.drawable.vector_switch_on_gray;
                switchColorRes = R.color.color_444444;
                break;
            case 6:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_2C2C2C));
                headLineView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_363636));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_222222));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_707070));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_4F4F4F));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_707070));
                arrowView.setImageResource(R.drawable.vector_arrow_night);
                switchOffRes = R.drawable.vector_switch_off_night;
                switchOnRes = R.drawable.vector_switch_on_night;
                switchColorRes = R.color.color_707070;
                break;
            case 5:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_2E2926));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_49423F));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_2E2620));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_B4A79F));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_68605B));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_B4A79F));
                arrowView.setImageResource(R.drawable.vector_arrow_brown);
                switchOffRes = R.drawable.vector_switch_off_brown;
                switchOnRes = R.drawable.vector_switch_on_brown;
                switchColorRes = R.color.color_B4A79F;
                break;
            case 4:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_FDE4E1));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDCBC7));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FFEFED));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_4D1A23));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_BF948E));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_4D1A23));
                arrowView.setImageResource(R.drawable.vector_arrow_pink);
                switchOffRes = R.drawable.vector_switch_off_pink;
                switchOnRes = R.drawable.vector_switch_on_pink;
                switchColorRes = R.color.color_4D1A23;
                break;
            case 1:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_D6E4C8));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_C7DAB5));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_E0EDD3));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_262C1F));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_929F85));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_262C1F));
                arrowView.setImageResource(R.drawable.vector_arrow_green);
                switchOffRes = R.drawable.vector_switch_off_green;
                switchOnRes = R.drawable.vector_switch_on_green;
                switchColorRes = R.color.color_262C1F;
                break;
            case 7:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_F8EBCD));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDDDB9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FCF1D8));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_B9A685));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_462E0C));
                arrowView.setImageResource(R.drawable.vector_arrow_parchment);
                switchOffRes = R.drawable.vector_switch_off_parchment;
                switchOnRes = R.drawable.vector_switch_on_parchment;
                switchColorRes = R.color.color_462E0C;
                break;
            case 8:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_FDE4E1));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDCBC7));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FFEFED));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_4D1A23));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_BF948E));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_4D1A23));
                arrowView.setImageResource(R.drawable.vector_arrow_pink);
                switchOffRes = R.drawable.vector_switch_off_pink;
                switchOnRes = R.drawable.vector_switch_on_pink;
                switchColorRes = R.color.color_4D1A23;
                break;
        }

        YYLog.logE("pushState", "书签setColor == " + ReadDataManager.getInstance().extraValue);
        // The icon shows "on" only when the shared extraValue is exactly 1; any other value shows
        // "off".
        pushIconView.setImageResource(getSwitchRes(ReadDataManager.getInstance().extraValue == 1));
        pushTextView.setTextColor(ContextCompat.getColor(pushTextView.getContext(), switchColorRes));
    }

    /**
     * Has no effect until the adapter exists, meaning marks have been loaded. It reverses the
     * adapter's list in place and flips the manager's flag so both stay in step. It then updates
     * the icon and the label: the zheng string when reversed, dao otherwise. For example, rows
     * A,B,C become C,B,A, the flag goes from false to true, and the icon switches to its "pos"
     * variant.
     */
    private void reverseChapterOrder() {
        if (markEngine != null && adapter != null) {
            Collections.reverse(adapter.getData());
            markEngine.toggleReversed();
            sortIconView.setImageResource(getCatalogIconRes(markEngine.isReversed() ? "pos" : "neg"));
            sortTextView.setText(sortTextView.getContext().getString(
                    markEngine.isReversed() ? R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao));
            // A full rebind is needed because every position moves, and each row's title and
            // divider visibility depend on its neighbours.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the theme to an icon family: "pos" picks the pos drawable and any other string picks
     * neg. Themes 2/7 share yellow and 4/8 share pink. Any id other than 1 to 8 falls through to
     * -1.
     */
    public int getCatalogIconRes(String pos) {
        if (themeId == 2 || themeId == 7) {
            if ("pos".equals(pos)) {
                return R.drawable.vector_catalog_yellow_pos;
            } else {
                return R.drawable.vector_catalog_yellow_neg;
            }
        } else if (themeId == 3) {
            if ("pos".equals(pos)) {
                return R.drawable.vector_catalog_gray_pos;
            } else {
                return R.drawable.vector_catalog_gray_neg;
            }
        } else if (themeId == 4 || themeId == 8) {
            if ("pos".equals(pos)) {
                return R.drawable.vector_catalog_pink_pos;
            } else {
                return R.drawable.vector_catalog_pink_neg;
            }
        } else if (themeId == 5) {
            if ("pos".equals(pos)) {
                return R.drawable.vector_catalog_brown_pos;
            } else {
                return R.drawable.vector_catalog_brown_neg;
            }
        } else if (themeId == 6) {
            if ("pos".equals(pos)) {
                return R.drawable.vector_catalog_night_pos;
            } else {
                return R.drawable.vector_catalog_night_neg;
            }
        } else if (themeId == 1) {
            if ("pos".equals(pos)) {
                return R.drawable.vector_catalog_green_pos;
            } else {
                return R.drawable.vector_catalog_green_neg;
            }
        }
        return -1;
    }

    /**
     * Inner class, so each bind reads the outer view's current colour resources and alpha rather
     * than values copied at creation.
     */
    private class MarkAdapter extends BaseQuickAdapter<BookMarkItem, MarkAdapter.MarkViewHolder> {
        /**
         * Keeps the row view it was built with in its own itemView field; convert tags that view
         * with the bound item.
         */
        class MarkViewHolder extends BaseViewHolder {
            View itemView;

            public MarkViewHolder(View view) {
                super(view);
                itemView = view;
            }
        }

        public MarkAdapter() {
            super(R.layout.mark_list_item);
        }

        @Override
        protected void convert(@NonNull MarkViewHolder holder, BookMarkItem item) {
            holder.setText(R.id.title, item.getChapterName())
                    .setTextColor(R.id.title, ContextCompat.getColor(EvveZaApplication.getContext(), titleColorRes))
                    .setText(R.id.describe, item.getMarkName())
                    .setTextColor(R.id.describe, ContextCompat.getColor(EvveZaApplication.getContext(), describeColorRes))
                    .setBackgroundColor(R.id.line_v, ContextCompat.getColor(EvveZaApplication.getContext(), lineColorRes));
            holder.getView(R.id.title).setAlpha(contentAlpha);
            holder.getView(R.id.describe).setAlpha(contentAlpha);
            // This tag is how the click and long-press handlers recover the mark for a row.
            holder.itemView.setTag(item);
            Date date = item.getCreateTime();

            // Rows with no create time hide the time field instead of showing an empty date.
            if (date != null) {
                holder.setVisible(R.id.create_time, true);
                holder.setText(R.id.create_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date))
                        .setTextColor(R.id.create_time, ContextCompat.getColor(EvveZaApplication.getContext(), timeColorRes));
                holder.getView(R.id.create_time).setAlpha(contentAlpha);
            } else {
                holder.setVisible(R.id.create_time, false);
            }

            // Rows are grouped by chapter index. With indexes [3,3,5], row 0 shows its title, row
            // 1 hides it and row 2 shows it. Dividers go hidden, shown, shown, so one divider
            // closes each chapter group.
            List<BookMarkItem> list = getData();
            int i = getItemPosition(item);
            // When the item can't be found in the data, the grouping step is skipped and the title
            // and divider keep whatever visibility the recycled view had.
            if (i < 0) {
                return;
            }
            if (i == 0) {
                // setGone(true) hides the view, so false shows it. Row 0 therefore shows its
                // title, and later rows show it only when the chapter index differs from the
                // previous row's.
                holder.setGone(R.id.title, false);
            } else if (item.getChapterIndex()
                    == list.get(i - 1).getChapterIndex()) {
                holder.setGone(R.id.title, true);
            } else {
                holder.setGone(R.id.title, false);
            }

            // The last row shows its divider; every other row shows it only when the next row has
            // a different chapter index.
            if (i == list.size() - 1) {
                holder.setGone(R.id.line_v, false);
            } else if (i + 1 <= list.size() && item.getChapterIndex()
                    == list.get(i + 1)
                    .getChapterIndex()) {
                holder.setGone(R.id.line_v, true);
            } else {
                holder.setGone(R.id.line_v, false);
            }
        }

        /**
         * Counts only the data rows, with 0 when the data list is null.
         */
        @Override
        public int getItemCount() {
            if (getData() == null) {
                return 0;
            }
            return getData().size();
        }
    }

    /**
     * Only the push icon and push label reach this method. Turning the switch on stores the user's
     * consent and asks for extraCount 1. If system notifications are off, it opens the settings
     * screen, saves the count and returns with extraValue and the icon unchanged. Turning it off
     * sets both shared fields to 0 at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chapter_view_push_img:
            case R.id.chapter_view_push_tv:
                // Fast repeated taps are ignored, so one flip can't be undone by a double tap.
                if (ClickUtil.isFastDoubleClick()) return;
                YYLog.logE("pushState", "书签点击通知开关 == ");
                if (ReadDataManager.getInstance().extraValue == 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "1");
                    BiStoreEngine.getInstance().logEvent("12-60-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, hashMap));
                    //缓存同意通知
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", Boolean.TRUE);
                    //如果通知关闭，去开通知权限，设置状态为1
                    ReadDataManager.getInstance().extraCount = 1;
                    // extraValue only becomes 1 when the system already allows notifications for
                    // the app; otherwise the code takes the settings path below.
                    boolean isNoticePer = AppHelper.areNotificationsEnabled(EvveZaApplication.getContext());
                    YYLog.logE("pushState", "书签开启通知 设置通知开关状态 == " + isNoticePer);
                    if (!isNoticePer) {
                        if (context instanceof Activity) {
                            YYLog.logE("pushState", "书签开启通知 跳往设置页 == ");
                            // extraFlag is set to true only on this path, just before the settings
                            // screen opens.
                            ReadDataManager.getInstance().extraFlag = true;
                            AppHelper.openAppNotificationSettings((Activity) context, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        }
                        // The task reads extraCount when it runs, not when it is submitted, so it
                        // saves whatever the singleton holds at that moment for this bookId.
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
                    // Reached only when notifications are already allowed, so the switch turns on
                    // right away.
                    ReadDataManager.getInstance().extraValue = 1;
                } else {
                    YYLog.logE("pushState", "书签关闭通知  只需更新书籍push开关状态 == ");
                    //如果通知开启，则直接将状态设置为0
                    ReadDataManager.getInstance().extraCount = 0;
                    ReadDataManager.getInstance().extraValue = 0;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "2");
                    BiStoreEngine.getInstance().logEvent("12-60-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, hashMap));
                }
                // Both the on and off paths save the per-book push state off the UI thread.
                DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                        .submit(new PriorityRunnable(Priority.HIGH) {
                            @Override
                            public void run() {
                                YYLog.logE("pushState", "目录开启通知 正常更新数据库 更新书籍开关 == " + ReadDataManager.getInstance().extraCount);
                                AppDatabase.getInstance().getBookReadHistoryDao().updatePushState(bookId, ReadDataManager.getInstance().extraCount);
                            }
                        });
                // The icon follows extraValue, not extraCount; on the permission-denied path the
                // early return means this line is not reached.
                pushIconView.setImageResource(getSwitchRes(ReadDataManager.getInstance().extraValue == 1));
                // The listener may be null here, unlike in the row and header handlers.
                if (listener != null)
                    listener.changePushState();
                break;
        }
    }

    /**
     * Returns whichever drawable applyThemeViews last stored, and 0 before any theme has been
     * applied.
     */
    private int getSwitchRes(boolean desire) {
        return desire ? switchOnRes : switchOffRes;
    }

    /**
     * View.post queues refreshMarks on the UI thread after the current work, so callers in the
     * delete handler and applyThemeColors don't rebuild the list mid-callback.
     */
    public void scheduleRefresh() {
        markListView.post(this::refreshMarks);
    }

    /**
     * State 0 shows the latest chapter name through LanguageUtil.getRealStr. The push group is
     * visible only when the channel's push switch is 1. Any other state shows the
     * end_count_chapter text with sum and always hides the push group.
     */
    public void setLatestChapter(String lastChapterName, int sum, int state) {
        if (state == 0) {
            bookStateView.setText(LanguageUtil.getRealStr("连载至 " + " " + lastChapterName));
            if (AppState.AppChannel.getPushSwitch() == 1)
                pushGroup.setVisibility(VISIBLE);
            else
                pushGroup.setVisibility(GONE);
        } else {
            bookStateView.setText(bookStateView.getContext().getString(R.string.end_count_chapter, String.valueOf(sum)));
            pushGroup.setVisibility(GONE);
        }
    }

    /**
     * The theme id and alpha are stored right away, while the repaint runs through YYHandler on
     * the UI thread. The catch only covers exceptions raised while this method itself runs.
     */
    public void setTheme(int mode, boolean isNight) {
        themeId = mode;
        try {
            if (isNight) contentAlpha = 1.0f;
            else contentAlpha = 0.8f;
            YYHandler.getInstance().runOnUi(this::applyThemeAll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null book changes nothing. Otherwise bookId is always replaced. The name is cut to 8
     * characters with an ellipsis. An empty name or cover leaves what those views showed before.
     */
    public void setBookData(BookShelfItem book) {
        if (book == null) return;
        bookId = book.getBookId();
        if (!TextUtils.isEmpty(book.getBookName()))
            bookNameView.setText(AppUtils.truncateWithEllipsis(book.getBookName(), 8));
        if (!TextUtils.isEmpty(book.getBookCover()))
            ImageLoader.loadImage(bookCoverView.getContext(), book.getBookCover(), bookCoverView);
    }

    /**
     * Passing null clears the listener but keeps the previous markEngine.
     */
    public void setCatalogListener(ChapterListView.CatalogListener listener) {
        this.listener = listener;
        if (listener != null) {
            markEngine = listener.getMarkEngine();
            refreshMarks(); // the reader hands it on at each open: the empty prompt or the rows, as the marks stand
        }
    }

    /**
     * Sent with bookId when the push switch logs its click events.
     */
    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Re-reads the shared extraValue and resets the icon, without the event logging, database
     * write or listener call that onClick makes.
     */
    public void syncPushIcon() {
        YYLog.logE("pushState", "阅读页同步书签通知状态 == " + ReadDataManager.getInstance().extraValue);
        pushIconView.setImageResource(getSwitchRes(ReadDataManager.getInstance().extraValue == 1));
    }
}
