/*
 * Connects the container and the picture of the fragment_book_store_item_type_special_single
 * layout to typed fields on a RelativeLayout root. The inflate overloads create the layout and
 * hand its root to bind, which looks up both children by id. bind returns a binding or throws,
 * naming the first id it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SpecialSingleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind finds this view under the id item_special_contain.
   */
  @NonNull
  public final FrameLayout specialContainer;

  /**
   * bind finds this view under the id special_single_pic.
   */
  @NonNull
  public final ImageView specialPic;

  private SpecialSingleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout specialContainer, @NonNull ImageView specialPic) {
    this.rootView = rootView;
    this.specialContainer = specialContainer;
    this.specialPic = specialPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached by addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialSingleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If item_special_contain is missing, the break fires here, before special_single_pic is
      // searched, so the message names item_special_contain even when both are absent.
      id = R.id.item_special_contain;
      FrameLayout specialContainer = rootView.findViewById(id);
      if (specialContainer == null) {
        break missingId;
      }

      id = R.id.special_single_pic;
      ImageView specialPic = rootView.findViewById(id);
      if (specialPic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new SpecialSingleItemBinding((RelativeLayout) rootView, specialContainer, specialPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
