// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the media view of a native ad: it draws the plain ad of the campaign set on it.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.FullScreenHandler;

import standin.ads.PlainAd;

public class MBMediaView extends LinearLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setAllowLoopPlay(boolean allowLoopPlay) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setNativeAd(Campaign campaign) {
        removeAllViews();
        addView(PlainAd.view(getContext(), FullScreenHandler.COLOR, -1, -1, null));
    }
}
