/*
 * Binds one search-result book row from the first element of a BookVaultConditionRenderObject's
 * list. It shows the name, a blurb, the author, the cover, a corner badge and a highlighted text
 * whose content depends on the sort order. A click on the row container passes the book and the
 * render object's prefix to the shared listener. The inherited idList is reset to hold only this
 * book on each bind.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

public class BookVaultConditionNormalViewHolder extends BaseViewHolder {

    private TextView mTextRed, mBookName,
            mBookInfo, mBookAuthor;
    private ImageView mRoundCornerCoverView;
    private ImageView mRoundCornerTopLeft;
    private View mBookContainer;

    public BookVaultConditionNormalViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mBookContainer = rootView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = rootView.findViewById(R.id.iv_cover);
        mRoundCornerTopLeft = rootView.findViewById(R.id.iv_mark);
        mBookName = rootView.findViewById(R.id.tv_book_name);
        mBookInfo = rootView.findViewById(R.id.tv_book_info);
        mBookAuthor = rootView.findViewById(R.id.tv_book_author);
        mTextRed = rootView.findViewById(R.id.tv_hot1);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookVaultConditionRenderObject renderObject = (BookVaultConditionRenderObject) object;
        List<Object> list = renderObject.list;
        // A null or empty list returns early, so the row keeps the data from its previous bind.
        if (list == null || list.size() <= 0)
            return;

        BookVaultConditionSearchDataBean subObject = (BookVaultConditionSearchDataBean) renderObject.list.get(0);
        idList.clear();
        // The stored flag is true only when the book's source equals 3.
        idList.put(subObject.getId(), 3 == subObject.getSource());
        mBookName.setText(subObject.getBookName());

        // Only an exact empty string selects the intro; a null recommend takes the else branch.
        if ("".equals(subObject.getRecommend())) {//推荐语为空，显示简介
            mBookInfo.setText(AppHelper.removeWhitespace(subObject.getIntro()));
        } else {//否则显示推荐语
            mBookInfo.setText(AppHelper.removeWhitespace(subObject.getRecommend()));
        }
        // Each sort key picks a value for the highlighted text: cpsUpdateTime and createTime show
        // a formatted time, and readers shows the reader description. Any other key leaves the
        // text from the previous bind.
        switch (renderObject.orderBy) {
            case "cpsUpdateTime":
                mTextRed.setText(AppHelper.formatUpdateTime(subObject.getUpdateTime()));
                break;
            case "readers":
                mTextRed.setText(subObject.getReaderDesc());
                break;
            case "createTime":
                mTextRed.setText(AppHelper.formatUpdateTime(subObject.getCreateTime()));
                break;
        }
        mBookAuthor.setText(subObject.getAuthorName());
        // Resetting to visible first undoes a GONE left by an earlier bind. iconId 0 hides the
        // badge, 1 to 6 each pick a drawable, and any other value keeps the badge visible with its
        // previous image.
        mRoundCornerTopLeft.setVisibility(View.VISIBLE);
        if (subObject.getIconId() == 0) {
            mRoundCornerTopLeft.setVisibility(View.GONE);
        } else if (subObject.getIconId() == 1) {
            mRoundCornerTopLeft.setImageResource(R.drawable.book_store_renqi);
        } else if (subObject.getIconId() == 2) {
            mRoundCornerTopLeft.setImageResource(R.drawable.book_store_dujia);
        } else if (subObject.getIconId() == 3) {
            mRoundCornerTopLeft.setImageResource(R.drawable.book_store_huobao);
        } else if (subObject.getIconId() == 4) {
            mRoundCornerTopLeft.setImageResource(R.drawable.book_store_qianli);
        } else if (subObject.getIconId() == 5) {
            mRoundCornerTopLeft.setImageResource(R.drawable.book_store_jingpin);
        } else if (subObject.getIconId() == 6) {
            mRoundCornerTopLeft.setImageResource(R.drawable.book_store_gaofne);
        }
        ImageLoader.loadImage(mRoundCornerCoverView, subObject.getBookPic(), 5);

        // The second argument is the render object's prefix as given; no trace is built here.
        mBookContainer.setOnClickListener(v -> listener.onClickListener(subObject, renderObject.prefix));
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
    }
}
