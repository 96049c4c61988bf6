// Stand-in for TopOn's (AnyThink) SDK class of this name, which no registry here serves: the type
// its advanced-ad callback hands over. Nothing in the app reads it.
package com.anythink.expressad.foundation.entity;

public class AdInfo {
}
