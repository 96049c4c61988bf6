// Stand-in for TopOn's (AnyThink) SDK type of this name, which no registry here serves: the state its
// advanced-ad callback reports. Nothing in the app reads it.
package com.anythink.expressad.foundation.entity;

public enum AdState {
}
