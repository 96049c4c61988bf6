/*
 * Static helper for dispatching a position-tagged event from a template view.
 */
package com.evveza.sea.ad.template;

public final class TemplateAdUtils {

    public static void dispatchEvent(TemplateAdView view, int action) {
    }
}
