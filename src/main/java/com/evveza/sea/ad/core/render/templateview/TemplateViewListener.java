package com.evveza.sea.ad.core.render.templateview;

/**
 * Render callback of a platform template view.
 */
public interface TemplateViewListener {
}
