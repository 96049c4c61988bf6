/*
 * Binds one store row of four books side by side, taking the book list from the render object's
 * map under its mapKey. instantiateUI must run first to look up five views per column: container,
 * cover, tag badge, name and info line. renderView then fills those views, picks what the info
 * line shows from fnType, and wires the clicks. Each click passes its book and a trace built from
 * the row's book trace to the caller's listener. viewRecycled clears the images, and the inherited
 * idList is rebuilt on every bind to hold the four book ids shown.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

/*
 *    榜单排类目（四列）
 * */
public class RankLineFourViewHolder extends BaseViewHolder {
    /**
     * Each group holds one view per column in the order left, mid-left, mid-right, right; all of
     * them are assigned only in instantiateUI.
     */
    private View mLeftContainer, mMidlContainer, mMidrContainer, mRightContainer;
    private ImageView mLeftCoverView, mMidlCoverView, mMidrCoverView, mRightCoverView;
    private ImageView mLeftTagTop, mMidlTagTop, mMidrTagTop, mRightTagTop;
    private TextView mLeftBookName, mMidlBookName, mMidrBookName, mRightBookName;
    private TextView mLeftBookInfo, mMidlBookInfo, mMidrBookInfo, mRightBookInfo;

    public RankLineFourViewHolder(@NonNull View view, Activity context) {
        super(view, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity context) {
        super.instantiateUI(rootView, context);
        mLeftContainer = rootView.findViewById(R.id.book_left_container);
        mLeftCoverView = rootView.findViewById(R.id.book_left_cover);
        mLeftTagTop = rootView.findViewById(R.id.book_left_tag);
        mLeftBookName = rootView.findViewById(R.id.book_left_name);
        mLeftBookInfo = rootView.findViewById(R.id.book_left_des);

        mMidlContainer = rootView.findViewById(R.id.book_midl_container);
        mMidlCoverView = rootView.findViewById(R.id.book_midl_cover);
        mMidlTagTop = rootView.findViewById(R.id.book_midl_tag);
        mMidlBookName = rootView.findViewById(R.id.book_midl_name);
        mMidlBookInfo = rootView.findViewById(R.id.book_midl_des);

        mMidrContainer = rootView.findViewById(R.id.book_midr_container);
        mMidrCoverView = rootView.findViewById(R.id.book_midr_cover);
        mMidrTagTop = rootView.findViewById(R.id.book_midr_tag);
        mMidrBookName = rootView.findViewById(R.id.book_midr_name);
        mMidrBookInfo = rootView.findViewById(R.id.book_midr_des);

        mRightContainer = rootView.findViewById(R.id.book_right_container);
        mRightCoverView = rootView.findViewById(R.id.book_right_cover);
        mRightTagTop = rootView.findViewById(R.id.book_right_tag);
        mRightBookName = rootView.findViewById(R.id.book_right_name);
        mRightBookInfo = rootView.findViewById(R.id.book_right_des);
    }

    // 取前两个标签拼接，总长度超过4时只显示第一个
    private String getTagInfo(String info) {
        // info must be non-null. split drops trailing empty pieces, so "a," yields one piece and
        // returns "a". "ab,cd" gives lengths 2+2=4, which is not over 4, so the result is "ab·cd".
        // "abc,de" gives 5, so the result is "abc". Pieces after the second are ignored.
        String[] arr = info.split(",");
        if (arr.length == 1) {
            return arr[0];
        }
        String temp0 = arr[0];
        String temp1 = arr[1];
        // Only the characters of the two pieces count; the "·" separator is not part of the limit.
        if (temp0.length() + temp1.length() > 4) {
            return temp0;
        } else {
            return temp0 + "·" + temp1;
        }
    }

    /**
     * object must be a BookStoreRenderObject whose list under mapKey has at least four BookInfo2
     * entries in column order. Fewer entries throw IndexOutOfBoundsException, and entries of
     * another type throw ClassCastException. When the list is null, nothing in the row is updated
     * and the views keep what the last bind set.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject scRenderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();
        List<Object> bookList = scRenderObject.map.get(scRenderObject.mapKey);
        if (bookList != null) {
            BookInfo2 leftBookInfo = (BookInfo2) bookList.get(0);
            BookInfo2 midlBookInfo = (BookInfo2) bookList.get(1);
            BookInfo2 midrBookInfo = (BookInfo2) bookList.get(2);
            BookInfo2 rightBookInfo = (BookInfo2) bookList.get(3);
            // Cleared first so ids from this holder's previous bind do not remain; each shown id
            // is then stored with whether that book's source equals 3.
            idList.clear();
            idList.put(leftBookInfo.bookId, 3 == leftBookInfo.source);
            idList.put(midlBookInfo.bookId, 3 == midlBookInfo.source);
            idList.put(midrBookInfo.bookId, 3 == midrBookInfo.source);
            idList.put(rightBookInfo.bookId, 3 == rightBookInfo.source);
            int fnType = scRenderObject.fnType;
            // fnType 0 hides the info line. 1 shows readerOrScore in color_E36035, 2 shows
            // getTagInfo of classifyOrTag in black999, and any other value hides the line as 0
            // does. Every branch sets visibility on all four lines, so a reused holder never keeps
            // the previous row's choice.
            if (fnType == 0) {
                mLeftBookInfo.setVisibility(View.GONE);
                mMidlBookInfo.setVisibility(View.GONE);
                mMidrBookInfo.setVisibility(View.GONE);
                mRightBookInfo.setVisibility(View.GONE);
            } else if (fnType == 1) {
                mLeftBookInfo.setVisibility(View.VISIBLE);
                mMidlBookInfo.setVisibility(View.VISIBLE);
                mMidrBookInfo.setVisibility(View.VISIBLE);
                mRightBookInfo.setVisibility(View.VISIBLE);
                mLeftBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
                mMidlBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
                mMidrBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
                mRightBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
                mLeftBookInfo.setText(leftBookInfo.readerOrScore);
                mMidlBookInfo.setText(midlBookInfo.readerOrScore);
                mMidrBookInfo.setText(midrBookInfo.readerOrScore);
                mRightBookInfo.setText(rightBookInfo.readerOrScore);
            } else if (fnType == 2) {
                mLeftBookInfo.setVisibility(View.VISIBLE);
                mMidlBookInfo.setVisibility(View.VISIBLE);
                mMidrBookInfo.setVisibility(View.VISIBLE);
                mRightBookInfo.setVisibility(View.VISIBLE);
                mLeftBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
                mMidlBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
                mMidrBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
                mRightBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
                // classifyOrTag must be non-null for every column here, because getTagInfo splits
                // it directly.
                mLeftBookInfo.setText(getTagInfo(leftBookInfo.classifyOrTag));
                mMidlBookInfo.setText(getTagInfo(midlBookInfo.classifyOrTag));
                mMidrBookInfo.setText(getTagInfo(midrBookInfo.classifyOrTag));
                mRightBookInfo.setText(getTagInfo(rightBookInfo.classifyOrTag));
            } else {
                mLeftBookInfo.setVisibility(View.GONE);
                mMidlBookInfo.setVisibility(View.GONE);
                mMidrBookInfo.setVisibility(View.GONE);
                mRightBookInfo.setVisibility(View.GONE);
            }

            mLeftBookName.setText(leftBookInfo.bookName);
            setTagViewRes(mLeftTagTop, leftBookInfo.iconUrl, leftBookInfo.iconId);
            ImageLoader.loadBookCover(mLeftCoverView, leftBookInfo.bookPic, 2);
            // One map is shared by all eight click listeners of this bind. It stores pageLevel as
            // a string now, so a later change to pageLevel reaches the listeners only after the
            // next renderView.
            HashMap datas = new HashMap<>();
            datas.put("plv", String.valueOf(this.pageLevel));
            // A column's info line and its container get identical handlers, so tapping either
            // reports the same book. buildTraceWithArgs runs inside the lambda, so the trace is
            // built at click time from whatever getBookTrace returns then.
            mLeftBookInfo.setOnClickListener(v -> listener.onClickListener(leftBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + leftBookInfo.bookId, datas)));
            mLeftContainer.setOnClickListener(v -> listener.onClickListener(leftBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + leftBookInfo.bookId, datas)));

            // The middle and right columns repeat the left column's steps with their own book and
            // views.
            mMidlBookName.setText(midlBookInfo.bookName);
            setTagViewRes(mMidlTagTop, midlBookInfo.iconUrl, midlBookInfo.iconId);
            ImageLoader.loadBookCover(mMidlCoverView, midlBookInfo.bookPic, 2);
            mMidlBookInfo.setOnClickListener(v -> listener.onClickListener(midlBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + midlBookInfo.bookId, datas)));
            mMidlContainer.setOnClickListener(v -> listener.onClickListener(midlBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + midlBookInfo.bookId, datas)));

            mMidrBookName.setText(midrBookInfo.bookName);
            setTagViewRes(mMidrTagTop, midrBookInfo.iconUrl, midrBookInfo.iconId);
            ImageLoader.loadBookCover(mMidrCoverView, midrBookInfo.bookPic, 2);
            mMidrBookInfo.setOnClickListener(v -> listener.onClickListener(midrBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + midrBookInfo.bookId, datas)));
            mMidrContainer.setOnClickListener(v -> listener.onClickListener(midrBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + midrBookInfo.bookId, datas)));

            mRightBookName.setText(rightBookInfo.bookName);
            setTagViewRes(mRightTagTop, rightBookInfo.iconUrl, rightBookInfo.iconId);
            ImageLoader.loadBookCover(mRightCoverView, rightBookInfo.bookPic, 2);
            mRightBookInfo.setOnClickListener(v -> listener.onClickListener(rightBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + rightBookInfo.bookId, datas)));
            mRightContainer.setOnClickListener(v -> listener.onClickListener(rightBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + rightBookInfo.bookId, datas)));
        }
    }

    /**
     * Drops the cover and tag images of all four columns, while the names and info text stay until
     * a later bind overwrites them. The first exception, such as a NullPointerException when
     * instantiateUI never ran, skips the remaining calls and is logged under "recycled_tag"
     * instead of propagating.
     */
    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            mLeftTagTop.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);
            mMidlTagTop.setImageBitmap(null);
            mMidlCoverView.setImageBitmap(null);
            mMidrTagTop.setImageBitmap(null);
            mMidrCoverView.setImageBitmap(null);
            mRightTagTop.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
