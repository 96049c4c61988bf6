// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// its debugger screen. The stand-in mediates no networks, so there is nothing to show.
package com.anythink.debug.api;

import android.content.Context;

public final class ATDebuggerUITest {
    private ATDebuggerUITest() {
    }

    public static void showDebuggerUI(Context context) {
    }
}
