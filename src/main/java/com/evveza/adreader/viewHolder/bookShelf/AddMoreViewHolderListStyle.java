/*
 * List-style bookshelf row for the "shelf bottom jump" entry from the app config. It follows the
 * same visibility rule as the grid cell: the row is hidden unless the entry exists with non-empty
 * jump text and URL. When shown, it sets the arrow icon, attaches analytics data that also carries
 * the jump URL and uses the entry id as the numeric argument, shows the text cut to 10 characters,
 * and forwards taps with the bookshelf item.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class AddMoreViewHolderListStyle extends BaseViewHolder {

    public AddMoreViewHolderListStyle(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.fragment_book_shelf_item_add_more_ll_new, parent, false), activity);
    }

    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
    }

    @Override
    public void renderView(Object bookShelfRenderObject, boolean showEditView, boolean isEdit, ViewHolderListener listener) {
        super.renderView(bookShelfRenderObject, listener);

        AppBasicInfo appBasicInfo = AppConfigManager.getInstance().getAppConfig();
        //先判读是否开启运营位，false则不显示
        if (appBasicInfo == null || appBasicInfo.shelfBottomJump == null ||
                TextUtils.isEmpty(appBasicInfo.shelfBottomJump.jumpText) ||
                TextUtils.isEmpty(appBasicInfo.shelfBottomJump.jumpUrl)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        // Reached only when the check above passed, so item below is non-null and both of its
        // strings are non-empty.
        rootView.setVisibility(View.VISIBLE);
        ImageView iv_arrow = rootView.findViewById(R.id.iv_arrow);
        iv_arrow.setImageResource(R.drawable.vector_red_arrow);

        TextView tv_intro = rootView.findViewById(R.id.tv_intro);

        AppBasicInfo.ShelfBottomJumpBean item = appBasicInfo.shelfBottomJump;
        HashMap<String, String> ext = new HashMap<>();
        // Unlike the grid cell, the extras also carry jumpUrl, and item.id is passed as the second
        // setBiData argument instead of 0.
        ext.put("id", String.valueOf(item.id));
        ext.put("jumpUrl", item.jumpUrl);
        ((YYConstraintLayout) rootView).setBiData("20-17-9", item.id, "20", ext);
        if (!TextUtils.isEmpty(item.jumpText)) {
            String caseWithEllipsis = AppUtils.truncateWithEllipsis(item.jumpText, 10);
            tv_intro.setText(caseWithEllipsis);
        }

        // The cast happens only after the visibility check, so a hidden row never casts its render
        // object.
        BookShelfRenderObject object = (BookShelfRenderObject) bookShelfRenderObject;
        // Without a bookshelf item the row stays visible but gets no new click handler.
        if (object.bookShelfItem == null) return;
        ((YYConstraintLayout) rootView).setOnClickListener((view1, tag1) -> listener.onClickListener(object.bookShelfItem, tag1));
    }
}
