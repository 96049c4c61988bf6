// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// what a download confirmation is about (the stand-in asks none).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
