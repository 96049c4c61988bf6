/*
 * Renders a ranking module with a background image, an optional title and subtitle, and three book
 * covers laid out left, centre and right, each with its own tag and name. renderView reads a
 * FeedModule header from the BookStoreRenderObject's list and takes its first three books. It
 * records their ids in idList and gives each cover container a click handler that passes that book
 * and a trace to the listener. A hidden more entry still gets a module-level click handler. All
 * click handlers share one trace map holding the page level, and viewRecycled clears all seven
 * images.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.FeedModule;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜_带背景
 */
public class RankWithBackgroundViewHolder extends BaseViewHolder {

    /**
     * Module-wide background image, loaded from the header's imageUrl.
     */
    private ImageView mBackground;

    private ImageView mArrow;
    private TextView mTitle;
    private TextView mSubTitle;
    /**
     * The more link and its arrow are always hidden by renderView, though the link still receives
     * a click handler.
     */
    private TextView mMoreTextView;

    /**
     * Each of the three slots has a container for clicks, a cover, a name label and a tag image.
     */
    private View mLeftContainer;
    private ImageView mLeftCoverView;
    private TextView mLeftAuthor;
    private ImageView mTagOne;

    private View mCenterContainer;
    private ImageView mCenterCoverView;
    private TextView mCenterAuthor;
    private ImageView mTagTwo;

    private View mRightContainer;
    private ImageView mRightCoverView;
    private TextView mRightAuthor;
    private ImageView mTagThree;

    public RankWithBackgroundViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        mBackground = itemView.findViewById(R.id.rank_with_bg_background);
        mTitle = itemView.findViewById(R.id.rank_with_bg_title);
        mSubTitle = itemView.findViewById(R.id.rank_with_bg_subtitle);
        mMoreTextView = itemView.findViewById(R.id.rank_with_bg_more);
        mArrow = itemView.findViewById(R.id.iv_arrow);

        mLeftContainer = itemView.findViewById(R.id.rank_with_bg_left_container);
        mLeftCoverView = itemView.findViewById(R.id.rank_with_bg_left_cover);
        mLeftAuthor = itemView.findViewById(R.id.rank_with_bg_left_author);
        mTagOne = itemView.findViewById(R.id.iv_tag_1);

        mCenterContainer = itemView.findViewById(R.id.rank_with_bg_center_container);
        mCenterCoverView = itemView.findViewById(R.id.rank_with_bg_center_cover);
        mCenterAuthor = itemView.findViewById(R.id.rank_with_bg_center_author);
        mTagTwo = itemView.findViewById(R.id.iv_tag_2);

        mRightContainer = itemView.findViewById(R.id.rank_with_bg_right_container);
        mRightCoverView = itemView.findViewById(R.id.rank_with_bg_right_cover);
        mRightAuthor = itemView.findViewById(R.id.rank_with_bg_right_author);
        mTagThree = itemView.findViewById(R.id.iv_tag_3);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);

        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        // A missing list for mapKey returns before the header is read.
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (null == items) {
            return;
        }

        // The first element must be a FeedModule; its list supplies the books and indices 0, 1 and
        // 2 are read, so that list needs at least three entries.
        FeedModule moduleHeader = (FeedModule) items.get(0);
        ImageLoader.loadImage(mBackground, moduleHeader.imageUrl, 5);
        mTitle.setText(moduleHeader.displayName);
        // The title is hidden first and shown unless displayName is exactly the empty string; a
        // null name is still shown because "".equals(null) is false.
        mTitle.setVisibility(View.GONE);
        if (!"".equals(moduleHeader.displayName)) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mSubTitle.setText(moduleHeader.subTitle);
        // The subtitle follows the same hide-then-show rule.
        mSubTitle.setVisibility(View.GONE);
        if (!"".equals(moduleHeader.subTitle)) {
            mSubTitle.setVisibility(View.VISIBLE);
        }

        // 不展示
        mMoreTextView.setVisibility(View.GONE);
        mArrow.setVisibility(View.GONE);
        // moduleTrace is created once per bind and captured by the more handler and all three book
        // handlers, so each click builds its trace with the page level stored here.
        Map<String, String> moduleTrace = new HashMap<>();
        moduleTrace.put("plv", String.valueOf(pageLevel));
        // The more handler uses the section trace, its own event code and the module's render id
        // instead of a book id, and calls the two-argument onClickListener.
        mMoreTextView.setOnClickListener(v -> {
            listener.onClickListener(moduleHeader, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getSectionTrace(),
                    "33-6-2", renderObject.id + "", moduleTrace));
        });

        BookInfo2 leftBook = moduleHeader.list.get(0);
        // idList is cleared once for the module, so after the three puts below it holds only the
        // shown books' entries, each paired with whether source equals 3.
        idList.clear();
        // The left book is keyed by bookId, as are the center and right books below.
        idList.put(leftBook.bookId, 3 == leftBook.source);

        // Book clicks use the book trace and that book's id; unlike the single-line holders, no
        // book attributes are passed.
        mLeftContainer.setOnClickListener(v -> {
            listener.onClickListener(leftBook, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(),
                    "33-8-1", leftBook.bookId + "", moduleTrace));
        });
        setTagViewRes(mTagOne, leftBook.iconUrl, leftBook.iconId);
        ImageLoader.loadImage(mLeftCoverView, leftBook.bookPic, 5);
        mLeftAuthor.setText(leftBook.bookName);

        // The centre slot repeats the left slot's steps with the second book.
        BookInfo2 centerBook = moduleHeader.list.get(1);

        idList.put(centerBook.bookId, 3 == centerBook.source);

        mCenterContainer.setOnClickListener(v -> {
            listener.onClickListener(centerBook, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(),
                    "33-8-1", centerBook.bookId + "", moduleTrace));
        });
        setTagViewRes(mTagTwo, centerBook.iconUrl, centerBook.iconId);
        ImageLoader.loadImage(mCenterCoverView, centerBook.bookPic, 5);
        mCenterAuthor.setText(centerBook.bookName);

        // The right slot does the same with the third book.
        BookInfo2 rightBook = moduleHeader.list.get(2);

        idList.put(rightBook.bookId, 3 == rightBook.source);

        mRightContainer.setOnClickListener(v -> {
            listener.onClickListener(rightBook, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(),
                    "33-8-1", rightBook.bookId + "", moduleTrace));
        });
        setTagViewRes(mTagThree, rightBook.iconUrl, rightBook.iconId);
        ImageLoader.loadImage(mRightCoverView, rightBook.bookPic, 5);
        mRightAuthor.setText(rightBook.bookName);
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // The background, the three covers and the three tags are all cleared; any exception
            // is logged under recycled_tag.
            mBackground.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);
            mCenterCoverView.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);

            mTagOne.setImageBitmap(null);
            mTagTwo.setImageBitmap(null);
            mTagThree.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
