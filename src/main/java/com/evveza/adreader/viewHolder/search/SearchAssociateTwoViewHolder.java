/*
 * Binds a two-line search suggestion with a title and a subtitle, each passed through
 * LanguageUtil.getRealStr and rendered as HTML. Each bind reports the row with its position and
 * the type "bookVault". Taps forward the render object and the layout's trace to the listener.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.model.SearchBookInfo;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;

public class SearchAssociateTwoViewHolder extends BaseViewHolder {

    private TextView bookName1;
    private TextView tagText;

    public SearchAssociateTwoViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);
        bookName1 = rootView.findViewById(R.id.vh_search_associate_text1);
        tagText = rootView.findViewById(R.id.vh_search_associate_text2);
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        // Read from the base field viewRenderObject; its bookInfo must be non-null because the
        // bookId is read for the report.
        SearchRenderObject renderObj = (SearchRenderObject) viewRenderObject;
        SearchBookInfo bookInfo = renderObj.bookInfo;
        HashMap<String,String> param=new HashMap<>();
        // bookIndex is sent as a string, so index 4 reports pos "4".
        param.put("pos",""+renderObj.bookIndex);
        param.put("type","bookVault");
        ((YYRelativeLayout) rootView).setBiDataAndReport("40-3-4", bookInfo.bookId,
                renderObj.trace, param);
        bookName1.setText(Html.fromHtml(LanguageUtil.getRealStr(bookInfo.title)));
        tagText.setText(Html.fromHtml(LanguageUtil.getRealStr(bookInfo.subTitle)));
        ((YYRelativeLayout) rootView).setOnClickListener((view, trace) -> {
            listener.onClickListener(render, trace);
        });
    }
}
