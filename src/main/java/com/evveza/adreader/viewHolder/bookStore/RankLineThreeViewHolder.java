/*
 * Binds one store row of three books (left, center, right) from the render object's list under
 * mapKey. instantiateUI looks up each column's container, cover, tag badge and name. renderView
 * fills them and sets a click on each container that passes the book and a trace to the listener,
 * and viewRecycled clears the cover and tag images. Unlike the four-column row it has no info
 * line, and covers load through loadCoverImage.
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
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

/*
 *    榜单排类目（三列）
 * */
public class RankLineThreeViewHolder extends BaseViewHolder {
    /**
     * Fields are per column in left, center, right order; they are assigned only in instantiateUI,
     * which must run before renderView or viewRecycled.
     */
    private View mLeftContainer, mCenterContainer, mRightContainer;
    private ImageView mLeftCoverView, mCenterCoverView, mRightCoverView;
    private ImageView mLeftTagTop, mCenterTagTop, mRightTagTop;
    private TextView mLeftBookName, mCenterBookName, mRightBookName;

    public RankLineThreeViewHolder(@NonNull View view, Activity context) {
        super(view, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity context) {
        super.instantiateUI(rootView, context);
        mLeftContainer = rootView.findViewById(R.id.book_left_container);
        mLeftCoverView = rootView.findViewById(R.id.book_left_cover);
        mLeftTagTop = rootView.findViewById(R.id.rank_left_tag);
        mLeftBookName = rootView.findViewById(R.id.tv_left_book_name);

        mCenterContainer = rootView.findViewById(R.id.book_center_container);
        mCenterCoverView = rootView.findViewById(R.id.book_center_cover);
        mCenterTagTop = rootView.findViewById(R.id.rank_center_tag);
        mCenterBookName = rootView.findViewById(R.id.tv_center_book_name);

        mRightContainer = rootView.findViewById(R.id.book_right_container);
        mRightCoverView = rootView.findViewById(R.id.book_right_cover);
        mRightTagTop = rootView.findViewById(R.id.rank_right_tag);
        mRightBookName = rootView.findViewById(R.id.tv_right_book_name);
    }

    /**
     * Needs a BookStoreRenderObject whose list under mapKey has at least three BookInfo2 entries
     * in column order; any extra entries are ignored. A null list leaves every view as the
     * previous bind set it.
     */
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject scRenderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();
        List<Object> bookList = scRenderObject.map.get(scRenderObject.mapKey);
        if (bookList != null) {
            BookInfo2 leftBookInfo = (BookInfo2) bookList.get(0);
            BookInfo2 centerBookInfo = (BookInfo2) bookList.get(1);
            BookInfo2 rightBookInfo = (BookInfo2) bookList.get(2);
            // Rebuilt on each bind so idList holds only this row's three ids, each stored with
            // whether its source equals 3.
            idList.clear();
            idList.put(leftBookInfo.bookId, 3 == leftBookInfo.source);
            idList.put(centerBookInfo.bookId, 3 == centerBookInfo.source);
            idList.put(rightBookInfo.bookId, 3 == rightBookInfo.source);

            mLeftBookName.setText(leftBookInfo.bookName);
            setTagViewRes(mLeftTagTop, leftBookInfo.iconUrl, leftBookInfo.iconId);
            ImageLoader.loadCoverImage(mLeftCoverView, leftBookInfo.bookPic, 2);
            // Shared by the three listeners, with "plv" fixed at this bind's pageLevel. The trace
            // itself is built only when a container is tapped.
            HashMap datas = new HashMap<>();
            datas.put("plv", String.valueOf(this.pageLevel));
            mLeftContainer.setOnClickListener(v -> listener.onClickListener(leftBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + leftBookInfo.bookId, datas)));

            mCenterBookName.setText(centerBookInfo.bookName);
            setTagViewRes(mCenterTagTop, centerBookInfo.iconUrl, centerBookInfo.iconId);
            ImageLoader.loadCoverImage(mCenterCoverView, centerBookInfo.bookPic, 2);
            mCenterContainer.setOnClickListener(v -> listener.onClickListener(centerBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + centerBookInfo.bookId, datas)));

            mRightBookName.setText(rightBookInfo.bookName);
            setTagViewRes(mRightTagTop, rightBookInfo.iconUrl, rightBookInfo.iconId);
            ImageLoader.loadCoverImage(mRightCoverView, rightBookInfo.bookPic, 2);
            mRightContainer.setOnClickListener(v -> listener.onClickListener(rightBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + rightBookInfo.bookId, datas)));
        }
    }

    /**
     * Only image content is cleared, and names stay until the next bind. An exception on any call
     * skips the rest of the block and is logged under "recycled_tag".
     */
    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            mLeftTagTop.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);
            mCenterTagTop.setImageBitmap(null);
            mCenterCoverView.setImageBitmap(null);
            mRightTagTop.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
