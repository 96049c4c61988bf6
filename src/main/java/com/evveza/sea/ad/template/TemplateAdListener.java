/*
 * Template-specific name for ResponseCallback; it adds no methods of its own.
 */
package com.evveza.sea.ad.template;

import com.evveza.sea.ad.core.response.base.ResponseCallback;

public interface TemplateAdListener extends ResponseCallback {
}
