/*
 * Builds the book store page's row list from server responses and hands it to a BookStoreView, one
 * request at a time, across four flows. loadChannel and loadSceneData post channel requests
 * through postAndRender, and buildRenderList turns each ChannelItem into typed
 * BookStoreRenderObject rows. loadFeed and renderFeedBean page through a single RankBlock feed.
 * loadRecommend serves the first two pages through loadChannel; after that it calls one of two
 * recommend endpoints chosen by feedMode, and renderRecommendResult or appendFeedRankItems renders
 * the reply. The paging counters, the ignored feed ids and the last rendered row style are shared
 * fields, so each reset clears them before the matching load reads them.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderSmallRank;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.BookStoreBannerBean;
import com.evveza.adreader.ui.main.bookstore.model.CategoryBlock;
import com.evveza.adreader.ui.main.bookstore.model.ChannelItem;
import com.evveza.adreader.ui.main.bookstore.model.FeedModule;
import com.evveza.adreader.ui.main.bookstore.model.ModuleBlock;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.ui.main.bookstore.model.RecommendResult;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps all paging and layout state in plain instance fields that are read and written from
 * executor tasks and request callbacks alike. Nothing here synchronizes them, so each load should
 * run to its callback before the next one starts.
 */
public class BookStorePagePresenter implements BookStoreContract.Callback {
    /**
     * Each request family posts under its own tag, so cancel can drop channel, recommend and feed
     * requests separately by tag.
     */
    String pageInfoTag = "book_store_page_info";
    String recommendTag = "book_store_page_recommend_info";
    String feedPageTag = "book_store_page_feed_page_info";
    /**
     * Every callback checks this for null before use, because the view may go away while a request
     * is still in flight.
     */
    BookStoreContract.BookStoreView view;
    /**
     * Channel page number, sent as "page" and advanced by one at the end of each non-empty
     * buildRenderList. It drives the switch from channel pages to the recommend endpoints:
     * loadRecommend keeps using the channel endpoint while it is 1 or 2.
     */
    private int page = 1;
    /**
     * Whether more pages follow. The second channel page sets it and passes it to the view as the
     * bottom flag, and it also decides whether the end footer is added.
     */
    private boolean hasMore = true;
    /**
     * Read when loadRecommend builds its request and again when the response arrives. Mode 0 posts
     * action 44 and renders a RecommendResult; mode 1 posts action 108 and renders a list of
     * RankItem rows.
     */
    private int feedMode = 0;//0 采编 1 无限流
    /**
     * Counts the recommend pages that came back with rows. Mode 0 sends it as "page", error
     * reports pass loadCount > 1, and appendFeedRankItems uses 0 to spot its very first row.
     */
    private int loadCount = 0;
    /**
     * Channel item id whose last module continues as a mode-0 recommend list. It is sent to action
     * 44 and used to build that list's section trace.
     */
    private int sectionId = 0;
    /**
     * Id of the last RankBlock of a type-6 channel item whose orderRule is 6. Mode 1 sends it to
     * action 108 and puts it in the trace for the appended rows.
     */
    private int feedModuleId = 0;
    /**
     * Taken from each RecommendResult and sent back on the next mode-0 request, so the server
     * decides where the next batch begins.
     */
    private int start = 0;
    /**
     * Starts at 1 and is overwritten by each RecommendResult. It is sent back to the server and
     * also picks the section attribute of the rendered rows.
     */
    private int recomType = 1;
    /**
     * Module type of the continuing section, captured on the second channel page and mapped
     * through mapRankTypeToRenderType to give each recommended book its row type.
     */
    private int rankType = 1;
    /**
     * Module colour captured with rankType and copied onto every recommended book row, so appended
     * rows match the section they extend.
     */
    private int color = 0;
    /**
     * Feed paging for loadFeed. Both values come from the last RankBlock response and are sent
     * back as "page" and "feedModuleId"; a reset sets them back to 1 and 0.
     */
    private int feedPage = 1;
    private int feedId = 0;
    /**
     * Running counter of style-4 feed rows, written into each row's position. It keeps counting
     * across pages and is cleared only by loadFeed or loadChannel resets.
     */
    private int renderPosition = 0;
    /**
     * Comma-separated ids of every feed item rendered since the last channel reset, sent as
     * "ignoreFeedIds". For example "" then ids 7 and 9 gives "7,9".
     */
    private String ignoredFeedIds = "";
    /**
     * Style of the most recently rendered feed item, or -1 after a reset. When the previous row
     * was style 4 or 5, the next style-1 or default row is marked sectionTop; this works across
     * pages too.
     */
    private int lastSectionType = -1;
    /**
     * Index of the channel item being built, counted across pages. A channel reset sets it to -1
     * so that the first item of a fresh load is 0, which the type 6/7 rank rows test for.
     */
    private int sectionIndex = -1;

