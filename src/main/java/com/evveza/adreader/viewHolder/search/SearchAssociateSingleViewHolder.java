/*
 * Binds a single search suggestion: the title rendered as HTML, a coloured label and an icon
 * chosen by the style, and a "go read" view shown only for style 1. Each bind reports the row
 * through the layout with its position and the type "bookVault". It also logs a show event
 * carrying the style and the book id. Taps pass the render object and the layout's trace to the
 * listener.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.search.model.SearchBookInfo;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.GradientDrawableBuilder;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.util.HashMap;

public class SearchAssociateSingleViewHolder extends BaseViewHolder {

    private ImageView imageIcon;
    private TextView bookName0;
    private TextView tvStyle;
    private TextView tvGoRead;

    public SearchAssociateSingleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);
        imageIcon = rootView.findViewById(R.id.image_type_icon);
        bookName0 = rootView.findViewById(R.id.vh_search_associate_text0);
        tvStyle = rootView.findViewById(R.id.tv_search_style);
        tvGoRead = rootView.findViewById(R.id.tv_search_go_read);
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);

        // Read from the base field viewRenderObject, which must hold a SearchRenderObject whose
        // bookInfo is non-null, since its bookId is read at once.
        SearchRenderObject renderObj = (SearchRenderObject) viewRenderObject;
        SearchBookInfo bookInfo = renderObj.bookInfo;
        HashMap<String,String> param=new HashMap<>();
        // The position is stored as a string: bookIndex 3 becomes "3".
        param.put("pos",""+renderObj.bookIndex);
        param.put("type","bookVault");
        ((YYRelativeLayout) rootView).setBiDataAndReport("40-3-4", bookInfo.bookId,
                renderObj.trace, param);
        // A separate map from param, used for the show event. That event passes 0 as the first
        // argument and carries the book id inside this map instead.
        HashMap<String, String> trace = new HashMap<>();
        trace.put("style", String.valueOf(bookInfo.style));
        trace.put("id", String.valueOf(bookInfo.bookId));
        BiStoreEngine.getInstance().logEvent("15-3-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, renderObj.trace, trace));

        // getRealStr runs before Html.fromHtml, so tags inside the title are rendered rather than
        // shown as text.
        bookName0.setText(Html.fromHtml(LanguageUtil.getRealStr(bookInfo.title)));

        ((YYRelativeLayout) rootView).setOnClickListener((view, trace1) -> {
            listener.onClickListener(render, trace1);
        });

        // Style 1 shows "在书架" with the bookshelf icon, style 3 "分类" with the classify icon, and
        // style 2 "排行" with the ranking icon. Each label sits on a 2dp rounded background in its
        // own colour, and each branch sets the visibility of both the label and the go-read view.
        if (bookInfo.style == 1) {
            tvStyle.setVisibility(View.VISIBLE);
            tvStyle.setText(LanguageUtil.getRealStr("在书架"));
            GradientDrawable bg = GradientDrawableBuilder.newBuilder()
                    .cornerRadius(Util.Size.dp2px(2.0f))
                    .solidColor(ContextCompat.getColor(tvStyle.getContext(), R.color.color_5B76CA))
                    .build();
            tvStyle.setBackground(bg);
            imageIcon.setImageResource(R.drawable.icon_search_bookshelf);
            tvGoRead.setVisibility(View.VISIBLE);
        } else if (bookInfo.style == 3) {
            tvGoRead.setVisibility(View.GONE);
            tvStyle.setVisibility(View.VISIBLE);
            tvStyle.setText(LanguageUtil.getRealStr("分类"));
            GradientDrawable bg = GradientDrawableBuilder.newBuilder()
                    .cornerRadius(Util.Size.dp2px(2.0f))
                    .solidColor(ContextCompat.getColor(tvStyle.getContext(), R.color.color_969CA7))
                    .build();
            tvStyle.setBackground(bg);
            imageIcon.setImageResource(R.drawable.icon_search_classify);
        } else if (bookInfo.style == 2) {
            tvStyle.setVisibility(View.VISIBLE);
            tvGoRead.setVisibility(View.GONE);
            tvStyle.setText(LanguageUtil.getRealStr("排行"));
            GradientDrawable bg = GradientDrawableBuilder.newBuilder()
                    .cornerRadius(Util.Size.dp2px(2.0f))
                    .solidColor(ContextCompat.getColor(tvStyle.getContext(), R.color.color_E38836))
                    .build();
            tvStyle.setBackground(bg);
            imageIcon.setImageResource(R.drawable.icon_search_ranking);
        } else {
            // Any other style, including 0, hides both the label and the go-read view.
            tvStyle.setVisibility(View.GONE);
            tvGoRead.setVisibility(View.GONE);
        }
    }
}
