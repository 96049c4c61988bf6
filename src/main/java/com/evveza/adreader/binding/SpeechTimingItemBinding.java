/*
 * Inflates or wraps the item_speech_timing layout and exposes its line frame and text view, with
 * the ConstraintLayout root available both through getRoot and as timingRoot. bind looks up two
 * ids and throws a NullPointerException naming whichever is missing first.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * ViewBinding for {@code item_speech_timing.xml}
 */
public final class SpeechTimingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout timingLine;

  /**
   * timingRoot is the root view itself, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout timingRoot;

  @NonNull
  public final AppCompatTextView timingText;

  private SpeechTimingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemSpeechTimingLine, @NonNull ConstraintLayout itemSpeechTimingRoot,
      @NonNull AppCompatTextView itemSpeechTimingTv) {
    this.root = rootView;
    this.timingLine = itemSpeechTimingLine;
    this.timingRoot = itemSpeechTimingRoot;
    this.timingText = itemSpeechTimingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpeechTimingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechTimingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false. Passing attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_speech_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechTimingItemBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // id is set before each lookup, so a break reports the right view. For example, if the line
    // exists but item_speech_timing_tv does not, the message names item_speech_timing_tv.
    missingId: {
      id = R.id.item_speech_timing_line;
      FrameLayout itemSpeechTimingLine = (FrameLayout) rootView.findViewById(id);
      if (itemSpeechTimingLine == null) {
        break missingId;
      }

      // This cast has no lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the text view is searched.
      ConstraintLayout itemSpeechTimingRoot = (ConstraintLayout) rootView;

      id = R.id.item_speech_timing_tv;
      AppCompatTextView itemSpeechTimingTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemSpeechTimingTv == null) {
        break missingId;
      }

      return new SpeechTimingItemBinding((ConstraintLayout) rootView, itemSpeechTimingLine,
          itemSpeechTimingRoot, itemSpeechTimingTv);
    }
    // getResourceName turns the missing id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
