/*
 * Binds one ranked book as a large row with cover, name, blurb, author, category, corner tag and a
 * read button, tinted by the render object's color. renderView reads the first item of the block's
 * list, records it in the inherited idList, fills the texts, picks a background and blurb color,
 * loads the cover and wires two handlers. The row goes to onClickListener and the button to
 * onReadBtnClickListener, both with the same trace. The activity kept in mActivity supplies the
 * color resources.
 */
package com.evveza.adreader.viewHolder.bookStoreRank;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class RankSingleLineBigHaveColorViewHolder extends BaseViewHolder {

    private View mBookContainer;

    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;
    private TextView mClassify;
    private TextView mBtnRead;
    private ImageView mTagTopRight;
    /**
     * Set in both the constructor and instantiateUI; renderView needs it to resolve color
     * resources.
     */
    private Activity mActivity;
    public RankSingleLineBigHaveColorViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void instantiateUI(View view, Activity mActivity) {
        super.instantiateUI(view, mActivity);
        mBookContainer = view.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = view.findViewById(R.id.iv_cover);
        mBookName = view.findViewById(R.id.tv_book_name);
        mBookInfo = view.findViewById(R.id.tv_book_info);
        mBookAuthor = view.findViewById(R.id.tv_book_author);
        mClassify = view.findViewById(R.id.tv_book_type);
        mBtnRead = view.findViewById(R.id.button_read_book);
        mTagTopRight = view.findViewById(R.id.iv_tag);
        this.mActivity = mActivity;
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
            // The flag is true just when source equals 3; clearing first keeps only this book
            // after a rebind.
            idList.put(rankNativeListBean.getId(),3== rankNativeListBean.getSource());
            mBookName.setText(rankNativeListBean.getBookName());
            // Only an exactly empty recommend falls back to the intro; any other recommend, even
            // one made only of spaces, is shown after removeWhitespace.
            if ("".equals(rankNativeListBean.getRecommend())) {
                mBookInfo.setText(AppHelper.removeWhitespace(rankNativeListBean.getIntro()));
            } else {
                mBookInfo.setText(AppHelper.removeWhitespace(rankNativeListBean.getRecommend()));
            }

            mBookAuthor.setText(rankNativeListBean.getAuthorName());
            // The category is padded with one space on each side, so Fantasy becomes " Fantasy ".
            mClassify.setText(" " + rankNativeListBean.getClassifySecondName() + " ");
            setTagViewRes(mTagTopRight, rankNativeListBean.getIconUrl(), rankNativeListBean.getIconId());
            // 0 sets an opaque white background with black999 text, and 1 to 3 use the pink,
            // yellow and blue rank drawables with matching text colors. Any other value matches no
            // case, so the background and blurb color from the holder's previous binding stay.
            switch (renderObject.color) {
                case 0:
                    mBookContainer.setBackgroundColor(0xffffffff);
                    mBookInfo.setTextColor(mActivity.getResources().getColor(R.color.black999));
                    break;
                case 1:
                    mBookContainer.setBackgroundResource(R.drawable.bg_rank_pink_rectangle);
                    mBookInfo.setTextColor(mActivity.getResources().getColor(R.color.rank_pink));
                    break;
                case 2:
                    mBookContainer.setBackgroundResource(R.drawable.bg_rank_yellow_rectangle);
                    mBookInfo.setTextColor(mActivity.getResources().getColor(R.color.rank_yellow));
                    break;
                case 3:
                    mBookContainer.setBackgroundResource(R.drawable.bg_rank_blue_rectangle);
                    mBookInfo.setTextColor(mActivity.getResources().getColor(R.color.rank_blue));
                    break;
            }

            ImageLoader.loadRoundCornerImage(mRoundCornerCoverView, rankNativeListBean.getBookPic(), 5);

            // Both listeners build the same trace at tap time from the live render object; only
            // the callback differs.
            mBookContainer.setOnClickListener(v -> listener.onClickListener(rankNativeListBean,
                    BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1",""+rankNativeListBean.getId())));
            mBtnRead.setOnClickListener(v -> listener.onReadBtnClickListener(rankNativeListBean,
                    BiStoreEngine.getInstance().buildTrace(renderObject.getBookTrace(), "34-3-1",""+rankNativeListBean.getId())));

        }
    }
}
