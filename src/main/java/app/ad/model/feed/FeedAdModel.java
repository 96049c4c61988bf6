/*
 * Feed ad model that adds nothing to AdModelBase.
 */
package app.ad.model.feed;

import app.ad.feed.AdModelBase;

public class FeedAdModel extends AdModelBase {
}
