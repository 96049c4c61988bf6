/*
 * Binds one BookShelfItem into a list-style shelf row: cover, name, corner tag, optional coloured
 * bottom label, a description line, a type or progress line with an optional score, and a check
 * icon in batch edit. renderView stores the item in shelfItem and writes a read flag as a tag on
 * rootView. onViewHolderClick, reportRecommendBook and viewExpose read shelfItem, and viewExpose
 * also reads that tag, so they rely on renderView having run for the current item. For unread
 * serialized books, the description depends on the recommended-id set from SettingsStore. Tap and
 * long-press go to the listener with the item.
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
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.main.bookshelf.BookStatusChecker;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Set;

public class BookViewHolderListStyle extends BaseViewHolder {
    private ImageView mBookCover;
    private ImageView mBookState;
    private TextView mBookName;
    private AppCompatTextView mBookTag;

    private TextView mBookType;
    private TextView mBookDes;
    private ImageView mBookDesPoint1;
    private TextView mBookScore;
    private AppCompatTextView mBottomLabelTv;
    BookShelfItem shelfItem;

    public BookViewHolderListStyle(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.fragment_book_shelf_item_book_ll, parent, false), activity);
    }

    @Override
    public ImageView getBookCover() {
        return mBookCover;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mBookCover = view.findViewById(R.id.iv_cover);
        mBookTag = view.findViewById(R.id.book_state);
        mBookState = view.findViewById(R.id.book_check);
        mBookName = view.findViewById(R.id.book_name);

        mBookDes = view.findViewById(R.id.item_book_state);
        mBookType = view.findViewById(R.id.item_book_type);
        mBookDesPoint1 = view.findViewById(R.id.book_des_point1);
        mBookScore = view.findViewById(R.id.item_book_score);
        mBottomLabelTv = view.findViewById(R.id.bottom_label_tv);
    }

    /**
     * Records a click in bucket "1002" for non-excluded books. Returns the URL built by the
     * YYConstraintLayout root, or an empty string when rootView is null.
     */
    public String onViewHolderClick() {
        if (rootView != null){
            if (!BookStatusChecker.isExcluded(shelfItem.getBookId())){
                ExposureStats.instance.getBucket("1002").recordClick(String.valueOf(shelfItem.getBookId()));
            }
            return ((YYConstraintLayout)rootView).buildClickUrl();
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
        // The label is hidden first so a reused row does not keep another item's label. Only the
        // unread branch for ids up to 60000000 shows it again.
        mBottomLabelTv.setVisibility(View.GONE);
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
                mBottomLabelTv.setVisibility(View.VISIBLE);
                if (bookShelfItem.getBottomColour() == 1) {
                    mBottomLabelTv.setBackgroundResource(R.drawable.book_tag_purple);
                } else if (bookShelfItem.getBottomColour() == 2) {
                    mBottomLabelTv.setBackgroundResource(R.drawable.book_tag_blue);
                } else if (bookShelfItem.getBottomColour() == 3) {
                    mBottomLabelTv.setBackgroundResource(R.drawable.book_tag_red);
                }
                String text = bookShelfItem.getBottomText();
                if (!TextUtils.isEmpty(text)) {
                    // Up to four characters get 7dp of left padding, and longer text gets 3dp.
                    // Empty text keeps the label's earlier text.
                    if (text.length() <= 4) {
                        mBottomLabelTv.setPadding(AppUtils.dipToPx(EvveZaApplication.getContext(), 7.0f), 0, 0, 0);
                    } else {
                        mBottomLabelTv.setPadding(AppUtils.dipToPx(EvveZaApplication.getContext(), 3.0f), 0, 0, 0);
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
        // This must run after the tag chain. In batch edit it hides the corner tag even when a
        // branch above made it visible, and the check icon shows the selection.
        if (batchEdit) {
            mBookState.setVisibility(View.VISIBLE);
            if (selected) {
                mBookState.setImageResource(R.drawable.vector_book_shelf_sel);
            } else {
                mBookState.setImageResource(R.drawable.vector_book_shelf_nor);
            }
            mBookTag.setVisibility(View.GONE);
        } else {
            mBookState.setVisibility(View.GONE);
        }
        mBookName.setText(bookShelfItem.getBookName());

        // For an unread serialized item whose id is in this set, the row shows plain 连载 instead of
        // the latest-chapter line. A null set is treated like an empty one.
        Set<String> subscribeContent = SettingsStore.getRecommendBookIds();

        // Ids above 60000000 hide the description. Full flag 0 shows 连载, or the update_to string
        // plus the latest chapter name, or the serial string when that name is empty. Any other
        // full flag shows the closed string.
        if (bookShelfItem.getBookId() > 60000000) {
            mBookDes.setVisibility(View.GONE);
        } else {
            if (bookShelfItem.getFullFlag() == 0) {
                if (bookShelfItem.isRead() == 0 && subscribeContent != null
                        && subscribeContent.contains(shelfItem.getBookId() + "")) {
                    mBookDes.setText("连载");
                } else {
                    String desc = TextUtils.isEmpty(bookShelfItem.getLatestChapterName()) ? mBookDes.getContext().getString(R.string.serial)
                            : mBookDes.getContext().getString(R.string.update_to).concat(bookShelfItem.getLatestChapterName());
                    mBookDes.setText(desc);
                }
                mBookDes.setVisibility(View.VISIBLE);
            } else {
                mBookDes.setText(mBookDes.getContext().getString(R.string.closed));
                mBookDes.setVisibility(View.VISIBLE);
            }
        }
        // This value is later stored under bi_shelf_book_read. It keeps the item's flag except
        // when the progress test fails, which forces 0.
        int isRead =  shelfItem.isRead();
        // An unread item shows its classify tag, or 未读 when the tag is empty. The score shows only
        // when both the score and its unit are non-empty: "8.5" with unit "k" gives "8.5k".
        if (bookShelfItem.isRead() == 0) {
            if (TextUtils.isEmpty(bookShelfItem.getClassifyTag())) {
                mBookType.setText("未读");
            } else {
                mBookType.setText(bookShelfItem.getClassifyTag());
            }
            if (!TextUtils.isEmpty(bookShelfItem.getScoreReaders()) && !TextUtils.isEmpty(shelfItem.getUnit())) {
                mBookDesPoint1.setVisibility(View.VISIBLE);
                mBookScore.setVisibility(View.VISIBLE);
                mBookScore.setText(bookShelfItem.getScoreReaders() + bookShelfItem.getUnit());
            } else {
                mBookDesPoint1.setVisibility(View.GONE);
                mBookScore.setVisibility(View.GONE);
            }

        } else {
            // offset is the chapter index minus the book id, tested the same way as in the grid
            // cell. For example, offset 3 of 40 chapters gives 已读3章/40章, while offset 0 with type
            // 1 gives 未读. The score is hidden in both cases.
            int offset = bookShelfItem.getChapterIndex() - bookShelfItem.getBookId();
            if ((bookShelfItem.getOffsetType() == 1 && offset == 1 && bookShelfItem.getDisplayOffset() > 0)
                    || ((offset > 1)) ||
                    (bookShelfItem.getOffsetType() == 2)) {
                mBookDesPoint1.setVisibility(View.GONE);
                mBookScore.setVisibility(View.GONE);
                int totalChapterCount = bookShelfItem.getChapterCount();
                mBookType.setText("已读"+offset + "章" + "/" + totalChapterCount + "章");
                isRead = shelfItem.isRead();
            } else {
                mBookDesPoint1.setVisibility(View.GONE);
                mBookScore.setVisibility(View.GONE);
                mBookType.setText("未读");
                isRead = 0;
            }
        }
        ImageUtils.ImageLoader.loadCover(mBookCover, bookShelfItem.getBookCover(), 2);
        // The listeners read the field when the event fires, so they receive the item rendered
        // last.
        rootView.setOnClickListener(v -> {
            listener.onClickListener(shelfItem, "");
        });
        // viewExpose reads this tag back as its isRead parameter, so it has to be set before any
        // exposure report.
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
     * The key is the mapped source code followed by the book id, and every call adds it to hasMap.
     * An exposure is sent through the YYConstraintLayout root only when map does not already hold
     * the key. sectionId and id are included only when non-zero, and isRead comes from the view
     * tag.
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
            ((YYConstraintLayout)rootView).setBiDataAndReport(sourceCode,shelfItem.getBookId(), "20", biParams);
        }
    }
}
