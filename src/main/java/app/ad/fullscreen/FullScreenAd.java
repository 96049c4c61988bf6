/*
 * Contract for a full-screen ad: create or bind its view with click views and a listener, expose
 * an image URL, and show it from an Activity.
 */
package app.ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.bidding.response.ext.ExtendedBiddingAd;

import java.util.List;

public interface FullScreenAd extends ExtendedBiddingAd {

    View createView(Context context);
    String getImageUrl();
    void bindAdView(View rootView , List<View> clickViews, FullScreenAdListener listener);
    void show(Activity activity);
}
