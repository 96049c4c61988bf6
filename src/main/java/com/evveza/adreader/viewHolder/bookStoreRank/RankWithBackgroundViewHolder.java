/*
 * Binds a three-book ranking card that has a background image. renderView looks up the section's
 * list in the render object's map and treats its first element as a FeedModule. It fills the
 * header texts and the left, center and right book slots from that module's first three books.
 * Each slot gets a tag icon, a cover, a name and a click listener that hands the book and a
 * BiStoreEngine trace to the shared ViewHolderListener. instantiateUI must run before renderView,
 * because renderView uses the views it looks up.
 */
package com.evveza.adreader.viewHolder.bookStoreRank;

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
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;

import java.util.List;

public class RankWithBackgroundViewHolder extends BaseViewHolder {

    /**
     * Each slot (left, center, right) has its own container, cover, name text and tag icon; the
     * Author views show the book name, not an author.
     */
    private View mLeftContainer, mCenterContainer, mRightContainer;
    private ImageView mBackground, mLeftCoverView, mCenterCoverView, mRightCoverView, mArrow;
    private TextView mLeftAuthor, mCenterAuthor, mRightAuthor, mTitle, mSubTitle, mMoreTextView;
    private ImageView mTagOne, mTagTwo, mTagThree;

    public RankWithBackgroundViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mBackground = rootView.findViewById(R.id.rank_with_bg_background);

        mTitle = rootView.findViewById(R.id.rank_with_bg_title);
        mSubTitle = rootView.findViewById(R.id.rank_with_bg_subtitle);
        mMoreTextView = rootView.findViewById(R.id.rank_with_bg_more);
        mArrow = rootView.findViewById(R.id.iv_arrow);

        mLeftContainer = rootView.findViewById(R.id.rank_with_bg_left_container);
        mLeftCoverView = rootView.findViewById(R.id.rank_with_bg_left_cover);
        mLeftAuthor = rootView.findViewById(R.id.rank_with_bg_left_author);
        mTagOne = rootView.findViewById(R.id.iv_tag_1);

        mCenterContainer = rootView.findViewById(R.id.rank_with_bg_center_container);
        mCenterCoverView = rootView.findViewById(R.id.rank_with_bg_center_cover);
        mCenterAuthor = rootView.findViewById(R.id.rank_with_bg_center_author);
        mTagTwo = rootView.findViewById(R.id.iv_tag_2);

        mRightContainer = rootView.findViewById(R.id.rank_with_bg_right_container);
        mRightCoverView = rootView.findViewById(R.id.rank_with_bg_right_cover);
        mRightAuthor = rootView.findViewById(R.id.rank_with_bg_right_author);
        mTagThree = rootView.findViewById(R.id.iv_tag_3);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        // If mapKey has no list, the bind ends early and the views keep whatever an earlier bind
        // set.
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (list == null) {
            return;
        }
        // Only the first list element is used, and it must be a FeedModule; any other type throws
        // ClassCastException.
        FeedModule feedModule = (FeedModule) (list.get(0));
        ImageLoader.loadImage(mBackground, feedModule.imageUrl, 5);

        mTitle.setText(feedModule.displayName);
        mTitle.setVisibility(View.GONE);
        // Only an exact empty string hides the title; a null displayName fails this equals check
        // and leaves the title visible.
        if (!"".equals(feedModule.displayName)) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mSubTitle.setText(feedModule.subTitle);
        mSubTitle.setVisibility(View.GONE);
        if (!"".equals(feedModule.subTitle)) {
            mSubTitle.setVisibility(View.VISIBLE);
        }
        // 隐藏更多按钮和箭头
        mMoreTextView.setVisibility(View.GONE);
        mArrow.setVisibility(View.GONE);
        // The listener is still attached while the view is GONE, so it can fire only if the view
        // is made visible elsewhere.
        mMoreTextView.setOnClickListener(v -> listener.onClickListener(feedModule, BiStoreEngine.getInstance().buildTrace(renderObject.getSectionTrace(), "34-2-2", "" + renderObject.id)));

        // feedModule.list must hold at least three books, since get(0), get(1) and get(2) each
        // throw on a shorter list; books past the third are ignored.
        BookInfo2 bookInfo2 = feedModule.list.get(0);
        // Clearing first drops ids left by an earlier bind of this recycled holder, so only the
        // three books shown now are recorded; the flag stored with each id is whether its source
        // equals 3.
        idList.clear();
        idList.put(bookInfo2.id, 3 == bookInfo2.source);
        // Each slot's click sends the book itself and a trace built from the render object's book
        // trace, the same fixed code and the book id as text.
        mLeftContainer.setOnClickListener(v -> {
            listener.onClickListener(bookInfo2, BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1", bookInfo2.id + ""));
        });
        // The tag icon is set by the inherited setTagViewRes from both the icon URL and the icon
        // id.
        setTagViewRes(mTagOne, bookInfo2.iconUrl, bookInfo2.iconId);
        ImageLoader.loadImage(mLeftCoverView, bookInfo2.bookPic, 5);
        mLeftAuthor.setText(bookInfo2.bookName);

        BookInfo2 subBookInfo21 = feedModule.list.get(1);
        idList.put(subBookInfo21.id, 3 == subBookInfo21.source);
        mCenterContainer.setOnClickListener(v -> {
            listener.onClickListener(subBookInfo21, BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1", subBookInfo21.id + ""));
        });
        setTagViewRes(mTagTwo, subBookInfo21.iconUrl, subBookInfo21.iconId);
        ImageLoader.loadImage(mCenterCoverView, subBookInfo21.bookPic, 5);
        mCenterAuthor.setText(subBookInfo21.bookName);

        BookInfo2 subBookInfo22 = feedModule.list.get(2);
        idList.put(subBookInfo22.id, 3 == subBookInfo22.source);
        mRightContainer.setOnClickListener(v -> {
            listener.onClickListener(subBookInfo22, BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1", subBookInfo22.id + ""));
        });
        setTagViewRes(mTagThree, subBookInfo22.iconUrl, subBookInfo22.iconId);
        ImageLoader.loadImage(mRightCoverView, subBookInfo22.bookPic, 5);
        mRightAuthor.setText(subBookInfo22.bookName);
    }
}
