/*
 * Renders a section header with four category tabs, a title shown as text or as an image, a
 * subtitle and a "more" link, all taken from the first four BookStoreHeaderSmallRank entries of
 * the section's list. Each tab click highlights its tab, stores that rank as currSelectRank and as
 * the render object's mRankId, and reports a trace to the listener. The "more" link logs an event
 * and opens a page for currSelectRank, so renderView must set that field before any click. The
 * title, subtitle and "more" text all come from the first rank.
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
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

public class HeaderFourCategoryViewHolder extends BaseViewHolder {
    private TextView mRankView0;
    private TextView mRankView1;
    private TextView mRankView2;
    private TextView mRankView3;
    private TextView titleMore;
    private TextView rankTitle;
    private TextView rankSubTitle;
    private ViewGroup titleGroup;
    private ImageView titleImg;

    public HeaderFourCategoryViewHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mRankView0 = rootView.findViewById(R.id.rank_one);
        mRankView1 = rootView.findViewById(R.id.rank_two);
        mRankView2 = rootView.findViewById(R.id.rank_three);
        mRankView3 = rootView.findViewById(R.id.rank_four);
        titleGroup = rootView.findViewById(R.id.header_with_sub_title_group);
        titleImg = rootView.findViewById(R.id.header_with_sub_img);
        rankTitle = rootView.findViewById(R.id.header_with_title);
        rankSubTitle = rootView.findViewById(R.id.header_with_sub_title);
        titleMore = rootView.findViewById(R.id.header_with_sub_more);
    }

    /**
     * Tab whose rank the "more" link opens; null until the first complete bind, then kept across
     * rebinds of the same section.
     */
    private BookStoreHeaderSmallRank currSelectRank;

    @Override
    public void renderView(Object o, ViewHolderListener listener) {
        super.renderView(o, listener);
        BookStoreRenderObject itemObject = (BookStoreRenderObject) o;

        List<Object> list = itemObject.map.get(itemObject.mapKey);
        // Fewer than four entries leave the whole header as it was last bound; any entries beyond
        // four are ignored.
        if (null == list || list.size() < 4) {
            return;
        }
        idList.clear();
        // Records the four ids, each mapped to whether its source is 3.
        for (int i = 0; i < 4; i++) {
            BookStoreHeaderSmallRank rank = (BookStoreHeaderSmallRank) list.get(i);
            idList.put(rank.getId(), rank.getSource() == 3);
        }

        BookStoreHeaderSmallRank rank0 = (BookStoreHeaderSmallRank) list.get(0);
        // Each tab label is the display name passed through truncateText with a limit of 4.
        mRankView0.setText(AppHelper.truncateText(rank0.getDisplayName(), 4));
        // The selection is forced back to tab 0 when the render object asks for it, on a first
        // bind and on a bind to a different section, so "more" always has a rank of this section.
        // Otherwise the tab highlight and currSelectRank survive a rebind.
        if (itemObject.resetSelectItem || currSelectRank == null || !idList.containsKey(currSelectRank.getId())) {
            itemObject.resetSelectItem = false;
            // The first argument is 0 for the first tab, 1 for the two middle tabs and 2 for the
            // last, matching the click handlers below.
            CategoryUtils.changeCategory(0, mRankView0, true);
            CategoryUtils.changeCategory(1, mRankView1, false);
            CategoryUtils.changeCategory(1, mRankView2, false);
            CategoryUtils.changeCategory(2, mRankView3, false);
            currSelectRank = rank0;
        }

        //标题标示
        if (!AppConfigManager.getInstance().isShowBkStoreName()) {
            if (TextUtils.isEmpty(rank0.getRankDisplayName())) {
                titleGroup.setVisibility(View.GONE);
            } else {
                titleGroup.setVisibility(View.VISIBLE);
                rankTitle.setText(rank0.getRankDisplayName());
            }
        } else {
            if (TextUtils.isEmpty(rank0.getRankDisplayNameImgUrl())) {
                titleGroup.setVisibility(View.GONE);
            }  else {
                titleGroup.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(rank0.getRankDisplayNameImgUrl())) {
                    titleImg.setVisibility(View.GONE);
                } else {
                    titleImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(titleImg, rank0.getRankDisplayNameImgUrl());
                }
            }
        }

        // Without right-side text the "more" link is hidden, but its click handler is still set
        // below.
        if (TextUtils.isEmpty(rank0.getRightSideText())) {
            titleMore.setVisibility(View.GONE);
        } else {
            titleMore.setText(rank0.getRightSideText());
            titleMore.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(rank0.rankSubTitle)) {
            rankSubTitle.setVisibility(View.GONE);
        } else {
            rankSubTitle.setVisibility(View.VISIBLE);
            rankSubTitle.setText(rank0.rankSubTitle);
        }

        // Carries the page level as plv into traces and logged events.
        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(this.pageLevel));

        // Each tab handler repeats the same steps for its own rank; the column id is "33-7-1" for
        // a real rank and "33-6-1" otherwise. Setting mRankId on the render object keeps the
        // choice available to the ranking branch of the "more" handler.
        mRankView0.setOnClickListener(v -> {
            currSelectRank = rank0;
            CategoryUtils.changeCategory(0, mRankView0, true);
            CategoryUtils.changeCategory(1, mRankView1, false);
            CategoryUtils.changeCategory(1, mRankView2, false);
            CategoryUtils.changeCategory(2, mRankView3, false);
            String columnId = itemObject.realRank() ? "33-7-1" : "33-6-1";
            itemObject.mRankId = rank0.getId();
            listener.onClickListener(rank0, BiStoreEngine.getInstance().buildTraceWithArgs(itemObject.getSectionTrace(), columnId, rank0.getId() + "",params));
        });

        BookStoreHeaderSmallRank item1 = (BookStoreHeaderSmallRank) list.get(1);
        mRankView1.setText(AppHelper.truncateText(item1.getDisplayName(), 4));
        mRankView1.setOnClickListener(v -> {
            currSelectRank = item1;
            CategoryUtils.changeCategory(0, mRankView0, false);
            CategoryUtils.changeCategory(1, mRankView1, true);
            CategoryUtils.changeCategory(1, mRankView2, false);
            CategoryUtils.changeCategory(2, mRankView3, false);
            String columnId = itemObject.realRank() ? "33-7-1" : "33-6-1";
            itemObject.mRankId = item1.getId();
            listener.onClickListener(item1, BiStoreEngine.getInstance().buildTrace(itemObject.getSectionTrace(), columnId, item1.getId() + ""));
        });

        BookStoreHeaderSmallRank item2 = (BookStoreHeaderSmallRank) list.get(2);
        mRankView2.setText(AppHelper.truncateText(item2.getDisplayName(), 4));
        mRankView2.setOnClickListener(v -> {
            currSelectRank = item2;
            CategoryUtils.changeCategory(0, mRankView0, false);
            CategoryUtils.changeCategory(1, mRankView1, false);
            CategoryUtils.changeCategory(1, mRankView2, true);
            CategoryUtils.changeCategory(2, mRankView3, false);
            String columnId = itemObject.realRank() ? "33-7-1" : "33-6-1";
            itemObject.mRankId = item2.getId();
            listener.onClickListener(item2, BiStoreEngine.getInstance().buildTraceWithArgs(itemObject.getSectionTrace(), columnId, item2.getId() + "",params));
        });

        BookStoreHeaderSmallRank item3 = (BookStoreHeaderSmallRank) list.get(3);
        mRankView3.setText(AppHelper.truncateText(item3.getDisplayName(), 4));
        mRankView3.setOnClickListener(v -> {
            currSelectRank = item3;
            CategoryUtils.changeCategory(0, mRankView0, false);
            CategoryUtils.changeCategory(1, mRankView1, false);
            CategoryUtils.changeCategory(1, mRankView2, false);
            CategoryUtils.changeCategory(2, mRankView3, true);
            String columnId = itemObject.realRank() ? "33-7-1" : "33-6-1";
            itemObject.mRankId = item3.getId();
            listener.onClickListener(item3, BiStoreEngine.getInstance().buildTraceWithArgs(itemObject.getSectionTrace(), columnId, item3.getId() + "", params));
        });

        // Reads currSelectRank at click time, so it follows the last tab clicked or the reset to
        // the first tab.
        titleMore.setOnClickListener(v -> {
            String sectionTrace = itemObject.getSectionTrace();
            if (itemObject.isRanking) {
                BiStoreEngine.getInstance().logEvent("33-13-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(itemObject.mRankId, sectionTrace, params));
                if (TextUtils.isEmpty(currSelectRank.getRightSideJumpUrl())) {
                    String jumpUrl = "evveza://tabV4/rank/index/v4/" + currSelectRank.getClassifyId() + "/" + currSelectRank.getRankId() + "/0/0";
                    AppHelper.dispatchJumpUrl(activity, jumpUrl, "", sectionTrace, pageLevel);
                } else {
                    AppHelper.dispatchJumpUrl(activity, currSelectRank.getRightSideJumpUrl(), currSelectRank.getDisplayName(), sectionTrace, pageLevel);
                }
            } else {
                // Other sections log "33-6-2" with the selected rank's id and build a trace from
                // that id and params. The trace goes to a ListLevelPageActivity launch with the
                // rank's id, name and subId, or, when a right-side URL exists, to dispatchJumpUrl.
                int id = currSelectRank.getId();
                String trace1 = BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-6-2", id + "", params);
                BiStoreEngine.getInstance().logEvent("33-6-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(id, sectionTrace, params));
                if (TextUtils.isEmpty(currSelectRank.getRightSideJumpUrl())) {
                    ListLevelPageActivity.launch(activity, currSelectRank.getId(), currSelectRank.getDisplayName(), trace1, currSelectRank.getSubId());
                } else {
                    AppHelper.dispatchJumpUrl(activity, currSelectRank.getRightSideJumpUrl(), currSelectRank.getDisplayName(), trace1, pageLevel);
                }
            }
        });
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Drops the title image bitmap when the view is recycled; a failure is only logged.
            titleImg.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
