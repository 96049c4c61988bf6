/*
 * Renders a ranking header with three tabs, a section title shown as text or image, an optional
 * subtitle and a "more" link. renderView accepts only a section list of exactly three
 * BookStoreHeaderSmallRank entries. It rebuilds the base class's idList from their ids, decides
 * which tab stays selected, fills the headings from the first entry and attaches click handlers. A
 * tab click updates currSelectRank, the tab styling through CategoryUtils and the render object's
 * mRankId, then passes the item and a built trace to the listener. The "more" handler reads that
 * shared state when it is clicked.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderSmallRank;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

public class HeaderThreeCategoryViewHolder extends BaseViewHolder {

    private TextView mRankView0;
    private TextView mRankView1;
    private TextView mRankView2;
    private ViewGroup titleGroup;
    private ImageView titleImg;
    private TextView rankTitle;
    private TextView rankSubTitle;
    private TextView titleMore;

    /**
     * Kept across renders so the "more" link follows the last tab tapped; it is replaced only on
     * first render, on a reset, on a bind to a different section, or on a tab click.
     */
    private BookStoreHeaderSmallRank currSelectRank;

    public HeaderThreeCategoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }


    /**
     * All views are bound here, and renderView uses them without null checks, so this must run
     * first.
     */
    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mRankView0 = view.findViewById(R.id.rank_one);
        mRankView1 = view.findViewById(R.id.rank_two);
        mRankView2 = view.findViewById(R.id.rank_three);
        titleGroup = view.findViewById(R.id.header_with_sub_title_group);
        titleImg = view.findViewById(R.id.header_with_sub_img);
        rankTitle = view.findViewById(R.id.header_with_title);
        rankSubTitle = view.findViewById(R.id.header_with_sub_title);
        titleMore = view.findViewById(R.id.header_with_sub_more);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        BookStoreRenderObject obj = (BookStoreRenderObject) data;
        List<Object> dataList = obj.map.get(obj.mapKey);
        // Any other size, or a missing list, skips the whole bind and leaves the previous text,
        // selection and listeners in place.
        if (dataList != null && dataList.size() == 3) {
            // idList is cleared and refilled on each bind so it holds only this section's three
            // ids. Each value records whether that item's source equals 3.
            idList.clear();
            for (int i = 0; i < 3; i++) {
                BookStoreHeaderSmallRank rankItem = (BookStoreHeaderSmallRank) dataList.get(i);
                idList.put(rankItem.getId(), 3 == rankItem.getSource());
            }

            BookStoreHeaderSmallRank rankItem = (BookStoreHeaderSmallRank) dataList.get(0);
            mRankView0.setText(AppHelper.truncateText(rankItem.getDisplayName(), 4));
            // The selection is kept while its id is still among the three. For example, rebinding
            // to ids 10, 11 and 12 while currSelectRank has id 7 moves the selection back to the
            // first tab.
            if (currSelectRank == null || !idList.containsKey(currSelectRank.getId())) {
                currSelectRank = rankItem;
                CategoryUtils.changeCategory(0, mRankView0, true);
                CategoryUtils.changeCategory(1, mRankView1, false);
                CategoryUtils.changeCategory(2, mRankView2, false);
            }

            // A reset request overrides any kept selection. It is consumed here by clearing the
            // flag, so it applies to one bind only.
            if (obj.resetSelectItem) {
                currSelectRank = rankItem;
                obj.resetSelectItem = false;
                CategoryUtils.changeCategory(0, mRankView0, true);
                CategoryUtils.changeCategory(1, mRankView1, false);
                CategoryUtils.changeCategory(2, mRankView2, false);
            }

            // With the config off, the text title shows when the rank display name is non-empty.
            // With it on, the group still depends on the display name, but the content shown is
            // the image, which is hidden when its URL is empty.
            if(!AppConfigManager.getInstance().isShowBkStoreName()){
                if(TextUtils.isEmpty(rankItem.getRankDisplayName())) {
                    titleGroup.setVisibility(View.GONE);
                }else {
                    titleGroup.setVisibility(View.VISIBLE);
                    rankTitle.setText(rankItem.getRankDisplayName());
                }
            }else {
                if(TextUtils.isEmpty(rankItem.getRankDisplayName())) {
                    titleGroup.setVisibility(View.GONE);
                }else {
                    titleGroup.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(rankItem.getRankDisplayNameImgUrl())) {
                        titleImg.setVisibility(View.GONE);
                    }else {
                        titleImg.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(titleImg, rankItem.getRankDisplayNameImgUrl());
                    }
                }
            }

            // The "more" text and its visibility come from the first entry, whichever tab is
            // selected.
            if(TextUtils.isEmpty(rankItem.getRightSideText())){
                titleMore.setVisibility(View.GONE);
            }else {
                titleMore.setText(rankItem.getRightSideText());
                titleMore.setVisibility(View.VISIBLE);
            }

            // This reads the first entry's public rankSubTitle field directly.
            if(TextUtils.isEmpty(rankItem.rankSubTitle)){
                rankSubTitle.setVisibility(View.GONE);
            }else {
                rankSubTitle.setVisibility(View.VISIBLE);
                rankSubTitle.setText(rankItem.rankSubTitle);
            }

            //设置headerItem的点击事件
            HashMap<String, String> plMap = new HashMap<>();
            // One map per bind is shared by all four click handlers below; it carries the page
            // level under "plv".
            plMap.put("plv", String.valueOf(pageLevel));
            // Each tab handler marks its own tab selected and the other two unselected, and stores
            // the item id in obj.mRankId. It uses click id "33-7-1" when obj.realRank() is true
            // and "33-6-1" otherwise, and builds the trace handed to the listener from that id.
            mRankView0.setOnClickListener(view -> {
                currSelectRank = rankItem;
                CategoryUtils.changeCategory(0, mRankView0, true);
                CategoryUtils.changeCategory(1, mRankView1, false);
                CategoryUtils.changeCategory(2, mRankView2, false);
                String clickIdOfStore = "33-6-1";
                if (obj.realRank()) {
                    clickIdOfStore = "33-7-1";
                }
                obj.mRankId = rankItem.getId();
                listener.onClickListener(rankItem, BiStoreEngine.getInstance().buildTraceWithArgs(obj.getSectionTrace(), clickIdOfStore, rankItem.getId() + "", plMap));
            });

            BookStoreHeaderSmallRank rankItem1 = (BookStoreHeaderSmallRank) dataList.get(1);
            mRankView1.setText(AppHelper.truncateText(rankItem1.getDisplayName(), 4));
            // Mirrors the first tab handler for the second entry, with styling index 1 selected.
            mRankView1.setOnClickListener(view -> {
                currSelectRank = rankItem1;
                CategoryUtils.changeCategory(0, mRankView0, false);
                CategoryUtils.changeCategory(1, mRankView1, true);
                CategoryUtils.changeCategory(2, mRankView2, false);
                String clickIdOfStore = "33-6-1";
                if (obj.realRank()) {
                    clickIdOfStore = "33-7-1";
                }
                obj.mRankId = rankItem1.getId();
                listener.onClickListener(rankItem1, BiStoreEngine.getInstance().buildTraceWithArgs(obj.getSectionTrace(), clickIdOfStore, rankItem1.getId() + "", plMap));
            });

            BookStoreHeaderSmallRank rankItem2 = (BookStoreHeaderSmallRank) dataList.get(2);
            mRankView2.setText(AppHelper.truncateText(rankItem2.getDisplayName(), 4));
            // Mirrors the first tab handler for the third entry, with styling index 2 selected.
            mRankView2.setOnClickListener(view -> {
                currSelectRank = rankItem2;
                CategoryUtils.changeCategory(0, mRankView0, false);
                CategoryUtils.changeCategory(1, mRankView1, false);
                CategoryUtils.changeCategory(2, mRankView2, true);
                String clickIdOfStore = "33-6-1";
                if (obj.realRank()) {
                    clickIdOfStore = "33-7-1";
                }
                obj.mRankId = rankItem2.getId();
                listener.onClickListener(rankItem2, BiStoreEngine.getInstance().buildTraceWithArgs(obj.getSectionTrace(), clickIdOfStore, rankItem2.getId() + "", plMap));
            });

            // currSelectRank is read when the link is clicked, not when the row is bound. The link
            // therefore targets the last tab tapped, or the first entry after a default or reset
            // selection.
            titleMore.setOnClickListener(view -> {
                String clickIdOfStore = obj.getSectionTrace();
                // Ranking sections log "33-13-1" with obj.mRankId, which only a tab click sets.
                // They then jump to the selected item's right-side URL, or, when that is empty, to
                // a rank URL built from its classify id and rank id.
                if(obj.isRanking){
                    BiStoreEngine.getInstance().logEvent("33-13-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(obj.mRankId,clickIdOfStore,plMap));
                    if(TextUtils.isEmpty(currSelectRank.getRightSideJumpUrl())){
                        String rankJumpUrl = "evveza://tabV4/rank/index/v4/" + currSelectRank.getClassifyId() + "/" + currSelectRank.getRankId() + "/0/0";
                        AppHelper.dispatchJumpUrl(activity, rankJumpUrl,"",clickIdOfStore, pageLevel);
                    }else {
                        AppHelper.dispatchJumpUrl(activity, currSelectRank.getRightSideJumpUrl(),currSelectRank.getDisplayName(), clickIdOfStore, pageLevel);
                    }
                }else {
                    // Other sections build a trace from the section trace, event "33-6-2" and the
                    // selected id, and log the click. They open ListLevelPageActivity with the
                    // item's id, name and sub id unless a right-side jump URL is set.
                    int rankNumber = currSelectRank.getId();
                    String eventID = "33-6-2";
                    String rankTrace = BiStoreEngine.getInstance().buildTraceWithArgs(clickIdOfStore, eventID, rankNumber + "",plMap);
                    BiStoreEngine.getInstance().logEvent(eventID, "click", BiStoreEngine.getInstance().buildParamsWithArgs(rankNumber, clickIdOfStore, plMap));
                    if(TextUtils.isEmpty(currSelectRank.getRightSideJumpUrl())){
                        ListLevelPageActivity.launch(activity,currSelectRank.getId(),currSelectRank.getDisplayName(), rankTrace, currSelectRank.getSubId());
                    }else {
                        AppHelper.dispatchJumpUrl(activity, currSelectRank.getRightSideJumpUrl(),currSelectRank.getDisplayName(), rankTrace, pageLevel);
                    }
                }
            });
        }
    }


    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // The title image is cleared on recycle, and any failure is only logged.
            titleImg.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }

}
