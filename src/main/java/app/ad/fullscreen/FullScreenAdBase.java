/*
 * Full-screen ad over the inherited nativeAd response. bindAdView registers the root view,
 * listener and click views with kind 1. show sets position 1 and click type 3, then runs the
 * inherited click handling with the ad's behavior rather than attaching a view. createView returns
 * null, so the host supplies its own layout.
 */
package app.ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.bidding.response.ext.ApiRenderResponse;

import java.util.ArrayList;
import java.util.List;

public abstract  class FullScreenAdBase extends ApiRenderResponse<FullScreenAdListener> implements FullScreenAd {


    public List<View> clickViews = new ArrayList<>();

    @Override
    public View createView(Context context) {
        return null;
    }
    @Override
    public String getImageUrl() {
        // Takes the first image URL, or "" when nativeAd is null or has no images.
        if(nativeAd !=null && nativeAd.getImageUrls().size()>0){
            return  nativeAd.getImageUrls().get(0);
        }
        return  "";
    }

    @Override
    public void bindAdView(View rootView , List<View> clickViews, FullScreenAdListener listener) {
        bindView(rootView);
        setListener(listener);
        if(clickViews !=null) this.clickViews.addAll(clickViews);
        bindClickViews(clickViews,1);
    }

    @Override
    public void show(Activity activity) {
        position = 1;
        clickType = 3;
        handleClick(activity,getBehavior());
    }

}
