/*
 * Shows the second block of a shelf recommendation as an auto-running vertical banner, and reports
 * when each entry is shown or clicked. renderView copies the block's list into
 * BannerVerticalAdapter, refreshes the BannerPager and turns on auto-run. The pager's show
 * callback and each item's click handler then report through BiReporter and BiStoreEngine. The
 * last non-null BookShelfRecommend is kept in a field so the show callback can find a position's
 * book id. A click opens the book detail screen or a general URL jump, chosen by the path of the
 * jump URL.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookShelfYYTTViewHolder extends BaseViewHolder {
    private BannerPager ttBannerPager;
    private BannerVerticalAdapter ttBannerVerticalAdapter;

    /**
     * Only renderView sets this, and only with a non-null value. The show callback skips reporting
     * while it is still null.
     */
    private BookShelfRecommend bookShelfRecommend;

    public BookShelfYYTTViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_yytt, parent, false), activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        ttBannerPager = view.findViewById(R.id.book_shelf_yy_tt_banner);

        ttBannerVerticalAdapter = new BannerVerticalAdapter(activity);
        ttBannerPager.setLayoutManager(new BannerLayoutManager(activity, 1, 1000.0f));
        ttBannerPager.setBannerAdapter(ttBannerVerticalAdapter);

        // Each shown position is reported as "101"/"show". The position from the pager indexes the
        // stored recommendation's second-block list directly.
        ttBannerPager.setOnBannerShowListener(position -> {
            if (bookShelfRecommend != null) {
                BiReporter.reportShelfTop(activity, "101", "show",
                        bookShelfRecommend.getSecondBlock().getList().get(position).getBookId(), "" + position);
            }
        });
    }

    @Override
    public void renderView(Object object, boolean batchEdit, boolean selected, BaseViewHolder.ViewHolderListener listener) {
        super.renderView(object, listener);
        BookShelfRecommend bookShelfRecommend = ((BookShelfRenderObject) object).bookShelfRecommend;
        // A null recommendation returns before the adapter is touched, so the banner and the
        // stored field keep the previous data.
        if (bookShelfRecommend == null) return;
        this.bookShelfRecommend = bookShelfRecommend;
        // setNewData clears the adapter's list before copying, so a null or empty second-block
        // list leaves the banner with zero items. Refresh and auto-run come after the data change.
        ttBannerVerticalAdapter.setNewData(bookShelfRecommend.getSecondBlock().getList());
        ttBannerPager.refresh();
        ttBannerPager.setAutoRun(true);
    }

    /**
     * The adapter keeps its own list of SecondItem entries. onCreateView inflates a row and wires
     * its click handler, and onBindViewHolder fills the row for a position.
     */
    private static class BannerVerticalAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {
        Context context;

        public BannerVerticalAdapter(Context context) {
            this.context = context;
        }

        List<BookShelfRecommend.SecondBlockBean.SecondItem> bannerBeanList = new ArrayList<>();

        @Override
        public int getItemCount() {
            return bannerBeanList.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, int position) {
            // Every bind logs a "20-1-4" show event with type, config id, item id and jump URL, so
            // a position that is bound again is logged again.
            BookShelfRecommend.SecondBlockBean.SecondItem bannerBean = bannerBeanList.get(position);

            HashMap<String, String> biParams = new HashMap<>();
            biParams.put("type", String.valueOf(bannerBeanList.get(position).getType()));
            biParams.put("cfgId", String.valueOf(bannerBean.getRecomId()));
            biParams.put("id", String.valueOf(bannerBean.getId()));
            biParams.put("jumpUrl", bannerBean.getJumpUrl());
            BiStoreEngine.getInstance().logEvent("20-1-4", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bannerBean.getBookId(), "20", biParams));

            ImageView bookIv = holder.getView(R.id.iv_book_pic);
            TextView bookName = holder.getView(R.id.tv_intro);
            bookName.setText(bannerBean.getTitle());
            // The icon loads only for a non-empty URL. Otherwise the image view keeps whatever it
            // already shows, such as the placeholder set in onCreateView.
            if (bannerBean.getIconUrl() != null && bannerBean.getIconUrl().length() > 0) {
                ImageUtils.ImageLoader.loadImage(bookIv, bannerBean.getIconUrl());
            }
        }

        @Override
        public BannerPager.BannerItemViewHolder onCreateView(ViewGroup parent, int position) {
            View v = LayoutInflater.from(context).inflate(R.layout.banner_vertical_item, parent, false);
            ImageView bookIv = v.findViewById(R.id.iv_book_pic);
            bookIv.setImageResource(R.drawable.vector_yueyoutoutiao);
            BannerPager.BannerItemViewHolder holder = new BannerPager.BannerItemViewHolder(v);
            v.setOnClickListener((v1) -> {
                // The holder's adapter position is passed through getBannerPosition before
                // indexing. The list is read at click time, so clicks follow later setNewData
                // calls.
                int pos = getBannerPosition(holder.getAdapterPosition());
                // While the global edit-menu flag is set, a click does nothing, not even
                // reporting.
                if (EvveZaApplication.isEditMenuShow) return;
                BookShelfRecommend.SecondBlockBean.SecondItem bannerBean = bannerBeanList.get(pos);
                int readBookId = bannerBean.getBookId();
                BiReporter.reportShelfTop(context, "101", "click", readBookId, "" + pos);
                String jumpUrl = bannerBean.getJumpUrl();
                Uri uri = Uri.parse(jumpUrl);
                HashMap<String, String> biParams = new HashMap<>();
                biParams.put("type", String.valueOf(bannerBean.getType()));
                biParams.put("cfgId", String.valueOf(bannerBean.getRecomId()));
                biParams.put("id", String.valueOf(bannerBean.getId()));
                biParams.put("jumpUrl", bannerBean.getJumpUrl());
                // This trace string is passed to whichever screen opens, and the same parameters
                // go into the "20-1-4" click event.
                String value = BiStoreEngine.getInstance().buildTraceWithArgs("20", "20-1-4", "" + readBookId, biParams);
                BiStoreEngine.getInstance().logEvent("20-1-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(readBookId, "20", biParams));

                // The match is on the URI path only, so a URL ending in /bookStore/bookDetail?id=5
                // still opens BookDetailActivity. Any other path goes to AppHelper.jumpToUrl, with
                // the adapter's context cast to Activity.
                if ("/bookStore/bookDetail".equals(uri.getPath())) {
                    BookDetailActivity.startFromUrl(context, jumpUrl, value);
                } else {
                    AppHelper.jumpToUrl((Activity) context, jumpUrl, "", value);
                }
            });
            return holder;
        }

        public void setNewData(List<BookShelfRecommend.SecondBlockBean.SecondItem> banners) {
            bannerBeanList.clear();
            if (banners != null && !banners.isEmpty()) {
                bannerBeanList.addAll(banners);
            }
        }
    }
}
