// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// a frame of native ads (the stand-in loads none).
package com.mbridge.msdk.out;

public class Frame {
}
