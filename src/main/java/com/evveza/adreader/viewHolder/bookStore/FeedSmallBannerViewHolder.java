/*
 * Shows a feed block as an auto-rotating banner whose pages each present one rank item. The outer
 * holder's renderView stores the block and module ids and the listener, then refills the shared
 * FeedSmallBannerAdapter and restarts the banner. The adapter creates a FeedSmllBannerViewHolder
 * for each page and gives it the outer render object's book trace before rendering it. A click on
 * a page builds its trace from that book trace and reports it through the outer holder's listener,
 * together with the block and module ids. Those fields must therefore be set by renderView before
 * any page is clicked.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.banner2.Banner;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedSmallBannerViewHolder extends BaseViewHolder {

    private Banner smallBanner;
    /**
     * Created once in instantiateUI and reused for every bind; its list is refilled in place by
     * setAdapterData.
     */
    private FeedSmallBannerAdapter adapter;

    /**
     * Kept as strings because they are passed as extra click arguments; they are "0" until the
     * first renderView, which builds them by string concatenation, so a feedBlockId of 12 becomes
     * "12".
     */
    private String feedBlockId = "0";
    private String feedModuleId = "0";

    /**
     * Listener of the latest outer bind; page holders read this field when a click happens, so
     * clicks go to whoever bound this row last.
     */
    private ViewHolderListener mViewHolderListener;

    /**
     * Render object of the last reload, compared by reference in renderView to tell a new block
     * from a rebind of the same one.
     */
    private BookStoreRenderObject boundObject;

    public FeedSmallBannerViewHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);

        smallBanner = rootView.findViewById(R.id.book_store_feed_small_banner_group);

        // Starts with an empty list, so there are no pages until renderView supplies data.
        adapter = new FeedSmallBannerAdapter(new ArrayList<>(), activity);
        // Passes 5 * 1000, that is 5000, as the loop time.
        smallBanner.setLoopTime(5 * 1000)
                .setAdapter(adapter);

    }

    @Override
    public void renderView(Object o, ViewHolderListener listener) {
        super.renderView(o, listener);
        mViewHolderListener = listener;
        BookStoreRenderObject itemObject = (BookStoreRenderObject) o;

        feedBlockId = itemObject.feedBlockId + "";
        feedModuleId = itemObject.feedModuleId + "";

        // The data is reloaded and the banner restarted only when the render object asks for it
        // or a different render object is bound, and the flag is cleared at once. Rebinding the
        // same object on scroll therefore keeps the current page instead of jumping back to the first.
        if (itemObject.resetSelectItem || itemObject != boundObject) {
            itemObject.resetSelectItem = false;
            boundObject = itemObject;
            smallBanner.setAdapter(adapter);
            // The list under mapKey is copied into the adapter's own list; a null or empty list
            // leaves the banner with no pages.
            adapter.setAdapterData(itemObject.map.get(itemObject.mapKey));
            smallBanner.start();
        }
    }

    /**
     * Page holder for a single RankBlock.RankItem inside the banner; as an inner class its click
     * handler can use the outer holder's listener and ids.
     */
    class FeedSmllBannerViewHolder extends BaseViewHolder {

        private TextView feedTitle;
        private TextView feedDes;
        private ImageView feedCover;
        private TextView feedUCount;
        private ImageView eyeImg;

        /**
         * Book trace of the enclosing block, set by the adapter before each renderView; the click
         * handler reads this field when the click happens, not when the view is bound.
         */
        private String preTrace;

        public FeedSmllBannerViewHolder(@NonNull View itemView, Activity context) {
            super(itemView, context);
        }

        @Override
        public void instantiateUI(View rootView, Activity activity) {
            super.instantiateUI(rootView, activity);
            feedTitle = rootView.findViewById(R.id.book_store_feed_small_banner_img_title);
            feedDes = rootView.findViewById(R.id.book_store_feed_small_banner_img_des);
            feedCover = rootView.findViewById(R.id.book_store_feed_small_banner_img_cover);
            feedUCount = rootView.findViewById(R.id.book_store_feed_small_banner_img_ucount);
            eyeImg = rootView.findViewById(R.id.book_store_feed_small_banner_u_eye);
        }

        @Override
        public void renderView(Object o, ViewHolderListener listener) {
            super.renderView(o, listener);
            RankBlock.RankItem item = (RankBlock.RankItem) o;
            // The item's title goes to the description view, while the title view takes the book
            // name or, when that is empty, the description.
            feedDes.setText(item.title);

            if (!TextUtils.isEmpty(item.bookName)) {
                feedTitle.setText(item.bookName);
            } else {
                feedTitle.setText(item.description);
            }

            ImageLoader.loadWithPlaceholder(feedCover, item.imageUrl, R.drawable.book_store_ad_default);

            // Cleared first because holders are reused: without this, an item with no reader text
            // would show the count of the page bound before it.
            eyeImg.setVisibility(View.GONE);
            feedUCount.setText("");
            String readDesc = item.readerDesc;

            if (!TextUtils.isEmpty(readDesc)) {
                eyeImg.setVisibility(View.VISIBLE);
                feedUCount.setText(readDesc);
            }

            String column = "33-9-2";

            HashMap<String, String> params = new HashMap<>();
            params.put("plv", String.valueOf(this.pageLevel));

            // Clicks are reported through the outer mViewHolderListener rather than the listener
            // passed to this method.
            rootView.setOnClickListener(v -> {
                String trace = BiStoreEngine.getInstance().buildTraceWithArgs(preTrace, column, item.id+"", params);
                mViewHolderListener.onClickListener(item, trace, feedBlockId, feedModuleId);
            });
        }

        public void setPreTrace(String preTrace) {
            this.preTrace = preTrace;
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            try {
                // Drops the cover bitmap when the view is recycled; any exception is only logged.
                feedCover.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }

    class FeedSmallBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Owned by the adapter and changed only through setAdapterData.
         */
        private final List<Object> items;
        private final Activity activity;

        FeedSmallBannerAdapter(List<Object> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The trace has to be set before renderView so that this page's click handler uses the
            // current block's book trace, taken from the outer holder's render object.
            if (holder instanceof FeedSmllBannerViewHolder) {
                ((FeedSmllBannerViewHolder)holder).setPreTrace(((BookStoreRenderObject)viewRenderObject).getBookTrace());
            }

            ((BaseViewHolder) holder).renderView(items.get(position), new ViewHolderListener() {
                        @Override
                        public void onClickListener(Object o, String trace, Object... args) {

                        }

                        @Override
                        public void onLongClick(Object o, String tr, Object... args) {

                        }

                        @Override
                        public void onReadBtnClickListener(Object o, String tr, Object... args) {

                        }
                    });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params are set by hand to fill the banner in
            // both directions.
            View view = View.inflate(parent.getContext(), R.layout.fragment_book_store_feed_small_banner_img, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return new FeedSmllBannerViewHolder(view, activity);
        }

        /**
         * Clears before adding so old pages never linger; null and empty input both leave the list
         * empty.
         */
        public void setAdapterData(List<Object> data){
            this.items.clear();
            if (data != null && !data.isEmpty()) {
                this.items.addAll(data);
            }
        }
    }
}
