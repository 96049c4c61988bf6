/*
 * Renders a book-store section where the user picks one of up to three head tabs, then one tag
 * within that head, and sees the tag's books as a featured top book plus rows of four. renderView
 * takes the list of ModuleBlock heads, builds the tab titles, and routes through headClick and
 * initTags to initBooks. initBooks either binds books already cached in the tag or fetches them
 * with getItemsByTag and stores the result in that tag through loadResult. mSelectorBean (the
 * current head) and the per-head tagSelectedIndex map are the shared state that every adapter and
 * helper reads. The bi methods log clicks and first-time exposures, and three visibility maps keep
 * an item that stays in view from logging again.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.ModuleBlock;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.PicPagerTitleView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Holder for one section; activity is not declared here and comes through BaseViewHolder, and it
 * is used for navigation, image loading and the navigator.
 */
public class ClassifyTagViewHolder extends BaseViewHolder {

    /**
     * Shared area for the spinner, the "no content" message and the reload prompt; its view tag
     * holds the last requested tag so a tap can retry it.
     */
    private View loadingView;
    private TextView loadingTipsTV;
    private ImageView loadingImg;
    private MagicIndicator headMagicIndicator;                          //  最多显示三个头部选项卡
    private TextView moreTV;
    private RecyclerView tagRV;             //  标签列表
    private View topGroup;
    private ImageView topBookCoverV;           //  顶部主推封面
    private TextView topBookNameTV;            //  顶部主推名称
    private TextView topBookIntroTV;           //  顶部主推介绍
    private ImageView topBookTagIV;            //  顶部主推tag标签
    private TextView getTopBookScoreTV;        //  顶部主推评分/人气
    private TextView topBookClassifyTagTV;     //  顶部主推分类tag
    private TextView topBookStateTV;           //  顶部主推完结状态
    private TextView topBookWordsReaderTV;     //  顶部主推字数/读者
    View topEndLineV;
    private RecyclerView booksRV;           //  书籍列表
    private BookAdapter bookAdapter;
    private HZTagAdapter tagAdapter;

    /**
     * Title views are created once per data set, at most three, and reused across navigator
     * refreshes; headClick ignores any index at or past this list's size, so the list also caps
     * which heads can be selected.
     */
    private final List<PicPagerTitleView> headTitleViews = new ArrayList<>();
    /**
     * Head entries from the render object; entries that are ModuleBlock act as tabs, and each
     * tab's tags cache their fetched books in place.
     */
    private List<Object> mDatas;

    /**
     * Kept across renderView calls and clamped to 0 there when the new list is shorter.
     */
    private int selectHeadIndex = 0;   //  当前选中的头部选项序号

    /**
     * The ModuleBlock of the selected head; tag lookups, both adapters, the top book and all bi
     * methods read it, so it must be set before any of them run.
     */
    private ModuleBlock mSelectorBean;
    /**
     * Trace prefix built in renderView from the render object's preTrace and section trace; every
     * exposure key and bi trace starts with it.
     */
    String rootTrace;
    /**
     * Created lazily in setTagSelectedIndex; a head with no entry reads as tag 0.
     */
    private HashMap<String, Integer> tagSelectedIndex;  //  key 头部选项卡ID，value 被选中的标签序号

    /**
     * Page depth passed with every bi event and jump.
     */
    public int pageLevel = 0;

    private CommonNavigator macNavigator;

    /**
     * Each map holds the keys seen at the last exposure check; a new check copies the map, clears
     * it, refills it with what is visible now, and logs a show only for keys not in the copy.
     */
    private final HashMap nowHeadVisibleMap = new HashMap();
    private final HashMap nowTagVisibleMap = new HashMap();
    private final HashMap nowBooksVisibleMap = new HashMap();

    /**
     * Cover width for the featured book, fixed at construction.
     */
    int topPicWidth = 0;

    public ClassifyTagViewHolder(@NonNull  View itemView, Activity activity) {
        super(itemView, activity);
        // Screen width minus five 20 dp gaps, split into four; e.g. a 1080 px wide screen where
        // dip2px gives 60 for 20 dp yields (1080 - 300) / 4 = 195 px.
        topPicWidth = (DeviceInfoManager.getInstance().getDisplayMetrics().widthPixels - YYUtils.dip2px(EvveZaApplication.getContext(), 20.0f) * 5) / 4;
        // initMagic needs headMagicIndicator and activity already set when the constructor reaches
        // this line.
        initMagic();
    }

    /**
     * Looks up every child view once; later methods assume each of these lookups found its view.
     */
    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        loadingView = itemView.findViewById(R.id.tips_v);
        loadingTipsTV = loadingView.findViewById(R.id.loading_tv);
        loadingImg = loadingView.findViewById(R.id.loading_img);

        headMagicIndicator = itemView.findViewById(R.id.mc_headGroup);
        moreTV = itemView.findViewById(R.id.header_with_sub_more);
        tagRV = itemView.findViewById(R.id.rc_tags);
        topGroup = itemView.findViewById(R.id.g_top_book);
        topBookCoverV = itemView.findViewById(R.id.iv_top_book_cover);
        topBookNameTV = itemView.findViewById(R.id.tv_single_name);
        topBookIntroTV = itemView.findViewById(R.id.tv_book_info);
        topBookTagIV = itemView.findViewById(R.id.iv_tag);
        getTopBookScoreTV = itemView.findViewById(R.id.tv_score);
        topBookClassifyTagTV = itemView.findViewById(R.id.tv_classify_tag);
        topBookStateTV = itemView.findViewById(R.id.tv_state);
        topBookWordsReaderTV = itemView.findViewById(R.id.tv_end_bottom);
        topEndLineV = itemView.findViewById(R.id.v_dis2);
        booksRV = itemView.findViewById(R.id.rv_books);

