/*
 * Binds one BookShelfItem into a grid-style shelf cell: cover, name, corner tag, optional coloured
 * bottom label, a progress or status line, and a check icon in batch edit. renderView stores the
 * item in shelfItem and writes a read flag as a tag on rootView. onViewHolderClick,
 * reportRecommendBook and viewExpose read shelfItem, and viewExpose also reads that tag, so they
 * rely on renderView having run for the current item. Tap and long-press are passed to the
 * listener with the item. Click and show records go to ExposureStats bucket "1002" unless
 * BookStatusChecker excludes the book id.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.main.bookshelf.BookStatusChecker;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class BookViewHolder extends BaseViewHolder {
    private ImageView mBookCover;
    private ImageView mBookState;
    private AppCompatTextView mBookTag;
    private AppCompatTextView mBottomLabelTv;
    private TextView mBookName;
    private TextView mBookDes;
    /**
     * Holds the item from the last renderView. It is null when the render object carried no item.
     */
    BookShelfItem shelfItem;

    public BookViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.fragment_book_shelf_item_book, parent, false), activity);
    }

    @Override
    public ImageView getBookCover() {
        return mBookCover;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mBookCover = view.findViewById(R.id.iv_cover);
        mBookState = view.findViewById(R.id.check);
        mBookTag = view.findViewById(R.id.update);
        mBookName = view.findViewById(R.id.book_name);
        mBottomLabelTv = view.findViewById(R.id.bottom_label_tv);
        mBookDes = view.findViewById(R.id.book_des);
    }

    /**
     * Returns the URL built by the YYRelativeLayout root, or an empty string only when rootView is
     * null.
     */
    public String onViewHolderClick() {
        if (rootView != null){
            if (!BookStatusChecker.isExcluded(shelfItem.getBookId())){
                ExposureStats.instance.getBucket("1002").recordClick(String.valueOf(shelfItem.getBookId()));
            }
            return ((YYRelativeLayout)rootView).buildClickUrl();
        }
        return "";
    }

   @SuppressLint("SetTextI18n")
