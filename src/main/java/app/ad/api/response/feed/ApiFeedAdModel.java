/*
 * Feed ad model that adds nothing to AdModelBase.
 */
package app.ad.api.response.feed;

import app.ad.feed.AdModelBase;

public class ApiFeedAdModel extends AdModelBase {

}
