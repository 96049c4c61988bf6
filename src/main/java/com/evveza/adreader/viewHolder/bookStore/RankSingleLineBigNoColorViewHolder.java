/*
 * Binds a single ranked book into a row showing cover, name, intro, score text, an optional
 * category with its divider, a finished or ongoing state and a word-count description.
 * instantiateUI looks up the views once. renderView fills them from the first element of the
 * BookStoreRenderObject's list and makes the whole row one click target. viewRecycled releases the
 * cover and tag bitmaps. Unlike the big variant with a colour block, the cover keeps its layout
 * width and there is no read button.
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
import java.util.Map;

public class RankSingleLineBigNoColorViewHolder extends BaseViewHolder {
    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookScore;
    private ImageView mTagTopRight;

    /**
     * Views for the completion state, the word count, the category text and its divider, all found
     * in instantiateUI.
     */
    TextView stateTv;
    TextView wordsTv;
    TextView authorTv;
    View tagLine;

    public RankSingleLineBigNoColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        mBookContainer = itemView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = itemView.findViewById(R.id.iv_cover);
        mBookName = itemView.findViewById(R.id.tv_book_name);
        mBookInfo = itemView.findViewById(R.id.tv_book_info);
        mBookScore = itemView.findViewById(R.id.tv_book_score);
        mTagTopRight = itemView.findViewById(R.id.iv_tag);

        authorTv = itemView.findViewById(R.id.tv_author);
        stateTv = itemView.findViewById(R.id.tv_state);
        wordsTv = itemView.findViewById(R.id.tv_end_bottom);
        tagLine = itemView.findViewById(R.id.v_dis);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();

        // A missing list for mapKey returns before any view is touched.
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (null == items) {
            return;
        }

        // The first element must be a BookInfo2; idList is reset to hold only this book, paired
        // with whether its source equals 3.
        BookInfo2 bookInfo = (BookInfo2) items.get(0);
        idList.clear();
        idList.put(bookInfo.bookId, 3 == bookInfo.source);

        // 设置数据
        mBookName.setText(bookInfo.bookName);
        mBookInfo.setText(bookInfo.introOrRec);
        mBookScore.setText(bookInfo.readerOrScore);

        // The category and its divider share one rule: both are GONE when classifySecondName is
        // null or empty and VISIBLE otherwise, so the divider never shows beside an absent
        // category.
        authorTv.setVisibility(TextUtils.isEmpty(bookInfo.classifySecondName) ? View.GONE : View.VISIBLE);
        tagLine.setVisibility(TextUtils.isEmpty(bookInfo.classifySecondName) ? View.GONE : View.VISIBLE);
        // Text is set only when non-empty, so a hidden category view keeps whatever text an
        // earlier bind gave it.
        if (!TextUtils.isEmpty(bookInfo.classifySecondName))
            authorTv.setText(bookInfo.classifySecondName);
        // Only fullFlag 0 shows the not-finished string; any other value, such as 1 or 2, shows
        // the finished string.
        stateTv.setText(bookInfo.fullFlag == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
        wordsTv.setText(bookInfo.wordsDesc);

        setTagViewRes(mTagTopRight, bookInfo.iconUrl, bookInfo.iconId);

        ImageLoader.loadImage(mRoundCornerCoverView, bookInfo.bookPic, 2);

        // The map carries the page level into the trace, which is built when the row is clicked,
        // with this book's id.
        Map<String, String> trace = new HashMap<>();
        trace.put("plv", String.valueOf(pageLevel));
        mBookContainer.setOnClickListener(v -> {
            listener.onClickListener(bookInfo, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-8-1",
                    bookInfo.bookId + "", trace), renderObject.getBookAttr());
        });
    }

    @Override
    public void viewRecycled() {
        // Both bitmaps are cleared on recycle; a failure is logged under recycled_tag rather than
        // thrown.
        super.viewRecycled();
        try {
            mRoundCornerCoverView.setImageBitmap(null);
            mTagTopRight.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
