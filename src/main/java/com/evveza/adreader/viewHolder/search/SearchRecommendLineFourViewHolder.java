/*
 * Binds a "users who searched this also liked" block with four fixed book slots filled from
 * recommendList indices 0 to 3. The header puts the associate word in quotes inside an HTML font
 * tag, converts it through LanguageUtil.getRealStr and renders it as HTML. The root and every slot
 * get analytics data for the same event with one shared parameter map; the slots use their book
 * ids. Tapping a slot passes the render object, the layout's trace, and that book's id and name to
 * the listener.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.model.BookSearchResult;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.view.YYLinearLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;
import java.util.List;

public class SearchRecommendLineFourViewHolder extends BaseViewHolder {
    public SearchRecommendLineFourViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /**
     * Slot views are numbered 0 to 3 and bound to recommendList entries at the same index.
     */
    private ImageView bookCover0, bookCover1, bookCover2, bookCover3;
    private TextView bookName0, bookName1, bookName2, bookName3;
    private YYLinearLayout viewGroup0, viewGroup1, viewGroup2, viewGroup3;
    private TextView recommendText;

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);
        viewGroup0 = rootView.findViewById(R.id.vh_search_layout_0);
        bookCover0 = rootView.findViewById(R.id.rank_with_bg_cover_0);
        bookName0 = rootView.findViewById(R.id.rank_with_bg_auth_0);
        viewGroup1 = rootView.findViewById(R.id.vh_search_layout_1);
        bookCover1 = rootView.findViewById(R.id.rank_with_bg_cover_1);
        bookName1 = rootView.findViewById(R.id.rank_with_bg_auth_1);
        viewGroup2 = rootView.findViewById(R.id.vh_search_layout_2);
        bookCover2 = rootView.findViewById(R.id.rank_with_bg_cover_2);
        bookName2 = rootView.findViewById(R.id.rank_with_bg_auth_2);
        viewGroup3 = rootView.findViewById(R.id.vh_search_layout_3);
        bookCover3 = rootView.findViewById(R.id.rank_with_bg_cover_3);
        bookName3 = rootView.findViewById(R.id.rank_with_bg_auth_3);
        recommendText = rootView.findViewById(R.id.vh_search_header_tip);
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        // Read from the base field viewRenderObject, which must be a SearchRenderObject.
        SearchRenderObject renderObj = (SearchRenderObject) viewRenderObject;
        // The list needs at least four entries, since each slot reads a fixed index. With fewer,
        // an IndexOutOfBoundsException is thrown at the first missing one, after the earlier slots
        // are bound. Entries past the fourth are ignored.
        List<BookSearchResult.RecommendBook> recommendList = renderObj.recommendList;
        HashMap<String,String> param=new HashMap<>();
        param.put("sortValue", renderObj.sortValue);
        // resultIndex is sent as a string: 5 becomes "5".
        param.put("pos", renderObj.resultIndex+"");
        param.put("type", "recommend");
        // Only source 1 adds cfgId and id; for other sources those keys are absent rather than
        // empty.
        if (renderObj.source == 1) {
            param.put("cfgId", renderObj.preCfgId);
            param.put("id", renderObj.preId);
        }
        ((YYConstraintLayout) rootView).setBiData("40-4-11", 0,
                renderObj.trace, param);
        // The font tag covers only the quoted word, so after Html.fromHtml only that word takes
        // the #333333 colour. A null associateWord is concatenated as "null".
        String word = "搜索<font color=#333333>“" + renderObj.associateWord + "”</font>的用户也喜欢";
        recommendText.setText(Html.fromHtml(LanguageUtil.getRealStr(word)));

        //第 1 个
        BookSearchResult.RecommendBook recommendBook1 = recommendList.get(0);
        // Covers are loaded with a corner radius of 2.
        ImageLoader.loadRoundImage(bookCover0, recommendBook1.bookPic, 2);
        bookName0.setText(recommendBook1.bookName);
        // The root and all four slots share the same param map and trace; only the id differs per
        // slot.
        viewGroup0.setBiData("40-4-11", recommendBook1.id,
                renderObj.trace, param);
        // The listener gets the id and name captured from this slot's own entry.
        viewGroup0.setOnClickListener((view, trace) -> {
                    listener.onClickListener(render, trace, recommendBook1.id, recommendBook1.bookName);
                });
        //第 2 个
        BookSearchResult.RecommendBook recommendBook2 = recommendList.get(1);
        ImageLoader.loadRoundImage(bookCover1, recommendBook2.bookPic, 2);
        bookName1.setText(recommendBook2.bookName);
        viewGroup1.setBiData("40-4-11", recommendBook2.id,
                renderObj.trace, param);
        viewGroup1.setOnClickListener((view, trace) -> {
                    listener.onClickListener(render, trace, recommendBook2.id, recommendBook2.bookName);
                });
        //第 3 个
        BookSearchResult.RecommendBook recommendBook3 = recommendList.get(2);
        ImageLoader.loadRoundImage(bookCover2, recommendBook3.bookPic, 2);
        bookName2.setText(recommendBook3.bookName);
        viewGroup2.setBiData("40-4-11", recommendBook3.id,
                renderObj.trace, param);
        viewGroup2.setOnClickListener((view, trace) -> {
                    listener.onClickListener(render, trace, recommendBook3.id, recommendBook3.bookName);
                });
        //第 4 个
        BookSearchResult.RecommendBook recommendBook4 = recommendList.get(3);
        ImageLoader.loadRoundImage(bookCover3, recommendBook4.bookPic, 2);
        bookName3.setText(recommendBook4.bookName);
        viewGroup3.setBiData("40-4-11", recommendBook4.id,
                renderObj.trace, param);
        viewGroup3.setOnClickListener((view, trace) -> {
                    listener.onClickListener(render, trace, recommendBook4.id, recommendBook4.bookName);
                });
    }
}
