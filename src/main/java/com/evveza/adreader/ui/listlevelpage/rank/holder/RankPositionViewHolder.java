/*
 * Shows a numbered rank row: a position badge and number, cover, name, intro, optional category,
 * finished state, tag icon and a read button. It fills the same fields as the plain row, but takes
 * its rank from the bean's pos, which the adapter writes before binding. Row clicks go to the
 * listener's onClickListener and read button clicks go to onReadBtnClickListener.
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

public class RankPositionViewHolder extends BaseViewHolder {

    private final Activity activity;
    private View itemView;

    /**
     * The rank number text drawn over positionImage.
     */
    private TextView positionText;
    private ImageView positionImage;
    TextView bookNameText, bookInfoText, authorText, stateText;
    ImageView coverImage, tagImage;
    /**
     * Read button whose clicks go to onReadBtnClickListener instead of the row click.
     */
    private TextView readButton;

    View divider;

    public RankPositionViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        this.activity = activity;
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        this.itemView = rootView;
        positionText = rootView.findViewById(R.id.item_position_tv);
        positionImage = rootView.findViewById(R.id.item_position_img);
        readButton = rootView.findViewById(R.id.tv_read);
        bookNameText = rootView.findViewById(R.id.tv_book_name);
        bookInfoText = rootView.findViewById(R.id.tv_book_info);
        authorText = rootView.findViewById(R.id.tv_author);
        stateText = rootView.findViewById(R.id.tv_state);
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
                idList.clear();
                // idList keeps only this row's book id, mapped to whether its source is 3.
                idList.put(item.getBookId(), 3 == item.getSource());


                // pos is the zero-based adapter position. Positions 0 to 2 get their own badge and
                // a 14 text size; later positions share one badge at size 12.
                int pos = item.pos;
                if (pos == 0) {
                    positionImage.setImageResource(R.drawable.vector_rank_item_position_one);
                    positionText.setTextSize(14);
                } else if (pos == 1) {
                    positionImage.setImageResource(R.drawable.vector_rank_item_position_two);
                    positionText.setTextSize(14);
                } else if (pos == 2) {
                    positionImage.setImageResource(R.drawable.vector_rank_item_position_three);
                    positionText.setTextSize(14);
                } else {
                    positionImage.setImageResource(R.drawable.vector_rank_item_position_other);
                    positionText.setTextSize(12);
                }
                // Shows a one-based rank: pos 0 shows "1" and pos 5 shows "6".
                positionText.setText(String.valueOf(item.pos + 1));


                bookNameText.setText(item.getBookName());
                bookInfoText.setText(AppHelper.removeWhitespace(item.getIntroOrRec()));
                // An empty category hides both the category text and its divider.
                authorText.setVisibility(TextUtils.isEmpty(item.getClassifySecondName()) ? View.GONE : View.VISIBLE);
                divider.setVisibility(TextUtils.isEmpty(item.getClassifySecondName()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(item.getClassifySecondName()))
                    authorText.setText(item.getClassifySecondName());
                // A fullFlag of 0 means not finished; any other value means finished.
                stateText.setText(item.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
                setTagViewRes(tagImage, item.getIconUrl(), item.getIconId());
                ImageLoader.loadRoundImage(coverImage, item.getBookPic(), 4);
                // Both listeners get the bean and an empty trace id; the adapter supplies its own
                // trace.
                rootView.setOnClickListener(v -> listener.onClickListener(item, ""));
                readButton.setOnClickListener(v -> listener.onReadBtnClickListener(item, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
