/*
 * Renders one theme category card and reports its exposure. The card is tinted from the row's
 * bgColor and shows the category name and up to three recommendation labels with separators. The
 * cover image comes from the first second-tab book. A click passes the whole row data to the
 * listener. The parsed label count alone chooses which labels and separators are visible.
 */
package com.evveza.adreader.ui.main.bookclassify.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

public class ThemeViewHolder extends BaseViewHolder {
    private View recommendTwoLine;
    private View recommendThreeLine;
    private CardView coverCard;
    private ImageView coverImage;
    private TextView titleText;
    private AppCompatTextView subtitleText;
    private AppCompatTextView recommendOneText;
    private AppCompatTextView recommendTwoText;
    private AppCompatTextView recommendThreeText;

    public ThemeViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        coverImage = rootView.findViewById(R.id.classify_content_theme_left_cover);
        coverCard = rootView.findViewById(R.id.classify_content_theme_cover_bottom);
        titleText = rootView.findViewById(R.id.classify_content_theme_left_title);
        recommendOneText = rootView.findViewById(R.id.recommend_one_tv);
        recommendTwoLine = rootView.findViewById(R.id.recommend_two_line);
        recommendTwoText = rootView.findViewById(R.id.recommend_two_tv);
        recommendThreeLine = rootView.findViewById(R.id.recommend_three_line);
        recommendThreeText = rootView.findViewById(R.id.recommend_three_tv);
    }

    @Override
    public void renderView(Object objectData, ViewHolderListener listener) {
        super.renderView(objectData, listener);
        ClassifyItemData data = (ClassifyItemData) objectData;
        if (data == null) return;
        // 曝光
        YYRelativeLayout yyr = (YYRelativeLayout) rootView;
        yyr.setBiDataAndReport(data.biKey, data.biId, data.biPreTrace, data.biMap);

        // bgColor must be a string Color.parseColor accepts, such as "#RRGGBB". An empty or
        // unknown value makes it throw IllegalArgumentException.
        coverCard.setCardBackgroundColor(Color.parseColor(data.bgColor));
        titleText.setText(data.classifyBean.name);
        String recommend = data.classifyBean.recommend;
        // " | " becomes a comma before splitting, so "A | B,C" yields three labels. Split drops
        // trailing empty parts: "" yields one empty label, and "," yields none.
        String[] recommendArr = recommend.replace(" | ", ",").split(",");
        // Each branch sets the visibility of both the second and third labels and separators. This
        // is needed because a reused view may keep states from an earlier row.
        if (recommendArr.length == 3) {
            recommendOneText.setText(recommendArr[0]);
            recommendTwoText.setText(recommendArr[1]);
            recommendThreeText.setText(recommendArr[2]);
            recommendTwoLine.setVisibility(View.VISIBLE);
            recommendTwoText.setVisibility(View.VISIBLE);
            recommendThreeLine.setVisibility(View.VISIBLE);
            recommendThreeText.setVisibility(View.VISIBLE);
        } else if (recommendArr.length == 2) {
            recommendOneText.setText(recommendArr[0]);
            recommendTwoText.setText(recommendArr[1]);
            recommendTwoText.setVisibility(View.VISIBLE);
            recommendTwoLine.setVisibility(View.VISIBLE);
            recommendThreeLine.setVisibility(View.GONE);
            recommendThreeText.setVisibility(View.GONE);
        } else if (recommendArr.length == 1) {
            recommendOneText.setText(recommendArr[0]);
            recommendTwoLine.setVisibility(View.GONE);
            recommendTwoText.setVisibility(View.GONE);
            recommendThreeLine.setVisibility(View.GONE);
            recommendThreeText.setVisibility(View.GONE);
        } else {
            // Reached for zero parts or more than three parts; the raw recommend string then fills
            // the first label alone.
            recommendOneText.setText(recommend);
            recommendTwoLine.setVisibility(View.GONE);
            recommendTwoText.setVisibility(View.GONE);
            recommendThreeLine.setVisibility(View.GONE);
            recommendThreeText.setVisibility(View.GONE);
        }
        List<BookClassifyBean.SecondTabBook> books = data.classifyBean.secondTabBooks;
        // The cover is loaded, with corner value 2, only when the list is non-null and non-empty;
        // otherwise the image is not touched.
        if (books != null && books.size() > 0) {
            ImageLoader.loadRoundImage(coverImage, data.classifyBean.secondTabBooks.get(0).bookPic, 2);
        }
        yyr.setOnClickListener((view,view_name)-> listener.onClickListener(data, view_name));
    }
}
