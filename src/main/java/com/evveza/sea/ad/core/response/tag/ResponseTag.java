/*
 * Exposes a tag's name and whether the tag is visible.
 */
package com.evveza.sea.ad.core.response.tag;

public interface ResponseTag {
  String getTagName();

  boolean isTagVisible();
}
