/*
 * Renders a ranking header with two tabs, a section title shown as text or image, an optional
 * subtitle and a "more" link. renderView accepts only a section list of exactly two
 * BookStoreHeaderSmallRank entries. It refills the base class's idList, keeps or resets the
 * selected tab in currSelectRank, fills the headings from the first entry and wires the click
 * handlers. Tab clicks update currSelectRank and the render object's mRankId. The "more" handler
 * reads both when it is clicked to decide which event to log and where to navigate.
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

public class HeaderTwoCategoryViewHolder extends BaseViewHolder {

    private TextView mRankView0;
    private TextView mRankView1;

    private ViewGroup titleGroup;
    private ImageView titleImg;
    private TextView rankTitle;
    private TextView rankSubTitle;
    private TextView titleMore;

    /**
     * The selected tab item persists across binds. It is replaced on first bind, on a reset, when
     * its id is absent from the new list, or on a tab click.
     */
    private BookStoreHeaderSmallRank currSelectRank;

    public HeaderTwoCategoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }


    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mRankView0 = view.findViewById(R.id.rank_one);
        mRankView1 = view.findViewById(R.id.rank_two);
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
        // Any other size, or a missing list, skips the bind entirely, so earlier content and
        // listeners remain.
        if (dataList != null && dataList.size() == 2) {
            // idList is rebuilt with only these two ids, each mapped to whether that item's source
            // equals 3.
            idList.clear();
            for (int i = 0; i < 2; i++) {
                BookStoreHeaderSmallRank rankItem = (BookStoreHeaderSmallRank) dataList.get(i);
                idList.put(rankItem.getId(), 3 == rankItem.getSource());
            }

            BookStoreHeaderSmallRank rankItem = (BookStoreHeaderSmallRank) dataList.get(0);
            mRankView0.setText(AppHelper.truncateText(rankItem.getDisplayName(), 4));
            // For example, after rebinding to ids 4 and 5 while the kept selection has id 9, the
            // first tab is selected again. CategoryUtils receives index 2 for the second tab view
            // here and in the handlers below.
            if (currSelectRank == null || !idList.containsKey(currSelectRank.getId())) {
                currSelectRank = rankItem;
                CategoryUtils.changeCategory(0, mRankView0, true);
                CategoryUtils.changeCategory(2, mRankView1, false);
            }

            // The reset flag is cleared after use, so the forced return to the first tab happens
            // on one bind only.
            if (obj.resetSelectItem) {
                currSelectRank = rankItem;
                obj.resetSelectItem = false;
                CategoryUtils.changeCategory(0, mRankView0, true);
                CategoryUtils.changeCategory(2, mRankView1, false);
            }

            // With the config off, the text title shows when the rank display name is non-empty.
            if(!AppConfigManager.getInstance().isShowBkStoreName()){
                if(TextUtils.isEmpty(rankItem.getRankDisplayName())) {
                    titleGroup.setVisibility(View.GONE);
                }else {
                    titleGroup.setVisibility(View.VISIBLE);
                    rankTitle.setText(rankItem.getRankDisplayName());
                }
            }else {
                // With the config on, the group is shown only when the rank image URL is
                // non-empty, and the image is then loaded from it.
                if(TextUtils.isEmpty(rankItem.getRankDisplayNameImgUrl())) {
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


            // The "more" link text comes from the first entry and is hidden when that text is
            // empty.
            if(TextUtils.isEmpty(rankItem.getRightSideText())){
                titleMore.setVisibility(View.GONE);
            }else {
                titleMore.setText(rankItem.getRightSideText());
                titleMore.setVisibility(View.VISIBLE);
            }

            // The subtitle here comes from getSubTitle() on the first entry.
            if(TextUtils.isEmpty(rankItem.getSubTitle())){
                rankSubTitle.setVisibility(View.GONE);
            }else {
                rankSubTitle.setVisibility(View.VISIBLE);
                rankSubTitle.setText(rankItem.getSubTitle());
            }

            //设置headerItem的点击事件
            HashMap<String, String> plMap = new HashMap<>();
            // The same per-bind map is captured by the tab and "more" handlers.
            plMap.put("plv", String.valueOf(pageLevel));
            // This handler selects the first tab, unstyles the second, records the id in
            // obj.mRankId and sends a trace to the listener. The trace uses click id "33-7-1" when
            // obj.realRank() is true, otherwise "33-6-1".
            mRankView0.setOnClickListener(view -> {
                currSelectRank = rankItem;
                CategoryUtils.changeCategory(0, mRankView0, true);
                CategoryUtils.changeCategory(2, mRankView1, false);
                String clickIdOfStore = "33-6-1";
                if (obj.realRank()) {
                    clickIdOfStore = "33-7-1";
                }
                obj.mRankId = rankItem.getId();
                listener.onClickListener(rankItem, BiStoreEngine.getInstance().buildTraceWithArgs(obj.getSectionTrace(), clickIdOfStore, rankItem.getId() + "", plMap));
            });

            BookStoreHeaderSmallRank rankItem1 = (BookStoreHeaderSmallRank) dataList.get(1);
            mRankView1.setText(AppHelper.truncateText(rankItem1.getDisplayName(), 4));
            // Mirrors the first tab handler for the second entry.
            mRankView1.setOnClickListener(view -> {
                currSelectRank = rankItem1;
                CategoryUtils.changeCategory(0, mRankView0, false);
                CategoryUtils.changeCategory(2, mRankView1, true);
                String clickIdOfStore = "33-6-1";
                if (obj.realRank()) {
                    clickIdOfStore = "33-7-1";
                }
                obj.mRankId = rankItem1.getId();
                listener.onClickListener(rankItem1, BiStoreEngine.getInstance().buildTraceWithArgs(obj.getSectionTrace(), clickIdOfStore, rankItem1.getId() + "", plMap));
            });


            // The target is taken from currSelectRank when the link is clicked, so it follows the
            // last tab tapped.
            titleMore.setOnClickListener(view -> {
                String clickIdOfStore = obj.getSectionTrace();
                // Ranking sections log "33-13-1" with obj.mRankId. They then jump to the
                // right-side URL, or, when it is empty, to a rank URL built from the classify id
                // and rank id.
                if(obj.isRanking){
                    BiStoreEngine.getInstance().logEvent("33-13-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(obj.mRankId,clickIdOfStore,plMap));
                    if(TextUtils.isEmpty(currSelectRank.getRightSideJumpUrl())){
                        String rankJumpUrl = "evveza://tabV4/rank/index/v4/" + currSelectRank.getClassifyId() + "/" + currSelectRank.getRankId() + "/0/0";
                        AppHelper.dispatchJumpUrl(activity, rankJumpUrl,"",clickIdOfStore, pageLevel);
                    }else {
                        AppHelper.dispatchJumpUrl(activity, currSelectRank.getRightSideJumpUrl(),currSelectRank.getDisplayName(), clickIdOfStore, pageLevel);
                    }
                }else {
                    // Otherwise the selected id feeds both a new trace under "33-6-2" and the
                    // logged parameters. ListLevelPageActivity is launched unless a right-side
                    // jump URL is set.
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
