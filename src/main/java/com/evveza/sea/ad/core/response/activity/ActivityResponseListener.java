/*
 * Response listener that can also be given an ActivityAware ad.
 */
package com.evveza.sea.ad.core.response.activity;

import com.evveza.sea.ad.core.response.ResponseListener;

public interface ActivityResponseListener extends ResponseListener {

  void setActivityAware(ActivityAware activityAware);
}
