/*
 * Final class with one static method, bindResponse, taking a callback and a container.
 */
package com.evveza.sea.ad.core.response.base;

import com.evveza.sea.ad.core.response.AdContainer;

public final class ResponseHelper {

  public static void bindResponse(ResponseCallback response, AdContainer container){
  }
}
