/*
 * String keys for adapter lookups; HashMap matching is case-sensitive, so Mintegral must be used
 * exactly as written.
 */
package com.evveza.sea.ad.adapter;

public interface PlatformNames {

    String admobName = "admob";
    String pangleName = "pangle";
    String toponName = "topon";
    String facebookName = "facebook";
    String mintegralName = "Mintegral";
    String liftoffName = "liftoff";
    String applovinName = "applovin";
    // 自建SDK
    String newApiKeyName = "NEW_API_KEY";
}
