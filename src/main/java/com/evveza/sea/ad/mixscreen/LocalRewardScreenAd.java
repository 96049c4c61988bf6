/*
 * Local reward screen ad that shows the ad's description over a background image and a tinted
 * mask, with no logo, icon, video or container. onInit finds the three views, sizes the content
 * and fills clickViews. onFinish2 sets the text and image. setAdListener hands contentView and the
 * view lists to nativeAd.bindViews, and setMode chooses the mask tint.
 */
package com.evveza.sea.ad.mixscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;

public class LocalRewardScreenAd<T extends FeedNativeAd> extends NativeAdView2<T> {
    View maskView;
    AppCompatTextView titleView;
    AppCompatImageView backgroundView;

    public LocalRewardScreenAd(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_local_screen_reward;
    }

    @Override
    public void onInit() {
        // Unlike the other screen ads here, onInit does not call super.onInit; it finds its views
        // directly.
        backgroundView = (AppCompatImageView) findView(R.id.yyad_screen_reward_bg);
        maskView = findView(R.id.yyad_screen_reward_mask);
        titleView = (AppCompatTextView) findView(R.id.yyad_screen_reward_text);
        // The -1 width is MATCH_PARENT, so the content spans the parent's width at 251dp converted
        // for the screen density.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, YYUtils.dip2px(getContext(), 251)));
        // Mask, title and content are the click targets that setAdListener later passes to
        // bindViews, so onInit must run before it for them to be registered.
        clickViews.add(maskView);
        clickViews.add(titleView);
        clickViews.add(contentView);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onFinish2() {
        titleView.setText(nativeAd.getDescription());
        // The getBidPrice value is applied as a drawable resource id for the background.
        backgroundView.setImageResource(nativeAd.getBidPrice());
    }

    @Override
    public void setAdListener(ResponseCallback adListener) {
        // The two middle arguments are null; contentView and the click, creative and
        // direct-download view lists are bound with the given callback.
        nativeAd.bindViews(contentView, null, null, clickViews, creativeViews, directDownloadViews, adListener);
    }

    @Override
    public void setMode(int mode) {
        // Before onInit has found the mask, setMode does nothing.
        if (maskView != null) {
            // Mode 6 gives a 50% black mask, mode 5 a 20% one, and any other mode, 0 included, the
            // 0% black color.
            if (mode == 6) {
                maskView.setBackgroundColor(maskView.getResources().getColor(R.color.common_50_percent_black));
            } else if (mode == 5) {
                maskView.setBackgroundColor(maskView.getResources().getColor(R.color.common_20_percent_black));
            } else {
                maskView.setBackgroundColor(maskView.getResources().getColor(R.color.common_0_percent_black));
            }
        }
    }

    @Override
    public int getVideoLayoutRes() {
        // Zero logo, icon, video layout and a null container tell callers nothing is drawn from
        // the ad.
        return 0;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }


    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