@Override
    public void renderView(Object object, boolean batchEdit, boolean selected, BaseViewHolder.ViewHolderListener listener) {
        super.renderView(object, listener);
        BookShelfItem bookShelfItem = ((BookShelfRenderObject) object).bookShelfItem;
        shelfItem = bookShelfItem;
        if (bookShelfItem == null) {
            return;
        }
        // In this grid cell, batch edit only toggles the check icon; the corner tag stays as the
        // chain below sets it.
        if (batchEdit) {
            mBookState.setVisibility(View.VISIBLE);
            if (selected) {
                mBookState.setImageResource(R.drawable.vector_book_shelf_sel);
            } else {
                mBookState.setImageResource(R.drawable.vector_book_shelf_nor_black);
            }
        } else {
            mBookState.setVisibility(View.GONE);
        }
        // The label is hidden first so a reused cell does not keep a previous item's label. Only
        // the recommended branch turns it back on.
        mBottomLabelTv.setVisibility(View.GONE);
        // Tag priority: ids above 60000000 get 本地, then unread items get 推荐, then updated items
        // get 更新. Everything else hides the tag.
        if (bookShelfItem.getBookId() > 60000000) {
            mBookTag.setBackgroundResource(R.drawable.shape_book_tag_local);
            mBookTag.setText("本地");
            mBookTag.setVisibility(View.VISIBLE);
        } else if (bookShelfItem.isRead() == 0) {
            mBookTag.setBackgroundResource(R.drawable.shape_book_tag_recommend);
            mBookTag.setText("推荐");
            mBookTag.setVisibility(View.VISIBLE);
            if (bookShelfItem.getBottomColour() == 0) {
                mBottomLabelTv.setVisibility(View.GONE);
            } else {
                // Colours 1, 2 and 3 select purple, blue and red. Any other non-zero value shows
                // the label with whatever background it already had.
                mBottomLabelTv.setVisibility(View.VISIBLE);
                if (bookShelfItem.getBottomColour() == 1) {
                    mBottomLabelTv.setBackgroundResource(R.drawable.book_tag_purple);
                } else if (bookShelfItem.getBottomColour() == 2) {
                    mBottomLabelTv.setBackgroundResource(R.drawable.book_tag_blue);
                } else if (bookShelfItem.getBottomColour() == 3) {
                    mBottomLabelTv.setBackgroundResource(R.drawable.book_tag_red);
                }
                String text = bookShelfItem.getBottomText();
                // Text of up to four characters gets 10dp of left padding, and longer text gets
                // 2dp; a three-character label, for example, gets 10dp. Empty text leaves the
                // label's earlier text in place.
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() <= 4) {
                        mBottomLabelTv.setPadding(AppUtils.dipToPx(EvveZaApplication.getContext(), 10.0f), 0, 0, 0);
                    } else {
                        mBottomLabelTv.setPadding(AppUtils.dipToPx(EvveZaApplication.getContext(), 2.0f), 0, 0, 0);
                    }
                    mBottomLabelTv.setText(bookShelfItem.getBottomText());
                }
            }
        } else if (bookShelfItem.isUpdate()) {
            mBookTag.setBackgroundResource(R.drawable.shape_book_tag_update);
            mBookTag.setText("更新");
            mBookTag.setVisibility(View.VISIBLE);
        } else if (bookShelfItem.getFullFlag() == 1) {

            mBookTag.setVisibility(View.GONE);
        } else {
            mBookTag.setVisibility(View.GONE);
        }
        mBookName.setText(bookShelfItem.getBookName());
        // This value ends up under bi_shelf_book_read. Every branch that shows 未读, 连载 or 完结 forces
        // it to 0.
        int isRead = shelfItem.isRead() ; //已读
        // Progress is computed for ids above 60000000 and for items already read. All other items
        // show 连载 or 完结 from the full flag.
        if (bookShelfItem.getBookId() > 60000000 || bookShelfItem.isRead() != 0) {
            // offset is the chapter index minus the book id. Progress shows when offset exceeds 1,
            // when offset type is 2, or when offset is exactly 1 with type 1 and a positive
            // display offset. For example, offset 3 with 40 chapters gives 3章/40章, while offset 1
            // with type 1 and display offset 0 gives 未读.
            int offset = bookShelfItem.getChapterIndex() - bookShelfItem.getBookId();
            if ((bookShelfItem.getOffsetType() == 1 && offset == 1 && bookShelfItem.getDisplayOffset() > 0)
                    || ((offset > 1)) || bookShelfItem.getOffsetType() == 2) {
                int totalChapterCount = bookShelfItem.getChapterCount();

                mBookDes.setText(offset + "章" + "/" + totalChapterCount + "章");
                isRead = shelfItem.isRead();
            } else {
                mBookDes.setText("未读");
                isRead = 0;
            }

        } else {
            mBookName.setVisibility(View.VISIBLE);
            if (shelfItem.getFullFlag() == 0) {
                mBookDes.setText("连载");
                isRead = 0;
            } else {
                mBookDes.setText("完结");
                isRead = 0;
            }
        }
        ImageUtils.ImageLoader.loadCover(mBookCover, bookShelfItem.getBookCover(), 2);
        // The listeners read the field when the event fires, so they receive the item rendered
        // last into this holder.
        rootView.setOnClickListener(v -> {
            listener.onClickListener(shelfItem, "");
        });
        // viewExpose reads this tag back as its isRead parameter.
        rootView.setTag(R.id.bi_shelf_book_read, String.valueOf(isRead));
        rootView.setOnLongClickListener(v -> {
            listener.onLongClick(shelfItem, "");
            return true;
        });



    }


    /**
     * Show-side partner of the click record in onViewHolderClick, using the same bucket and
     * exclusion check.
     */
    public void reportRecommendBook(){
        if (!BookStatusChecker.isExcluded(shelfItem.getBookId())){
            ExposureStats.instance.getBucket("1002").recordShow(String.valueOf(shelfItem.getBookId()));
        }

    }

    /**
     * The key is the mapped source code followed by the book id; for example, code "7" with id 12
     * gives "712". The key is always put into hasMap. An exposure is sent through the
     * YYRelativeLayout root only when map lacks the key, and sectionId and id are added only when
     * non-zero.
     */
    public void viewExpose(HashMap map,HashMap hasMap){
        String sourceCode = BookShelfManager.getInstance().mapSourceToCode(shelfItem.getSource());
        String bid = sourceCode + shelfItem.getBookId();
        hasMap.put(bid,bid);
        if (!map.containsKey(bid)){
            HashMap<String, String> biParams = new HashMap<>();
            if (shelfItem.getSectionId() != 0){
                biParams.put("sectionId", ""+shelfItem.getSectionId());
            }
            if (shelfItem.getId() != 0){
                biParams.put("id", ""+shelfItem.getId());
            }
            biParams.put("isRead",rootView.getTag(R.id.bi_shelf_book_read).toString());
            ((YYRelativeLayout)rootView).setBiDataAndReport(sourceCode,shelfItem.getBookId(), "20", biParams);
        }
    }

}
