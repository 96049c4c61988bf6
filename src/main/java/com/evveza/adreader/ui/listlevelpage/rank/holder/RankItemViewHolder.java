/*
 * Shows one plain rank list book row: cover, name, whitespace-stripped intro, optional category,
 * finished state, word count and tag icon. instantiateUI looks up the child views once by id, and
 * renderView fills them from a RankListBean and sends row clicks to the adapter's listener. It has
 * no rank number and no read button.
 */
package com.evveza.adreader.ui.listlevelpage.rank.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class RankItemViewHolder extends BaseViewHolder {

    private final Activity activity;
    private View itemView;
    /**
     * Filled by instantiateUI; renderView assumes these lookups found their views.
     */
    TextView bookNameText, bookInfoText, authorText, stateText, wordsText;
    ImageView coverImage, tagImage;
    View divider;

    public RankItemViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        this.activity = activity;
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        this.itemView = rootView;
        bookNameText = rootView.findViewById(R.id.tv_book_name);
        bookInfoText = rootView.findViewById(R.id.tv_book_info);
        authorText = rootView.findViewById(R.id.tv_author);
        stateText = rootView.findViewById(R.id.tv_state);
        wordsText = rootView.findViewById(R.id.tv_end_bottom);
        divider = rootView.findViewById(R.id.v_dis);
        coverImage = rootView.findViewById(R.id.iv_cover);
        tagImage = rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        try {
            if (data instanceof RankListBean) {
                RankListBean item = (RankListBean) data;
                // idList, from the base class, is cleared and then holds only this row's book id,
                // mapped to whether its source is 3.
                idList.clear();
                idList.put(item.getBookId(), 3 == item.getSource());
                bookNameText.setText(item.getBookName());
                bookInfoText.setText(AppHelper.removeWhitespace(item.getIntroOrRec()));
                // The category text and its divider are hidden or shown together, so an empty
                // category leaves no stray separator.
                authorText.setVisibility(TextUtils.isEmpty(item.getClassifySecondName()) ? View.GONE : View.VISIBLE);
                divider.setVisibility(TextUtils.isEmpty(item.getClassifySecondName()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(item.getClassifySecondName()))
                    authorText.setText(item.getClassifySecondName());
                // A fullFlag of 0 means not finished; any other value shows the finished string.
                stateText.setText(item.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
                wordsText.setText(item.getWordsDesc());
                setTagViewRes(tagImage, item.getIconUrl(), item.getIconId());
                // Loads the cover with rounded corners of radius 4.
                ImageLoader.loadRoundImage(coverImage, item.getBookPic(), 4);
                // The click sends the bean with an empty trace id. The adapter uses its own trace
                // instead.
                rootView.setOnClickListener(v -> listener.onClickListener(item, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
