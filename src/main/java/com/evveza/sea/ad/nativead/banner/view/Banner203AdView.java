/*
 * Renders a native feed ad as a mix-banner image view using the ad_mix_banner_203 layout, with no
 * logo or icon resource id. Once the base class finishes, onFinish2 loads the ad's icon URL into
 * the logo image and pins that image to the bottom-end corner at a fixed 11dp height.
 */
package com.evveza.sea.ad.nativead.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerImage;

public class Banner203AdView extends BaseMixBannerImage<FeedNativeAd> {

    public Banner203AdView(Context context, FeedNativeAd nativeAd, NativeAdListener adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public void onFinish2() {
        super.onFinish2();
        // An empty or null icon URL skips the load, but the layout changes below still run, so the
        // logo image is resized either way.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl()))
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
        // These are FrameLayout params, so the logo image is expected to sit directly inside a
        // FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        lp.setMarginEnd(0);
        logoImage.setLayoutParams(lp);
        // With the width wrapping and the height fixed, adjusting bounds lets the width follow the
        // image's aspect ratio; an image twice as wide as tall ends up about 22dp wide.
        logoImage.setAdjustViewBounds(true);
    }
}
