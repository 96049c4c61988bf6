/*
 * Fetches one page of a section's ranking banners and turns it into render rows for the view.
 * loadList posts a tagged form request with the section id, page and ignoreDateNum; a response
 * with code 0 is converted into a BannerSection and passed to buildRenderList, while any other
 * code or a failed request goes to showError. The page counter is shared across calls: a refresh
 * resets it to 1, and it only advances after a code-0 response, so a page that fails is requested
 * again. cancel drops pending requests through the shared tag.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankBannerListPresenterImpl implements RankBannerListContract.RankBannerListPresenter {

    RankBannerListContract.RankBannerListView view;

    /**
     * Every request uses this one tag, so cancel aborts any request still in flight.
     */
    String requestTag = "rank_banner_list";

    /**
     * One-based page requested next; it is reset by refresh and incremented after each successful
     * response.
     */
    private int page = 1;

    /**
     * Registers itself on the view at once, so the view must be non-null here.
     */
    public RankBannerListPresenterImpl(RankBannerListContract.RankBannerListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * A null section yields a single bottom-tip row (type 100) with an empty list under key 0, an
     * empty title and hasNext=false. Otherwise each day adds a header row with its dateNumDesc and
     * then a banner row. For example, two days give [header, banner, header, banner], shown under
     * bean.displayName.
     */
    private void buildRenderList(BannerSection bean, boolean init,String sourceTrace) {
        List<BookStoreRenderObject> list = new ArrayList<>();
        if (bean == null) {
            if (view != null) {
                BookStoreRenderObject item = new BookStoreRenderObject();
                int type = 100;
                item.type = type;
                item.mapKey = 0;
                item.map.put(0, new ArrayList<>());
                list.add(item);
                view.showList("", list, false, init);
            }
            return;
        }
        for (BannerSection.DaySection day : bean.list) {

            //标题
            BookStoreHeaderOnlyText header = new BookStoreHeaderOnlyText();
            header.setId(0);
            header.setDisplayName(day.dateNumDesc);

            BookStoreRenderObject item = new BookStoreRenderObject();
            item.type = 3;
            item.id = 10;
            item.mapKey = 10;
            item.isRankBannerList = true;

            item.map.put(10, Collections.singletonList(header));
            list.add(item);

            //榜单
            BookStoreRenderObject item1 = new BookStoreRenderObject();
            // Section type 10 becomes row type 28 and 12 becomes 29, which the activity maps to
            // RankBanner and RankBanner3D.
            if (bean.type == 10) {
                item1.type = 28;
            } else if (bean.type == 12) {
                item1.type = 29;
            }
            item1.id = bean.id;
            item1.mapKey = bean.id;
            item1.preTrace = sourceTrace;

            // Derives the row's book trace from the incoming trace and keeps the incoming one in
            // preTrace.
            String trace = BiStoreEngine.getInstance().buildTrace(sourceTrace, "33-14-2", "");
            item1.addBookTrace(bean.id, trace);
            item1.isRankBannerList = true;
            // Copies the day's books into a new list; a null list becomes an empty one.
            item1.map.put(bean.id, day.list == null ? new ArrayList<>() : new ArrayList<>(day.list));
            list.add(item1);
        }
        if (view != null) {
            // hasNext is always true for a non-null section, so load-more stays enabled until a
            // response carries no data.
            view.showList(bean.displayName, list, true, init);
        }
    }

    @Override
    public void loadList(String sectionId, boolean isRefresh, String dateNum, String trace) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> bonusUrlParam = new HashMap<>();
        bonusUrlParam.put("sectionId", sectionId);
        bonusUrlParam.put("page", page + "");
        bonusUrlParam.put("ignoreDateNum", dateNum);
        // ActionUrl builds the endpoint from action 91 together with the same parameters that are
        // posted.
        String listUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 91, bonusUrlParam);
        ApiEngine.postFormASyncWithTag(requestTag, listUrl, bonusUrlParam, new ApiListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                if (view != null) {
                    view.showError(errorCode, msg, isRefresh);
                }
            }

            @Override
            public void onResponse(ApiResponse responseBase) {
                if (responseBase.getCode() == 0) {
                    Type type = new TypeToken<BannerSection>() {}.getType();
                    BannerSection bean = (BannerSection) AppHelper.convertToType(responseBase.getData(), type);
                    buildRenderList(bean, isRefresh,trace);
                    // Runs after the rows are handed over, so the next load-more asks for the
                    // following page.
                    page++;
                } else {
                    if (view != null) {
                        // A non-zero code is reported with an empty message.
                        view.showError(responseBase.getCode(), "", isRefresh);
                    }
                }
            }
        }, true);
    }

    @Override
    public void cancel() {
        // Cancels every request still pending under the shared tag through HttpEngine.
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }
}
