// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// what a closed splash reports besides its info (nothing here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
