/*
 * Connects the three text views of the fragment_book_detail_bottom layout to typed fields. inflate
 * builds the layout and hands its root to bind. bind looks up btn_center, btn_left and btn_right
 * in that order and returns a binding, or stops at the first missing one and throws with its name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookDetailBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCenter;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  private BookDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCenter, @NonNull AppCompatTextView btnLeft,
      @NonNull AppCompatTextView btnRight) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The parent is used only for layout params, and
    // attachToParent set to true adds the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the failure message can report it. For example, if
      // btn_left is missing, the search for btn_right never runs and the message names btn_left.
      id = R.id.btn_center;
      AppCompatTextView btnCenter = rootView.findViewById(id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppCompatTextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BookDetailBottomBinding((ConstraintLayout) rootView, btnCenter, btnLeft, btnRight);
    }
    // Only a break reaches this point, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
