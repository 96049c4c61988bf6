/*
 * Binds one ranked book as a large uncolored row with cover, name, blurb, author, a reader or
 * word-count line, category and corner tag, and forwards taps on the row. renderView reads the
 * first item of the block's list, records it in the inherited idList, fills each text, loads the
 * rounded cover and installs the click handler with a trace built at tap time.
 */
package com.evveza.adreader.viewHolder.bookStoreRank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreRankNativeListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;

import java.util.List;

public class RankSingleLineBigNoColorViewHolder extends BaseViewHolder {
    private View mBookContainer;

    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;
    private TextView mWords;
    private TextView mClassify;
    private ImageView mTagTopRight;
    public RankSingleLineBigNoColorViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }

    @Override
    public void instantiateUI(View view, Activity mActivity) {
        super.instantiateUI(view, mActivity);
        mBookContainer = view.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = view.findViewById(R.id.iv_cover);
        mBookName = view.findViewById(R.id.tv_book_name);
        mBookInfo = view.findViewById(R.id.tv_book_info);
        mBookAuthor = view.findViewById(R.id.tv_book_author);
        mWords = view.findViewById(R.id.tv_hot);
        mClassify = view.findViewById(R.id.tv_book_type);
        mTagTopRight = view.findViewById(R.id.iv_tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;

        List<Object> objectList = renderObject.map.get(renderObject.mapKey);
        // Only a null list is skipped; an empty one throws from get(0), and the first item must be
        // a BookStoreRankNativeListBean.
        if(objectList!= null){
            // 获取第一个实体（单图只取第一个）
            BookStoreRankNativeListBean rankNativeListBean = (BookStoreRankNativeListBean) objectList.get(0);
            // 收集需要上报的id
            idList.clear();
            // Clearing first keeps only this book after a rebind; the flag is true just when
            // source equals 3.
            idList.put(rankNativeListBean.getId(),3== rankNativeListBean.getSource());

            mBookName.setText(rankNativeListBean.getBookName());
            // Only an exactly empty recommend falls back to the intro; other values are shown
            // after removeWhitespace.
            if ("".equals(rankNativeListBean.getRecommend())) {
                mBookInfo.setText(AppHelper.removeWhitespace(rankNativeListBean.getIntro()));
            } else {
                mBookInfo.setText(AppHelper.removeWhitespace(rankNativeListBean.getRecommend()));
            }
            mBookAuthor.setText(rankNativeListBean.getAuthorName());
            // TextUtils.isEmpty treats null and empty alike. In that case formatWanCount formats
            // the word count and the suffix 万字 is added; otherwise readerDesc is joined to
            // renderObject.unit with no separator.
            if (TextUtils.isEmpty(rankNativeListBean.getReaderDesc())) {
                mWords.setText(AppHelper.formatWanCount(rankNativeListBean.getWords()) + "万字");
            } else {
                mWords.setText(rankNativeListBean.getReaderDesc() + renderObject.unit);
            }
            // Padding with a space on each side turns Romance into " Romance ".
            mClassify.setText(" " + rankNativeListBean.getClassifySecondName() + " ");
            setTagViewRes(mTagTopRight,rankNativeListBean.getIconUrl(),rankNativeListBean.getIconId());
            ImageLoader.loadRoundCornerImage(mRoundCornerCoverView, rankNativeListBean.getBookPic(), 5);

            // getBookTrace runs inside the lambda, so the trace reflects the render object when
            // the row is tapped.
            mBookContainer.setOnClickListener(v -> listener.onClickListener(rankNativeListBean,
                    BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1",""+rankNativeListBean.getId())));
        }
    }
}
