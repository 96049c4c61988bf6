/*
 * Shows a strip of classify-page banner ads inside one list row. The strip turns pages by itself,
 * and an indicator follows the current page. instantiateUI wires the pager, its layout manager,
 * the inner adapter and the page-change callback once per holder. Each renderView call then
 * reports the row's exposure and loads the row's banner list into the adapter. It also sizes the
 * indicator to that list and restarts auto play. The inner adapter reads the holder's activity,
 * stateListener and listener fields, so clicks reach the listener stored by the latest renderView.
 */
package com.evveza.adreader.ui.main.bookclassify.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.popup.Displayable;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerViewHolder2 extends BaseViewHolder {
    private BannerPager bannerPager;
    private BannerIndicator bannerIndicator;
    private ClassifyBannerAdapter bannerAdapter;
    private Displayable stateListener;
    private ViewHolderListener listener;

    public BannerViewHolder2(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        bannerPager = rootView.findViewById(R.id.view_holder_banner_pg);
        bannerPager.setDelayTime(3000);
        bannerIndicator = rootView.findViewById(R.id.view_holder_banner_bi);
        BannerLayoutManager layoutManager=new BannerLayoutManager(activity);
        bannerPager.setLayoutManager(layoutManager);
        bannerAdapter = new ClassifyBannerAdapter();
        bannerPager.setBannerAdapter(bannerAdapter);
        // Keeps the indicator's highlighted dot in step with the page the pager settles on.
        bannerPager.setOnPageChangeListener(position -> {
            bannerIndicator.setCurrentIndicator(position);
        });
        bannerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        bannerPager.setCurrentItem(0);
    }

    @Override
    public void renderView(Object objectData, ViewHolderListener listener) {
        super.renderView(objectData, listener);
        ClassifyItemData data = (ClassifyItemData) objectData;
        if (data == null)
            return;
        // Stored so that notifyItemClick in the inner adapter forwards banner clicks to this row's
        // listener.
        this.listener = listener;
        // 曝光
        YYRelativeLayout yyr = (YYRelativeLayout) rootView;
        yyr.setBiDataAndReport(data.biKey, data.biId, data.biPreTrace, data.biMap);

        // One-shot flag: it is cleared before the same adapter is reattached, so later binds of
        // the same data skip the reattach.
        if (data.needsAdapterReset) {
            data.needsAdapterReset = false;
            bannerPager.setBannerAdapter(bannerAdapter);
        }
        // The trace is built from the row's report fields, with biId turned into a String by
        // concatenation. The adapter keeps it and passes it to every banner image's report.
        bannerAdapter.replaceBooks(BiStoreEngine.getInstance().buildTrace(data.biPreTrace, data.biKey, ""+data.biId), data.bannerBooks);
        // Read after replaceBooks so the dot count matches the new list; a null or empty list
        // gives 0 dots.
        bannerIndicator.setIndicatorCount(bannerAdapter.getItemCount());
        // The pager is refreshed with the new items before auto play restarts.
        bannerPager.refresh();
        bannerPager.startAutoPlay();
    }

    public void setFragmentStateListener(Displayable listener) {
        stateListener = listener;
    }

    /**
     * This is an inner, non-static class, so it can use the holder's activity, stateListener and
     * listener.
     */
    class ClassifyBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {
        List<BookClassifyBean.AdsBean.AdBannerBean> books = new ArrayList<>();
        private String trace = "";

        /**
         * Replaces the whole list; null or empty input leaves it empty and getItemCount returns 0.
         */
        public void replaceBooks(String trace, List<BookClassifyBean.AdsBean.AdBannerBean> newData) {
            this.trace = trace;
            books.clear();
            if (newData != null && !newData.isEmpty())
                books.addAll(newData);
        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, int position) {
            final BookClassifyBean.AdsBean.AdBannerBean book = books.get(position);
            holder.setData(book);

            YYImageView imageView = (YYImageView) holder.getView(R.id.banner_item_img);
            HashMap<String, String> tmpMap = new HashMap<>();
            tmpMap.put("jumpUrl", book.jumpUrl);
            // Each image reports under a fixed key with its own bannerId and the row's trace, plus
            // jumpUrl in the extra map.
            imageView.setBiDataAndReport("43-1-4", book.bannerId, trace, tmpMap);
            // The image animation starts only when a state listener is set and reports isShow() as
            // true.
            if (stateListener != null && stateListener.isShow()) {
                imageView.startAnimation();
            }
            // The lambda's trace parameter hides the adapter's trace field, so the click forwards
            // the trace supplied by the view.
            imageView.setOnClickListener((view, trace) -> notifyItemClick(book, view, trace));
            // Loads the banner picture with a rounded-corner value of 5.
            ImageLoader.loadRoundImage(imageView, book.imageUrl, 5);
        }

        @Override
        public BannerPager.BannerItemViewHolder onCreateView(ViewGroup parent, int viewType) {
            return new BannerPager.BannerItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.module_book_classify_item_type_banner_item, parent, false));
        }

        private void notifyItemClick(BookClassifyBean.AdsBean.AdBannerBean book, View view, String trace) {
            listener.onClickListener(book, trace);
        }
    }
}
