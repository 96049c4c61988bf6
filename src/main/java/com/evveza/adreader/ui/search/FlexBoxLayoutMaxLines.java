/*
 * FlexboxLayout variant that shows at most lineLimit flex lines by dropping the extra lines from
 * the parent's computed list. The constructor moves any max-line value the parent read into
 * lineLimit and turns the parent's own limit off. getFlexLinesInternal then trims on every call.
 * getMaxLine always answers -1, so the current limit is read through getMaxLines.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FlexBoxLayoutMaxLines extends FlexboxLayout {

  /**
   * -1 or 0 means no limit; only positive values cause trimming.
   */
  private int lineLimit = -1;

  public FlexBoxLayoutMaxLines(Context context) {
    this(context, null);
  }

  public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // setMaxLine is overridden, so this stores the parent's value in lineLimit; lineLimit's
    // initializer has already run, since initializers run only after super() returns.
    setMaxLine(super.getMaxLine());
    // Calling the parent setter directly turns its own limit off, which leaves all trimming to
    // getFlexLinesInternal.
    super.setMaxLine(-1);

  }

  // make parent unavailable.
  @Override
  @Deprecated
  public int getMaxLine() {
    return -1;
  }

  @Override public List<FlexLine> getFlexLinesInternal() {
    List<FlexLine> list = super.getFlexLinesInternal();
    int count = list.size();
    if (lineLimit > 0 && count > lineLimit) {
      list.subList(lineLimit, count).clear();
    }
    return list;
  }

  public int getMaxLines() {
    return lineLimit;
  }

  /**
   * Stores the limit only and does not pass it to the parent.
   */
  @Override public void setMaxLine(int maxLine) {
    lineLimit = maxLine;
  }
}
