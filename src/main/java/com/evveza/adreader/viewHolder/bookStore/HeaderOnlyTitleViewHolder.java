/*
 * Renders a heading row for the book store list. renderView looks up the section's list in the
 * render object's map and reads only its first entry. When the config flag is on and the section
 * is not a rank banner list, it shows the entry's title image; otherwise it shows the display-name
 * text. instantiateUI must run before renderView so both views are bound, and viewRecycled drops
 * the image bitmap when the row is recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.List;

public class HeaderOnlyTitleViewHolder extends BaseViewHolder {

    private ImageView mTitleImg;

    private TextView mTitleText;

    public HeaderOnlyTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }


    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mTitleImg = view.findViewById(R.id.header_only_t_img);
        mTitleText = view.findViewById(R.id.header_only_t_title);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        BookStoreRenderObject obj = (BookStoreRenderObject) data;
        // When the key has no list, nothing is changed, so the row keeps the text and image from
        // its previous bind.
        List<Object> dataList = obj.map.get(obj.mapKey);
        if(dataList != null){
            // Only the first entry is read; any later entries are ignored.
            BookStoreHeaderOnlyText headerItem = (BookStoreHeaderOnlyText) dataList.get(0); //只取一个标题栏

            // Image mode needs both conditions. For example, with the flag on but isRankBannerList
            // true, the text branch runs.
            if(AppConfigManager.getInstance().isShowBkStoreName() && !obj.isRankBannerList){
                mTitleText.setVisibility(View.GONE);
                if(TextUtils.isEmpty(headerItem.getDisplayNameImgUrl())) {
                    mTitleImg.setVisibility(View.GONE);
                }else {
                    mTitleImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mTitleImg, headerItem.getDisplayNameImgUrl());
                }
            }else {
                mTitleText.setVisibility(View.VISIBLE);
                mTitleImg.setVisibility(View.GONE);
                mTitleText.setText(headerItem.getDisplayName());
            }
        }
    }


    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // The try/catch logs a failure to clear the image, so it does not interrupt recycling.
            mTitleImg.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }

}
