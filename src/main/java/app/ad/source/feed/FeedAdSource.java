/*
 * Feed ad source that adds nothing to AdSourceBase.
 */
package app.ad.source.feed;

import app.ad.splash.AdSourceBase;

public class FeedAdSource extends AdSourceBase {

}