    /**
     * Registers itself with the view straight away, so the view can call back into this presenter
     * as soon as construction returns.
     */
    public BookStorePagePresenter(BookStoreContract.BookStoreView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Loads a scene page on a high-priority background task, because the read-history lookup
     * queries the local database. With reset set, page goes back to 1 and "isFirst" is "1";
     * otherwise "isFirst" is "2" and the current page is sent.
     */
    @Override
    public void loadSceneData(final int scene, final String trace, final boolean reset) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                final HashMap<String, String> args = new HashMap<>();
                args.put("scene", scene + "");
                // This reset runs inside the task, so page is set back to 1 before "page" is added
                // below. It does not clear loadCount, sectionIndex or the feed state the way
                // loadChannel does.
                if (reset) {
                    page = 1;
                    hasMore = true;
                    args.put("isFirst", "1");
                } else {
                    args.put("isFirst", "2");
                }
                args.put("page", page + "");
                // Sends the bookId of the history entry returned by getLatestAfterChapter(9), or 0
                // when that returns null.
                BookReadHistoryItem recentRead = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
                args.put("bookId", ((recentRead != null ? recentRead.bookId : 0) + ""));
                // Action 40 selects the scene endpoint. The response is rendered by
                // buildRenderList just like a channel page, so it also advances page.
                postAndRender(args, 40, reset, trace);
            }
        });
    }

    /**
     * Requests one page of 20 items for a channel's feed and renders it. A reset sets feedPage
     * back to 1 and clears feedId and renderPosition, so the request starts from the first page
     * and style-4 positions count from 1 again.
     */
    @Override
    public void loadFeed(String channelId, final boolean reset, final String trace, final int adapterListSize) {
        if (reset) {
            feedPage = 1;
            this.feedId = 0;
            this.renderPosition = 0;
        }
        final HashMap<String, String> args = new HashMap<>();
        args.put("chanId", channelId);
        args.put("page", feedPage + "");
        // Page size is fixed at 20 rows per feed request.
        args.put("psize", "20");
        args.put("feedModuleId", feedId + "");
        // Action 41 selects the feed endpoint. The args map is used both to build the URL and as
        // the form body.
        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 41, args);
        ApiEngine.postFormASyncWithTag(feedPageTag, actionUrl, args, new ApiListener() {
            @Override
            public void onResponse(final ApiResponse response) {
                // Only code 0 with a body that parses into a RankBlock is rendered. A nonzero code
                // or an empty parse is reported as a load error with an empty message.
                if (response.getCode() == 0) {
                    RankBlock feedBean = AppHelper.convertToType(response.getData(), new TypeToken<RankBlock>() {
                    }.getType());
                    if (feedBean != null) {
                        // The server returns the page and feed id to use next, so the next call
                        // sends them as is instead of adding one locally.
                        feedPage = feedBean.page;
                        feedId = feedBean.id;
                        // loadMore is the inverse of reset, so only a first page gets the loading
                        // header row.
                        renderFeedBean(feedBean, !reset, trace, adapterListSize, reset);
                    } else {
                        // convertToType returned no RankBlock, so the reply is reported as a load
                        // error with code 0.
                        if (view != null) {
                            view.onLoadError(response.getCode(), "", reset);
                        }
                    }
                } else {
                    if (view != null) {
                        view.onLoadError(response.getCode(), "", reset);
                    }
                }
            }

            // A transport failure passes on the library's code and message unchanged, together
            // with the reset flag, so the view knows which list state to restore.
            @Override
            public void onFailure(int i, final String msg) {
                if (view != null) {
                    view.onLoadError(i, msg, reset);
                }
            }
        }, true);
    }

    /**
     * Converts one RankBlock into feed rows and always reports them through onPageRendered with no
     * top banner. hasData starts true; it ends false when the block has no list or when an error
     * escapes the inner try. For an empty but non-null list it stays true. With a name and styles
     * [1,4,4] on a reset page against lastSectionType -1, the rows are loading header, type 22
     * header, type 18, then type 33 at positions 1 and 2, both marked sectionTop.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void renderFeedBean(RankBlock feedBean, boolean loadMore, String trace, int adapterListSize, boolean reset) {
        final List<BookStoreRenderObject> myDataset = new ArrayList<>();
        boolean hasData = true;
        try {
            // Page level goes into every trace as "plv", and "0" is used when the view is gone.
            String pageLevel = view == null ? "0" : view.getPageLevel() + "";
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", pageLevel);
            // One section trace and one attribute per block, shared by the header and every item
            // row. Each item's book trace is built on top of this section trace.
            String sectionTrace = BiStoreEngine.getInstance().buildTraceWithArgs("", "33-2-1", "" + feedBean.id, map);
            String sectionAttr = BiStoreEngine.getInstance().getTypeParam(feedBean.type);
            // A reset page starts with the type 25 loading row, while appended pages add straight
            // onto the existing list.
            if (!loadMore) {
                addLoadingHeader(myDataset);
            }
            // A null list means the feed has ended. The type 100 end row is added only when the
            // adapter already shows rows, so an empty screen does not get a lone footer.
            if (feedBean.list == null) {
                if (adapterListSize > 0) {
                    addEndFooter(myDataset);
                }
                hasData = false;
            } else {
                // a failure while building the items keeps the rows built so far
                try {
                    int sectionIndex2 = 0;
                    // The header row is skipped only for an exactly empty name; a null name still
                    // gets a header.
                    if (!"".equals(feedBean.displayName)) {
                        BookStoreHeaderOnlyText headerOnlyText = new BookStoreHeaderOnlyText();
                        headerOnlyText.setId(feedBean.id);
                        headerOnlyText.setDisplayName(feedBean.displayName);
                        headerOnlyText.setSubTitle("");
                        headerOnlyText.setHdMoreId(feedBean.id);
                        BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                        bookStoreRenderObject.type = 22;
                        bookStoreRenderObject.id = feedBean.id;
                        bookStoreRenderObject.mapKey = feedBean.id;
                        bookStoreRenderObject.mRankId = feedBean.id;
                        bookStoreRenderObject.addBlockTrace(feedBean.id, "");
                        bookStoreRenderObject.addSectionTrace(feedBean.id, sectionTrace);
                        bookStoreRenderObject.addRealRank(feedBean.id, false);
                        bookStoreRenderObject.addBlockAttr(feedBean.id, sectionAttr);
                        bookStoreRenderObject.map.put(feedBean.id, Collections.singletonList(headerOnlyText));
                        myDataset.add(bookStoreRenderObject);
                        // Records that a header row came first, which stops a leading style-4/5
                        // item on an appended page from being marked sectionTop.
                        sectionIndex2 = 1;
                    }
                    int i = 0;
                    // Each RankItem becomes its own row keyed by the item id, and its style picks
                    // the row type.
                    while (true) {
                        if (i >= feedBean.list.size()) {
                            break;
                        }
                        RankBlock.RankItem rankItem = feedBean.list.get(i);
                        BookStoreRenderObject bookStoreRenderObject2 = new BookStoreRenderObject();
                        int rankType2 = rankItem.style;
                        // Style 1 (type 18) and unknown styles (type 20) start a new section only
                        // when the previous row was style 4 or 5.
                        if (rankType2 == 1) {
                            bookStoreRenderObject2.type = 18;
                            if (this.lastSectionType == 4 || this.lastSectionType == 5) {
                                bookStoreRenderObject2.sectionTop = true;
                            }
                        } else if (rankType2 == 4) {
                            // Style 4 rows get the next renderPosition value before the row is
                            // stored, so positions run 1, 2, 3 across pages until a reset.
                            renderPosition++;
                            bookStoreRenderObject2.type = 33;
                            bookStoreRenderObject2.position = renderPosition;
                            // A style-4/5 row is marked sectionTop unless it is the first item and
                            // follows a header or opens a reset page.
                            bookStoreRenderObject2.sectionTop = i != 0 || (sectionIndex2 == 0 && loadMore);
                        } else if (rankType2 == 5) {
                            bookStoreRenderObject2.type = 35;
                            bookStoreRenderObject2.sectionTop = i != 0 || (sectionIndex2 == 0 && loadMore);
                        } else {
                            bookStoreRenderObject2.type = 20;
                            if (this.lastSectionType == 4 || this.lastSectionType == 5) {
                                bookStoreRenderObject2.sectionTop = true;
                            }
                        }
                        // Saved after every item so that the next item, even on the next page, can
                        // check what came before it.
                        this.lastSectionType = rankType2;
                        bookStoreRenderObject2.feedBlockId = 0;
                        bookStoreRenderObject2.id = feedBean.id;
                        // In this flow feedBlockId is 0 and both id and feedModuleId are the block
                        // id, while mapKey and mRankId are the item id.
                        bookStoreRenderObject2.feedModuleId = feedBean.id;
                        bookStoreRenderObject2.mapKey = rankItem.id;
                        bookStoreRenderObject2.mRankId = rankItem.id;
                        bookStoreRenderObject2.addBlockTrace(rankItem.id, "");
                        bookStoreRenderObject2.addSectionTrace(rankItem.id, sectionTrace);
                        // The book trace for each item builds on the section trace with the block
                        // id, so items of one block share a prefix.
                        bookStoreRenderObject2.addBookTrace(rankItem.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-9-1", "" + feedBean.id, map));
                        bookStoreRenderObject2.addRealRank(rankItem.id, false);
                        bookStoreRenderObject2.addBlockAttr(rankItem.id, sectionAttr);
                        bookStoreRenderObject2.map.put(rankItem.id, Collections.singletonList(rankItem));
                        myDataset.add(bookStoreRenderObject2);
                        i++;
                        // Set again on each pass, though hasData is already true at this point
                        // unless the list was null.
                        hasData = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // An error outside the item loop, such as while building traces, marks the page as
            // having no data, but the rows built so far are still sent.
            e.printStackTrace();
            hasData = false;
        }
        if (view != null) {
            // The view gets no top-banner flag and is never told this is the first channel page.
            view.onPageRendered(myDataset, false, hasData, reset, false);
        }
    }

    /**
     * Loads the next page below the channel content. While page is 1 or 2 it delegates to
     * loadChannel without reset, so the second channel page can decide whether a recommend list
     * follows. After that it posts to action 44 or 108 depending on feedMode.
     */
    @Override
    public void loadRecommend(String channelId, final String trace, String blockPrefer) {
        // page only reaches 3 after two channel pages have been built, so this branch covers the
        // first page and the page that sets feedMode.
        if (page <= 2) {
            loadChannel(channelId + "", false, false, blockPrefer, trace);
            return;
        }
        final HashMap<String, String> args = new HashMap<>();
        int action;
        // Mode 0 sends loadCount as the page number along with the start and recomType values
        // returned by the last RecommendResult.
        if (feedMode == 0) {
            args.put("sectionId", sectionId + "");
            args.put("page", "" + loadCount);
            args.put("start", start + "");
            args.put("recomType", recomType + "");
            action = 44;
        } else {
            // Mode 1 sends the shelf book ids and every feed id shown so far, so the server can
            // leave them out of the next batch.
            args.put("feedModuleId", feedModuleId + "");
            args.put("shelfBids", BookShelfManager.getInstance().getBookIdsString());
            args.put("ignoreFeedIds", ignoredFeedIds);
            action = 108;
        }

        // The URL is built from the same args map that is posted as the form body.
        final String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), action, args);
        ApiEngine.postFormASyncWithTag(recommendTag, actionUrl, args, new ApiListener() {
            @Override
            public void onResponse(final ApiResponse response) {
                if (response.getCode() == 0) {
                    // feedMode is read again when the response arrives rather than kept from the
                    // request, so a channel reload that changes it in between decides how this
                    // reply is parsed.
                    if (feedMode == 0) {
                        RecommendResult recommendResult = AppHelper.convertToType(response.getData(), new TypeToken<RecommendResult>() {
                        }.getType());
                        renderRecommendResult(recommendResult);
                    } else {
                        List<RankBlock.RankItem> rankFeedBeside = AppHelper.convertToType(response.getData(), new TypeToken<List<RankBlock.RankItem>>() {
                        }.getType());
                        appendFeedRankItems(rankFeedBeside, trace);
                    }

                } else {
                    if (view != null) {
                        // The third argument is true only once more than one recommend page has
                        // loaded, which lets the view tell a first-batch failure from a later one.
                        view.onRefreshError(response.getCode(), "", loadCount > 1);
                    }
                }
            }

            @Override
            public void onFailure(int i, final String msg) {
                if (view != null) {
                    view.onRefreshError(i, msg, loadCount > 1);
                }
            }
        }, true);

    }

    /**
     * Renders a mode-1 batch of RankItems as appended rows and adds each id to ignoredFeedIds. An
     * empty batch sends only the end footer with the more-data flag false. If an exception is
     * thrown, the rows built so far are still delivered with the more-data flag true.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void appendFeedRankItems(List<RankBlock.RankItem> list, String trace) {
        List<BookStoreRenderObject> myDataSet = new ArrayList<>();
        try {
            // A non-empty batch also advances loadCount after the loop, which ends the first-row
            // rule for later batches.
            if (list.size() > 0) {
                String pageLevel = view == null ? "0" : view.getPageLevel() + "";
                HashMap<String, String> map = new HashMap<>();
                map.put("plv", pageLevel);
                // The section trace uses the feedModuleId chosen on the second channel page, so
                // every appended batch shares one section.
                String sectionTrace = BiStoreEngine.getInstance().buildTraceWithArgs("", "33-9-1", "" + feedModuleId, map);
                // Attribute type 6 is fixed here, matching the type-6 channel item that switched
                // paging into mode 1.
                String attr = BiStoreEngine.getInstance().getTypeParam(6);
                for (int i = 0; i < list.size(); i++) {
                    RankBlock.RankItem rankItem = list.get(i);
                    BookStoreRenderObject renderObject = new BookStoreRenderObject();
                    int pos = rankItem.style;

                    if (pos == 1) {
                        renderObject.type = 18;
                        // A style-1 or default row starts a section when it is the very first row
                        // of the first batch with no feed row before it (loadCount 0, i 0,
                        // lastSectionType -1), or when it follows a style-4/5 row.
                        if ((loadCount == 0 && i == 0 && lastSectionType == -1) || lastSectionType == 4 || lastSectionType == 5) {
                            renderObject.sectionTop = true;
                        }
                    } else if (pos == 4) {
                        renderPosition++;
                        renderObject.type = 33;
                        renderObject.position = renderPosition;
                        // Unlike renderFeedBean, every style-4 and style-5 row in an appended
                        // batch is marked sectionTop, including the first one.
                        renderObject.sectionTop = true;
                    } else if (pos == 5) {
                        renderObject.type = 35;
                        renderObject.sectionTop = true;
                    } else {
                        renderObject.type = 20;
                        if ((loadCount == 0 && i == 0 && lastSectionType == -1) || lastSectionType == 4 || lastSectionType == 5) {
                            renderObject.sectionTop = true;
                        }
                    }
                    lastSectionType = pos;

                    // Here id, feedBlockId, feedModuleId, mapKey and mRankId all take the item id,
                    // whereas the channel and feed flows use block or channel ids for some of
                    // them.
                    renderObject.id = rankItem.id;
                    renderObject.feedBlockId = renderObject.id;
                    renderObject.feedModuleId = renderObject.id;
                    renderObject.mapKey = rankItem.id;
                    // The caller's trace is stored on each row so that later trace building can
                    // use it.
                    renderObject.preTrace = trace;
                    renderObject.mRankId = renderObject.id;
                    renderObject.addBlockTrace(rankItem.id, "");
                    renderObject.addSectionTrace(rankItem.id, sectionTrace);
                    renderObject.addBookTrace(rankItem.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-9-1", "" + rankItem.id, map));
                    renderObject.addRealRank(rankItem.id, false);
                    renderObject.addBlockAttr(rankItem.id, attr);
                    renderObject.map.put(rankItem.id, Collections.singletonList(rankItem));
                    myDataSet.add(renderObject);
                    // A comma goes in only when the string already holds ids, so there is no
                    // leading separator: "" then 12 gives "12", then 15 gives "12,15".
                    if (!TextUtils.isEmpty(ignoredFeedIds)) {
                        ignoredFeedIds += ",";
                    }
                    ignoredFeedIds += rankItem.id;
                }
                // Counted only for batches that had items.
                loadCount++;
            } else {
                // An empty batch ends the list: one type 100 footer with the more-data flag false,
                // and nothing else.
                addEndFooter(myDataSet);
                if (view != null) {
                    view.onPageDataLoaded(myDataSet, false, false);
                }
                return;
            }
        } catch (Exception e) {
            // A failure part-way through keeps the rows added so far, and they are still delivered
            // below.
            e.printStackTrace();
        }

        if (view != null) {
            // Appended rows are reported with the more-data flag true, so the view keeps asking
            // for more until an empty batch arrives.
            view.onPageDataLoaded(myDataSet, true, false);
        }
    }

    /**
     * Drops any request still running for each of the three tags. A response that has already
     * arrived is still delivered to its listener.
     */
    @Override
    public void cancel() {
        if (pageInfoTag != null) {
            HttpEngine.getInstance().cancel(pageInfoTag);
        }
        if (recommendTag != null) {
            HttpEngine.getInstance().cancel(recommendTag);
        }
        if (feedPageTag != null) {
            HttpEngine.getInstance().cancel(feedPageTag);
        }

    }

    /**
     * Loads a channel page. A reset clears the paging and feed-tracking state on the calling
     * thread before the background task builds its args. page is sent as it stands, and the reply
     * is rendered by buildRenderList. The cache flag only chooses the "isFirst" value.
     */
    @Override
    public void loadChannel(final String channelId, final boolean reset, final boolean cache, final String blockPrefer, final String algTrace) {

        // These fields must be cleared before the task is submitted, because the task reads page
        // and ignoredFeedIds and buildRenderList counts from sectionIndex. feedMode, feedModuleId,
        // rankType, color and the loadFeed counters are left alone.
        if (reset) {
            page = 1;
            hasMore = true;
            loadCount = 0;
            sectionId = 0;
            start = 0;
            recomType = 1;
            this.renderPosition = 0;
            this.lastSectionType = -1;
            this.sectionIndex = -1;
            ignoredFeedIds = "";
        }

        // Runs at high priority off the calling thread, because it queries the read-history
        // database and the shelf.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                final HashMap<String, String> args = new HashMap<>();
                args.put("chanId", channelId);

                // "isFirst" follows the cache flag, not reset: loadRecommend passes cache false,
                // so it always sends "2".
                if (cache) {
                    args.put("isFirst", "1");
                } else {
                    args.put("isFirst", "2");
                }
                args.put("page", page + "");
                // bookId is the id from getLatestAfterChapter(9), or 0 when there is no such
                // entry.
                BookReadHistoryItem recentRead = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
                args.put("bookId", ((recentRead != null ? recentRead.bookId : 0) + ""));
                // Sent on every channel request, and empty after a reset, so the server can skip
                // feed items already shown on this load.
                args.put("ignoreFeedIds", ignoredFeedIds);
                // Only in channel mode 1 are the exposure JSON and the shelf ids added. In other
                // modes neither key is sent.
                if (AppState.AppChannel.getChannelMode() == 1) {
                    args.put("data", ExposureStats.instance.getBkStoreExposeJson());
                    if (BookShelfManager.getInstance().getNonAdBookIds().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (Integer shelfBookId : BookShelfManager.getInstance().getNonAdBookIds()) {
                            sb.append((shelfBookId + ""));
                            sb.append(",");
                        }
                        // Each id was written with a trailing comma, so the last character is
                        // dropped: ids 3 and 8 give "3,8," and then "3,8". This runs only when the
                        // set is non-empty, so there is always a comma to remove.
                        sb.deleteCharAt(sb.length() - 1);
                        args.put("shelfBIds", sb.toString());
                    } else {
                        args.put("shelfBIds", "");
                    }
                }

                // Action 39 selects the channel endpoint, and the algorithm trace is passed on as
                // the rows' preTrace.
                postAndRender(args, 39, reset, algTrace);
            }
        });
    }

    /**
     * Turns one page of ChannelItems into adapter rows, one branch per channel item type, and then
     * decides whether a recommend list follows. A null or empty page sends only an end footer
     * (none on a reset) and returns without advancing page. Otherwise it reports the rows through
     * onPageRendered with the top-banner and more-data flags, marks the first page, and then
     * increments page.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void buildRenderList(List<ChannelItem> objList, String preTrace, boolean reset) {
        final List<BookStoreRenderObject> myDataset = new ArrayList<>();
        boolean hasTopBanner = false;
        try {
            // An empty page on a reset sends no footer, so the view does not show an end marker on
            // an otherwise empty store.
            if (objList == null || objList.size() <= 0) {
                if (!reset)
                    addEndFooter(myDataset);
                if (view != null) {
                    view.onPageDataLoaded(myDataset, false, false);
                }
                return;
            }
            // The top-banner flag is true only when the first item is a type 1 banner with a
            // non-empty items string, which matches the condition under which the type 1 branch
            // adds its row.
            if (objList.size() > 0) {
                ChannelItem bannerItem = objList.get(0);
                if (bannerItem.type == 1 && !TextUtils.isEmpty(bannerItem.items)) {
                    hasTopBanner = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Page level feeds every trace built below as "plv", falling back to "0" when the view
            // is gone.
            String pageLevel = view == null ? "0" : view.getPageLevel() + "";
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", pageLevel);
            for (final ChannelItem channelItem : objList) {
                // Counted before any branch runs, including items that add no rows, so the index
                // tracks position in the server list.
                sectionIndex++;
                String displayName = channelItem.displayName;
                String channelItemDesc = channelItem.subTitle;
                // Each channel item gets its own section trace and attribute, which every row it
                // produces shares.
                String sectionTrace = BiStoreEngine.getInstance().buildTraceWithArgs("", "33-2-1", "" + channelItem.id, map);
                String sectionAttr = BiStoreEngine.getInstance().getTypeParam(channelItem.type);
                // Banner: the whole parsed list goes into a single type 0 row that opens a section
                // and resets the selected item.
                if (channelItem.type == 1) {
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<BookStoreBannerBean> bannerBeans = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<BookStoreBannerBean>>() {
                        }.getType());
                        BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                        bookStoreRenderObject.type = 0;
                        bookStoreRenderObject.resetSelectItem = true;
                        bookStoreRenderObject.id = channelItem.id;
                        bookStoreRenderObject.mapKey = channelItem.id;
                        bookStoreRenderObject.preTrace = preTrace;
                        bookStoreRenderObject.sectionTop = true;
                        bookStoreRenderObject.addBlockTrace(channelItem.id, "");
                        bookStoreRenderObject.addSectionTrace(channelItem.id, sectionTrace);
                        bookStoreRenderObject.addRealRank(channelItem.id, false);
                        bookStoreRenderObject.addBlockAttr(channelItem.id, sectionAttr);
                        bookStoreRenderObject.map.put(channelItem.id, new ArrayList<>(bannerBeans));
                        myDataset.add(bookStoreRenderObject);
                    }
                } else if (channelItem.type == 8) {
                    // Type 8 items become one type 30 row holding every parsed ModuleBlock.
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<ModuleBlock> moduleBlocks = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<ModuleBlock>>() {
                        }.getType());
                        BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                        bookStoreRenderObject.type = 30;
                        bookStoreRenderObject.id = channelItem.id;
                        bookStoreRenderObject.mapKey = channelItem.id;
                        bookStoreRenderObject.preTrace = preTrace;
                        bookStoreRenderObject.sectionTop = true;
                        bookStoreRenderObject.addBlockTrace(channelItem.id, "");
                        bookStoreRenderObject.addSectionTrace(channelItem.id, sectionTrace);
                        bookStoreRenderObject.addRealRank(channelItem.id, false);
                        bookStoreRenderObject.addBlockAttr(channelItem.id, sectionAttr);
                        bookStoreRenderObject.map.put(channelItem.id, new ArrayList<>(moduleBlocks));
                        myDataset.add(bookStoreRenderObject);
                    }
                } else if (channelItem.type == 2) {
                    // Type 2 banners are only shown with at least three entries; fewer entries
                    // produce no row at all.
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<BookStoreBannerBean> bannerBeans = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<BookStoreBannerBean>>() {
                        }.getType());
                        if (bannerBeans.size() >= 3) {
                            BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                            bookStoreRenderObject.type = 1;

                            bookStoreRenderObject.id = channelItem.id;
                            bookStoreRenderObject.mapKey = channelItem.id;
                            bookStoreRenderObject.preTrace = preTrace;
                            bookStoreRenderObject.sectionTop = true;
                            bookStoreRenderObject.addBlockTrace(channelItem.id, "");
                            bookStoreRenderObject.addSectionTrace(channelItem.id, sectionTrace);
                            bookStoreRenderObject.addRealRank(channelItem.id, false);
                            bookStoreRenderObject.addBlockAttr(channelItem.id, sectionAttr);
                            bookStoreRenderObject.map.put(channelItem.id, new ArrayList<>(bannerBeans));
                            myDataset.add(bookStoreRenderObject);
                        }
                    }
                } else if (channelItem.type == 3) {
                    // Type 3 items hold FeedModules. The first module's type picks the layout:
                    // type 3 is a paired-book grid, types 13, 15 and 14 each become one row
                    // holding every module, and any other type becomes per-module headers with
                    // column rows.
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<FeedModule> headerBlocks = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<FeedModule>>() {
                        }.getType());
                        // An items string that parses to null skips this channel item, but
                        // sectionIndex has already advanced.
                        if (headerBlocks == null) {
                            continue;
                        } else {
                            // The grid branch lays out several modules side by side, row by row,
                            // so each row's map holds one entry per module id.
                            if (headerBlocks.get(0).type == 3) {
                                List<BookStoreHeaderSmallRank> smallRanks;

                                smallRanks = new ArrayList<>();
                                if (headerBlocks.get(0).list != null) {
                                    // Rows are sized by the shortest module list, so every module
                                    // has a book at each index used below.
                                    int minRank = headerBlocks.get(0).list.size();
                                    for (FeedModule headBlock : headerBlocks) {
                                        if (headBlock.list.size() < minRank) {
                                            minRank = headBlock.list.size();
                                        }
                                    }

                                    BookStoreHeaderOnlyText onlyText = new BookStoreHeaderOnlyText();
                                    onlyText.setId(headerBlocks.get(0).id);
                                    // dateNum comes from the first book of the first module, or 0
                                    // when that list is empty.
                                    onlyText.dateNum = headerBlocks.get(0).list.size() > 0 ? headerBlocks.get(0).list.get(0).dateNum : 0;
                                    int onlyTextType;
                                    // With one module the header is row type 2 and falls back to
                                    // the first module's subtitle. With several modules it is type
                                    // 23, and the small-rank row built below takes its place.
                                    if (headerBlocks.size() == 1) {
                                        onlyTextType = 2;
                                        if (TextUtils.isEmpty(displayName)) {
                                            displayName = channelItem.displayName;
                                        }
                                        if (TextUtils.isEmpty(channelItemDesc)) {
                                            channelItemDesc = headerBlocks.get(0).subTitle;
                                        }
                                    } else {
                                        onlyTextType = 23;
                                    }
                                    onlyText.setDisplayName(displayName);
                                    onlyText.setSubTitle(channelItemDesc);
                                    onlyText.setDisplayNameImgUrl(channelItem.displayNameImgUrl);
                                    onlyText.setRightSideText(headerBlocks.get(0).rightSideText);
                                    onlyText.setRightSideJumpUrl(headerBlocks.get(0).rightSideJumpUrl);
                                    onlyText.setHdMoreId(headerBlocks.get(0).id);
                                    BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                                    bookStoreRenderObject.type = onlyTextType;
                                    bookStoreRenderObject.id = channelItem.id;
                                    bookStoreRenderObject.mapKey = headerBlocks.get(0).id;
                                    // Every id is written after a comma and the leading one is cut
                                    // off: ids 11 and 12 give ",11,12" and then "11,12". An empty
                                    // list leaves subIds unset.
                                    StringBuilder subIdStr = new StringBuilder();
                                    if (headerBlocks.get(0) != null && headerBlocks.get(0).list != null) {
                                        for (BookInfo2 bookInfo : headerBlocks.get(0).list) {
                                            subIdStr.append(",");
                                            subIdStr.append(bookInfo.bookId);
                                        }
                                    }
                                    if (subIdStr.length() > 1)
                                        bookStoreRenderObject.subIds = subIdStr.substring(1);
                                    bookStoreRenderObject.mRankId = headerBlocks.get(0).id;
                                    bookStoreRenderObject.addBlockTrace(headerBlocks.get(0).id, "");
                                    bookStoreRenderObject.addSectionTrace(headerBlocks.get(0).id, sectionTrace);
                                    bookStoreRenderObject.addRealRank(headerBlocks.get(0).id, false);
                                    bookStoreRenderObject.addBlockAttr(headerBlocks.get(0).id, sectionAttr);
                                    bookStoreRenderObject.map.put(headerBlocks.get(0).id, Collections.singletonList(onlyText));

                                    // Number of rows in the grid, counting the big head row. With
                                    // a head shown and minRank 7: (7-1)/2+1 = 4, one big book plus
                                    // three pair rows for books 1-6. Without a head and minRank 6:
                                    // 6/2 = 3 pair rows for books 0-5.
                                    int smallBlockPerCount = headerBlocks.get(0).isShowHead == 1 ? (minRank - 1) / 2 + 1 : minRank / 2;
                                    // With several modules, one small-rank entry per module is
                                    // built with its own ids, and one shared row holds them all.
                                    // In this case the header row above is not added.
                                    if (headerBlocks.size() > 1) {
                                        for (FeedModule headerBlock : headerBlocks) {
                                            BookStoreHeaderSmallRank rank = new BookStoreHeaderSmallRank();
                                            rank.setColor(headerBlock.color);
                                            rank.setDisplayName(headerBlock.displayName);
                                            rank.setId(headerBlock.id);
                                            rank.setImageUrl(headerBlock.imageUrl);
                                            rank.setName(headerBlock.name);
                                            rank.setSubTitle(headerBlock.subTitle);
                                            rank.setType(headerBlock.type);
                                            rank.setClassifyId("" + headerBlock.classify);
                                            rank.setChildCount(smallBlockPerCount);
                                            rank.rankSubTitle = channelItemDesc;
                                            rank.setRankDisplayName(displayName);
                                            rank.setRankDisplayNameImgUrl(channelItem.displayNameImgUrl);
                                            rank.setRightSideText(headerBlock.rightSideText);
                                            rank.setRightSideJumpUrl(headerBlock.rightSideJumpUrl);
                                            StringBuilder blockBookIds = new StringBuilder();
                                            if (headerBlock.list != null) {
                                                for (BookInfo2 bookInfo : headerBlock.list) {
                                                    blockBookIds.append(",");
                                                    blockBookIds.append(bookInfo.bookId);
                                                }
                                            }
                                            if (blockBookIds.length() > 1)
                                                rank.setSubId(blockBookIds.substring(1));
                                            smallRanks.add(rank);
                                        }
                                        BookStoreRenderObject smallRankObject = new BookStoreRenderObject();
                                        smallRankObject.type = 4;
                                        // Row type reflects the module count: 3 gives type 5, 2
                                        // gives type 6, any other count stays type 4.
                                        if (smallRanks.size() == 3) {
                                            smallRankObject.type = 5;
                                        } else if (smallRanks.size() == 2) {
                                            smallRankObject.type = 6;
                                        }
                                        smallRankObject.resetSelectItem = true;
                                        smallRankObject.id = channelItem.id;
                                        smallRankObject.mapKey = channelItem.id;
                                        smallRankObject.sectionTop = true;
                                        smallRankObject.preTrace = preTrace;
                                        smallRankObject.isRanking = false;
                                        smallRankObject.mRankId = headerBlocks.get(0).id;
                                        smallRankObject.addBlockTrace(channelItem.id, "");
                                        smallRankObject.addSectionTrace(channelItem.id, sectionTrace);
                                        smallRankObject.addRealRank(channelItem.id, false);
                                        smallRankObject.addBlockAttr(channelItem.id, sectionAttr);
                                        smallRankObject.map.put(channelItem.id, new ArrayList<>(smallRanks));
                                        myDataset.add(smallRankObject);
                                    } else {
                                        // A single module shows its header only when it has a
                                        // display name.
                                        if (!TextUtils.isEmpty(displayName)) {
                                            bookStoreRenderObject.sectionTop = true;
                                            myDataset.add(bookStoreRenderObject);
                                        }
                                    }

                                    int startIndex = 0;
                                    // With a head, one type 10 row carries the first book of every
                                    // module, and the pair rows then start at book 1.
                                    if (headerBlocks.get(0).isShowHead == 1) {
                                        BookStoreRenderObject bigBookObject = new BookStoreRenderObject();
                                        bigBookObject.type = 10;
                                        bigBookObject.id = channelItem.id;
                                        bigBookObject.mapKey = headerBlocks.get(0).id;
                                        bigBookObject.mRankId = headerBlocks.get(0).id;
                                        bigBookObject.renderIndex = 1;
                                        bigBookObject.preTrace = preTrace;
                                        bigBookObject.isNHeader = true;
                                        for (int x = 0; x < headerBlocks.size(); x++) {
                                            FeedModule topStickBook = headerBlocks.get(x);
                                            bigBookObject.addBlockTrace(topStickBook.id, "");
                                            bigBookObject.addSectionTrace(topStickBook.id, sectionTrace);
                                            bigBookObject.addBookTrace(topStickBook.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-6-1", "" + topStickBook.id, map));
                                            bigBookObject.addRealRank(topStickBook.id, false);
                                            bigBookObject.addBlockAttr(topStickBook.id, sectionAttr);
                                            // Each module contributes its first book, keyed by the
                                            // module's id in the shared map.
                                            bigBookObject.map.put(topStickBook.id, Collections.singletonList(headerBlocks.get(x).list.get(0)));
                                        }
                                        myDataset.add(bigBookObject);
                                        startIndex = 1;
                                    }

                                    // k is advanced inside the body so the last-row test can
                                    // compare it with smallBlockPerCount after the increment.
                                    for (int k = startIndex; k < smallBlockPerCount; ) {
                                        bookStoreRenderObject = new BookStoreRenderObject();
                                        bookStoreRenderObject.type = 7;
                                        bookStoreRenderObject.colNum = 2;
                                        bookStoreRenderObject.id = channelItem.id;
                                        bookStoreRenderObject.mapKey = headerBlocks.get(0).id;
                                        bookStoreRenderObject.mRankId = headerBlocks.get(0).id;
                                        bookStoreRenderObject.preTrace = preTrace;
                                        bookStoreRenderObject.isNHeader = true;

                                        // Pair index for this row: with a head and k = 1, 2, 3
                                        // this gives book indices 1, 3, 5, covering books 1-2, 3-4
                                        // and 5-6; without a head it gives 0, 2, 4.
                                        int bookStartIndex = startIndex + (k - startIndex) * 2;
                                        bookStoreRenderObject.renderIndex = bookStartIndex + 1;
                                        k++;
                                        // The last pair row closes the section.
                                        if (k == smallBlockPerCount)
                                            bookStoreRenderObject.sectionBottom = true;
                                        // Every module puts its pair at the same indices into this
                                        // one row, keyed by module id.
                                        for (int j = 0; j < headerBlocks.size(); j++) {
                                            List<Object> books = new ArrayList<Object>();
                                            books.add(headerBlocks.get(j).list.get(bookStartIndex));
                                            books.add(headerBlocks.get(j).list.get(bookStartIndex + 1));

                                            FeedModule topStickBook = headerBlocks.get(j);
                                            bookStoreRenderObject.addBlockTrace(topStickBook.id, "");
                                            bookStoreRenderObject.addSectionTrace(topStickBook.id, sectionTrace);
                                            bookStoreRenderObject.addBookTrace(topStickBook.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-6-1", "" + topStickBook.id, map));
                                            bookStoreRenderObject.addRealRank(topStickBook.id, false);
                                            bookStoreRenderObject.addBlockAttr(topStickBook.id, sectionAttr);
                                            bookStoreRenderObject.map.put(topStickBook.id, books);
                                        }
                                        myDataset.add(bookStoreRenderObject);
                                    }
                                }
                            } else if (headerBlocks.get(0).type == 13) {
                                // Modules led by type 13 become one type 32 row carrying the whole
                                // module list.
                                BookStoreRenderObject holderRenderObject = new BookStoreRenderObject();
                                holderRenderObject.type = 32;
                                holderRenderObject.id = channelItem.id;
                                holderRenderObject.mapKey = channelItem.id;
                                holderRenderObject.preTrace = preTrace;
                                holderRenderObject.sectionTop = true;
                                holderRenderObject.addBlockTrace(channelItem.id, "");
                                holderRenderObject.addSectionTrace(channelItem.id, sectionTrace);
                                holderRenderObject.addRealRank(channelItem.id, false);
                                holderRenderObject.addBlockAttr(channelItem.id, sectionAttr);
                                holderRenderObject.map.put(channelItem.id, new ArrayList<>(headerBlocks));
                                myDataset.add(holderRenderObject);
                            } else if (headerBlocks.get(0).type == 15) {
                                // Modules led by type 15 become one type 34 row carrying the whole
                                // module list.
                                BookStoreRenderObject holderRenderObject = new BookStoreRenderObject();
                                holderRenderObject.type = 34;
                                holderRenderObject.id = channelItem.id;
                                holderRenderObject.mapKey = channelItem.id;
                                holderRenderObject.preTrace = preTrace;
                                holderRenderObject.sectionTop = true;
                                holderRenderObject.addBlockTrace(channelItem.id, "");
                                holderRenderObject.addSectionTrace(channelItem.id, sectionTrace);
                                holderRenderObject.addRealRank(channelItem.id, false);
                                holderRenderObject.addBlockAttr(channelItem.id, sectionAttr);
                                holderRenderObject.map.put(channelItem.id, new ArrayList<>(headerBlocks));
                                myDataset.add(holderRenderObject);
                            } else if (headerBlocks.get(0).type == 14) {
                                // Modules led by type 14 become one type 31 row carrying the whole
                                // module list.
                                BookStoreRenderObject holderRenderObject = new BookStoreRenderObject();
                                holderRenderObject.type = 31;
                                holderRenderObject.id = channelItem.id;
                                holderRenderObject.mapKey = channelItem.id;
                                holderRenderObject.preTrace = preTrace;
                                holderRenderObject.sectionTop = true;
                                holderRenderObject.addBlockTrace(channelItem.id, "");
                                holderRenderObject.addSectionTrace(channelItem.id, sectionTrace);
                                holderRenderObject.addRealRank(channelItem.id, false);
                                holderRenderObject.addBlockAttr(channelItem.id, sectionAttr);
                                holderRenderObject.map.put(channelItem.id, new ArrayList<>(headerBlocks));
                                myDataset.add(holderRenderObject);
                            } else {
                                // Default layout: each module gets a header row (or an empty type
                                // 26 spacer) and then rows of books split into columns by its
                                // type.
                                for (FeedModule headerBlock : headerBlocks) {
                                    // A module with no list is kept only when its source is 2; it
                                    // then gets a header but no book rows.
                                    if (headerBlock.source != 2 && headerBlock.list == null) {
                                        continue;
                                    }
                                    String moduleName = headerBlock.displayName;
                                    String moduleDesc = headerBlock.subTitle;
                                    boolean hasHeader = false;
                                    // The header needs the title image when the store-name setting
                                    // is on, and the display name when it is off; otherwise only
                                    // the spacer is added.
                                    if (AppConfigManager.getInstance().isShowBkStoreName() && !TextUtils.isEmpty(headerBlock.displayNameImgUrl)
                                            || !AppConfigManager.getInstance().isShowBkStoreName() && !TextUtils.isEmpty(moduleName)) {
                                        BookStoreHeaderOnlyText headerOnlyText = new BookStoreHeaderOnlyText();
                                        headerOnlyText.setId(headerBlock.id);
                                        headerOnlyText.dateNum = headerBlock.list != null && headerBlock.list.size() > 0 ? headerBlock.list.get(0).dateNum : 0;
                                        headerOnlyText.setDisplayName(moduleName);
                                        headerOnlyText.setSubTitle(moduleDesc);
                                        headerOnlyText.setHdMoreId(headerBlock.id);
                                        // The header's type is the row type
                                        // mapRankTypeToRenderType gives for the module type, the
                                        // same value used for its book rows.
                                        headerOnlyText.setType(mapRankTypeToRenderType(headerBlock.type));
                                        headerOnlyText.setDisplayNameImgUrl(headerBlock.displayNameImgUrl);
                                        headerOnlyText.setRightSideText(headerBlock.rightSideText);
                                        headerOnlyText.setRightSideJumpUrl(headerBlock.rightSideJumpUrl);
                                        BookStoreRenderObject headRenderObject = new BookStoreRenderObject();
                                        headRenderObject.type = 2;
                                        headRenderObject.id = headerBlock.id;
                                        headRenderObject.mapKey = headerBlock.id;
                                        headRenderObject.sectionTop = true;
                                        headRenderObject.preTrace = preTrace;
                                        headRenderObject.mRankId = headerBlock.id;
                                        headRenderObject.addBlockTrace(headerBlock.id, "");
                                        headRenderObject.addSectionTrace(headerBlock.id, sectionTrace);
                                        headRenderObject.addRealRank(headerBlock.id, false);
                                        headRenderObject.addBlockAttr(headerBlock.id, sectionAttr);
                                        StringBuilder blockBookIds = new StringBuilder();
                                        if (headerBlock.list != null) {
                                            for (BookInfo2 bookInfo : headerBlock.list) {
                                                blockBookIds.append(",");
                                                blockBookIds.append(bookInfo.bookId);
                                            }
                                        }
                                        if (blockBookIds.length() > 1)
                                            headRenderObject.subIds = blockBookIds.substring(1);
                                        headRenderObject.map.put(headerBlock.id, Collections.singletonList(headerOnlyText));
                                        myDataset.add(headRenderObject);
                                        hasHeader = true;
                                    }
                                    // A module without a header still gets the type 26 top spacer,
                                    // so its book rows start a new section.
                                    if (!hasHeader) {
                                        addEmptyTopBlock(myDataset);
                                    }

                                    if (headerBlock.list != null) {
                                        // Module type maps to a row type, and the row type sets
                                        // the column count: 7, 8 and 9 give 2, 3 and 4 columns, 28
                                        // and 29 put the whole list in one row, and anything else
                                        // gives one book per row.
                                        int itemType = mapRankTypeToRenderType(headerBlock.type);
                                        int colNum;
                                        if (itemType == 7) {
                                            colNum = 2;
                                        } else if (itemType == 8) {
                                            colNum = 3;
                                        } else if (itemType == 9) {
                                            colNum = 4;
                                        } else if (itemType != 28 && itemType != 29) {
                                            colNum = 1;
                                        } else {
                                            colNum = headerBlock.list.size();
                                        }
                                        int channelItemStartIndex = 0;
                                        // Module types 7 and 8 show their first book alone as a
                                        // type 11 row, so the column rows start at book 1.
                                        if (headerBlock.type == 7 || headerBlock.type == 8) {
                                            BookInfo2 topStickBook = headerBlock.list.get(0);
                                            BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                                            bookStoreRenderObject.colNum = colNum;
                                            bookStoreRenderObject.color = headerBlock.color;
                                            bookStoreRenderObject.type = 11;
                                            bookStoreRenderObject.id = headerBlock.id;
                                            bookStoreRenderObject.mapKey = headerBlock.id;
                                            bookStoreRenderObject.renderIndex = 1;
                                            bookStoreRenderObject.preTrace = preTrace;
                                            bookStoreRenderObject.mRankId = headerBlock.id;
                                            bookStoreRenderObject.addBlockTrace(headerBlock.id, "");
                                            bookStoreRenderObject.addSectionTrace(headerBlock.id, sectionTrace);
                                            bookStoreRenderObject.addBookTrace(headerBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-6-1", "" + headerBlock.id, map));
                                            bookStoreRenderObject.addRealRank(headerBlock.id, false);
                                            bookStoreRenderObject.addBlockAttr(headerBlock.id, sectionAttr);
                                            bookStoreRenderObject.map.put(headerBlock.id, Collections.singletonList(topStickBook));
                                            myDataset.add(bookStoreRenderObject);
                                            channelItemStartIndex = 1;
                                        }

                                        // Whole rows only: leftover books are not shown. Type 5
                                        // maps to three columns, so eight books give 8/3 = 2 rows
                                        // (books 0-5). Type 7 also uses three columns after its
                                        // single book, so (8-1)/3 = 2 rows cover books 1-6. The
                                        // colNum test avoids dividing by zero when a type 10 or 12
                                        // list is empty.
                                        int rowCount = colNum > 0 ? (headerBlock.list.size() - channelItemStartIndex) / colNum : 0;
                                        int bookStartIndex = channelItemStartIndex;

                                        // bookStartIndex moves forward by colNum after each row,
                                        // so consecutive rows take consecutive slices of the list.
                                        for (int j = 0; j < rowCount; j++) {
                                            List<Object> books = new ArrayList<Object>();
                                            for (int x = 0; x < colNum; x++) {
                                                books.add(headerBlock.list.get(bookStartIndex + x));
                                            }
                                            BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                                            bookStoreRenderObject.color = headerBlock.color;
                                            bookStoreRenderObject.type = itemType;
                                            bookStoreRenderObject.id = headerBlock.id;
                                            bookStoreRenderObject.mapKey = headerBlock.id;
                                            bookStoreRenderObject.preTrace = preTrace;
                                            bookStoreRenderObject.renderIndex = bookStartIndex + 1;
                                            // The last column row closes the module's section.
                                            if (j == (rowCount - 1))
                                                bookStoreRenderObject.sectionBottom = true;
                                            bookStoreRenderObject.fnType = headerBlock.style;
                                            bookStoreRenderObject.mRankId = headerBlock.id;
                                            bookStoreRenderObject.addBlockTrace(headerBlock.id, "");
                                            bookStoreRenderObject.addSectionTrace(headerBlock.id, sectionTrace);
                                            bookStoreRenderObject.addBookTrace(headerBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-6-1", "" + headerBlock.id, map));
                                            bookStoreRenderObject.addRealRank(headerBlock.id, false);
                                            bookStoreRenderObject.addBlockAttr(headerBlock.id, sectionAttr);
                                            bookStoreRenderObject.map.put(headerBlock.id, books);
                                            myDataset.add(bookStoreRenderObject);

                                            bookStartIndex += colNum;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (channelItem.type == 4) {
                    // Type 4 items hold CategoryBlocks. Each block gets an optional header, then
                    // one whole-list row when its type is 4, or a single first-book row plus
                    // column rows otherwise.
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<CategoryBlock> categoryBlocks = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<CategoryBlock>>() {
                        }.getType());
                        if (categoryBlocks != null) {
                            for (CategoryBlock categoryBlock : categoryBlocks) {

                                boolean sectionTopSet = false;

                                // Blocks without a list are skipped completely, header included.
                                if (categoryBlock.List == null) {
                                    continue;
                                }

                                // An exactly empty name gets no header; a null name still gets
                                // one.
                                if (!"".equals(categoryBlock.displayName)) {
                                    BookStoreHeaderOnlyText headerOnlyText = new BookStoreHeaderOnlyText();
                                    headerOnlyText.setId(categoryBlock.id);
                                    headerOnlyText.setDisplayName(categoryBlock.displayName);
                                    headerOnlyText.setSubTitle(categoryBlock.subTitle);
                                    headerOnlyText.setDisplayNameImgUrl(categoryBlock.displayNameImgUrl);
                                    headerOnlyText.setHdMoreId(categoryBlock.id);

                                    BookStoreRenderObject headRenderObject = new BookStoreRenderObject();
                                    headRenderObject.type = 3;
                                    headRenderObject.id = channelItem.id;
                                    headRenderObject.mapKey = categoryBlock.id;
                                    headRenderObject.preTrace = preTrace;
                                    headRenderObject.sectionTop = true;

                                    headRenderObject.mRankId = categoryBlock.id;
                                    headRenderObject.addBlockTrace(categoryBlock.id, "");
                                    headRenderObject.addSectionTrace(categoryBlock.id, sectionTrace);
                                    headRenderObject.addRealRank(categoryBlock.id, false);
                                    headRenderObject.addBlockAttr(categoryBlock.id, sectionAttr);
                                    headRenderObject.map.put(categoryBlock.id, Collections.singletonList(headerOnlyText));
                                    myDataset.add(headRenderObject);
                                    sectionTopSet = true;
                                }

                                // Category type 4 puts its entire list into one type 15 row that
                                // both opens (through header or spacer) and closes the section.
                                if (categoryBlock.type == 4) {
                                    if (!sectionTopSet) {
                                        addEmptyTopBlock(myDataset);
                                    }
                                    BookStoreRenderObject headRenderObject = new BookStoreRenderObject();
                                    headRenderObject.type = 15;
                                    headRenderObject.id = channelItem.id;
                                    headRenderObject.mapKey = categoryBlock.id;
                                    headRenderObject.preTrace = preTrace;
                                    headRenderObject.sectionBottom = true;
                                    headRenderObject.mRankId = categoryBlock.id;
                                    headRenderObject.addBlockTrace(categoryBlock.id, "");
                                    headRenderObject.addSectionTrace(categoryBlock.id, sectionTrace);
                                    headRenderObject.addBookTrace(categoryBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-5-1", "" + categoryBlock.id, map));
                                    headRenderObject.addRealRank(categoryBlock.id, false);
                                    headRenderObject.addBlockAttr(categoryBlock.id, sectionAttr);
                                    headRenderObject.map.put(categoryBlock.id, new ArrayList<>(categoryBlock.List));
                                    myDataset.add(headRenderObject);
                                } else {
                                    // Without a header the bottom-style spacer (type 27) is added,
                                    // and it is also marked sectionTop.
                                    if (!sectionTopSet) {
                                        addEmptyBottomBlock(myDataset);
                                    }
                                    List<?> categoryBooks = categoryBlock.List;
                                    int bookStartIndex = 0;

                                    // Category type 3 shows its first book alone as a type 13 row
                                    // before the column rows.
                                    if (categoryBlock.type == 3) {
                                        BookStoreRenderObject headRenderObject = new BookStoreRenderObject();
                                        headRenderObject.type = 13;
                                        headRenderObject.id = channelItem.id;
                                        headRenderObject.mapKey = categoryBlock.id;
                                        headRenderObject.preTrace = preTrace;
                                        headRenderObject.mRankId = categoryBlock.id;
                                        headRenderObject.addBlockTrace(categoryBlock.id, "");
                                        headRenderObject.addSectionTrace(categoryBlock.id, sectionTrace);
                                        headRenderObject.addBookTrace(categoryBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-5-1", "" + categoryBlock.id, map));
                                        headRenderObject.addRealRank(categoryBlock.id, false);
                                        headRenderObject.addBlockAttr(categoryBlock.id, sectionAttr);
                                        headRenderObject.map.put(categoryBlock.id, Collections.singletonList(categoryBooks.get(0)));
                                        myDataset.add(headRenderObject);
                                        bookStartIndex++;
                                    }

                                    // Category types 2 and 3 give row type 14 with two books per
                                    // row; any other type gives row type 13 with one.
                                    int columnType = mapSpecialTypeToRenderType(categoryBlock.type);
                                    int colNum = 1;
                                    if (columnType == 14) {
                                        colNum = 2;
                                    }
                                    // Only full rows are built. Type 3 with five books: book 0
                                    // goes in the single row, then rows start at 1 and 3, and 3 ==
                                    // 5-2 marks the last one. Type 2 with four books gives rows at
                                    // 0 and 2.
                                    for (; bookStartIndex <= categoryBooks.size() - colNum; bookStartIndex += colNum) {
                                        List<Object> books = new ArrayList<Object>();

                                        for (int i = 0; i < colNum; i++) {
                                            books.add(categoryBooks.get(bookStartIndex + i));
                                        }

                                        BookStoreRenderObject headRenderObject = new BookStoreRenderObject();
                                        headRenderObject.type = columnType;
                                        headRenderObject.id = channelItem.id;
                                        headRenderObject.mapKey = categoryBlock.id;
                                        // The bottom mark goes on the row that starts exactly
                                        // colNum from the end of the list.
                                        if (bookStartIndex == categoryBooks.size() - colNum) {
                                            headRenderObject.sectionBottom = true;
                                        }
                                        headRenderObject.preTrace = preTrace;
                                        headRenderObject.mRankId = categoryBlock.id;
                                        headRenderObject.addBlockTrace(categoryBlock.id, "");
                                        headRenderObject.addSectionTrace(categoryBlock.id, sectionTrace);
                                        headRenderObject.addBookTrace(categoryBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-5-1", "" + categoryBlock.id, map));
                                        headRenderObject.addRealRank(categoryBlock.id, false);
                                        headRenderObject.addBlockAttr(categoryBlock.id, sectionAttr);
                                        headRenderObject.map.put(categoryBlock.id, books);
                                        myDataset.add(headRenderObject);
                                    }
                                }
                            }
                        }
                    }
                } else if (channelItem.type == 5) {
                    // Type 5 follows the type 3 grid layout with ranking flags: realRank is true,
                    // isRanking is true, and the book traces use their own code. Small ranks here
                    // have type 0, an explicit rank id and no book-id list.
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<FeedModule> headerBlocks = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<FeedModule>>() {
                        }.getType());
                        List<BookStoreHeaderSmallRank> smallRanks;

                        smallRanks = new ArrayList<>();
                        // minRank starts at 0 when the first module has no list; otherwise it
                        // starts at that list's size and drops to the shortest list.
                        int minRank = headerBlocks.get(0).list != null ? headerBlocks.get(0).list.size() : 0;
                        for (FeedModule headBlock : headerBlocks) {
                            if (headBlock.list.size() < minRank) {
                                minRank = headBlock.list.size();
                            }
                        }

                        BookStoreHeaderOnlyText onlyText = new BookStoreHeaderOnlyText();
                        onlyText.setId(headerBlocks.get(0).id);
                        int onlyTextType;
                        // With one module the header is type 2, and an empty subtitle falls back
                        // to the channel item's subtitle rather than the module's.
                        if (headerBlocks.size() == 1) {
                            onlyTextType = 2;
                            if (TextUtils.isEmpty(displayName)) {
                                displayName = channelItem.displayName;
                            }
                            if (TextUtils.isEmpty(channelItemDesc)) {
                                channelItemDesc = channelItem.subTitle;
                            }
                        } else {
                            onlyTextType = 23;
                        }
                        onlyText.setDisplayName(displayName);
                        onlyText.setSubTitle(channelItemDesc);
                        onlyText.setDisplayNameImgUrl(channelItem.displayNameImgUrl);
                        onlyText.setRightSideText(headerBlocks.get(0).rightSideText);
                        onlyText.setRightSideJumpUrl(headerBlocks.get(0).rightSideJumpUrl);
                        onlyText.setHdMoreId(headerBlocks.get(0).id);
                        BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                        bookStoreRenderObject.type = onlyTextType;
                        bookStoreRenderObject.id = channelItem.id;
                        bookStoreRenderObject.mapKey = headerBlocks.get(0).id;
                        bookStoreRenderObject.preTrace = preTrace;

                        bookStoreRenderObject.mRankId = headerBlocks.get(0).id;
                        bookStoreRenderObject.addBlockTrace(headerBlocks.get(0).id, "");
                        bookStoreRenderObject.addSectionTrace(headerBlocks.get(0).id, sectionTrace);
                        // This branch marks its rows with realRank true, where every other branch
                        // passes false.
                        bookStoreRenderObject.addRealRank(headerBlocks.get(0).id, true);
                        bookStoreRenderObject.addBlockAttr(headerBlocks.get(0).id, sectionAttr);
                        bookStoreRenderObject.map.put(headerBlocks.get(0).id, Collections.singletonList(onlyText));

                        // Same row count as the type 3 grid: with a head shown and minRank 5,
                        // (5-1)/2+1 = 3 rows, one big and two pairs.
                        int smallBlockPerCount = headerBlocks.get(0).isShowHead == 1 ? (minRank - 1) / 2 + 1 : minRank / 2;
                        if (headerBlocks.size() > 1) {
                            // The small-rank entries carry the channel subtitle and a rank id
                            // string taken from each module id.
                            for (FeedModule headerBlock : headerBlocks) {
                                BookStoreHeaderSmallRank rank = new BookStoreHeaderSmallRank();
                                rank.setColor(headerBlock.color);
                                rank.setDisplayName(headerBlock.displayName);
                                rank.setId(headerBlock.id);
                                rank.setImageUrl(headerBlock.imageUrl);
                                rank.setName(headerBlock.name);
                                rank.setSubTitle(channelItemDesc);
                                rank.setType(0);
                                rank.setClassifyId("" + headerBlock.classify);
                                rank.setChildCount(smallBlockPerCount);
                                rank.setRankId(headerBlock.id + "");
                                rank.setRankDisplayName(displayName);
                                rank.setRankDisplayNameImgUrl(channelItem.displayNameImgUrl);
                                rank.setRightSideText(headerBlock.rightSideText);
                                rank.setRightSideJumpUrl(headerBlock.rightSideJumpUrl);
                                smallRanks.add(rank);
                            }

                            BookStoreRenderObject smallRankObject = new BookStoreRenderObject();
                            smallRankObject.type = 4;
                            if (smallRanks.size() == 3) {
                                smallRankObject.type = 5;
                            } else if (smallRanks.size() == 2) {
                                smallRankObject.type = 6;
                            }
                            smallRankObject.resetSelectItem = true;
                            smallRankObject.id = channelItem.id;
                            smallRankObject.mapKey = channelItem.id;
                            smallRankObject.sectionTop = true;
                            smallRankObject.preTrace = preTrace;
                            // This is the only small-rank row marked as ranking, in contrast to
                            // the type 3 branch.
                            smallRankObject.isRanking = true;
                            smallRankObject.mRankId = headerBlocks.get(0).id;
                            smallRankObject.addBlockTrace(channelItem.id, "");
                            smallRankObject.addSectionTrace(channelItem.id, sectionTrace);
                            smallRankObject.addRealRank(channelItem.id, true);
                            smallRankObject.addBlockAttr(channelItem.id, sectionAttr);
                            smallRankObject.map.put(channelItem.id, new ArrayList<>(smallRanks));
                            myDataset.add(smallRankObject);
                        } else {
                            if (!TextUtils.isEmpty(displayName)) {
                                bookStoreRenderObject.sectionTop = true;
                                myDataset.add(bookStoreRenderObject);
                            }
                        }

                        int startIndex = 0;
                        // The head row takes the first book of every module, and the pair rows
                        // then start at index 1.
                        if (headerBlocks.get(0).isShowHead == 1) {

                            BookStoreRenderObject bigBookObject = new BookStoreRenderObject();
                            bigBookObject.type = 10;
                            bigBookObject.id = channelItem.id;
                            bigBookObject.mapKey = headerBlocks.get(0).id;
                            bigBookObject.mRankId = headerBlocks.get(0).id;
                            bigBookObject.renderIndex = 1;
                            bigBookObject.preTrace = preTrace;
                            bigBookObject.isNHeader = true;
                            for (int x = 0; x < headerBlocks.size(); x++) {
                                FeedModule topStickBook = headerBlocks.get(x);
                                bigBookObject.addBlockTrace(topStickBook.id, "");
                                bigBookObject.addSectionTrace(topStickBook.id, sectionTrace);
                                bigBookObject.addBookTrace(topStickBook.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-7-1", "" + topStickBook.id, map));
                                bigBookObject.addRealRank(topStickBook.id, true);
                                bigBookObject.addBlockAttr(topStickBook.id, sectionAttr);
                                bigBookObject.map.put(topStickBook.id, Collections.singletonList(headerBlocks.get(x).list.get(0)));
                            }
                            myDataset.add(bigBookObject);

                            startIndex = 1;
                        }

                        // Each row pairs the books at bookStartIndex and the one after it for
                        // every module, and the last row closes the section.
                        for (int k = startIndex; k < smallBlockPerCount; ) {
                            bookStoreRenderObject = new BookStoreRenderObject();
                            bookStoreRenderObject.type = 7;
                            bookStoreRenderObject.colNum = 2;
                            bookStoreRenderObject.id = channelItem.id;
                            bookStoreRenderObject.mapKey = headerBlocks.get(0).id;
                            bookStoreRenderObject.mRankId = headerBlocks.get(0).id;
                            bookStoreRenderObject.isNHeader = true;
                            bookStoreRenderObject.preTrace = preTrace;
                            int bookStartIndex = startIndex + (k - startIndex) * 2;
                            bookStoreRenderObject.renderIndex = bookStartIndex + 1;
                            k++;
                            if (k == smallBlockPerCount)
                                bookStoreRenderObject.sectionBottom = true;
                            for (int j = 0; j < headerBlocks.size(); j++) {
                                List<Object> books = new ArrayList<Object>();
                                books.add(headerBlocks.get(j).list.get(bookStartIndex));
                                books.add(headerBlocks.get(j).list.get(bookStartIndex + 1));

                                FeedModule topStickBook = headerBlocks.get(j);
                                bookStoreRenderObject.addBlockTrace(topStickBook.id, "");
                                bookStoreRenderObject.addSectionTrace(topStickBook.id, sectionTrace);
                                bookStoreRenderObject.addBookTrace(topStickBook.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-7-1", "" + topStickBook.id, map));
                                bookStoreRenderObject.addRealRank(topStickBook.id, true);
                                bookStoreRenderObject.addBlockAttr(topStickBook.id, sectionAttr);
                                bookStoreRenderObject.map.put(topStickBook.id, books);
                            }
                            myDataset.add(bookStoreRenderObject);
                        }
                    }
                } else if (channelItem.type == 6 || channelItem.type == 7) {
                    // Types 6 and 7 hold RankBlocks. Each block gets an optional type 22 header.
                    // Block type 2 turns each item into its own row, block type 1 becomes one row
                    // with every item, and all shown item ids go into ignoredFeedIds.
                    if (!TextUtils.isEmpty(channelItem.items)) {
                        List<RankBlock> rankBlocks = AppHelper.fromJsonGeneric(channelItem.items, new TypeToken<List<RankBlock>>(){}.getType());
                        for (int i = 0; i < rankBlocks.size(); i++) {
                            RankBlock rankBlock = rankBlocks.get(i);
                            boolean hasHeader = false;

                            // Only an exactly empty display name skips the header. hasHeader then
                            // controls how the first item's sectionTop is set.
                            if (!"".equals(rankBlock.displayName)) {
                                BookStoreHeaderOnlyText headerOnlyText = new BookStoreHeaderOnlyText();
                                headerOnlyText.setId(rankBlock.id);
                                headerOnlyText.setDisplayName(rankBlock.displayName);
                                headerOnlyText.setSubTitle("");
                                headerOnlyText.setHdMoreId(rankBlock.id);

                                BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                                bookStoreRenderObject.type = 22;
                                bookStoreRenderObject.id = channelItem.id;
                                bookStoreRenderObject.mapKey = rankBlock.id;
                                bookStoreRenderObject.preTrace = preTrace;

                                bookStoreRenderObject.mRankId = rankBlock.id;
                                bookStoreRenderObject.addBlockTrace(rankBlock.id, "");
                                bookStoreRenderObject.addSectionTrace(rankBlock.id, sectionTrace);
                                bookStoreRenderObject.addRealRank(rankBlock.id, false);
                                bookStoreRenderObject.addBlockAttr(rankBlock.id, sectionAttr);
                                bookStoreRenderObject.sectionTop = true;
                                bookStoreRenderObject.map.put(rankBlock.id, Collections.singletonList(headerOnlyText));

                                myDataset.add(bookStoreRenderObject);
                                hasHeader = true;
                            }

                            // Per-item rows follow the feed rules, with channel position added:
                            // lastSectionType carries over from earlier sections, and sectionIndex
                            // tells whether this is the first channel item of the load.
                            if (rankBlock.type == 2 && rankBlock.list != null) {
                                for (int x = 0; x < rankBlock.list.size(); x++) {
                                    RankBlock.RankItem rankItem = rankBlock.list.get(x);
                                    BookStoreRenderObject renderObject = new BookStoreRenderObject();
                                    int pos = rankItem.style;
                                    if (pos == 1) {
                                        renderObject.type = 18;
                                        // A style-1 or default row starts a section after a
                                        // style-4/5 row, or when it is the first item of the first
                                        // block with no header and not in the first channel item.
                                        if (lastSectionType == 4 || lastSectionType == 5 || (!hasHeader && sectionIndex != 0 && i == 0 && x == 0)) {
                                            renderObject.sectionTop = true;
                                        }
                                    } else if (pos == 4) {
                                        renderPosition++;
                                        renderObject.type = 33;
                                        renderObject.position = renderPosition;
                                        // For the first item x == 0, a style-4/5 row is marked
                                        // only with no header and either a later block or a later
                                        // channel item. A header before it, or being first in the
                                        // whole load, leaves it unmarked.
                                        renderObject.sectionTop = x != 0 || !hasHeader && i != 0 || !hasHeader && i == 0 && sectionIndex != 0;
                                    } else if (pos == 5) {
                                        renderObject.type = 35;
                                        renderObject.sectionTop = x != 0 || !hasHeader && i != 0 || !hasHeader && i == 0 && sectionIndex != 0;
                                    } else {
                                        renderObject.type = 20;
                                        if (lastSectionType == 4 || lastSectionType == 5 || (!hasHeader && sectionIndex != 0 && i == 0 && x == 0)) {
                                            renderObject.sectionTop = true;
                                        }
                                    }
                                    lastSectionType = pos;

                                    renderObject.id = channelItem.id;
                                    // feedBlockId is the channel item id and feedModuleId the
                                    // block id, while mapKey and mRankId are the item id.
                                    renderObject.feedBlockId = channelItem.id;
                                    renderObject.feedModuleId = rankBlock.id;
                                    renderObject.mapKey = rankItem.id;
                                    renderObject.preTrace = preTrace;

                                    renderObject.mRankId = rankItem.id;
                                    renderObject.addBlockTrace(rankItem.id, "");
                                    renderObject.addSectionTrace(rankItem.id, sectionTrace);
                                    renderObject.addBookTrace(rankItem.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-9-1", "" + rankBlock.id, map));
                                    renderObject.addRealRank(rankItem.id, false);
                                    renderObject.addBlockAttr(rankItem.id, sectionAttr);
                                    renderObject.map.put(rankItem.id, Collections.singletonList(rankItem));

                                    myDataset.add(renderObject);

                                    // Appended the same way as in appendFeedRankItems, so
                                    // channel-rendered and appended items share one exclusion
                                    // list.
                                    if (!TextUtils.isEmpty(ignoredFeedIds))
                                        ignoredFeedIds += ",";
                                    ignoredFeedIds += rankBlock.list.get(x).id;
                                }
                            } else if (rankBlock.type == 1 && rankBlock.list != null) {
                                // The first item's style decides the single row: 1 gives type 19,
                                // 2 gives type 21, and any other style adds no row. The ids are
                                // recorded in ignoredFeedIds either way.
                                int firstItemType = rankBlock.list.get(0).style;
                                if (firstItemType == 1) {
                                    BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                                    bookStoreRenderObject.type = 19;
                                    bookStoreRenderObject.id = bookStoreRenderObject.feedBlockId = channelItem.id;

                                    bookStoreRenderObject.resetSelectItem = true;

                                    bookStoreRenderObject.feedModuleId = rankBlock.id;
                                    bookStoreRenderObject.mapKey = rankBlock.id;
                                    bookStoreRenderObject.preTrace = preTrace;

                                    bookStoreRenderObject.mRankId = rankBlock.id;
                                    bookStoreRenderObject.addBlockTrace(rankBlock.id, "");
                                    bookStoreRenderObject.addSectionTrace(rankBlock.id, sectionTrace);
                                    bookStoreRenderObject.addBookTrace(rankBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-9-1", "" + rankBlock.id, map));
                                    bookStoreRenderObject.addRealRank(rankBlock.id, false);
                                    bookStoreRenderObject.addBlockAttr(rankBlock.id, sectionAttr);
                                    bookStoreRenderObject.map.put(rankBlock.id, new ArrayList<>(rankBlock.list));

                                    myDataset.add(bookStoreRenderObject);
                                } else if (firstItemType == 2) {
                                    BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                                    bookStoreRenderObject.type = 21;
                                    bookStoreRenderObject.id = bookStoreRenderObject.feedBlockId = channelItem.id;

                                    bookStoreRenderObject.resetSelectItem = true;

                                    bookStoreRenderObject.feedModuleId = rankBlock.id;
                                    bookStoreRenderObject.mapKey = rankBlock.id;
                                    bookStoreRenderObject.preTrace = preTrace;

                                    bookStoreRenderObject.mRankId = rankBlock.id;
                                    bookStoreRenderObject.addBlockTrace(rankBlock.id, "");
                                    bookStoreRenderObject.addSectionTrace(rankBlock.id, sectionTrace);
                                    bookStoreRenderObject.addBookTrace(rankBlock.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-9-1", "" + rankBlock.id, map));
                                    bookStoreRenderObject.addRealRank(rankBlock.id, false);
                                    bookStoreRenderObject.addBlockAttr(rankBlock.id, sectionAttr);
                                    bookStoreRenderObject.map.put(rankBlock.id, new ArrayList<>(rankBlock.list));

                                    myDataset.add(bookStoreRenderObject);
                                }

                                // All item ids are recorded, even though they share one row.
                                for (int x = 0; x < rankBlock.list.size(); x++) {
                                    if (!TextUtils.isEmpty(ignoredFeedIds))
                                        ignoredFeedIds += ",";
                                    ignoredFeedIds += rankBlock.list.get(x).id;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining channel items, but the rows built so far are kept
            // and the paging logic below still runs.
            e.printStackTrace();
        }

        // Captured once, before the page-two logic, so the flag sent to the view reflects only the
        // first item of this page.
        final boolean hadTopBanner = hasTopBanner;
        // after the first page, check whether the last section continues as a paged list
        if (page == 2) {
            // On the second channel page, more data exists only if the last item below turns out
            // to be a continuing section. Otherwise hasMore stays false and the end footer is
            // added.
            hasMore = false;
            loadCount = 0;
            sectionId = 0;
            start = 0;
            recomType = 1;
            color = 0;
            recomType = 1;
            // Only the last channel item of the page can start the recommend list.
            if (objList.size() >= 1) {
                ChannelItem cItem = objList.get(objList.size() - 1);
                if (cItem.type == 3) {
                    List<FeedModule> fm = AppHelper.fromJsonGeneric(cItem.items, new TypeToken<List<FeedModule>>() {
                    }.getType());
                    if (fm != null && fm.size() > 0) {
                        // A type 3 item whose first module has source 2 continues through action
                        // 44. Its channel id, colour and module type are kept for
                        // renderRecommendResult.
                        if (fm.get(0).source == 2) {
                            hasMore = true;
                            loadCount = 0;
                            sectionId = cItem.id;
                            color = fm.get(0).color;
                            rankType = fm.get(0).type;
                            feedMode = 0;
                        }
                    }
                } else if (cItem.type == 6) {
                    if (!TextUtils.isEmpty(cItem.items)) {
                        List<RankBlock> rankBlocks = AppHelper.fromJsonGeneric(cItem.items, new TypeToken<List<RankBlock>>(){}.getType());
                        if (rankBlocks != null && rankBlocks.size() != 0) {
                            RankBlock block = rankBlocks.get(rankBlocks.size() - 1);
                            // A type 6 item whose last RankBlock has orderRule 6 continues through
                            // action 108, which is keyed by that block's id.
                            if (block != null && block.orderRule == 6) {
                                hasMore = true;
                                loadCount = 0;
                                feedModuleId = block.id;
                                feedMode = 1;
                            }
                        }
                    }
                }
            }
        }

        // When no more pages follow and this page produced rows, a type 100 end footer with the
        // caller's trace closes the list.
        if (!hasMore && myDataset.size() > 0) {
            BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
            bookStoreRenderObject.type = 100;
            bookStoreRenderObject.mapKey = 0;
            bookStoreRenderObject.preTrace = preTrace;
            bookStoreRenderObject.map.put(0, new ArrayList<>());
            myDataset.add(bookStoreRenderObject);
        }


        final boolean hadBottom = hasMore;
        if (view != null) {
            // The last argument is true only for the first channel page, which is rendered before
            // page advances.
            view.onPageRendered(myDataset, hadTopBanner, hadBottom, reset, page == 1);
        }
        // Incremented after rendering so the page == 2 test above sees this page's number. This is
        // what moves loadRecommend from the channel endpoint to the recommend endpoints after two
        // pages.
        page += 1;
    }

    /**
     * Renders a mode-0 batch as one row per book, each typed by mapRankTypeToRenderType(rankType)
     * and tinted with color, with the last row closing the section. A null or empty batch sends
     * only the end footer with the more-data flag false.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void renderRecommendResult(RecommendResult bean) {
        final List<BookStoreRenderObject> myDataSet = new ArrayList<>();
        if (bean != null && bean.list != null && bean.list.size() > 0) {
            // loadCount, start and recomType are updated before any row is built, so the next
            // request sends them and the section attribute below uses the new recomType.
            loadCount++;
            start = bean.start;
            recomType = bean.recomType;
            String pageLevel = view == null ? "0" : view.getPageLevel() + "";
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", pageLevel);
            String sectionTrace = BiStoreEngine.getInstance().buildTraceWithArgs("", "33-2-1", "" + sectionId, map);
            // The book attribute comes from the response's algorithm field and is set on every row
            // along with the section attribute.
            String sectionAttr = BiStoreEngine.getInstance().getTypeParam(recomType);
            String bookAttr = BiStoreEngine.getInstance().getAlgParam(bean.alg);
            if (bean.list != null) {
                int recommendCount = bean.list.size();
                int renderIndex = 0;
                for (BookInfo2 bookInfo2 : bean.list) {
                    renderIndex++;
                    BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                    bookStoreRenderObject.color = color;
                    // Every book uses the module type captured on the second channel page:
                    // rankType 2 gives row type 7, and unknown types give 12.
                    bookStoreRenderObject.type = mapRankTypeToRenderType(rankType);
                    bookStoreRenderObject.mapKey = bookInfo2.id;
                    // Only the batch's last book closes the section; with three books, renderIndex
                    // 3 == recommendCount marks the third row.
                    if (renderIndex == recommendCount)
                        bookStoreRenderObject.sectionBottom = true;
                    bookStoreRenderObject.mRankId = bookInfo2.id;
                    bookStoreRenderObject.addBlockTrace(bookInfo2.id, "");
                    bookStoreRenderObject.addSectionTrace(bookInfo2.id, sectionTrace);
                    bookStoreRenderObject.addBookTrace(bookInfo2.id, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-8-1", "" + bookInfo2.bookId, map));
                    bookStoreRenderObject.addRealRank(bookInfo2.id, false);
                    bookStoreRenderObject.addBlockAttr(bookInfo2.id, sectionAttr);
                    bookStoreRenderObject.addBookAttr(bookInfo2.id, bookAttr);

                    bookStoreRenderObject.map.put(bookInfo2.id, Collections.singletonList(bookInfo2));
                    myDataSet.add(bookStoreRenderObject);
                }
            }
            if (view != null) {
                // Non-empty batches report more data, so the view will ask loadRecommend for the
                // next batch.
                view.onPageDataLoaded(myDataSet, true, false);
            }
            return;
        }
        // Reached for a null bean or an empty list. The footer ends the list, and the more-data
        // flag is false.
        addEndFooter(myDataSet);
        if (view != null) {
            view.onPageDataLoaded(myDataSet, false, false);
        }
    }

    /**
     * Posts one channel-style request under pageInfoTag and renders the reply with
     * buildRenderList. The action type chooses the endpoint: 39 for channels and 40 for scenes.
     */
    public void postAndRender(final HashMap<String, String> params, int actionType, boolean reset, String trace) {

        final String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), actionType, params);

        ApiEngine.postFormASyncWithTag(pageInfoTag, actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(final ApiResponse response) {
                // Code 0 bodies are parsed as a ChannelItem list. A failed parse hands null to
                // buildRenderList, which treats it as an empty page.
                if (response.getCode() == 0) {
                    List<ChannelItem> channelItems = AppHelper.convertToType(response.getData(), new TypeToken<List<ChannelItem>>() {
                    }.getType());
                    buildRenderList(channelItems, trace, reset);
                } else {
                    // A server error code is reported through onRefreshError, while a transport
                    // failure below goes to onLoadError. Both pass the reset flag.
                    if (view != null) {
                        view.onRefreshError(response.getCode(), "", reset);
                    }
                }
            }

            @Override
            public void onFailure(int i, final String msg) {
                if (view != null) {
                    view.onLoadError(i, msg, reset);
                }
            }
        }, true);


    }

    /**
     * Adds a type 26 spacer row that opens a section, used where a block has no header row of its
     * own. It carries no data: mapKey 0 points to an empty list.
     */
    private void addEmptyTopBlock(List<BookStoreRenderObject> adapterList) {
        BookStoreRenderObject empty = new BookStoreRenderObject();
        empty.type = 26;
        empty.mapKey = 0;
        empty.sectionTop = true;
        empty.map.put(0, new ArrayList<>());
        adapterList.add(empty);
    }

    /**
     * Adds a type 27 spacer row that is also marked sectionTop, used before headerless category
     * rows other than type 4.
     */
    private void addEmptyBottomBlock(List<BookStoreRenderObject> adapterList) {
        BookStoreRenderObject empty = new BookStoreRenderObject();
        empty.type = 27;
        empty.mapKey = 0;
        empty.sectionTop = true;
        empty.map.put(0, new ArrayList<>());
        adapterList.add(empty);
    }

    /**
     * Adds the type 100 end-of-list row, keyed 0 with an empty list, so the view can show that
     * nothing more will load.
     */
    private void addEndFooter(List<BookStoreRenderObject> adapterList) {
        BookStoreRenderObject bookStoreRenderObject;
        bookStoreRenderObject = new BookStoreRenderObject();
        bookStoreRenderObject.type = 100;
        bookStoreRenderObject.mapKey = 0;
        bookStoreRenderObject.map.put(0, new ArrayList<>());
        adapterList.add(bookStoreRenderObject);
    }

    /**
     * Adds the type 25 row placed at the start of a reset feed page.
     */
    private void addLoadingHeader(List<BookStoreRenderObject> adapterList) {
        BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
        bookStoreRenderObject.type = 25;
        bookStoreRenderObject.mapKey = 0;
        bookStoreRenderObject.map.put(0, new ArrayList<>());
        adapterList.add(bookStoreRenderObject);
    }

    /**
     * Maps a module type to a row type, with 12 for any value not listed. Module types 5 and 7
     * both map to 8, and 6 and 8 both map to 9. For example 2 maps to 7, which buildRenderList
     * lays out in two columns.
     */
    private int mapRankTypeToRenderType(int rankType) {
        int re = 12;
        switch (rankType) {
            case 2:
                re = 7;
                break;
            case 1:
                re = 12;
                break;
            case 4:
                re = 11;
                break;
            case 5:
                re = 8;
                break;
            case 6:
                re = 9;
                break;
            case 7:
                re = 8;
                break;
            case 8:
                re = 9;
                break;
            case 10:
                re = 28;
                break;
            case 12:
                re = 29;
                break;

        }
        return re;
    }

    /**
     * Maps a category type to a row type: 2 and 3 give 14, which is laid out in two columns, and
     * every other value gives 13.
     */
    private int mapSpecialTypeToRenderType(int specialType) {
        int re = 13;
        switch (specialType) {
            case 1:
                re = 13;
                break;
            case 2:
                re = 14;
                break;
            case 3:
                re = 14;
                break;
        }
        return re;
    }

}
