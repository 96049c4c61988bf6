/*
 * Renders a book-store section header from the first entry of the section's data list, read as a
 * BookStoreHeaderOnlyText. A config flag chooses between a text title and an image title, and an
 * optional subtitle and right-side label are shown below it. renderView relies on the four view
 * fields that instantiateUI fills. Tapping the right-side label hands the header bean and a trace
 * built from the section trace to the listener. viewRecycled drops the title image's bitmap.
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
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

public class HeaderWithSubTitleViewHolder extends BaseViewHolder {

    private ImageView mTitleImg;
    private TextView mTitleText;
    private TextView mSubTitleView;
    private TextView mSeeMoreView;

    public HeaderWithSubTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mTitleImg = view.findViewById(R.id.header_with_sub_img);
        mTitleText = view.findViewById(R.id.header_with_title);
        mSubTitleView = view.findViewById(R.id.header_with_sub_title);
        mSeeMoreView = view.findViewById(R.id.header_with_sub_more);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject bookStoreRenderObject = (BookStoreRenderObject) object;
        // The section's list is looked up by mapKey; if the key has no entry the result is null
        // and nothing is rebound.
        List<Object> mDataList = bookStoreRenderObject.map.get(bookStoreRenderObject.mapKey);
        if (mDataList != null) {
            // The list must hold at least one element, and only index 0 is read as the header.
            BookStoreHeaderOnlyText headerBean = (BookStoreHeaderOnlyText) mDataList.get(0);

            // With the flag off, the text title shows and the image is hidden. With it on, the
            // text is hidden and the image shows only when a URL is present.
            if(!AppConfigManager.getInstance().isShowBkStoreName()){
                mTitleText.setVisibility(View.VISIBLE);
                mTitleImg.setVisibility(View.GONE);
                mTitleText.setText(headerBean.getDisplayName());
            }else{
                mTitleText.setVisibility(View.GONE);
                if(TextUtils.isEmpty(headerBean.getDisplayNameImgUrl())) {
                    mTitleImg.setVisibility(View.GONE);
                }else {
                    mTitleImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mTitleImg, headerBean.getDisplayNameImgUrl());
                }
            }

            mSubTitleView.setText(headerBean.getSubTitle());
            // The subtitle is hidden first and then shown unless it equals "" exactly, so a null
            // subtitle still leaves the view visible.
            mSubTitleView.setVisibility(View.GONE);

            if(!"".equals(headerBean.getSubTitle())){
                mSubTitleView.setVisibility(View.VISIBLE);
            }

            // The label is reset to hidden before the check, so a reused holder does not keep it
            // visible from an earlier bind.
            mSeeMoreView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(headerBean.getRightSideText())){
                mSeeMoreView.setVisibility(View.VISIBLE);
                mSeeMoreView.setText(headerBean.getRightSideText());
            }

            // The listener is attached even when the label is hidden, and pageLevel is read when
            // the tap happens, not when binding.
            mSeeMoreView.setOnClickListener(v -> {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("plv", String.valueOf(pageLevel));
                listener.onClickListener(headerBean, BiStoreEngine.getInstance().buildTraceWithArgs(bookStoreRenderObject.getSectionTrace(), "33-6-2", headerBean.getId() + "", paramsMap));
            });

        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Clearing the bitmap lets the recycled holder release the loaded title image; any
            // failure is only logged.
            mTitleImg.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
