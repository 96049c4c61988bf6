/*
 * Binds a row of banner images from an AdsBean. With two or more banners, the first two go to the
 * left and right images; with exactly one, it goes to the large image; with none, nothing is set.
 * Each click logs a click event through BiStoreEngine with the banner id and the current trace,
 * then opens the banner's jump URL through AppHelper. setTrace supplies that trace, and because
 * the listeners read mTrace at click time, a trace set after renderView still reaches the log.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

public class AdViewHolder extends BaseViewHolder {
    private ImageView adPicLeft;
    private ImageView adPicRight;
    private ImageView adPicBig;
    /**
     * This is read only inside the click listeners and is null until setTrace is called.
     */
    private String mTrace;

    public AdViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        adPicLeft = rootView.findViewById(R.id.iv_ad_pic_left);
        adPicRight = rootView.findViewById(R.id.iv_ad_pic_right);
        adPicBig = rootView.findViewById(R.id.iv_ad_pic_big);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        try {
            // Objects of any other type are ignored, and any exception thrown while binding is
            // printed, not rethrown.
            if (object instanceof BookVaultBean.ItemsBean.AdsBean){
                final List<BookVaultBean.ItemsBean.AdsBean.BanListBean> banList= ((BookVaultBean.ItemsBean.AdsBean) object).getBanList();
                if (banList==null)
                    return;
                // Banners past the second are never shown; for example, three banners fill the
                // left and right images with items 0 and 1.
                if (banList.size()>1) {
                    ImageLoader.loadImage(adPicLeft, banList.get(0).getImageUrl(), 6);
                    ImageLoader.loadImage(adPicRight, banList.get(1).getImageUrl(), 6);
                    adPicLeft.setOnClickListener(v -> {
                        int id = banList.get(0).getId();
                        BiStoreEngine.getInstance().logEvent("10-1-4", "click", BiStoreEngine.getInstance().buildParams(id, mTrace, ""));
                        AppHelper.jumpToUrl(activity, banList.get(0).getJumpUrl(), banList.get(0).getName(), "");
                    });
                    adPicRight.setOnClickListener(v -> {
                        int id = banList.get(1).getId();
                        BiStoreEngine.getInstance().logEvent("10-1-4", "click", BiStoreEngine.getInstance().buildParams(id, mTrace, ""));
                        AppHelper.jumpToUrl(activity, banList.get(1).getJumpUrl(), banList.get(1).getName(), "");
                    });
                } else if (banList.size()==1){
                    ImageLoader.loadImage(adPicBig, banList.get(0).getImageUrl(), 6);
                    // The single-banner click does the same logging and navigation as the
                    // two-banner case, using item 0.
                    adPicBig.setOnClickListener(v -> {
                        int id = banList.get(0).getId();
                        BiStoreEngine.getInstance().logEvent("10-1-4", "click", BiStoreEngine.getInstance().buildParams(id, mTrace, ""));
                        AppHelper.jumpToUrl(activity, banList.get(0).getJumpUrl(), banList.get(0).getName(), "");
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTrace(String trace) {
        this.mTrace = trace;
    }
}
