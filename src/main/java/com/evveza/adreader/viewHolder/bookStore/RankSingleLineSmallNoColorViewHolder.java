/*
 * Binds a single ranked book into a compact row marked as first place, with cover, name, intro,
 * author, a reader or score figure and a padded category label. instantiateUI looks up every child
 * view once. renderView fills them from the first element of the BookStoreRenderObject's list and
 * makes the row clickable. viewRecycled clears the three images it loads or sets.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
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
import java.util.Map;

/**
 * 单行排行小图无色块白底
 */
public class RankSingleLineSmallNoColorViewHolder extends BaseViewHolder {

    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;
    private TextView mReaders;
    private TextView mUnit;
    private TextView mClassify;
    private ImageView mTagTopRight;
    /**
     * Rank badge image; this holder always shows the first-place drawable in it.
     */
    private ImageView readRank;

    public RankSingleLineSmallNoColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        readRank = itemView.findViewById(R.id.tv_book_rank);
        mBookContainer = itemView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = itemView.findViewById(R.id.iv_cover);
        mBookName = itemView.findViewById(R.id.tv_book_name);
        mBookInfo = itemView.findViewById(R.id.tv_book_info);
        mBookAuthor = itemView.findViewById(R.id.tv_book_author);
        mReaders = itemView.findViewById(R.id.tv_hot);
        mUnit = itemView.findViewById(R.id.tv_book_unit);
        mClassify = itemView.findViewById(R.id.tv_book_type);
        mTagTopRight = itemView.findViewById(R.id.iv_tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();

        // A missing list for mapKey ends the bind early, leaving earlier content in place.
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (null == items) {
            return;
        }

        // Only the first element is read, as a BookInfo2; idList is cleared so it holds just this
        // book and whether its source equals 3.
        BookInfo2 bookInfo = (BookInfo2) items.get(0);
        idList.clear();
        idList.put(bookInfo.bookId, 3 == bookInfo.source);

        // The badge is set unconditionally, so the row reads as first place whatever the book's
        // position elsewhere.
        readRank.setImageResource(R.drawable.vector_rank_first);
        // 设置数据
        mBookName.setText(bookInfo.bookName);
        mBookInfo.setText(bookInfo.introOrRec);
        mBookAuthor.setText(bookInfo.authorName);
        // Both fields are blanked first; mReaders then takes readerOrScore and mUnit stays empty.
        mReaders.setText("");
        mUnit.setText("");
        mReaders.setText(bookInfo.readerOrScore);
        // One space pads each side of the category name, so "Romance" is shown as " Romance ".
        mClassify.setText(" " + bookInfo.classifySecondName + " ");
        setTagViewRes(mTagTopRight, bookInfo.iconUrl, bookInfo.iconId);

        // The page-level map is captured by the click lambda, and the trace is built on each click
        // with this book's id.
        Map<String, String> trace = new HashMap<>();
        trace.put("plv", String.valueOf(pageLevel));
        ImageLoader.loadImage(mRoundCornerCoverView, bookInfo.bookPic, 2);
        mBookContainer.setOnClickListener(v -> {
            listener.onClickListener(bookInfo, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-8-1",
                    bookInfo.bookId + "", trace), renderObject.getBookAttr());
        });
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            mRoundCornerCoverView.setImageBitmap(null);
            mTagTopRight.setImageBitmap(null);
            // readRank is cleared too, since renderView sets a drawable on it each bind.
            readRank.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }

}
