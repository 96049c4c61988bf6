/*
 * Shows the image tip at the bottom of the book store. instantiateUI finds the image and, for
 * channel type 2, gives it a 50dp bottom margin. renderView then picks its background drawable
 * from the app's package name on every bind.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.data.AppState;

public class BottomImgTipViewHolder extends BaseViewHolder {
    private ImageView bottomTipImg;
    public BottomImgTipViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        bottomTipImg = rootView.findViewById(R.id.book_store_item_bottom_img);
        //渠道类型为2时加大底部间距
        if (AppState.AppChannel.getChannelType() == 2) {
            // The margin is set on the image's existing layout params object, not on a new one.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomTipImg.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dpToPx(50.0F);
        }
    }

    @Override
    public void renderView(Object viewDataObject, ViewHolderListener viewHolderListener) {
        super.renderView(viewDataObject, viewHolderListener);
        // The package name is checked against six values. Two of them share the same drawable, and
        // any other name sets no background, so the image keeps the one from its layout.
        if (AppHelper.getPackageName2().equals("com.evveza.adreader")) {
            bottomTipImg.setBackgroundResource(R.drawable.book_store_bottom_tips);
        }else if (AppHelper.getPackageName2().equals("com.evveza.adreaderwp")) {
            bottomTipImg.setBackgroundResource(R.drawable.book_store_bottom_tips_wp);
        }else if(AppHelper.getPackageName2().equals("com.evveza.jisu")) {
            bottomTipImg.setBackgroundResource(R.drawable.book_store_bottom_tips_jisu);
        }else if(AppHelper.getPackageName2().equals("com.evveza.mfxs")) {
            bottomTipImg.setBackgroundResource(R.drawable.book_store_bottom_tips_mfxs);
        }else if(AppHelper.getPackageName2().equals("com.evveza.mfds")) {
            bottomTipImg.setBackgroundResource(R.drawable.book_store_bottom_tips_mfds);
        }else if (AppHelper.getPackageName2().equals("com.miaozhua.adreader")) {
            bottomTipImg.setBackgroundResource(R.drawable.book_store_bottom_tips);
        }
    }
}
