/*
 * Supplies banner pages to a BannerPager. Each page inflates item_book_classify_banner, loads its
 * banner's image with Glide, cropped to fill and then rounded, and passes taps to an optional
 * listener together with the banner and its position. The list is kept exactly as passed to the
 * constructor, and getItemCount treats a null list as empty.
 */
package com.evveza.adreader.ui.main.bookclassify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyResult.BannerItemBean;
import com.evveza.adreader.util.OnItemClickListener2;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.common.util.RoundedCornersTransform;

import java.util.List;

public class ClassifyBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {

    Context context;
    List<BannerItemBean> banners;
    private OnItemClickListener2<BannerItemBean> itemClickListener;

    public ClassifyBannerAdapter(Context context, List<BannerItemBean> topsBeans) {
        this.context = context;
        banners = topsBeans;
    }

    /**
     * Bounds-checked lookup: it returns null for a null list or for a position outside 0..size-1,
     * e.g. -1 or size itself.
     */
    public BannerItemBean getBanner(int position) {
        if (banners != null && position < banners.size() && position >= 0) {
            return banners.get(position);
        }
        return null;
    }

    public void setItemClickListener(OnItemClickListener2<BannerItemBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        if (banners != null && banners.size() > 0) {
            return banners.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, final int position) {

        BannerItemBean banBean = banners.get(position);
        // CenterCrop runs before the corner rounding, so the corners are rounded on the already
        // cropped image.
        Glide.with(context).load(banBean.getImageUrl())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCornersTransform(context, 10.0F, true, true,false, false)))
                .into((AppCompatImageView) holder.getView(R.id.banner_iv));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after a page is bound still
                // takes effect; while it is null, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(banners.get(position),position);
                }
            }
        });

    }

    @Override
    public BannerPager.BannerItemViewHolder onCreateView(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every page uses the same layout, which must contain banner_iv
        // for onBindViewHolder to load the image.
        View view = LayoutInflater.from(context).inflate
                (R.layout.item_book_classify_banner, viewGroup, false);
        return new BannerPager.BannerItemViewHolder(view);
    }
}
