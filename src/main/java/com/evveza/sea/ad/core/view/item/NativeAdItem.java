package com.evveza.sea.ad.core.view.item;

import android.view.View;

import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.view.NativeView;

/**
 * A rendered native ad item: a NativeView that also takes the ad's callbacks and exposes its
 * inflated view, its remove-ad cover and the ad type.
 */
public interface NativeAdItem extends NativeView {
    void setAdListener(ResponseCallback listener);

    View getContentView();

    AdRemoveCoverView getCover();

    int getAdType();
}
