/*
 * Renders a paging banner of book-store items inside a list row and keeps a page indicator in step
 * with the page on screen. instantiateUI sets up the pager, its layout manager, the inner adapter
 * and the listeners once. renderView then loads the item list stored under the render object's
 * current mapKey into the adapter, resets the indicator count and reports the first image URL.
 * When a scroll comes to rest, the first visible item is logged as a "show" event and its URL is
 * reported. Tapping an image logs a "click" event and hands the bean and a built trace to the
 * listener.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.popup.Displayable;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookStoreBannerBean;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerViewHolder extends BaseViewHolder {
    private BannerPager bannerPager;
    private BannerIndicator bannerIndicator;
    private BannerViewHolderAdapter adapter;
    /**
     * Set through setFragmentStateListener; while it is null or its isShow returns false, a
     * settled scroll logs nothing and reports no image.
     */
    private Displayable fragmentStateListener;
    /**
     * Assigned on every renderView; the scroll and click handlers call it without a null check, so
     * they rely on renderView having run first.
     */
    private BookStoreViewHolderListener mViewHolderListener;

    public BannerViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /**
     * Turns the pager's automatic paging on or off; a call made before instantiateUI has found the
     * pager does nothing.
     */
    public void changeBannerState(boolean show) {
        if (null == bannerPager) {
            return;
        }
        bannerPager.setAutoRun(show);

    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        bannerPager = itemView.findViewById(R.id.view_holder_banner_pg);
        bannerPager.setDelayTime(5000);
        bannerIndicator = itemView.findViewById(R.id.view_holder_banner_bi);
        BannerLayoutManager layoutManager = new BannerLayoutManager(activity);
        bannerPager.setLayoutManager(layoutManager);
        adapter = new BannerViewHolderAdapter(activity);
        bannerPager.setBannerAdapter(adapter);

        // Moves the indicator to each newly selected page so the dots match the banner.
        bannerPager.setOnPageSelectedListener(position -> {
            bannerIndicator.setCurrentIndicator(position);
        });

        bannerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When ClickUtil.isFastDoubleClick returns true, this settle is skipped
                        // entirely, so no show event is logged and no URL is reported for it.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        int position = layoutManager.findFirstVisibleItemPosition();
                        int location[] = new int[2];
                        // location[0] is the pager's left edge in screen pixels; it is used below
                        // to tell whether the row is in its normal horizontal place.
                        recyclerView.getLocationOnScreen(location);
                        BannerPager.BannerItemViewHolder itemViewHolder = (BannerPager.BannerItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                        // The show event fires only when a holder exists for the first visible
                        // position and the pager's left edge lies strictly between 0 and 100 px.
                        // For example, an edge at 20 passes, while an edge at 0 or at 100 does
                        // not.
                        if (null != itemViewHolder && location[0] > 0 && location[0] < 100) {
                            BookStoreBannerBean bannerBean = (BookStoreBannerBean) itemViewHolder.getData();
                            if (null != bannerBean) {
                                Map<String, Object> eventParams;
                                // Nothing is logged while the hosting screen reports itself
                                // hidden, so banners that settle off-screen produce no show
                                // events.
                                if (null == fragmentStateListener || !fragmentStateListener.isShow()) {
                                    return;
                                }
                                String sectionTrace = ((BookStoreRenderObject)viewRenderObject).getSectionTrace();
                                BookStoreRenderObject viewObject = (BookStoreRenderObject) viewRenderObject;
                                HashMap<String, String> map = new HashMap<>();
                                map.put("plv", String.valueOf(pageLevel));
                                // The show trace joins the inherited trace and the section trace
                                // with "_". For example, preTrace "a" and sectionTrace "b" give
                                // "a_b".
                                eventParams = BiStoreEngine.getInstance().buildParamsWithArgs(bannerBean.id, viewObject.preTrace + "_" + sectionTrace, map);
                                BiStoreEngine.getInstance().logEvent("33-3-1", "show", eventParams);
                                // Reports the image now at rest, so the listener can follow the
                                // banner that is currently visible.
                                mViewHolderListener.renderBannerCallback(bannerBean.imageUrl);
                            }

                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Starts on the first page before any data is bound.
        bannerPager.setCurrentItem(0);
    }

    @Override
    public void renderView(Object viewDataObject, ViewHolderListener viewHolderListener) {
        super.renderView(viewDataObject, viewHolderListener);
        mViewHolderListener = (BookStoreViewHolderListener) viewHolderListener;
        BookStoreRenderObject renderObject = (BookStoreRenderObject) viewDataObject;
        // This is a one-shot request to reattach the adapter, which resets the pager's selection.
        // The flag is cleared here so later binds of the same object keep the current page.
        if (renderObject.resetSelectItem) {
            renderObject.resetSelectItem = false;
            bannerPager.setBannerAdapter(adapter);
        }
        // A missing entry yields null. The adapter then empties itself and the indicator count
        // becomes 0.
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        adapter.setAdapterData(list);
        bannerIndicator.setIndicatorCount(adapter.getItemCount());
        // setAdapterData sends no change notice itself, so this refresh is what makes the pager
        // redraw the new list.
        bannerPager.refresh();

        // Reports the first banner's image on every bind, before any scroll has settled.
        if (null != list && list.size() > 0) {
            BookStoreBannerBean bannerBean = (BookStoreBannerBean) list.get(0);
            mViewHolderListener.renderBannerCallback(bannerBean.imageUrl);
        }
        // The height is (screen width − 40dp in px) / 3.2, truncated to an int. For example, a
        // 1080 px screen where 40dp is 120 px gives 960 / 3.2 = 300 px.
        int hei = (int) ((ScreenUtils.getScreenWidth(EvveZaApplication.getContext()) - AppUtils.dipToPx(EvveZaApplication.getContext(), 40.0F)) / 3.2f);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, hei);

        bannerPager.setLayoutParams(params);
    }

    public void setFragmentStateListener(Displayable fragmentStateListener) {
        this.fragmentStateListener = fragmentStateListener;
    }

    /**
     * Serves the banner pages from its own copy of the list. Every element is cast to
     * BookStoreBannerBean when bound.
     */
    class BannerViewHolderAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {

        List<Object> bannerBeanList = new ArrayList<>();

        Context context;

        /**
         * Reassigned on each bind, so it only ever holds the image view bound most recently.
         */
        ImageView bannerImg;

        public BannerViewHolderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return bannerBeanList.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, final int position) {
            final BookStoreBannerBean bannerBean = (BookStoreBannerBean) bannerBeanList.get(position);
            // Stores the bean on the holder; the scroll handler reads it back with getData to log
            // the settled page.
            holder.setData(bannerBean);

            bannerImg = (ImageView) holder.getView(R.id.banner_item_img);
            bannerImg.setOnClickListener(v -> {
                //点击日志
                String sectionTrace = ((BookStoreRenderObject)viewRenderObject).getSectionTrace();
                String bookTrace;
                HashMap<String, String> extMap = new HashMap<>();
                extMap.put("id", String.valueOf(bannerBean.id));
                extMap.put("jumpUrl", bannerBean.jumpUrl);
                extMap.put("plv", String.valueOf(pageLevel));
                // Unlike the show event, the click event uses the section trace alone, without
                // preTrace. It also sends the id, the jump URL and the page level as extras.
                Map<String, Object> eventParams = BiStoreEngine.getInstance().buildParamsWithArgs(bannerBean.id, sectionTrace, extMap);
                BiStoreEngine.getInstance().logEvent("33-3-1", "click", eventParams);

                // The trace handed to the listener is built from the section trace, the event
                // code, the bean id and the same extras.
                bookTrace = BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-3-1", "" + bannerBean.id, extMap);
                mViewHolderListener.onClickListener(bannerBean, bookTrace);
            });

            // Uses the same height formula as renderView, so each image matches the pager's
            // height.
            int hei = (int) ((ScreenUtils.getScreenWidth(EvveZaApplication.getContext()) - AppUtils.dipToPx(EvveZaApplication.getContext(), 40.0F)) / 3.2f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, hei);

            bannerImg.setLayoutParams(params);

            ImageLoader.load(bannerBean.imageUrl, bannerImg, true, 4);
        }

        @Override
        public BannerPager.BannerItemViewHolder onCreateView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_book_store_item_type_banner_item, parent, false);
            return new BannerPager.BannerItemViewHolder(itemView);
        }

        @Override
        public void onViewRecycled(BannerPager.BannerItemViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Copies the given elements instead of keeping the caller's list. A null or empty list
         * leaves the adapter empty.
         */
        public void setAdapterData(List<Object> bannerBeanList) {
            this.bannerBeanList.clear();
            if (null != bannerBeanList && !bannerBeanList.isEmpty()) {
                this.bannerBeanList.addAll(bannerBeanList);
            }
        }
    }


}
