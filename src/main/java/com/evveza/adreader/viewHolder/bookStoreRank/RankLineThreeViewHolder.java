/*
 * Binds one ranked book as a cover cell with name, corner tag and rounded cover, taken from the
 * first item of its block, and forwards taps on the cover container to the listener. renderView
 * finds the list in the render object's map under its key, records the book in the inherited
 * idList and fills the views, so instantiateUI must have run first to assign them.
 */
package com.evveza.adreader.viewHolder.bookStoreRank;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreRankNativeListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;

import java.util.List;

public class RankLineThreeViewHolder extends BaseViewHolder {
    private View mBookContainer;

    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private ImageView mTagTopRight;
    public RankLineThreeViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }

    @Override
    public void instantiateUI(View view, Activity mActivity) {
        super.instantiateUI(view, mActivity);
        mBookContainer = view.findViewById(R.id.book_cover_container);
        mRoundCornerCoverView = view.findViewById(R.id.iv_cover);
        mBookName = view.findViewById(R.id.tv_book_name);
        mTagTopRight = view.findViewById(R.id.iv_tag);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;

        List<Object> objectList = renderObject.map.get(renderObject.mapKey);
        // A null list leaves the previous binding; an empty one throws from get(0), and the first
        // item must be a BookStoreRankNativeListBean.
        if(objectList!= null){
            renderObject.getBookTrace();
            // 获取第一个实体（单图只取第一个）
            BookStoreRankNativeListBean rankNativeListBean = (BookStoreRankNativeListBean) objectList.get(0);
            // 收集需要上报的id
            idList.clear();
            // The clear stops ids from earlier binds piling up; the flag holds just when source
            // equals 3.
            idList.put(rankNativeListBean.getId(),3== rankNativeListBean.getSource());

            mBookName.setText(rankNativeListBean.getBookName());
            setTagViewRes(mTagTopRight,rankNativeListBean.getIconUrl(),rankNativeListBean.getIconId());
            ImageLoader.loadRoundCornerImage(mRoundCornerCoverView, rankNativeListBean.getBookPic(), 5);

            // Tap handling builds its trace from the live render object at click time, with the
            // book id turned into text by concatenation.
            mBookContainer.setOnClickListener(v -> listener.onClickListener(rankNativeListBean,
                    BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1",""+rankNativeListBean.getId())));
        }
    }
}
