/*
 * Shows a self-advancing banner of book items inside a book-store feed. The outer holder owns a
 * Banner and a single FeedBigBannerAdapter, both created in instantiateUI. renderView refills that
 * adapter from the render object's map entry under mapKey. The adapter inflates one
 * FeedBannerViewHolder per page and, before each bind, hands it the outer render object's book
 * trace. A page click goes to the listener and block and module IDs that the outer holder's latest
 * renderView stored, and renderView needs bigBanner and adapter from instantiateUI.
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
import java.util.Map;

public class FeedBigBannerViewHolder extends BaseViewHolder {


    private Banner bigBanner;
    private FeedBigBannerAdapter adapter;

    /**
     * Each page's click lambda reads this field when the click happens. Pages therefore report to
     * the listener the outer holder was last bound with, not to the empty listener the adapter
     * passes them.
     */
    private BaseViewHolder.ViewHolderListener mViewHolderListener;

    /**
     * Both IDs start as "0" and are rewritten on every bind, including binds that skip the banner
     * rebuild. Page clicks read whatever values are current at click time.
     */
    private String feedBlockId = "0";
    private String feedModuleId = "0";

    /**
     * The last render object the banner was filled from. It is compared by identity with !=, so an
     * equal but distinct object still triggers a rebuild.
     */
    private BookStoreRenderObject boundObject;

    public FeedBigBannerViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);

        bigBanner = itemView.findViewById(R.id.book_store_feed_big_banner_group);
        adapter = new FeedBigBannerAdapter(new ArrayList<>(), activity);
        // The adapter starts with an empty list, so the banner has no pages until renderView fills
        // it.
        bigBanner.setLoopTime(5000).setAdapter(adapter);
    }


    @Override
    public void renderView(Object object, BaseViewHolder.ViewHolderListener viewHolderListener) {
        super.renderView(object, viewHolderListener);

        mViewHolderListener = viewHolderListener;

        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        // Concatenating with "" turns the IDs into strings whatever their field types are.
        feedBlockId = "" + renderObject.feedBlockId;
        feedModuleId = "" + renderObject.feedModuleId;

        // The banner is only rebuilt when the render object asks for it or a different render
        // object is bound. The flag is cleared straight away, so later binds of the same object
        // leave the current page and scroll position alone.
        if (renderObject.resetSelectItem || renderObject != boundObject){
            renderObject.resetSelectItem = false;
            boundObject = renderObject;
            bigBanner.setAdapter(adapter);
            // A missing map entry yields null, which setAdapterData turns into an empty page list.
            adapter.setAdapterData(renderObject.map.get(renderObject.mapKey));
            bigBanner.start();
        }
    }

    /*** 图片banner ***/
    class FeedBannerViewHolder extends BaseViewHolder {

        private TextView feedTitle;
        private TextView feedDes;
        private ImageView feedCover;
        private TextView feedTag1;
        private TextView feedTag2;
        private TextView feedUCount;
        private ImageView eyeImg;
        /**
         * Set by the adapter just before each renderView and read by the click lambda when a click
         * happens.
         */
        private String preTrace;

        public FeedBannerViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView, activity);
        }

        @Override
        public void instantiateUI(View itemView, Activity activity) {
            super.instantiateUI(itemView, activity);

            feedTitle = itemView.findViewById(R.id.book_store_feed_big_banner_img_title);
            feedDes = itemView.findViewById(R.id.book_store_feed_big_banner_img_des);
            feedCover = itemView.findViewById(R.id.book_store_feed_big_banner_img_cover);
            feedTag1 = itemView.findViewById(R.id.book_store_feed_big_banner_img_tag1);
            feedTag2 = itemView.findViewById(R.id.book_store_feed_big_banner_img_tag2);
            feedUCount = itemView.findViewById(R.id.book_store_feed_big_banner_img_ucount);
            eyeImg = itemView.findViewById(R.id.book_store_big_banner_u_eye);
        }

        @Override
        public void renderView(Object object, BaseViewHolder.ViewHolderListener viewHolderListener) {
            super.renderView(object, viewHolderListener);

            RankBlock.RankItem rankItem = (RankBlock.RankItem) object;
            // The description is always written. When bookName is empty, the description also
            // stands in as the title.
            feedDes.setText(rankItem.description);
            if (!TextUtils.isEmpty(rankItem.bookName)) {
                feedTitle.setText(rankItem.bookName);
            } else {
                feedTitle.setText(rankItem.description);
            }
            ImageLoader.loadImage(feedCover, rankItem.imageUrl);
            // Both tags are hidden before parsing, so a reused page never keeps the tags of its
            // previous item. At most the first two entries are shown: "a,b,c" shows a and b, and
            // "a" shows only feedTag1. "a," also gives one element, because String.split drops
            // trailing empty strings.
            feedTag1.setVisibility(View.GONE);
            feedTag2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rankItem.tags)) {
                String[] tags = rankItem.tags.split(",");
                if (tags.length >= 2) {
                    feedTag1.setVisibility(View.VISIBLE);
                    feedTag2.setVisibility(View.VISIBLE);
                    feedTag1.setText(tags[0]);
                    feedTag2.setText(tags[1]);
                } else if (tags.length == 1) {
                    feedTag1.setVisibility(View.VISIBLE);
                    feedTag1.setText(tags[0]);
                }
            }

            // The eye icon and reader count are shown or hidden together, and only when readerDesc
            // has text.
            eyeImg.setVisibility(View.GONE);
            feedUCount.setVisibility(View.GONE);
            String readerDesc = rankItem.readerDesc;
            if (!TextUtils.isEmpty(readerDesc)) {
                eyeImg.setVisibility(View.VISIBLE);
                feedUCount.setVisibility(View.VISIBLE);
                feedUCount.setText(readerDesc);
            }

            // Holds pageLevel under "plv". At click time these args go to buildTraceWithArgs
            // together with preTrace, the literal "33-9-2" and the item id.
            Map<String, String> args = new HashMap<>();
            args.put("plv", String.valueOf(pageLevel));
            rootView.setOnClickListener(v -> {
                mViewHolderListener.onClickListener(rankItem,
                        BiStoreEngine.getInstance().buildTraceWithArgs(preTrace, "33-9-2", rankItem.id + "", args),
                        feedBlockId, feedModuleId);
            });

        }

        public void setPreTrace(String layoutTrace) {
            preTrace = layoutTrace;
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            // Drops the cover bitmap when the page is recycled. Any exception is logged under
            // "recycled_tag" instead of being thrown.
            try {
                feedCover.setImageBitmap(null);
            }catch (Exception e){
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }

    /** banner的适配器 :定义适配器绑定的内容类 */
    class FeedBigBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list instance lasts for the adapter's life. setAdapterData clears and refills
         * it in place, and getItemCount reads its size.
         */
        private final List<Object> items;
        private final Activity activity;

        FeedBigBannerAdapter(List<Object> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The outer holder's viewRenderObject is cast to BookStoreRenderObject, so it must
            // hold one by the time pages bind. onCreateViewHolder creates only
            // FeedBannerViewHolder, so for this adapter's holders the check always passes.
            if(holder instanceof FeedBannerViewHolder){
                ((FeedBannerViewHolder)holder).setPreTrace(((BookStoreRenderObject)FeedBigBannerViewHolder.this.viewRenderObject).getBookTrace());
            }
            ((BaseViewHolder) holder).renderView(items.get(position), new ViewHolderListener() {
                // These callbacks do nothing. Page clicks bypass them and go through the outer
                // mViewHolderListener.
                @Override
                public void onClickListener(Object object, String trace, Object... obj) {

                }

                @Override
                public void onReadBtnClickListener(Object object, String trace, Object... obj) {

                }

                @Override
                public void onLongClick(Object object, String trace, Object... obj) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The layout is inflated with a null parent, so its root layout params are dropped.
            // MATCH_PARENT params are then set explicitly so the page fills the banner.
            View convertView = View.inflate(parent.getContext(), R.layout.fragment_book_store_feed_big_banner_img, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new FeedBannerViewHolder(convertView, activity);
        }

        /**
         * Copies the elements of the given list into items. A null or empty input leaves the
         * banner with no pages, and this method sends no change notification itself.
         */
        public void setAdapterData(List<Object> list){
            items.clear();
            if (list != null && !list.isEmpty()){
                items.addAll(list);
            }

        }
    }
}
