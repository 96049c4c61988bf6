/*
 * Binds the listen-book list item layout to typed references for its root ConstraintLayout, a
 * describe text, a line view and a title text. inflate creates the layout and passes its root to
 * bind, which finds the three children by id and throws NullPointerException naming the first one
 * it cannot find.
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

public final class ItemListenBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView describeText;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemListenBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView describe, @NonNull View lineV,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.describeText = describe;
    this.lineView = lineV;
    this.titleText = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated root rather than the parent, so bind receives the
    // ConstraintLayout it casts; attaching happens only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_listen_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenBookBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.describe;
      AppCompatTextView describeText = rootView.findViewById(id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after the describe, line_v and title lookups all succeed; a root of another
      // type fails here with ClassCastException.
      return new ItemListenBookBinding((ConstraintLayout) rootView, describeText, lineView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
