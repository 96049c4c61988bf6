/*
 * FlexboxLayoutManager variant that caps the number of flex lines by trimming the parent's line
 * list each time it is asked for, using lineLimit. Unlike FlexBoxLayoutMaxLines it does no setup
 * in its constructor, so the limit comes only from setMaxLine or the public field.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * Use where you want to limit the number of lines displayed.
 */
public class FlexBoxLayoutMaxLinesManager
    extends FlexboxLayoutManager {
  /**
   * Public and read directly by getFlexLinesInternal; a value of 0 or below turns trimming off.
   */
  public int lineLimit = -1;

  public FlexBoxLayoutMaxLinesManager(Context context) {
    super(context);
  }

  public int getMaxLines() {
    return lineLimit;
  }

  @Override public List<FlexLine> getFlexLinesInternal() {
    List<FlexLine> list = super.getFlexLinesInternal();
    int count = list.size();
    // Example: lineLimit 3 with 4 lines clears index 3 and keeps 3 lines.
    if (lineLimit > 0 && count > lineLimit) {
      list.subList(lineLimit, count).clear();
    }
    return list;
  }

  @Override public void setMaxLine(int maxLine) {
    lineLimit = maxLine;
  }

  // make parent unavailable.
  @Override
  @Deprecated
  public int getMaxLine() {
    // Always -1, so the parent sees no limit of its own; callers use getMaxLines.
    return -1;
  }
}
