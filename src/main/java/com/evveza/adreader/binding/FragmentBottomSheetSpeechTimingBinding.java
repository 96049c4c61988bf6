/*
 * Binds the speech timing bottom sheet layout to typed references for its root ConstraintLayout, a
 * FrameLayout, a plain view, a RecyclerView and a title text. Both inflate overloads end in bind,
 * which resolves the four children by id in order before calling the private constructor. A
 * missing child stops the lookups and raises NullPointerException with that child's resource name,
 * so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBottomSheetSpeechTimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout timingLineLayout;

  @NonNull
  public final View timingMaskView;

  /**
   * The list view found at speech_timing_recyc; this class only holds the reference and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView timingRecycler;

  @NonNull
  public final AppCompatTextView timingTitleText;

  private FragmentBottomSheetSpeechTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout speechTimingLine, @NonNull View speechTimingMask,
      @NonNull RecyclerView speechTimingRecyc, @NonNull AppCompatTextView speechTimingTitle) {
    this.rootView = rootView;
    this.timingLineLayout = speechTimingLine;
    this.timingMaskView = speechTimingMask;
    this.timingRecycler = speechTimingRecyc;
    this.timingTitleText = speechTimingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSpeechTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSpeechTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the ConstraintLayout root itself for bind to cast, while
    // parent still shapes its layout params; the manual addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSpeechTimingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.speech_timing_line;
      FrameLayout timingLineLayout = rootView.findViewById(id);
      if (timingLineLayout == null) {
        break missingId;
      }

      id = R.id.speech_timing_mask;
      View timingMaskView = rootView.findViewById(id);
      if (timingMaskView == null) {
        break missingId;
      }

      id = R.id.speech_timing_recyc;
      RecyclerView timingRecycler = rootView.findViewById(id);
      if (timingRecycler == null) {
        break missingId;
      }

      id = R.id.speech_timing_title;
      AppCompatTextView timingTitleText = rootView.findViewById(id);
      if (timingTitleText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type fails here
      // with ClassCastException rather than with the missing-view exception.
      return new FragmentBottomSheetSpeechTimingBinding((ConstraintLayout) rootView,
          timingLineLayout, timingMaskView, timingRecycler, timingTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
