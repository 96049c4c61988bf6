/*
 * Builds a typed handle on the bookshelf_guide layout: one AppCompatButton and three ImageViews,
 * each found by ID beneath a RelativeLayout root. Callers either inflate, which creates the views
 * and then binds them, or call bind directly on a view tree they already hold. Both routes fail
 * fast with an exception if any required view is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookshelfGuideBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton btKnown;

  @androidx.annotation.NonNull
  public final ImageView ivTipChangeList;

  @androidx.annotation.NonNull
  public final ImageView ivTipCloudyBookshelfLeft;

  @androidx.annotation.NonNull
  public final ImageView ivTipRight;

  private BookshelfGuideBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton btKnown, @androidx.annotation.NonNull ImageView ivTipChangeList,
      @androidx.annotation.NonNull ImageView ivTipCloudyBookshelfLeft,
      @androidx.annotation.NonNull ImageView ivTipRight) {
    this.rootView = rootView;
    this.btKnown = btKnown;
    this.ivTipChangeList = ivTipChangeList;
    this.ivTipCloudyBookshelfLeft = ivTipCloudyBookshelfLeft;
    this.ivTipRight = ivTipRight;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BookshelfGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookshelfGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so the addView call below is the
    // single place the root joins the parent. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bookshelf_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookshelfGuideBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is overwritten before each lookup, and the labelled block lets any failed check jump
    // straight to the error path with it still set.
    int id;
    missingId: {
      id = R.id.bt_known;
      // If a view is found under this ID but has another class, the cast throws ClassCastException
      // instead of reaching the missing-view path.
      AppCompatButton btKnown = (AppCompatButton) rootView.findViewById(id);
      if (btKnown == null) {
        break missingId;
      }

      id = R.id.iv_tip_change_list;
      ImageView ivTipChangeList = (ImageView) rootView.findViewById(id);
      if (ivTipChangeList == null) {
        break missingId;
      }

      id = R.id.iv_tip_cloudy_bookshelf_left;
      ImageView ivTipCloudyBookshelfLeft = (ImageView) rootView.findViewById(id);
      if (ivTipCloudyBookshelfLeft == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView ivTipRight = (ImageView) rootView.findViewById(id);
      if (ivTipRight == null) {
        break missingId;
      }

      return new BookshelfGuideBinding((RelativeLayout) rootView, btKnown, ivTipChangeList,
          ivTipCloudyBookshelfLeft, ivTipRight);
    }
    // Example: if only iv_tip_right is missing, the three earlier checks pass, id is left at
    // R.id.iv_tip_right, and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
