/*
 * Binds one history list row: a button and two text views (book name and time) under a
 * RelativeLayout root. inflate creates the row and passes its root to bind. bind resolves the
 * three children by id and returns a binding whose fields are all non-null. Otherwise it throws
 * with the name of the first missing id. Inflating with a parent and no attaching suits list
 * adapters that add the row later.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class HistoryListItemBinding implements ViewBinding {
  /**
   * Root of the row layout, from the view passed to bind.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final AppCompatButton button;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvBookName;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTime;

  private HistoryListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton button,
      @androidx.annotation.NonNull AppCompatTextView tvBookName,
      @androidx.annotation.NonNull AppCompatTextView tvTime) {
    this.root = rootView;
    this.button = button;
    this.tvBookName = tvBookName;
    this.tvTime = tvTime;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HistoryListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means the row has no container layout params. Inside a list, the three-argument
    // form with a parent is the one that gives it params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HistoryListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HistoryListItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run button, book name, time. If several are missing, the earliest in this order is
      // reported.
      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a RelativeLayout.
      return new HistoryListItemBinding((RelativeLayout) rootView, button, tvBookName, tvTime);
    }
    // Resolves the failed int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
