/*
 * Supplies the pages of the bookshelf's top banner, each showing one featured book with its cover,
 * name, intro, reader score, an optional colored corner label and an optional icon tag. setNewData
 * replaces the backing list, onBindViewHolder fills a page from the item at a position, and
 * onCreateView wires each page root to handleItemClick. A click is reported through BiReporter and
 * then opens either the book detail screen or a general URL jump, passing along the ad string that
 * the page layout gives its listener.
 */
package com.evveza.adreader.view.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.popup.Displayable;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.YYRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BookShelfBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {

    Context context;

    List<BookShelfRecommend.FeaturedBlockBean.FeaturedItem> items = new ArrayList<>();
    private Displayable displayableListener;

    public BookShelfBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder's adapter position goes through getBannerPosition before indexing items, and it
     * is read at click time, so it reflects where the page sits now.
     */
    private void handleItemClick(BannerPager.BannerItemViewHolder holder, View view, String ad) {
        int currentPosition = getBannerPosition(holder.getAdapterPosition());

        // While the application's edit menu flag is set, a click does nothing: no report and no
        // navigation.
        if (EvveZaApplication.isEditMenuShow) return;
        int bookId = items.get(currentPosition).getBookId();
        // The position is reported as a string, for example "2" for the third item.
        BiReporter.reportShelfTop(context, "100", "click", bookId, currentPosition + "");

        String jumpUrl = items.get(currentPosition).getJumpUrl();
        String path = Uri.parse(jumpUrl).getPath();
        String pathBookDetail = "/bookStore/bookDetail";
        if (pathBookDetail.equals(path)) {
            BookDetailActivity.startFromUrl(context, jumpUrl, ad);
        } else {
            // This branch casts the context to Activity, so URLs routed here open only when the
            // adapter was built with an Activity context.
            AppHelper.jumpToUrl((Activity) context, jumpUrl, "", ad);
        }
    }

    @Override
    public BannerPager.BannerItemViewHolder onCreateView(ViewGroup parent, int viewType) {

        YYRelativeLayout inflate = (YYRelativeLayout) LayoutInflater.from(context).inflate(R.layout.banner_item2, parent, false);

        BannerPager.BannerItemViewHolder holder = new BannerPager.BannerItemViewHolder(inflate);

        // The lambda captures the holder rather than a fixed position, so a recycled page resolves
        // its item when clicked. The root layout's listener supplies both the view and an ad
        // string.
        inflate.setOnClickListener((view, ad) -> handleItemClick(holder, view, ad));
        return holder;
    }

    public void setListener(Displayable listener) {
        this.displayableListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, int position) {
        BookShelfRecommend.FeaturedBlockBean.FeaturedItem listBean = items.get(position);

        YYRelativeLayout rootView = (YYRelativeLayout) holder.getView(R.id.book_shelf_top_banner_root);

        ImageView img = (ImageView) holder.getView(R.id.iv_book_pic);
        TextView intro = (TextView) holder.getView(R.id.tv_intro);
        TextView bookName = (TextView) holder.getView(R.id.tv_book_name);
        ImageView tag = (ImageView) holder.getView(R.id.iv_tag);
        TextView bookReaders = (TextView) holder.getView(R.id.book_shelf_banner_top_score);
        // Score and unit are joined with no separator.
        bookReaders.setText(listBean.getScoreReaders() + listBean.getUnit());

        int bottomColour = listBean.getBottomColour();

        FrameLayout coverLayout = (FrameLayout) holder.getView(R.id.book_cover_bottom_tag);
        TextView tvText = (TextView) holder.getView(R.id.book_cover_bottom_tag_text);

        // bottomColour 0 hides the corner label; 1, 2 and 3 pick purple, blue and red backgrounds.
        // Any other value leaves the label visible with the background it already has, and its
        // text is still set.
        if (bottomColour == 0) {
            coverLayout.setVisibility(View.GONE);
        } else {
            coverLayout.setVisibility(View.VISIBLE);
            if (bottomColour == 1) {
                coverLayout.setBackgroundResource(R.drawable.book_tag_purple);
            } else if (bottomColour == 2) {
                coverLayout.setBackgroundResource(R.drawable.book_tag_blue);
            } else if (bottomColour == 3) {
                coverLayout.setBackgroundResource(R.drawable.book_tag_red);
            }
            tvText.setText(listBean.getBottomText());
        }


        intro.setText(listBean.getBookIntro());
        bookName.setText(listBean.getBookName());

        ImageUtils.ImageLoader.loadRoundedImage(img, listBean.getBookCover(), 5);
        // The icon is loaded into the tag image when its URL is non-empty; otherwise the tag is
        // hidden.
        if (!TextUtils.isEmpty(listBean.getIconUrl())) {
            tag.setVisibility(View.VISIBLE);
            ImageUtils.ImageLoader.loadImage(tag, listBean.getIconUrl());
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the incoming entries into the adapter's own list, so the caller's list is not kept.
     * Null or empty input leaves the banner with no items, and no change notification is sent
     * here.
     */
    public void setNewData(List<BookShelfRecommend.FeaturedBlockBean.FeaturedItem> list) {
        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
    }
}
