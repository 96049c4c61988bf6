/*
 * Template ad renderer that takes a ResponseCallback for its events. It renders into a context
 * with a CoverAdCallback, receives skips by position, and supplies its template view.
 */
package com.evveza.sea.ad.template;

import android.content.Context;
import android.view.View;

import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.cover.view.CoverAdCallback;

public interface TemplateAdView extends TemplateRenderer {
    void setListener(ResponseCallback listener);

    void render(Context context, CoverAdCallback listener);

    void onSkip(int position);

    View getTemplateView(Context context);
}
