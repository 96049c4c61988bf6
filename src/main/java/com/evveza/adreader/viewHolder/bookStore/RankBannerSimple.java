/*
 * Renders a titled horizontal strip of book covers from the first FeedModule in a render object's
 * list. renderView sets the title and hands a copy of the module's books to the adapter together
 * with a derived trace, then schedules findVisibleItem. The adapter creates simple cover-and-name
 * holders. Each holder stores its book as a view tag, which a click listener set once at
 * construction reads back. The click logs an event and opens the book's jump URL. viewExpose logs
 * a "show" event for a book only when its key is not already in the earlier exposure map.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.FeedModule;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankBannerSimple extends RankBaseBanner {
    private TextView titleTV;

    private RankBannerAdapterSimple adapter;

    public RankBannerSimple(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }


    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }


    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        titleTV = itemView.findViewById(R.id.header_with_title);
        adapter = new RankBannerAdapterSimple(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void renderView(Object object, BaseViewHolder.ViewHolderListener viewHolderListener) {
        super.renderView(object, viewHolderListener);
        // The object is assumed to be a BookStoreRenderObject. Only the first entry of its mapped
        // list is used, and nothing renders if the list is empty or missing or that entry is not a
        // FeedModule.
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (null != list && list.size() > 0) {
            Object data = list.get(0);
            if (data instanceof FeedModule) {
                FeedModule feedModule = (FeedModule) data;
                titleTV.setText(feedModule.displayName);
                // Copies the module's list so that later setData clears only the adapter's own
                // list. Example trace: preTrace "p" with id 7 gives "p_33-16-2x7".
                adapter.setData(new ArrayList<>(feedModule.list), renderObject.isRankBannerList, renderObject.preTrace + "_33-16-2x" + renderObject.id);
                // Deferred by 100 ms instead of called directly, so it runs after the new data has
                // had a chance to be laid out.
                recyclerView.postDelayed(this::findVisibleItem, 100);
            }
        }

    }

    private static class RankBannerAdapterSimple extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        protected final List<Object> objectList = new ArrayList<>();
        protected boolean isRankBannerList = false;
        protected String nextTrace; // 当前的排行榜的trace id

        private final Activity activity;

        public RankBannerAdapterSimple(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return objectList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SimpleItemViewHolder itemViewHolder = (SimpleItemViewHolder) holder;
            // Unlike the 3D banner, this passes the 0-based position.
            itemViewHolder.renderView(objectList.get(position), null, position, objectList.size(), true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rankBannerItemVIew = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_rank_banner_simple, parent, false);
            // The holder gets the nextTrace in effect when it is created. Holders built before a
            // later setData were given the earlier value.
            return new SimpleItemViewHolder(rankBannerItemVIew, activity, nextTrace);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<Object> list, boolean isRankBannerList, String nextTrace) {
            this.isRankBannerList = isRankBannerList;
            this.nextTrace = nextTrace;
            objectList.clear();
            objectList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private static class SimpleItemViewHolder extends BannerBaseViewHolder {
        ImageView picIV;
        ImageView bookTagIV;

        TextView nameTV;

        BookInfo2 bean;

        public SimpleItemViewHolder(@NonNull View itemView, Activity activity, String preTrace) {
            super(itemView, activity, preTrace);
            picIV = itemView.findViewById(R.id.iv_book_cover);
            bookTagIV = itemView.findViewById(R.id.iv_tag);
            nameTV = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(v -> {
                // Repeated taps on the same view id within ClickUtil's window are ignored.
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Reads the book from the tag that renderView sets, so a rebound holder needs no
                // new listener.
                Object object = v.getTag(R.id.tag_view_holder);
                if (object instanceof BookInfo2) {
                    bookClick((BookInfo2) object, preTrace);
                }
            });
        }

        private void bookClick(BookInfo2 bean, String preTrace) {
            // The params are built from the bean argument, while the source flag, the trace's book
            // id and the jump URL come from the holder's bean field.
            Map<String, Object> paramsMap = BiStoreEngine.getInstance().buildParamsWithArgs(bean.bookId, preTrace, new HashMap<>());
            if (3 == this.bean.source) {
                paramsMap.put("book_store_recom", "1");
            }
            BiStoreEngine.getInstance().logEvent("33-8-1", "click", paramsMap);

            String trace = BiStoreEngine.getInstance().buildTrace(preTrace, "33-8-1", String.valueOf(this.bean.bookId));
            AppHelper.dispatchJumpUrl((Activity) rootView.getContext(), this.bean.jumpUrl, "", trace, pageLevel);

        }

        @Override
        public void instantiateUI(View itemView, Activity activity) {
            super.instantiateUI(itemView, activity);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void renderView(Object object, final BaseViewHolder.ViewHolderListener viewHolderListener, int pos, int itemCount, boolean isRankListView) {
            super.renderView(object, viewHolderListener);
            if (object instanceof BookInfo2) {
                bean = (BookInfo2) object;

                ImageLoader.loadImage(picIV, bean.bookPic, 2);
                nameTV.setText(bean.bookName);
                // Stores the current book under tag_view_holder for the click listener.
                rootView.setTag(R.id.tag_view_holder, bean);
            }
        }

        @Override
        protected void viewExpose(HashMap<String, String> preViewExposeMap, HashMap<String, String> mappableMap) {
            if (null == bean) {
                return;
            }
            // Key is the event id joined to the book id, for example "33-8-1" and 123 give
            // "33-8-1123".
            String traceId = "33-8-1" + bean.bookId;
            mappableMap.put(traceId, traceId);
            // Every bound book is recorded in mappableMap. The "show" event fires only when the
            // key is not yet in preViewExposeMap.
            if (!preViewExposeMap.containsKey(traceId)) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("plv", String.valueOf(pageLevel));
                if (3 == bean.source) {
                    extra.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().logEvent("33-8-1", "show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(bean.bookId, nextTrace, extra));
            }

        }


        @Override
        public void viewRecycled() {
            super.viewRecycled();
            try {
                // Drops the cover bitmap reference when the holder is recycled. Errors are logged
                // rather than thrown.
                picIV.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }
}
