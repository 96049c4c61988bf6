/*
 * Grid-style bookshelf cell for the "shelf bottom jump" entry configured in the app config. The
 * cell is hidden unless the config holds that entry with non-empty jump text and jump URL.
 * Otherwise it sizes its background, attaches analytics data tagged with the entry id, shows the
 * jump text cut to 10 characters, and sends taps to the listener with the bookshelf item.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class AddMoreViewHolder extends BaseViewHolder {

    public AddMoreViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.fragment_book_shelf_item_add_more_new, parent, false), activity);
    }

    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
    }

    @Override
    public void renderView(Object bookShelfRenderObject, boolean showEditView, boolean isEdit, ViewHolderListener listener) {
        super.renderView(bookShelfRenderObject, listener);

        // Config is read on every bind, so a config change shows or hides the cell the next time
        // it is rendered.
        AppBasicInfo appBasicInfo = AppConfigManager.getInstance().getAppConfig();
        //先判读是否开启运营位，false则不显示
        if (appBasicInfo == null || appBasicInfo.shelfBottomJump == null ||
                TextUtils.isEmpty(appBasicInfo.shelfBottomJump.jumpText) ||
                TextUtils.isEmpty(appBasicInfo.shelfBottomJump.jumpUrl)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        View b_v_bg = rootView.findViewById(R.id.bg_v);
        // getWidth is 0 before the first layout pass, which gives a height of 0 and leaves the
        // params unchanged. After layout, a width of 300 gives a height of 402 (300 × 1.34).
        int maxWidth = b_v_bg.getWidth();
        int maxHeight = (int) (maxWidth * 1.34);
        if (maxHeight > 0) {
            // The new params carry only MATCH_PARENT width and the computed height, replacing
            // whatever params the view had.
            b_v_bg.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, maxHeight));
        }
        rootView.setVisibility(View.VISIBLE);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("id", String.valueOf(appBasicInfo.shelfBottomJump.id));
        ((YYConstraintLayout) rootView).setBiData("20-17-8", 0, "20", ext);
        ImageView iv_add_book = rootView.findViewById(R.id.iv_add_book);
        iv_add_book.setImageResource(R.drawable.vector_add_more);
        // The cast expects the adapter to pass a BookShelfRenderObject; any other type throws
        // ClassCastException.
        BookShelfRenderObject object = (BookShelfRenderObject) bookShelfRenderObject;

        TextView tv_add_more = rootView.findViewById(R.id.tv_add_more);
        AppBasicInfo.ShelfBottomJumpBean item = appBasicInfo.shelfBottomJump;
        if (item != null && !TextUtils.isEmpty(item.jumpText)) {
                String caseWithEllipsis = AppUtils.truncateWithEllipsis(item.jumpText, 10);
                tv_add_more.setText(caseWithEllipsis);
        }

        // With no bookshelf item, the method returns before setting a click handler, so any
        // handler the view already had stays in place.
        if (object.bookShelfItem == null) return;
        ((YYConstraintLayout) rootView).setOnClickListener((view1, tag1) -> listener.onClickListener(object.bookShelfItem, tag1));
    }
}
