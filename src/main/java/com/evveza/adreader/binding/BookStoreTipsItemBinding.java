/*
 * Binds the book-store tips item layout, whose RelativeLayout root holds a single text view, so
 * that the text can be reached as itemText.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreTipsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView itemText;

  private BookStoreTipsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView itemVhText) {
    this.rootView = rootView;
    this.itemText = itemVhText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so that its root comes back. Attaching, if asked, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreTipsItemBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the block either builds the binding or, when item_vh_text is
    // absent, falls through to the exception naming that ID.
    missingId: {
      id = R.id.item_vh_text;
      AppCompatTextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws.
      return new BookStoreTipsItemBinding((RelativeLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
