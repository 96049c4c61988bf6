/*
 * Binds one ranking row of two books with their rank positions, taken from the render object's
 * list under mapKey. instantiateUI looks up each side's container, cover, name, readers and unit
 * texts, tag badge, and rank image and text. renderView derives both ranks from renderIndex, with
 * the left book at rank renderIndex and the right at renderIndex + 1, then fills each side and
 * sets its click. viewRecycled clears the cover, tag and rank images.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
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

/**
 * @Description 书城排行的双排类型
 */
public class RankLineTwoViewHolder extends BaseViewHolder {

    /**
     * Each side has both a rank image and a rank text; renderView makes exactly one of the two
     * visible per side.
     */
    private ImageView mLeftRankImg, mRightRankImg;
    private TextView  mLeftRankText, mRightRankText;
    private TextView  mLeftBookName, mRightBookName;

    private TextView mLeftReaders, mRightReaders;
    private TextView mLeftUnit, mRightUnit;

    private ImageView mRoundCornerCoverLeft, mRoundCornerCoverRight;
    private ImageView mLeftTagTop, mRightTagTop;
    private View      mLeftContainer, mRightContainer;

    public RankLineTwoViewHolder(@NonNull View view, Activity context) {
        super(view, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity context) {
        super.instantiateUI(rootView, context);
        mLeftContainer = rootView.findViewById(R.id.rank_left_container);
        mRoundCornerCoverLeft = rootView.findViewById(R.id.rank_left_cover);
        mLeftBookName = rootView.findViewById(R.id.rank_left_book_name);
        mLeftReaders = rootView.findViewById(R.id.type_rank_rd_left);
        mLeftUnit = rootView.findViewById(R.id.type_rank_unit_left);
        mLeftTagTop = rootView.findViewById(R.id.iv_rank_left_mark);
        mLeftRankImg = rootView.findViewById(R.id.rank_left_rank_img);
        mLeftRankText = rootView.findViewById(R.id.rank_left_rank_text);

        mRightContainer = rootView.findViewById(R.id.rank_right_container);
        mRoundCornerCoverRight = rootView.findViewById(R.id.rank_right_cover);
        mRightBookName = rootView.findViewById(R.id.rank_right_book_name);
        mRightReaders = rootView.findViewById(R.id.type_rank_rd_right);
        mRightUnit = rootView.findViewById(R.id.type_rank_unit_right);
        mRightTagTop = rootView.findViewById(R.id.iv_rank_right_mark);
        mRightRankImg = rootView.findViewById(R.id.rank_right_rank_img);
        mRightRankText = rootView.findViewById(R.id.rank_right_rank_text);
    }

    /**
     * Needs a BookStoreRenderObject whose list under mapKey holds at least two BookInfo2 entries,
     * left first. A null list leaves the whole row unchanged, rank views included.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject scRenderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();
        List<Object> bookList = scRenderObject.map.get(scRenderObject.mapKey);
        if (bookList != null) {
            // 前三名显示奖牌图标，其余显示名次数字
            if (scRenderObject.renderIndex == 1) {
                mLeftRankImg.setVisibility(View.VISIBLE);
                mLeftRankImg.setImageResource(R.drawable.vector_rank_first);
                mRightRankImg.setVisibility(View.VISIBLE);
                mRightRankImg.setImageResource(R.drawable.vector_rank_second);
                mLeftRankText.setVisibility(View.GONE);
                mRightRankText.setVisibility(View.GONE);
            } else if (scRenderObject.renderIndex == 2) {
                mLeftRankImg.setVisibility(View.VISIBLE);
                mLeftRankImg.setImageResource(R.drawable.vector_rank_second);
                mRightRankImg.setVisibility(View.VISIBLE);
                mRightRankImg.setImageResource(R.drawable.vector_rank_third);
                mLeftRankText.setVisibility(View.GONE);
                mRightRankText.setVisibility(View.GONE);
            } else if (scRenderObject.renderIndex == 3) {
                mLeftRankImg.setVisibility(View.VISIBLE);
                mLeftRankImg.setImageResource(R.drawable.vector_rank_third);
                mRightRankImg.setVisibility(View.GONE);
                mLeftRankText.setVisibility(View.GONE);
                mRightRankText.setVisibility(View.VISIBLE);
                // Evaluated left to right, so 3 + 1 is summed to 4 before the concatenation
                // produces "4".
                mRightRankText.setText(scRenderObject.renderIndex + 1 + "");
            } else {
                mLeftRankImg.setVisibility(View.GONE);
                mRightRankImg.setVisibility(View.GONE);
                mLeftRankText.setVisibility(View.VISIBLE);
                mRightRankText.setVisibility(View.VISIBLE);
                mLeftRankText.setText(scRenderObject.renderIndex + "");
                mRightRankText.setText((scRenderObject.renderIndex + 1) + "");
            }

            BookInfo2 leftBookInfo = (BookInfo2) bookList.get(0);
            BookInfo2 rightBookInfo = (BookInfo2) bookList.get(1);
            // Cleared, then refilled with the two shown ids, each stored with whether its source
            // equals 3.
            idList.clear();
            idList.put(leftBookInfo.bookId, 3 == leftBookInfo.source);
            idList.put(rightBookInfo.bookId, 3 == rightBookInfo.source);

            mLeftBookName.setText(leftBookInfo.bookName);
            // TextUtils.isEmpty is true for null or "", so a missing readerOrScore falls through
            // to the fallback. The fallback shows classifyOrTag with every comma replaced, so
            // "a,b,c" becomes "a | b | c". If classifyOrTag is also empty, introOrRec is shown.
            // Both text views are set on every path, so no text from the previous book survives.
            if (!TextUtils.isEmpty(leftBookInfo.readerOrScore)) {
                mLeftReaders.setText(leftBookInfo.readerOrScore);
                mLeftUnit.setText("");
            } else {
                mLeftReaders.setText("");
                if (!TextUtils.isEmpty(leftBookInfo.classifyOrTag)) {
                    String tempStr = leftBookInfo.classifyOrTag;
                    if (tempStr.contains(",")) {
                        tempStr = tempStr.replace(",", " | ");
                    }
                    mLeftUnit.setText(tempStr);
                } else {
                    mLeftUnit.setText(leftBookInfo.introOrRec);
                }
            }
            setTagViewRes(this.mLeftTagTop, leftBookInfo.iconUrl, leftBookInfo.iconId);
            // Shared by both listeners, with "plv" fixed at this bind's pageLevel.
            HashMap datas = new HashMap<>();
            datas.put("plv", String.valueOf(this.pageLevel));
            ImageLoader.loadCoverImage(this.mRoundCornerCoverLeft, leftBookInfo.bookPic, 2);
            // buildTraceWithArgs runs only when the container is tapped, using getBookTrace's
            // value at that moment.
            this.mLeftContainer.setOnClickListener(v -> listener.onClickListener(leftBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + leftBookInfo.bookId, datas)));

            mRightBookName.setText(rightBookInfo.bookName);
            mRightUnit.setText(rightBookInfo.readerOrScore);
            // The right side follows the same order as the left: readerOrScore, else the tags
            // joined with " | ", else introOrRec.
            if (!TextUtils.isEmpty(rightBookInfo.readerOrScore)) {
                mRightReaders.setText(rightBookInfo.readerOrScore);
                mRightUnit.setText("");
            } else {
                mRightReaders.setText("");
                if (!TextUtils.isEmpty(rightBookInfo.classifyOrTag)) {
                    String tempStr1 = rightBookInfo.classifyOrTag;
                    if (tempStr1.contains(",")) {
                        tempStr1 = tempStr1.replace(",", " | ");
                    }
                    mRightUnit.setText(tempStr1);
                } else {
                    mRightUnit.setText(rightBookInfo.introOrRec);
                }
            }
            setTagViewRes(this.mRightTagTop, rightBookInfo.iconUrl, rightBookInfo.iconId);
            ImageLoader.loadCoverImage(this.mRoundCornerCoverRight, rightBookInfo.bookPic, 2);
            this.mRightContainer.setOnClickListener(v -> listener.onClickListener(rightBookInfo,
                    BiStoreEngine.getInstance().buildTraceWithArgs(scRenderObject.getBookTrace(),
                            "33-8-1", "" + rightBookInfo.bookId, datas)));
        }
    }

    /**
     * Clears the cover, tag and rank images on both sides, while names and rank texts stay. A
     * cleared rank image is shown again only after a later bind with renderIndex 1 to 3 sets its
     * resource. The first exception skips the remaining calls and is logged under "recycled_tag".
     */
    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            mRoundCornerCoverLeft.setImageBitmap(null);
            mLeftTagTop.setImageBitmap(null);
            mLeftRankImg.setImageBitmap(null);
            mRoundCornerCoverRight.setImageBitmap(null);
            mRightTagTop.setImageBitmap(null);
            mRightRankImg.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
