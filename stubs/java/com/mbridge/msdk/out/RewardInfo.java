// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// what a closed ad reports about its reward (the app reads nothing of it).
package com.mbridge.msdk.out;

public class RewardInfo {
}
