/*
 * Declares an empty subclass of AdModelBase that keeps its behavior unchanged.
 */
package ad.extension;

import app.ad.feed.AdModelBase;

public class AdExtension extends AdModelBase {
}
