/*
 * Binds a single ranked book into a row with a cover, name, intro, second-level category and a
 * read button, sizing the cover to a third of the screen width less a margin. The constructor
 * fixes that width once. instantiateUI then looks up the child views. renderView, called with a
 * BookStoreRenderObject, fills the views from the first element of the render object's list and
 * wires both click targets to the listener with a trace string. viewRecycled drops the loaded
 * bitmaps when the row is recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单行排行大图带色块白底
 */
public class RankSingleLineBigHaveColorViewHolder extends BaseViewHolder {
    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;
    private TextView mBtnRead;
    private ImageView mTagTopRight;

    /**
     * Cover width in pixels, computed once per holder in the constructor and applied on every
     * render.
     */
    private int mImageW;
    private int lineFourH;

    public RankSingleLineBigHaveColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        // Three covers fit across the screen width after removing 96dp; for example, a 1080px-wide
        // screen where 96dp converts to 288px gives (1080 - 288) / 3 = 264.
        mImageW = (DeviceInfoManager.getInstance().getDisplayMetrics().widthPixels - AppHelper.dpToPxInt(96.0f)) / 3;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        mBookContainer = itemView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = itemView.findViewById(R.id.iv_cover);
        mBookName = itemView.findViewById(R.id.tv_book_name);
        mBookInfo = itemView.findViewById(R.id.tv_book_info);
        mBookAuthor = itemView.findViewById(R.id.tv_book_author);
        mBtnRead = itemView.findViewById(R.id.button_read_book);
        mTagTopRight = itemView.findViewById(R.id.iv_tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        changeViewHolderBackground();

        // The list for this row is looked up by mapKey; a missing list returns early and leaves
        // the views as an earlier bind left them.
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (null == items) {
            return;
        }

        // Only the first element is used and it must be a BookInfo2; idList is reset so it holds
        // just this book, paired with whether its source equals 3.
        BookInfo2 bookInfo = (BookInfo2) items.get(0);
        idList.clear();
        idList.put(bookInfo.bookId, 3 == bookInfo.source);

        // 设置数据
        mBookName.setText(bookInfo.bookName);
        mBookInfo.setText(bookInfo.introOrRec);
        mBookAuthor.setText(bookInfo.classifySecondName);

        setTagViewRes(mTagTopRight, bookInfo.iconUrl, bookInfo.iconId);
        // 宽度
        ConstraintLayout.LayoutParams nActiveInfoP = (ConstraintLayout.LayoutParams) mRoundCornerCoverView.getLayoutParams();
        // The width is written into the existing params object now, but setLayoutParams is posted
        // to the view's queue, so the relayout request runs after the current bind pass.
        nActiveInfoP.width = mImageW;
        mRoundCornerCoverView.post(() -> {
            mRoundCornerCoverView.setLayoutParams(nActiveInfoP);
        });

        ImageLoader.loadImage(mRoundCornerCoverView, bookInfo.bookPic, 2);

        // One map holding the page level is shared by both lambdas; each click builds its trace
        // from it at click time, using the same event code and this book's id.
        Map<String, String> trace = new HashMap<>();
        trace.put("plv", String.valueOf(pageLevel));
        mBookContainer.setOnClickListener(v -> {
            listener.onClickListener(bookInfo, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-8-1",
                    bookInfo.bookId + "", trace), renderObject.getBookAttr());
        });
        // The read button goes to onReadBtnClickListener instead of onClickListener, with the same
        // book, trace and attributes.
        mBtnRead.setOnClickListener(v -> {
            listener.onReadBtnClickListener(bookInfo, BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-8-1",
                    bookInfo.bookId + "", trace), renderObject.getBookAttr());
        });
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Clearing both bitmaps releases the images of a recycled row; any exception is logged
        // under recycled_tag and not rethrown.
        try {
            mRoundCornerCoverView.setImageBitmap(null);
            mTagTopRight.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
