/*
 * Declares an empty subclass of AdSourceBase that keeps its behavior unchanged.
 */
package ad.info;

import app.ad.splash.AdSourceBase;

public class AdInfo extends AdSourceBase {
}