        // A tap on the loading area retries the last request through reloadEvent; fast double taps
        // are dropped.
        loadingView.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            reloadEvent(v);
        });
        // Fast double taps are dropped here too before moreBtnClick runs.
        moreTV.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            moreBtnClick();
        });
        // Tag exposures are checked only when the tag list stops scrolling, so positions passed
        // during a fling are not logged.
        tagRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    biTagsVisible();
                }
            }
        });
    }

    /**
     * Order matters: title views must exist before headClick, which returns early when the index
     * is not below their count, and initTags must see the new mSelectorBean.
     */
    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        BookStoreRenderObject ro = (BookStoreRenderObject) data;

        // An absent or empty list leaves the previous render untouched.
        List<Object> objectList = ro.map.get(ro.mapKey);
        if (objectList == null || objectList.size() <= 0) {
            return;
        }
        mDatas = objectList;
        // Keeps the earlier head choice when the holder is rebound, unless the new data has too
        // few heads; e.g. index 2 with two heads falls back to 0.
        if (selectHeadIndex >= objectList.size()) {
            selectHeadIndex = 0;
        }
        mSelectorBean = (ModuleBlock) objectList.get(selectHeadIndex);
        rootTrace = ro.preTrace + "_" + ro.getSectionTrace();
        initPageTitleViews();
        initTags();
        // Passing false keeps a re-render from logging a head click.
        headClick(selectHeadIndex, false);
    }

    /**
     * Returns the tag selected under the current head, or null when there are no tags or the
     * stored index is past the end, e.g. index 3 saved for a head that now has three tags.
     */
    public ModuleBlock.BlockItem getSelectTagBean() {
        if (mSelectorBean == null || mSelectorBean.list == null || mSelectorBean.list.size() == 0) {
            return null;
        }
        int tagIndex = getTagSelectIndex();
        if (tagIndex >= mSelectorBean.list.size()) {
            return null;
        }
        return mSelectorBean.list.get(tagIndex);
    }

    /**
     * header list init
     */
    private void initPageTitleViews() {
        // Without a navigator there is nothing to refresh.
        if (macNavigator == null) {
            return;
        }
        // Views are built only while the list is empty, so re-rendering reuses them and only reset
        // makes them rebuild; min caps them at three, e.g. five heads still get three views.
        if (headTitleViews.size() == 0) {
            int initNum = Math.min(3, mDatas.size());
            for (int i = 0; i < initNum; i++) {
                PicPagerTitleView pagerTitleView = new PicPagerTitleView(itemView.getContext());
                // Normal and selected colors are the same, so a selected title stands out only by
                // its 20 versus 16 text size.
                pagerTitleView.setNormalColor(EvveZaApplication.getContext().getResources().getColor(R.color.black222));
                pagerTitleView.setSelectedColor(EvveZaApplication.getContext().getResources().getColor(R.color.black222));
                pagerTitleView.setSelectedSize(20);
                pagerTitleView.setNormalSize(16);
                pagerTitleView.setGravity(Gravity.CENTER);
                headTitleViews.add(pagerTitleView);
            }
        }
        // Makes the navigator ask the adapter again for count, titles and indicator.
        macNavigator.notifyDataSetChanged();
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagic() {
        // The adapter reads mDatas and headTitleViews on each refresh, so it reflects whatever the
        // latest renderView stored.
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With zero or one head no underline is drawn.
                if (mDatas == null || mDatas.size() <= 1) {
                    return null;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(EvveZaApplication.getContext().getResources().getColor(R.color.color_theme));
                indicator.setLineWidth(AppHelper.dpToPxInt(16.0f));
                indicator.setRoundRadius(AppHelper.dpToPxInt(2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int m) {
                // Heads past the prebuilt title views get no title view.
                if(m >= headTitleViews.size()){
                    return null;
                }
                Object o = mDatas.get(m);
                if (o instanceof ModuleBlock) {
                    ModuleBlock moduleBlock = (ModuleBlock) o;
                    PicPagerTitleView picPagerTitleView = headTitleViews.get(m);
                    picPagerTitleView.setText(moduleBlock.displayName);
                    // The listener is reattached on each refresh, with m captured so the tap
                    // selects that head and logs a click.
                    picPagerTitleView.setOnClickListener(v -> {
                        if (ClickUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        headClick(m, true);
                    });
                    // The same view object is handed back on every refresh, so it is detached from
                    // its old parent first; Android throws when a view that already has a parent
                    // is added again.
                    if (picPagerTitleView.getParent() != null) {
                        ((ViewGroup) picPagerTitleView.getParent()).removeView(picPagerTitleView);
                    }
                    return picPagerTitleView;
                }
                return null;
            }
        };
        macNavigator = new CommonNavigator(activity);
        macNavigator.setAdjustMode(false);
        macNavigator.setAdapter(navigatorAdapter);
        macNavigator.notifyDataSetChanged();
        headMagicIndicator.setNavigator(macNavigator);
    }

    /**
     * 头部选项卡点击
     *
     * @param headIndex 头部选项卡序号
     * @param biEvent   是否上报点击事件
     */
    private void headClick(int headIndex, boolean biEvent) {
        // Indexes past the built title views are ignored, so only the first three heads at most
        // can be selected.
        if (headIndex >= headTitleViews.size()) {
            return;
        }
        // Moves the indicator line to the chosen tab directly, since no pager drives it here.
        headMagicIndicator.onPageSelected(headIndex);
        Object o = mDatas.get(headIndex);
        if (o instanceof ModuleBlock) {
            mSelectorBean = (ModuleBlock) o;
            // The more button shows only when the head has rightText; its jump url is kept in the
            // view tag.
            if (!TextUtils.isEmpty(mSelectorBean.rightText)) {
                moreTV.setVisibility(View.VISIBLE);
                moreTV.setText(mSelectorBean.rightText);
                moreTV.setTag(mSelectorBean.rightJumpUrl);
            } else {
                moreTV.setVisibility(View.GONE);
            }
            selectHeadIndex = headIndex;
            // Refreshes tags and then books for the new head; the tag used is the one stored for
            // this head's id, or the first.
            getItemsByHeadItem();
            if (biEvent) {
                biHeadEvent(mSelectorBean, true);
                // Waits 50 ms so the rebound tag list has laid out before its visible positions
                // are read.
                moreTV.postDelayed(() -> {
                    biTagsVisible();
                }, 50);
            }
        }
    }

    /**
     * 初始化标签列表
     */
    private void initTags() {
        // A head with no tags hides the tag row; the book flow still runs afterwards in
        // getItemsByHeadItem.
        if (mSelectorBean == null || mSelectorBean.list == null || mSelectorBean.list.size() == 0) {
            tagRV.setVisibility(View.GONE);
            return;
        }
        tagRV.setVisibility(View.VISIBLE);
        // The adapter reads mSelectorBean live, so after it is first created a notify is enough to
        // show the new head's tags.
        if (tagAdapter == null) {
            tagAdapter = new HZTagAdapter();
            tagRV.setAdapter(tagAdapter);
        } else {
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tags first, then books, both driven by mSelectorBean.
     */
    private void getItemsByHeadItem() {
        initTags();
        //  判断当前数据是否异常
        if (mSelectorBean == null) {
            //  排除异常数据
            return;
        }
        initBooks();
    }

    /**
     * 标签列表适配器
     */
    class HZTagAdapter extends RecyclerView.Adapter<TagHolder> {

        /**
         * Counts the current head's tags on each call, so changing mSelectorBean plus a notify
         * swaps the whole list.
         */
        @Override
        public int getItemCount() {
            return mSelectorBean == null || mSelectorBean.list == null ? 0 : mSelectorBean.list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            holder.tagView.setText(mSelectorBean.list.get(position).name);
            // Only the tag at the index stored for this head gets the selected look.
            if (position == getTagSelectIndex()) {
                holder.tagView.setTextColor(0xffffffff);
                holder.tagView.setBackgroundResource(R.drawable.book_store_item_classify_tag_selected);
            } else {
                holder.tagView.setTextColor(0xff666666);
                holder.tagView.setBackgroundResource(R.drawable.book_store_item_classify_tag_normal);
            }
            // The position, as a string, is read back by TagHolder's click handler to know which
            // tag was tapped.
            holder.tagView.setTag(String.valueOf(position));
        }

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_classify_tag, parent, false);
            return new TagHolder(view);
        }
    }

    /**
     * Wraps one tag label; its click listener turns the stored position tag back into an int.
     */
    class TagHolder extends RecyclerView.ViewHolder {

        public TextView tagView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_classify_tag);
            tagView.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // A label that has not been bound yet has no tag, so a tap on it is ignored.
                if (v.getTag() != null) {
                    tagItemClick(YYUtils.str2Int(v.getTag().toString()));
                }
            });
        }
    }

    /**
     * The index is saved before the rebind, the bi log and initBooks, since all three read the
     * selected tag through getTagSelectIndex; nothing happens before the tag adapter exists.
     */
    public void tagItemClick(int position) {
        if (tagAdapter != null) {
            setTagSelectedIndex(position);
            tagAdapter.notifyDataSetChanged();
            biTagEvent(getSelectTagBean(), true);
            initBooks();
        }
    }

    /**
     * Falls back to 0 when no choice is stored for the current head, making the first tag the
     * default.
     */
    public int getTagSelectIndex() {
        if (tagSelectedIndex == null || mSelectorBean == null) {
            return 0;
        }
        try {
            Integer selIn = tagSelectedIndex.get(mSelectorBean.id);
            if (selIn != null) {
                return selIn;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 异步请求标签下的书籍
     */
    private void getItemsByTag(ModuleBlock.BlockItem tagBean) {
        // A null tag sends no request.
        if (tagBean == null) {
            return;
        }
        // Saved so a tap on the loading area can retry this same tag.
        loadingView.setTag(tagBean);
        String clsTagId = mSelectorBean.id;
        String classifyId = tagBean.classify;
        int navType = tagBean.type;
        String navValue = tagBean.value;
        String field = tagBean.field;
        // Head and tag indexes are captured now, so the response is cached under the tag that was
        // requested even if the user has moved on before it arrives.
        int headIndex = selectHeadIndex;
        int tagIndex = getTagSelectIndex();

        HashMap<String, String> param = new HashMap<>();
        param.put("clsTagId", clsTagId);
        param.put("classifyId", classifyId);
        param.put("navType", String.valueOf(navType));
        param.put("navValue", navValue);
        param.put("field", field);
        // Builds the endpoint url from the given action number and these params; the params map's
        // string form also serves as the request's tag.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 96, param);
        ApiEngine.postFormASyncWithTag(param.toString(), url, param, new ApiListener() {
            @Override
            public void onFailure(int errorStatus, String errorMessage) {
                loadResult(headIndex, tagIndex, null, false);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A code other than 0 counts as an answered request with nothing to show, so it
                // leads to the "no content" view rather than the reload prompt.
                if (response.getCode() == 0) {
                    List<BookInfo2> list = (List<BookInfo2>) AppHelper.convertToType(response.getData(), new TypeToken<List<BookInfo2>>() {
                    }.getType());
                    loadResult(headIndex, tagIndex, list, true);
                } else {
                    loadResult(headIndex, tagIndex, null, true);
                }
            }
        }, true);
    }

    /**
     * Failure leads to the reload prompt and an empty or null list to "no content"; otherwise the
     * list is written into the requested tag, where initBooks finds it next time instead of
     * fetching again.
     */
    public void loadResult(int headIndex, int tagIndex, List<BookInfo2> list, boolean success) {
        if (!success || YYUtils.isEmptyOrNull(list)) {
            showErrorViews(success);
            return;
        }
        try {
            ModuleBlock moduleBlock = (ModuleBlock) mDatas.get(headIndex);
            moduleBlock.list.get(tagIndex).list = list;
            // The UI update is posted to the main thread, as the result arrives from a network
            // callback.
            YYHandler.getInstance().runOnUi(() -> {
                loadingView.setVisibility(View.GONE);
                // Re-checks the current selection: if the user switched to a tag that still has no
                // books, nothing is drawn for this result.
                if (YYUtils.isEmptyOrNull(mSelectorBean.list)
                        || YYUtils.isEmptyOrNull(mSelectorBean.list.get(getTagSelectIndex()).list)) {
                    return;
                }
                initTopBook();
                if (bookAdapter == null) {
                    bookAdapter = new BookAdapter();
                    booksRV.setAdapter(bookAdapter);
                } else {
                    bookAdapter.notifyDataSetChanged();
                }
                // Books are checked for exposure 100 ms later, once the rows have laid out.
                booksRV.postDelayed(() -> {
                    biBooksVisible();
                }, 100);
            });
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until a request has stored its tag on the view; otherwise it swaps the message
     * for the spinner image and requests the same tag again.
     */
    private void reloadEvent(View v) {
        if (v.getTag() == null || !(v.getTag() instanceof ModuleBlock.BlockItem)) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingTipsTV.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);
        ModuleBlock.BlockItem blockItem = (ModuleBlock.BlockItem) v.getTag();
        getItemsByTag(blockItem);
    }

    /**
     * @param success false -> 加载失败，重新加载， true -> 无内容
     */
    private void showErrorViews(boolean success) {
        // Posted to the main thread since network callbacks call it; the spinner image is hidden
        // and the message gets its drawable above the text.
        YYHandler.getInstance().runOnUi(() -> {
            loadingImg.setVisibility(View.GONE);
            loadingTipsTV.setVisibility(View.VISIBLE);
            loadingTipsTV.setText(success ? R.string.error_no_content : R.string.error_reload);
            Drawable drawable = ResourceUtils.getDrawable(EvveZaApplication.getContext(), success ? R.drawable.error_no_content : R.drawable.error_no_network);
            if (drawable != null) {
                loadingTipsTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            }
        });
    }

    /**
     * 初始化顶部推荐书籍
     */
    private void initTopBook() {
        // The first book of the selected tag becomes the featured book, and BookAdapter then
        // starts one position later.
        if (isHideTopBook()) {
            topGroup.setVisibility(View.GONE);
            return;
        }
        topGroup.setVisibility(View.VISIBLE);
        topBookCoverV.getLayoutParams().width = topPicWidth;
        // Height keeps a 65:87 width-to-height ratio with integer division; e.g. width 195 gives
        // 195 * 87 / 65 = 261.
        topBookCoverV.getLayoutParams().height = topPicWidth * 87 / 65;
        try {
            BookInfo2 bookInfo = mSelectorBean.list.get(getTagSelectIndex()).list.get(0);
            // The listener captures this book, so a later tap opens the book shown now.
            topGroup.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                bookClick(bookInfo);
            });
            topEndLineV.setVisibility(View.VISIBLE);
            topBookWordsReaderTV.setVisibility(View.VISIBLE);
            topBookNameTV.setText(bookInfo.bookName);
            topBookIntroTV.setText(bookInfo.introOrRec);
            // A fullFlag of 0 shows the not-finished label; any other value shows finished.
            topBookStateTV.setText(bookInfo.fullFlag == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
            topBookClassifyTagTV.setText(bookInfo.classifyOrTag);
            topBookWordsReaderTV.setText(bookInfo.wordsDesc);
            getTopBookScoreTV.setText(bookInfo.readerOrScore);
            // The divider shows only when readerOrScore has text.
            topEndLineV.setVisibility(TextUtils.isEmpty(bookInfo.readerOrScore) ? View.GONE : View.VISIBLE);
            topBookTagIV.setVisibility(View.VISIBLE);
            // A positive resource id from the resolver shows the corner icon; 0 or less hides it.
            int tagRes = AppUtils.TagIconResolver.getTagIcon(bookInfo.iconUrl, bookInfo.iconId);
            if (tagRes > 0) {
                topBookTagIV.setImageResource(tagRes);
                topBookTagIV.setVisibility(View.VISIBLE);
            } else {
                topBookTagIV.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(topBookCoverV, bookInfo.bookPic, 2);
        } catch (Exception e) {

        }
    }

    /**
     * The featured area is hidden when there is no head, when isShowHead is 2, or when the
     * selected tag has no books; BookAdapter and biBooksVisible use this same test to know whether
     * book 0 is taken.
     */
    private boolean isHideTopBook() {
        if (mSelectorBean == null || mSelectorBean.isShowHead == 2 || YYUtils.isEmptyOrNull(mSelectorBean.list) || YYUtils.isEmptyOrNull(mSelectorBean.list.get(getTagSelectIndex()).list)) {
            return true;
        }
        return false;
    }

    /**
     * 书籍列表适配器
     */
    class BookAdapter extends RecyclerView.Adapter<BookHolder> {

        @Override
        public int getItemCount() {
            // Without a head, tags or books for the selected tag there are no rows.
            if (mSelectorBean == null || YYUtils.isEmptyOrNull(mSelectorBean.list) || YYUtils.isEmptyOrNull(mSelectorBean.list.get(getTagSelectIndex()).list)) {
                return 0;
            }
            // Rows of four are counted after removing the featured book, and a remainder under
            // four is not shown; e.g. ten books with a featured one leave nine, so 9 / 4 = 2 rows
            // show books 1 to 8 and book 9 is left out.
            int bookSize = 0;
            if (isHideTopBook()) {
                bookSize = mSelectorBean.list.get(getTagSelectIndex()).list.size();
            } else {
                bookSize = mSelectorBean.list.get(getTagSelectIndex()).list.size() - 1;
            }
            if (bookSize < 4) {
                return 0;
            }
            return bookSize / 4;
        }

        @Override
        public void onBindViewHolder(@NonNull BookHolder holder, int position) {
            int count = 0;
            // Each row starts four books further on, shifted by one when book 0 is featured; e.g.
            // row 1 with a featured book reads books 5 to 8.
            int basePos = position * 4;
            if (!isHideTopBook()) {
                basePos +=1;
            }
            BookInfo2 bookInfo = mSelectorBean.list.get(getTagSelectIndex()).list.get(basePos + count);
            holder.bookName0.setText(bookInfo.bookName);
            ImageLoader.loadImage(holder.bookCover0, bookInfo.bookPic, 2);
            if (TextUtils.isEmpty(bookInfo.readerOrScore)) {
                holder.des0.setVisibility(View.GONE);
            } else {
                holder.des0.setVisibility(View.VISIBLE);
                holder.des0.setText(bookInfo.readerOrScore);
            }
            int tagRes = AppUtils.TagIconResolver.getTagIcon(bookInfo.iconUrl, bookInfo.iconId);
            if (tagRes > 0) {
                holder.bookTag0.setImageResource(tagRes);
                holder.bookTag0.setVisibility(View.VISIBLE);
            } else {
                holder.bookTag0.setVisibility(View.GONE);
            }
            // The book is stored on the cell so its click listener opens the book bound there at
            // tap time.
            holder.item0.setTag(bookInfo);
            count++;

            BookInfo2 bookInfo1 = mSelectorBean.list.get(getTagSelectIndex()).list.get(basePos + count);
            holder.bookName1.setText(bookInfo1.bookName);
            ImageLoader.loadImage(holder.bookCover1, bookInfo1.bookPic, 2);
            if (TextUtils.isEmpty(bookInfo1.readerOrScore)) {
                holder.des1.setVisibility(View.GONE);
            } else {
                holder.des1.setVisibility(View.VISIBLE);
                holder.des1.setText(bookInfo1.readerOrScore);
            }
            int tagRes1 = AppUtils.TagIconResolver.getTagIcon(bookInfo1.iconUrl, bookInfo1.iconId);
            if (tagRes1 > 0) {
                holder.bookTag1.setImageResource(tagRes1);
                holder.bookTag1.setVisibility(View.VISIBLE);
            } else {
                holder.bookTag1.setVisibility(View.GONE);
            }
            holder.item1.setTag(bookInfo1);
            count++;

            BookInfo2 bookInfo2 = mSelectorBean.list.get(getTagSelectIndex()).list.get(basePos + count);
            holder.bookName2.setText(bookInfo2.bookName);
            ImageLoader.loadImage(holder.bookCover2, bookInfo2.bookPic, 2);
            if (TextUtils.isEmpty(bookInfo2.readerOrScore)) {
                holder.des2.setVisibility(View.GONE);
            } else {
                holder.des2.setVisibility(View.VISIBLE);
                holder.des2.setText(bookInfo2.readerOrScore);
            }
            int tagRes2 = AppUtils.TagIconResolver.getTagIcon(bookInfo2.iconUrl, bookInfo2.iconId);
            if (tagRes2 > 0) {
                holder.bookTag2.setImageResource(tagRes2);
                holder.bookTag2.setVisibility(View.VISIBLE);
            } else {
                holder.bookTag2.setVisibility(View.GONE);
            }
            holder.item2.setTag(bookInfo2);
            count++;

            BookInfo2 bookInfo3 = mSelectorBean.list.get(getTagSelectIndex()).list.get(basePos + count);
            holder.bookName3.setText(bookInfo3.bookName);
            ImageLoader.loadImage(holder.bookCover3, bookInfo3.bookPic, 2);
            if (TextUtils.isEmpty(bookInfo3.readerOrScore)) {
                holder.des3.setVisibility(View.GONE);
            } else {
                holder.des3.setVisibility(View.VISIBLE);
                holder.des3.setText(bookInfo3.readerOrScore);
            }
            int tagRes3 = AppUtils.TagIconResolver.getTagIcon(bookInfo3.iconUrl, bookInfo3.iconId);
            if (tagRes3 > 0) {
                holder.bookTag3.setImageResource(tagRes3);
                holder.bookTag3.setVisibility(View.VISIBLE);
            } else {
                holder.bookTag3.setVisibility(View.GONE);
            }
            holder.item3.setTag(bookInfo3);
        }

        @NonNull
        @Override
        public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_classify_tag_book, parent, false);
            return new BookHolder(view);
        }

        /**
         * Images are cleared when a row is recycled so a reused row does not keep the previous
         * covers and icons.
         */
        @Override
        public void onViewRecycled(@NonNull BookHolder holder) {
            super.onViewRecycled(holder);
            holder.viewRecycled();
        }
    }

    /**
     * One row of four book cells; each cell's click opens the book stored in its view tag by
     * onBindViewHolder. The description views are looked up in the whole row rather than inside
     * the cell.
     */
    class BookHolder extends RecyclerView.ViewHolder {

        public View item0;
        public ImageView bookCover0;
        public ImageView bookTag0;
        public TextView bookName0;
        public TextView des0;
        public View item1;
        public ImageView bookCover1;
        public ImageView bookTag1;
        public TextView bookName1;
        public TextView des1;
        public View item2;
        public ImageView bookCover2;
        public ImageView bookTag2;
        public TextView bookName2;
        public TextView des2;
        public View item3;
        public ImageView bookCover3;
        public ImageView bookTag3;
        public TextView bookName3;
        public TextView des3;

        public BookHolder(@NonNull View itemView) {
            super(itemView);

            item0 = itemView.findViewById(R.id.cl_item0);
            bookCover0 = item0.findViewById(R.id.iv_book_cover0);
            bookTag0 = item0.findViewById(R.id.iv_tag0);
            bookName0 = item0.findViewById(R.id.tv_name0);
            des0 = itemView.findViewById(R.id.tv_des0);
            item0.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Object o = v.getTag();
                if (o != null && o instanceof BookInfo2) {
                    bookClick((BookInfo2) o);
                }
            });

            item1 = itemView.findViewById(R.id.cl_item1);
            bookCover1 = item1.findViewById(R.id.iv_book_cover1);
            bookTag1 = item1.findViewById(R.id.iv_tag1);
            bookName1 = item1.findViewById(R.id.tv_name1);
            des1 = itemView.findViewById(R.id.tv_des1);
            item1.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Object o = v.getTag();
                if (o != null && o instanceof BookInfo2) {
                    bookClick((BookInfo2) o);
                }
            });

            item2 = itemView.findViewById(R.id.cl_item2);
            bookCover2 = item2.findViewById(R.id.iv_book_cover2);
            bookTag2 = item2.findViewById(R.id.iv_tag2);
            bookName2 = item2.findViewById(R.id.tv_name2);
            des2 = itemView.findViewById(R.id.tv_des2);
            item2.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Object o = v.getTag();
                if (o != null && o instanceof BookInfo2) {
                    bookClick((BookInfo2) o);
                }
            });

            item3 = itemView.findViewById(R.id.cl_item3);
            bookCover3 = item3.findViewById(R.id.iv_book_cover3);
            bookTag3 = item3.findViewById(R.id.iv_tag3);
            bookName3 = item3.findViewById(R.id.tv_name3);
            des3 = itemView.findViewById(R.id.tv_des3);
            item3.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Object o = v.getTag();
                if (o != null && o instanceof BookInfo2) {
                    bookClick((BookInfo2) o);
                }
            });
        }

        /**
         * An exception while clearing is logged, not thrown.
         */
        public void viewRecycled() {
            try {
                bookCover0.setImageBitmap(null);
                bookTag0.setImageBitmap(null);
                bookCover1.setImageBitmap(null);
                bookTag1.setImageBitmap(null);
                bookCover2.setImageBitmap(null);
                bookTag2.setImageBitmap(null);
                bookCover3.setImageBitmap(null);
                bookTag3.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }

    /**
     * Updates the featured area first, so it hides while the selected tag has no books yet.
     */
    private void initBooks() {
        initTopBook();
        if (mSelectorBean == null) {
            return;
        }
        // No cached books for the selected tag means showing the spinner and fetching; a missing
        // tag bean shows "no content" instead.
        if (YYUtils.isEmptyOrNull(mSelectorBean.list)
        || YYUtils.isEmptyOrNull(mSelectorBean.list.get(getTagSelectIndex()).list)) {
            loadingView.setVisibility(View.VISIBLE);
            loadingTipsTV.setVisibility(View.GONE);
            loadingImg.setVisibility(View.VISIBLE);
            ImageLoader.showLoading(activity, R.drawable.page_loading, loadingImg);
            if (getSelectTagBean() == null) {
                showErrorViews(true);
                return;
            }
            getItemsByTag(getSelectTagBean());
            return;
        }
        loadingView.setVisibility(View.GONE);
        // Books are cached, so the list rebinds straight from the tag; the exposure check is
        // scheduled only when the adapter already existed.
        if (bookAdapter == null) {
            bookAdapter = new BookAdapter();
            booksRV.setAdapter(bookAdapter);
        } else {
            bookAdapter.notifyDataSetChanged();
            booksRV.postDelayed(() -> {
                biBooksVisible();
            }, 50);
        }
    }

    /**
     * Logs the click first so its trace can travel with the jump.
     */
    public void bookClick(BookInfo2 bookInfo) {
        String biTrace = biBookEvent(bookInfo, true);
        AppHelper.dispatchJumpUrl(activity, bookInfo.jumpUrl, "", biTrace, pageLevel, "");
    }

    /**
     * Without a rightJumpUrl the button opens a classify screen for the selected tag after
     * fetching its tab info; with one, it follows that url. The bi trace is built before either
     * path and handed to the next screen.
     */
    public void moreBtnClick() {
        String biTrace = biMoreEvent(true);
        if (TextUtils.isEmpty(mSelectorBean.rightJumpUrl) && mSelectorBean != null && getSelectTagBean() != null) {
            ModuleBlock.BlockItem blockTagItem = getSelectTagBean();
            BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), YYUtils.str2Int(blockTagItem.classify), blockTagItem.referId, blockTagItem.type, blockTagItem.field, new ApiListener() {
                @Override
                public void onFailure(int code, String msg) {
                    // The failure callback posts its toast to the main thread.
                    YYHandler.getInstance().runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(activity, "网络异常，请检查网络", 0);
                        }
                    });
                }

                @Override
                public void onResponse(ApiResponse response) {
                    // A non-zero code ends without any message.
                    if (response.getCode() != 0) {
                        return;
                    }
                    ClassifyTabInfo classifyTabInfo = AppHelper.convertToClass(response.getData(), ClassifyTabInfo.class);

                    // Tag type 1 opens the second-level classify screen keyed by the tag's name;
                    // other types open the tag classify screen keyed by its value.
                    if (blockTagItem.type == 1) {
                        BookClassifyBean.ClassifyBean c = new BookClassifyBean.ClassifyBean();
                        c.secondTabConfigs = classifyTabInfo.tabList;
                        ClassifyActivity.startSecondClassify(activity, YYUtils.str2Int(blockTagItem.classify), "", classifyTabInfo.tabId, classifyTabInfo.name, blockTagItem.referId, blockTagItem.name, c, biTrace);
                    } else {
                        BookClassifyBean.ModuleBean.ModuleTagBean c = new BookClassifyBean.ModuleBean.ModuleTagBean();
                        c.secondTabConfigs = classifyTabInfo.tabList;
                        ClassifyActivity.startTagClassify(activity, YYUtils.str2Int(blockTagItem.classify), "", classifyTabInfo.tabId, classifyTabInfo.name, blockTagItem.referId, blockTagItem.value, c, biTrace);
                    }
                }
            });
            return;
        }
        AppHelper.dispatchJumpUrl(activity, mSelectorBean.rightJumpUrl, mSelectorBean.displayName, biTrace, pageLevel);
    }

    /**
     * Stored per head id, so switching heads and back restores each head's own tag choice; it is
     * ignored while no head is selected.
     */
    public void setTagSelectedIndex(int index) {
        if (mSelectorBean == null) {
            return;
        }
        if (tagSelectedIndex == null) {
            tagSelectedIndex = new HashMap<>();
        }
        tagSelectedIndex.put(String.valueOf(mSelectorBean.id), index);
    }

    /**
     * Logs exposures of heads, the more button, tags and books, in that order; an exception
     * anywhere in here is caught and dropped.
     */
    public void findVisibleItem() {
        try {
            if (mDatas == null || TextUtils.isEmpty(rootTrace) || mDatas == null || mDatas.size() <= 0) {
                return;
            }
            // Same copy, clear and refill pattern as the fields: only heads not seen at the last
            // check log a show.
            HashMap nowVisMap = new HashMap();
            nowVisMap.putAll(nowHeadVisibleMap);
            nowHeadVisibleMap.clear();

            Rect rect = new Rect();
            // All heads share the indicator's visible rect, so they are counted visible or not
            // together.
            headMagicIndicator.getLocalVisibleRect(rect);
            int initNum = Math.min(3, mDatas.size());
            for (int i = 0; i < initNum; i++) {
                Object o = mDatas.get(i);
                if (o instanceof ModuleBlock) {
                    ModuleBlock block = (ModuleBlock) o;
                    // A top or bottom above 0 counts as on screen here.
                    if (rect.top > 0 || rect.bottom > 0) {
                        nowHeadVisibleMap.put(block.toString(), block.toString());
                        if (!nowVisMap.containsKey(block.toString())) {
                            biHeadEvent(block, false);
                        }
                    }
                }
            }

            moreTV.getLocalVisibleRect(rect);
            if (rect.top > 0 || rect.bottom > 0) {
                // The more button's key lives in the head map, so it follows the same
                // once-per-appearance rule.
                nowHeadVisibleMap.put(rootTrace + moreTV.toString(), moreTV.toString());
                if (!nowVisMap.containsKey(rootTrace + moreTV.toString())) {
                    biMoreEvent(false);
                }
            }
            biTagsVisible();
        } catch (Exception e) {

        }
    }

    /**
     * Clears the state tied to one data set so the holder can render another: title views are
     * rebuilt, a fresh tag adapter is made, tag choices are forgotten and every exposure map
     * starts empty, so items log a show again.
     */
    public void reset() {
        if (headTitleViews != null) {
            headTitleViews.clear();
        }
        tagAdapter = null;
        mSelectorBean = null;
        selectHeadIndex = 0;
        if (tagSelectedIndex != null) {
            tagSelectedIndex.clear();
        }
        nowHeadVisibleMap.clear();
        nowTagVisibleMap.clear();
        nowBooksVisibleMap.clear();
    }

    /*******************************************bi start********************************************/
    private void biHeadEvent(ModuleBlock block, boolean click) {
        // Logs a head click or show under the head's id parsed as an int, with rootTrace and the
        // page level.
        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));
        params.put("rankType", "clsTag");
        BiStoreEngine.getInstance().logEvent("33-6-1", click ? "click" : "show", BiStoreEngine.getInstance().buildParamsWithArgs(YYUtils.str2Int(block.id), rootTrace, params));
    }

    /**
     * Builds a trace chain of rootTrace, then the head step, then the selected tag's step, then
     * the more step; the event itself is logged only when a tag is selected. Returns the full
     * trace on click and null for a show.
     */
    private String biMoreEvent(boolean click) {

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));
        params.put("rankType", "clsTag");
        String biTrace = BiStoreEngine.getInstance().buildTraceWithArgs(rootTrace, "33-6-1", mSelectorBean.id, params);

        String biTrace2 = "";
        ModuleBlock.BlockItem blockItem = getSelectTagBean();
        if (blockItem != null) {
            HashMap<String, String> tagParams = new HashMap<>();
            tagParams.put("referId", String.valueOf(blockItem.referId));
            tagParams.put("navType", String.valueOf(blockItem.type));
            tagParams.put("rankType", "clsTag");
            tagParams.put("rankId", String.valueOf(mSelectorBean.id));
            biTrace2 = BiStoreEngine.getInstance().buildTraceWithArgs(biTrace, "33-6-3", String.valueOf(blockItem.referId), tagParams);
            BiStoreEngine.getInstance().logEvent("33-6-4", click ? "click" : "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, rootTrace, tagParams));
        }

        if (click) {
            // The more step hangs off the tag trace when there is one, else off the head trace.
            biTrace = BiStoreEngine.getInstance().buildTraceWithArgs(TextUtils.isEmpty(biTrace2) ? biTrace : biTrace2, "33-6-4", "0", params);
            return biTrace;
        }

        return null;
    }

    /**
     * Logs a tag click or show keyed by its referId, under a trace that adds the head step to
     * rootTrace.
     */
    private void biTagEvent(ModuleBlock.BlockItem moduleBlock, boolean click) {

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));
        params.put("rankType", "clsTag");
        String biTrace = BiStoreEngine.getInstance().buildTraceWithArgs(rootTrace, "33-6-1", mSelectorBean.id, params);

        params = new HashMap<>();
        params.put("referId", String.valueOf(moduleBlock.referId));
        params.put("navType", String.valueOf(moduleBlock.type));
        params.put("rankType", "clsTag");
        params.put("rankId", String.valueOf(mSelectorBean.id));
        BiStoreEngine.getInstance().logEvent("33-6-3", click ? "click" : "show", BiStoreEngine.getInstance().buildParamsWithArgs(moduleBlock.referId, biTrace, params));
    }

    /**
     * Logs a show for each tag position the layout manager reports as visible and not seen at the
     * last check, then runs the book check too.
     */
    private void biTagsVisible() {
        if (tagAdapter == null || mSelectorBean == null || YYUtils.isEmptyOrNull(mSelectorBean.list)) {
            return;
        }

        HashMap nowVisMap = new HashMap();
        nowVisMap.putAll(nowTagVisibleMap);
        nowTagVisibleMap.clear();

        RecyclerView.LayoutManager rln = tagRV.getLayoutManager();
        if (rln instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) rln;
            int firstIndex = llm.findFirstVisibleItemPosition();
            int lastIndex = llm.findLastVisibleItemPosition();
            for (int i = firstIndex; i <= lastIndex; i++) {
                ModuleBlock.BlockItem blockTagItem = mSelectorBean.list.get(i);
                // Keys combine rootTrace with the tag's string form, so the key also depends on
                // the section trace.
                nowTagVisibleMap.put(rootTrace + blockTagItem.toString(), blockTagItem.name);
                if (!nowVisMap.containsKey(rootTrace + blockTagItem.toString())) {
                    biTagEvent(blockTagItem, false);
                }
            }
        }
        biBooksVisible();
    }

    /**
     * The featured book counts as visible whenever it is shown; grid rows are mapped to book
     * indexes through the layout manager's visible row range.
     */
    private void biBooksVisible() {
        if (mSelectorBean == null || YYUtils.isEmptyOrNull(mSelectorBean.list) || YYUtils.isEmptyOrNull(mSelectorBean.list.get(getTagSelectIndex()).list)) {
            return;
        }
        HashMap nowVisMap = new HashMap();
        nowVisMap.putAll(nowBooksVisibleMap);
        nowBooksVisibleMap.clear();

        int offset = 0;
        if (!isHideTopBook()) {
            offset = 1;
            BookInfo2 topBook = mSelectorBean.list.get(getTagSelectIndex()).list.get(0);
            nowBooksVisibleMap.put(rootTrace + topBook.toString(), topBook.toString());
            if (!nowVisMap.containsKey(rootTrace + topBook.toString())) {
                biBookEvent(topBook, false);
            }
        }

        RecyclerView.LayoutManager rln = booksRV.getLayoutManager();
        if (rln instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) rln;
            int firstIndex = llm.findFirstVisibleItemPosition();
            int lastIndex = llm.findLastVisibleItemPosition();
            if (firstIndex >= 0 && lastIndex >= 0) {
                // Each row covers four books after the offset; e.g. rows 0 to 1 visible with a
                // featured book give start 1 and end 9, so books 1 through 8.
                int start = firstIndex * 4 + offset;
                int end = (lastIndex + 1) * 4 + offset;
                for (int i = start; i < end; i++) {
                    // The loop index is the book index, since start already includes offset. With a
                    // top book and first row 0, start is 1 and the first book read is index 1.
                    BookInfo2 bookInfo = mSelectorBean.list.get(getTagSelectIndex()).list.get(i);
                    nowBooksVisibleMap.put(rootTrace + bookInfo.toString(), bookInfo.toString());
                    if (!nowVisMap.containsKey(rootTrace + bookInfo.toString())) {
                        biBookEvent(bookInfo, false);
                    }
                }
            }
        }
    }

    /**
     * Builds the trace rootTrace, head step, tag step, then logs the book under it; a click also
     * returns that trace extended with the book step, which bookClick passes to the jump.
     */
    private String biBookEvent(BookInfo2 bookInfo, boolean click) {

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));
        params.put("rankType", "clsTag");
        String biTrace = BiStoreEngine.getInstance().buildTraceWithArgs(rootTrace, "33-6-1", mSelectorBean.id, params);

        ModuleBlock.BlockItem blockItem = getSelectTagBean();
        params = new HashMap<>();
        params.put("referId", String.valueOf(blockItem.referId));
        params.put("navType", String.valueOf(blockItem.type));
        String biTrace2 = BiStoreEngine.getInstance().buildTraceWithArgs(biTrace, "33-6-3", String.valueOf(blockItem.referId), params);

        params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));
        params.put("id", String.valueOf(bookInfo.bookId));
        params.put("referId", String.valueOf(blockItem.referId));
        params.put("navType", String.valueOf(blockItem.type));
        params.put("rankType", "clsTag");
        params.put("rankId", mSelectorBean.id);
        // A source of 3 adds the book_store_recom flag to the logged params.
        if (3 == bookInfo.source) {
            params.put("book_store_recom", "1");
        }
        BiStoreEngine.getInstance().logEvent("33-8-1", click ? "click" : "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookInfo.bookId, biTrace2, params));
        if (click) {
            biTrace = BiStoreEngine.getInstance().buildTraceWithArgs(biTrace2, "33-8-1", String.valueOf(bookInfo.bookId), new HashMap<>());
            return biTrace;
        }
        return null;
    }
    /** bi end */
}
