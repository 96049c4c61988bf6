/*
 * Response listener that can also bind a template ad to its view.
 */
package com.evveza.sea.ad.template;

import com.evveza.sea.ad.core.response.ResponseListener;

public interface TemplateAdBinder extends ResponseListener {
    void bindView(TemplateAdView ad);
}
