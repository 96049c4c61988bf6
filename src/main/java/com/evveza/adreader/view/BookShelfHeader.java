/*
 * A bookshelf banner card showing the first featured book of a BookShelfRecommend: cover, intro,
 * shortened name, a heat figure, an optional tag icon, and either a rank link or the second-level
 * class. bind decides visibility and fills the card through setViewData, which keeps the shown
 * item in bookBean. A tap on the rank link logs an event and opens its URL through onRankClick.
 * buildBookReport logs a show or click event for an item and returns a matching trace string.
 */
package com.evveza.adreader.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.ad.AdBannerToggle;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.BookShelfRecommend.FeaturedBlockBean.FeaturedItem;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.ClickUtil;

import java.util.HashMap;

public class BookShelfHeader extends RelativeLayout {

    public BookShelfHeader(Context context) {
        super(context);
    }

    public BookShelfHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only this constructor inflates the banner layout; the one-argument constructor leaves
        // the card without children.
        inflater.inflate(R.layout.public_bannerpager, this);
        if (context instanceof MainActivity) {
            if (recommend != null) {
                BookShelfRecommend.FeaturedBlockBean data =  recommend.getFeaturedBlock();
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    BookShelfRecommend.FeaturedBlockBean.FeaturedItem item = recommend.getFeaturedBlock().getList().get(0);
                    setViewData(item);
                    int id = item.getBookId();
                    BookshelfState.getInstance().addBookId("" + id);
                }
            }
        }
    }

    /**
     * The item last shown by setViewData; null until a non-null item is shown.
     */
    public FeaturedItem bookBean;

    /**
     * 功能描述：书籍监测字段
     */
    public String buildBookReport(FeaturedItem bookBean, boolean isClick, int count) {
        // Logs under code 20-1-8 as a click or a show, and returns a trace built from the same
        // code, source "20" and params so a caller can pass the context on to what it opens.
        String eventCode = "20-1-8";
        String event = isClick ? "click" : "show";
        HashMap<String, String> params = new HashMap<>();
        params.put("recomId", String.valueOf(bookBean.getRecomId()));
        params.put("id", String.valueOf(bookBean.getId()));
        params.put("resource", String.valueOf(bookBean.getId()));
        // Position and seq are fixed at 100 and 0 for this card.
        params.put("position", String.valueOf(100));
        params.put("seq", String.valueOf(0));
        FeaturedItem.RankTopBean rankBean = bookBean.getRankTop();
        // Rank fields are added only when the item has a rank entry.
        if (rankBean != null) {
            params.put("rankId", String.valueOf(rankBean.getRankId()));
            params.put("navType", String.valueOf(rankBean.getNavType()));
        }
        params.put("count", String.valueOf(count));
        BiStoreEngine.getInstance().logEvent(eventCode, event,
                BiStoreEngine.getInstance().buildParamsWithArgs(bookBean.getBookId(), "20", params));
        return BiStoreEngine.getInstance().buildTraceWithArgs("20-1-8", "20", String.valueOf(bookBean.getBookId()), params);
    }

    /**
     * Ignores null; otherwise remembers the item and fills the card. A rank with non-empty jump
     * text shows the rank icon and text and hides the class label. Without one, the icon goes
     * INVISIBLE and keeps its space, the text goes GONE, and the class label shows the
     * second-level class name.
     */
    @SuppressLint("SetTextI18n")
    private void setViewData(FeaturedItem bookBean) {
        if (bookBean == null) {
            return;
        }
        this.bookBean = bookBean;
        FeaturedItem.RankTopBean rankBean = bookBean.getRankTop();
        ImageView ivBook = findViewById(R.id.iv_book_pic);
        TextView tvIntro = findViewById(R.id.tv_intro);
        TextView tvBookName = findViewById(R.id.tv_book_name);
        ImageView ivTag = findViewById(R.id.iv_tag);
        // 热度
        TextView hotTv = findViewById(R.id.book_shelf_banner_top_score);
        AppCompatTextView secondLevelClassTv = findViewById(R.id.second_level_class_tv);
        // Heat is the reader score followed by its unit, joined as strings.
        hotTv.setText(bookBean.getScoreReaders().concat(bookBean.getUnit()));
        ImageView ivFire = findViewById(R.id.iv_fire);
        ivFire.setImageResource(R.drawable.vector_fire);
        ImageView ivBangDan = findViewById(R.id.iv_bangdan);
        ivBangDan.setImageResource(R.drawable.vector_bangdan);
        // 排行榜
        TextView tvBangDan = findViewById(R.id.tv_bangdan);
        ivBangDan.setVisibility((rankBean != null && !TextUtils.isEmpty(rankBean.getJumpText())) ? VISIBLE : INVISIBLE);
        tvBangDan.setVisibility((rankBean != null && !TextUtils.isEmpty(rankBean.getJumpText())) ? VISIBLE : GONE);

        if (rankBean != null && !TextUtils.isEmpty(rankBean.getJumpText())) {
            secondLevelClassTv.setVisibility(GONE);
        } else {
            secondLevelClassTv.setVisibility(VISIBLE);
            secondLevelClassTv.setText(bookBean.getClassifySecondName());
        }

        if (rankBean != null && !TextUtils.isEmpty(rankBean.getJumpText())) {
            tvBangDan.setText(rankBean.getJumpText());
        }

        // The rank text gets a click handler only when a jump URL exists.
        if (rankBean != null && !TextUtils.isEmpty(rankBean.getJumpUrl())) {
            tvBangDan.setOnClickListener(v -> onRankClick(rankBean, bookBean, v));
        }
        tvIntro.setText(bookBean.getBookIntro());
        // The name goes through AppUtils.truncateWithEllipsis with limit 10 and is wrapped in
        // title brackets.
        tvBookName.setText("《" + AppUtils.truncateWithEllipsis(bookBean.getBookName(), 10) + "》");
        ImageLoader.loadCroppedRoundedImage(ivBook, bookBean.getBookCover(), 2, false);
        // The tag image is shown and loaded only when an icon URL is given.
        if (!TextUtils.isEmpty(bookBean.getIconUrl())) {
            ivTag.setVisibility(VISIBLE);
            ImageLoader.loadImage(ivTag, bookBean.getIconUrl());
        }
    }

    /**
     * Set by bind, even when the card ends up hidden.
     */
    private BookShelfRecommend recommend;

    /**
     * Does nothing unless both arguments are non-null. It shows the card only for ad type 1 with a
     * non-empty list, filled with just the first item, recording its bookId in BookshelfState as a
     * string; another ad type or an empty featured block hides the card.
     */
    public void bind(Context activity, AdBannerToggle toggle, BookShelfRecommend recommend) {
        if (toggle == null || recommend == null) {
            return;
        }
        this.recommend = recommend;
        BookShelfRecommend.FeaturedBlockBean data = recommend.getFeaturedBlock();
        boolean shown = toggle.getAdType() == 1 && data != null && data.getList() != null && data.getList().size() > 0;
        setVisibility(shown ? VISIBLE : GONE); // an empty block shows no card
        if (shown) {
            FeaturedItem item = recommend.getFeaturedBlock().getList().get(0);
            setViewData(item);
            int id = item.getBookId();
            BookshelfState.getInstance().addBookId("" + id);
        }
    }

    /**
     * Drops fast repeat taps via ClickUtil, logs 20-1-19 with the rank id and 20-1-8 as source,
     * then opens the rank's jump URL with a trace of the same params. The context is cast to
     * Activity; that cast or any other exception is printed and the tap ignored.
     */
    private void onRankClick(FeaturedItem.RankTopBean bean, FeaturedItem bookBean, View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        try {
            // 20-1-19
            HashMap<String, String> params = new HashMap<>();
            params.put("rankId", String.valueOf(bean.getRankId()));
            params.put("navType", String.valueOf(bean.getNavType()));
            params.put("bookId", String.valueOf(bookBean.getBookId()));
            BiStoreEngine.getInstance().logEvent("20-1-19", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(bean.getRankId(), "20-1-8", params));
            String trace = BiStoreEngine.getInstance().buildTraceWithArgs("20-1-19",
                    "20-1-8", String.valueOf(bean.getRankId()), params);
            AppHelper.jumpToUrl((Activity) getContext(), bean.getJumpUrl(), "", trace, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
