/*
 * Renders a rank banner made of book cards. RankBanner copies a section's data list into a
 * RankBannerAdapter, which inflates one ItemViewHolder per item and binds it with its 1-based
 * position and the item count. Each ItemViewHolder styles its card with either a gray theme or a
 * blue, yellow and green rotation keyed on position, then fills in the book's text and cover. A
 * tap on the card logs a "33-8-1" click event and dispatches the book's jump URL. viewExpose logs
 * a matching show event for a book only when it was absent from the previous exposure map.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankBanner extends RankBaseBanner {

    /**
     * This adapter is created only for plain RankBanner instances; for a RankBanner3D it is not
     * assigned here.
     */
    protected RankBannerAdapter adapter;

    public RankBanner(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /**
     * The base class obtains the adapter through this method rather than through the field
     * directly.
     */
    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        // The instanceof check keeps RankBanner3D from getting this adapter attached to the shared
        // recyclerView.
        if (!(this instanceof RankBanner3D)) {
            adapter = new RankBannerAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void renderView(Object object, BaseViewHolder.ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject bookStoreRenderObject = (BookStoreRenderObject) object;
        List<Object> mDataList = bookStoreRenderObject.map.get(bookStoreRenderObject.mapKey);
        if (mDataList != null) {
            // idList is rebuilt from the BookInfo2 entries only, mapping each bookId to whether
            // its source equals 3; entries of other types are skipped.
            idList.clear();
            for (Object o : mDataList) {
                if (o instanceof BookInfo2) {
                    idList.put(((BookInfo2) o).bookId, 3 == ((BookInfo2) o).source);
                }
            }
            // The trace handed to the cards is preTrace and the book trace joined by "_". For
            // example, "a" and "b" give "a_b".
            adapter.setData(mDataList, bookStoreRenderObject.isRankBannerList, bookStoreRenderObject.preTrace + "_" + bookStoreRenderObject.getBookTrace());
            // The left arrow starts hidden, and the right arrow shows only when there is more than
            // one item. A single item hides both.
            leftImg.setVisibility(View.GONE);
            rightImg.setVisibility(mDataList.size() > 1 ? View.VISIBLE : View.GONE);
            // findVisibleItem is posted to run 50 ms later on the view's queue, so it runs after
            // this bind has returned and the adapter has been notified.
            recyclerView.postDelayed(this::findVisibleItem, 50);
        }
    }

    public static class RankBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter owns this list; setData replaces its contents, so later structural changes
         * to the caller's list do not reach it.
         */
        protected final List<Object> objectList = new ArrayList<>();
        protected boolean isRankBannerList = false;
        protected String nextTrace;

        @Override
        public int getItemCount() {
            return objectList.size();
        }

        /**
         * The position passed on is 1-based (position + 1), and the full list size goes with it as
         * the total, which drives the counter text and the colour rotation.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).renderView(objectList.get(position), null, position + 1, objectList.size(), isRankBannerList);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_type_rank_banner_vh, parent, false);
            return new ItemViewHolder(vg, null, nextTrace);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<Object> mDataList, boolean isRankBannerList, String nextTrace) {
            this.isRankBannerList = isRankBannerList;
            this.nextTrace = nextTrace;
            objectList.clear();
            objectList.addAll(mDataList);
            notifyDataSetChanged();
        }
    }

    public static class ItemViewHolder extends RankBaseBanner.BannerBaseViewHolder {
        protected ConstraintLayout rootView;
        protected FrameLayout topView;
        protected ImageView kdImgView, bookCover;
        protected ImageView bookMask;
        protected ImageView earLeft, earRight;
        protected TextView bookDes, bookTitle, bookTag;
        protected TextView currRank, totalRank;
        /**
         * Holds the last BookInfo2 bound to this holder and is used by the click handler and
         * viewExpose. It stays null until a BookInfo2 is bound.
         */
        BookInfo2 bean;

        public ItemViewHolder(@NonNull View itemView, Activity activity, String trace) {
            super(itemView, activity, trace);
        }

        @Override
        public void instantiateUI(View view, Activity activity) {
            super.instantiateUI(view, activity);
            rootView = view.findViewById(R.id.rank_banner_vh_root);
            topView = view.findViewById(R.id.rank_banner_vh_top);
            kdImgView = view.findViewById(R.id.rank_banner_vh_kd);
            bookDes = view.findViewById(R.id.rank_banner_vh_des);
            bookCover = view.findViewById(R.id.rank_banner_vh_cover);
            bookMask = view.findViewById(R.id.rank_banner_vh_cover_mask);
            bookTitle = view.findViewById(R.id.rank_banner_vh_title);
            earLeft = view.findViewById(R.id.rank_banner_vh_ear_l);
            earRight = view.findViewById(R.id.rank_banner_vh_ear_r);
            bookTag = view.findViewById(R.id.rank_banner_vh_rank);
            currRank = view.findViewById(R.id.rank_banner_vh_page_curr);
            totalRank = view.findViewById(R.id.rank_banner_vh_page_total);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void renderView(Object object, BaseViewHolder.ViewHolderListener listener, int pos, int total, boolean isRankBannerList) {
            super.renderView(object, listener);
            bookMask.setImageResource(R.drawable.vector_rank_banner_cover_mask);

            if (total == 1) {
                currRank.setText("");
                totalRank.setText("");
            } else {
                currRank.setText(pos + "");
                totalRank.setText("/" + total);
            }

            if(isRankBannerList){
                kdImgView.setImageResource(R.drawable.vector_gray_jckd);
                bookDes.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black444));
                bookTitle.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black222));
                rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_gray);
                topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_gray_top);
                earLeft.setImageResource(R.drawable.vector_gray_ear);
                earRight.setImageResource(R.drawable.vector_gray_ear);
                bookTag.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.color_f19d65));
                currRank.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black222));
                totalRank.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black999));
            } else {
                kdImgView.setImageResource(R.drawable.vector_rank_banner_jckd);
                // The colour follows position modulo 3. Positions 1 and 4 get blue, position 2
                // gets yellow, and position 3 falls to case 0 and gets green.
                switch (pos % 3) {
                    case 1:
                        rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_blue);
                        topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_blue_top);
                        earLeft.setImageResource(R.drawable.vector_rank_banner_blue_ear);
                        earRight.setImageResource(R.drawable.vector_rank_banner_blue_ear);
                        bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FFB685));
                        break;
                    case 2:
                        rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_yello);
                        topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_yello_top);
                        earLeft.setImageResource(R.drawable.vector_rank_banner_yello_ear);
                        earRight.setImageResource(R.drawable.vector_rank_banner_yello_ear);
                        bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FEE388));
                        break;
                    case 0:
                    default:
                        rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_green);
                        topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_green_top);
                        earLeft.setImageResource(R.drawable.vector_rank_banner_green_ear);
                        earRight.setImageResource(R.drawable.vector_rank_banner_green_ear);
                        bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FFDDAC));
                        break;
                }
            }

            if (object instanceof BookInfo2) {
                // Text, cover and click handler are set only for BookInfo2 objects; any other
                // object keeps the styling above and the previous content.
                bean = (BookInfo2) object;
                //设置标题和介绍
                bookDes.setText(bean.introOrRec);
                bookTitle.setText(bean.bookName);
                bookTag.setText(bean.exponentDesc);
                //设置封面图片
                ImageLoader.loadCover(rootView.getContext(), bean.bookPic, bookCover);

                // paramsMap is built once per bind and shared by every tap on this card. pageLevel
                // is therefore read at bind time here.
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("plv", String.valueOf(pageLevel));

                rootView.setOnClickListener(v -> {
                    // The click trace is derived from nextTrace and the bookId. The
                    // "book_store_recom" flag is added only when source equals 3, mirroring the
                    // idList rule in RankBanner.
                    String trace = BiStoreEngine.getInstance().buildTrace(nextTrace, "33-8-1", String.valueOf(bean.bookId));
                    Map<String, Object> param = BiStoreEngine.getInstance().buildParamsWithArgs(bean.bookId, nextTrace, paramsMap);
                    if (3 == bean.source) {
                        param.put("book_store_recom", "1");
                    }
                    BiStoreEngine.getInstance().logEvent("33-8-1", "click", param);
                    // The root view's context is cast to Activity, so the card must be inflated
                    // from an Activity context.
                    AppHelper.dispatchJumpUrl((Activity) rootView.getContext(), bean.jumpUrl, "", trace, pageLevel);
                });
            }
        }

        @Override
        public void viewExpose(HashMap<String, String> preHasMap, HashMap<String, String> nowHasMap) {
            if (bean == null) {
                return;
            }
            // The exposure key is the event id followed by the bookId; for example, bookId 42
            // gives "33-8-142".
            String key = "33-8-1" + bean.bookId;
            // The key always goes into the current map so the book counts as seen next time. The
            // show event is logged only when the previous map lacked it, which avoids repeat
            // logging while the card stays visible.
            nowHasMap.put(key, key);
            if (!preHasMap.containsKey(key)) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("plv", String.valueOf(pageLevel));
                if (3 == bean.source) {
                    paramsMap.put("book_store_recom", "1");
                }
                Map<String, Object> param = BiStoreEngine.getInstance().buildParamsWithArgs(bean.bookId, nextTrace, paramsMap);
                BiStoreEngine.getInstance().logEvent("33-8-1", "show", param);
            }
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            try {
                // All five image views are cleared to release their bitmaps; an exception stops
                // the remaining ones and is only logged.
                kdImgView.setImageBitmap(null);
                bookCover.setImageBitmap(null);
                bookMask.setImageBitmap(null);
                earLeft.setImageBitmap(null);
                earRight.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }
}
