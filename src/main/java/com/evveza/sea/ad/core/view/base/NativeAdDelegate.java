/*
 * Contract that a native ad offers to the views that show it: view creation, binding of media,
 * creative, dislike, click and download views to a ResponseCallback, and read access to the ad's
 * text, images, icon and app info. It builds on TemplateRenderer. NativeAd2 implements the
 * view-creation and binding methods of this contract.
 */
package com.evveza.sea.ad.core.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.item.NativeAdListener;

import java.util.List;

public interface NativeAdDelegate extends TemplateRenderer {

    View createAdView(Context context);

    /**
     * 是否是信息流广告
     */
    boolean isNativeAd();

    /**
     * 是否为不显示的广告
     */
    boolean isNoDisplay();

    /**
     * 是否为竖版素材
     */
    boolean isVertical();

    /**
     * The callback given here receives later event notifications; NativeAd2 needs this call before
     * any event.
     */
    void bindViews(View media, View creativeButton,
                          View dislike,
                          List<View> clickViews,
                          List<View> creativeViews,
                          List<View> downloadViews,
                          ResponseCallback listener);

    /**
     * 返回广告的APP详细信息
     */
    YYAdAppInfo getAppInfo();

    String getTitle();

    String getDescription();

    String getSourceName();

    String getImageUrl();

    List<String> getImageUrls();

    //没有任何APP详细信息时返回 true
    boolean isNoAppInfo();

    View getMediaView();

    String getIconUrl();

    String getPromotionUrl();

    /**
     * Gets a context and a NativeAdListener for rendering; NativeAd2 hands both, along with
     * itself, to a factory.
     */
    void bindDownloadListener(Context context, NativeAdListener videoDownLoadListener);

    View createMediaView(Context context);

    void bindChildView(ViewGroup parent);

    Bitmap loadIcon(Context context);
}
