/*
 * Shows a horizontal strip of ranked book cards in a "3D" style, reusing RankBanner's setup and
 * swapping in its own adapter and card holder. The adapter hands each holder a 1-based rank and
 * the list size. The holder uses these to fill the rank counter, show the end spacer and pick one
 * of three colour themes. It binds the book's texts, wires a click that logs an event and opens
 * the book's jump URL, and loads the cover through Glide at a size derived from screen density.
 * When a card is recycled, its cover bitmaps and background are released.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.TDCoverImageView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.Map;

public class RankBanner3D extends RankBanner {

    public RankBanner3D(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        // The parent setup runs first so that recyclerView is bound before the 3D adapter is
        // attached to it.
        super.instantiateUI(itemView, activity);
        adapter = new RankBannerAdapterStyle3D();
        recyclerView.setAdapter(adapter);
    }

    private static class RankBannerAdapterStyle3D extends RankBannerAdapter {

        public RankBannerAdapterStyle3D() {
        }

        @Override
        public int getItemCount() {
            return objectList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Passes position + 1, so ranks are 1-based: the third of five items renders as "3"
            // and "/5", and pos == itemCount then marks the last card.
            itemViewHolder.renderView(objectList.get(position), null, position + 1, objectList.size(), true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rankBannerItemVIew = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_book_store_item_type_banner_item_style3d,
                            parent, false);
            // The holder is created with a null activity and whatever nextTrace the adapter holds
            // at creation time.
            return new ItemViewHolder(rankBannerItemVIew, null, nextTrace);
        }
    }


    private static class ItemViewHolder extends RankBanner.ItemViewHolder {
        TDCoverImageView coverIV;
        View bgView;
        View endEmptyView;

        public ItemViewHolder(@NonNull View itemView, Activity activity, String preTrace) {
            super(itemView, activity, preTrace);
        }

        @Override
        public void instantiateUI(View itemView, Activity activity) {
            super.instantiateUI(itemView, activity);
            bgView = itemView.findViewById(R.id.v_bg);
            bookTitle = itemView.findViewById(R.id.tv_name);
            earLeft = itemView.findViewById(R.id.iv_banner_rank_l);
            earRight = itemView.findViewById(R.id.iv_banner_rank_r);
            bookTag = itemView.findViewById(R.id.tv_banner_rank);
            currRank = itemView.findViewById(R.id.tv_page_num);
            totalRank = itemView.findViewById(R.id.tv_page_account);
            bookDes = itemView.findViewById(R.id.tv_intro);
            endEmptyView = itemView.findViewById(R.id.v_empty);
            coverIV = itemView.findViewById(R.id.iv_cover);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void renderView(Object object, BaseViewHolder.ViewHolderListener viewHolderListener, int pos, int itemCount, boolean isRankListView) {
            super.renderView(object, viewHolderListener);

            // A lone item gets no rank counter and no ears; otherwise the counter reads, for
            // example, "2" and "/5".
            if (itemCount == 1) {
                currRank.setText("");
                totalRank.setText("");
                earLeft.setVisibility(View.GONE);
                earRight.setVisibility(View.GONE);
            } else {
                currRank.setText(pos + "");
                totalRank.setText("/" + itemCount);
            }

            // The trailing spacer is shown only under the last card.
            endEmptyView.setVisibility(pos == itemCount ? View.VISIBLE : View.GONE);

            if (object instanceof BookInfo2) {
                bean = (BookInfo2) object;
                // Ears appear only when there is exponentDesc text, which is also the tag text set
                // below. This check runs after the itemCount branch, so for BookInfo2 items it
                // decides the final ear visibility.
                if (!TextUtils.isEmpty(bean.exponentDesc)) {
                    earLeft.setVisibility(View.VISIBLE);
                    earRight.setVisibility(View.VISIBLE);
                } else {
                    earLeft.setVisibility(View.GONE);
                    earRight.setVisibility(View.GONE);
                }

                // Cycles the theme on the 1-based rank: ranks 1, 4 and 7 are blue, ranks 2, 5 and
                // 8 are green, and ranks 3, 6 and 9 fall to the else branch (remainder 0) and are
                // yellow.
                int itemOrder = (pos % 3);
                if (itemOrder == 1) {
                    earLeft.setImageResource(R.drawable.vector_rank_banner_style1_blue_ear);
                    earRight.setImageResource(R.drawable.vector_rank_banner_style1_blue_ear);
                    bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_3b59ab));
                    bgView.setBackgroundResource(R.drawable.bg_banner_style1_bg_blue);
                } else if (itemOrder == 2) {
                    earLeft.setImageResource(R.drawable.vector_rank_banner_style1_green_ear);
                    earRight.setImageResource(R.drawable.vector_rank_banner_style1_green_ear);
                    bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_51a42b));
                    bgView.setBackgroundResource(R.drawable.bg_banner_style1_bg_green);
                } else {
                    earLeft.setImageResource(R.drawable.vector_rank_banner_style1_yellow_ear);
                    earRight.setImageResource(R.drawable.vector_rank_banner_style1_yellow_ear);
                    bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_b6612a));
                    bgView.setBackgroundResource(R.drawable.bg_banner_style1_bg_yellow);
                }
                bookDes.setText(bean.introOrRec);
                bookTitle.setText(bean.bookName);
                bookTag.setText(bean.exponentDesc);

                // Built once per bind, so the click lambda reports the pageLevel that held at
                // render time.
                final HashMap<String, String> extra = new HashMap<>();
                extra.put("plv", String.valueOf(pageLevel));
                itemView.setOnClickListener(v -> {
                    // The trace combines the adapter's nextTrace, the event id and the book id.
                    // The same trace is handed on to the jump target.
                    String trace = BiStoreEngine.getInstance().buildTrace(nextTrace, "33-8-1", String.valueOf(bean.bookId));
                    Map<String, Object> paramsMap = BiStoreEngine.getInstance().buildParamsWithArgs(bean.bookId, nextTrace, extra);
                    // Books with source 3 carry an extra recommendation flag in the click event.
                    if (3 == bean.source) {
                        paramsMap.put("book_store_recom", "1");
                    }
                    BiStoreEngine.getInstance().logEvent("33-8-1", "click", paramsMap);
                    AppHelper.dispatchJumpUrl((Activity) rootView.getContext(), bean.jumpUrl, "", trace, pageLevel);
                });

                float systemDesity = DeviceInfoManager.getInstance().getDisplayMetrics().density;
                // Height adjusts with screen density: density 3.0 gives (0.5 × 2) = 1, so 97dp;
                // density 2.0 gives 3, so 99dp; density 4.0 gives -1, so 95dp. Width stays at
                // 74dp.
                int extraDps = (int) ((3.5f - systemDesity) * 2);
                RequestOptions options = new RequestOptions()
                        .override(AppUtils.dipToPx(EvveZaApplication.getContext(), 74),
                                AppUtils.dipToPx(EvveZaApplication.getContext(), 96 + extraDps));
                // Decodes in RGB_565 to save memory unless the URL ends in ".gif", which uses
                // ARGB_8888. An empty URL also takes RGB_565.
                Glide.with(EvveZaApplication.getContext())
                        .load(bean.bookPic)
                        .format(TextUtils.isEmpty(bean.bookPic) ||
                                !bean.bookPic.endsWith(".gif") ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the cover view falls back to its default cover.
                                if (null != coverIV) {
                                    coverIV.loadDefaultCover();
                                }
                                // Returning false lets Glide still notify the target that into()
                                // attached.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only bitmap drawables are passed to setCoverImage. Other
                                // drawables still reach coverIV through into().
                                if (resource instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                    if (null != coverIV) {
                                        coverIV.setCoverImage(bitmapDrawable.getBitmap());
                                    }
                                }
                                return false;
                            }
                        }).into(coverIV);
            }
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            // Errors while releasing images are logged under "recycled_tag" and not rethrown, so
            // recycling continues.
            try {
                coverIV.recycleBitmaps();
                bgView.setBackground(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }
}
