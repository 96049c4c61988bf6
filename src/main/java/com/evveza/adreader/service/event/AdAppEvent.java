/*
 * Event that pairs an ad app's info with a style value.
 */
package com.evveza.adreader.service.event;

import com.evveza.sea.ad.base.response.app.YYAdAppInfo;

public class AdAppEvent {
    public YYAdAppInfo appInfo;
    public int style;

    /**
     * Names two styles, 1 and 2; the constructor accepts any int.
     */
    public interface AdStyle {
        int STYLE_ONE = 1;
        int STYLE_TWO = 2;

    }

    public AdAppEvent(int style, YYAdAppInfo appInfo) {
        this.appInfo = appInfo;
        this.style = style;
    }
}
