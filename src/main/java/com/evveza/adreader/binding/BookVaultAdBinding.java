/*
 * Binds the ad fragment layout, whose RelativeLayout root holds one large and two side image
 * views. inflate builds the tree from the layout resource and passes the root to bind. bind
 * resolves the three images by id in order and throws on the first one absent. The returned
 * binding only holds references, and loading images into them is left to the caller.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookVaultAdBinding implements ViewBinding {
  /**
   * The fragment layout's root, cast from the view passed to bind.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView ivAdPicBig;

  @androidx.annotation.NonNull
  public final ImageView ivAdPicLeft;

  @androidx.annotation.NonNull
  public final ImageView ivAdPicRight;

  private BookVaultAdBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivAdPicBig, @androidx.annotation.NonNull ImageView ivAdPicLeft,
      @androidx.annotation.NonNull ImageView ivAdPicRight) {
    this.root = rootView;
    this.ivAdPicBig = ivAdPicBig;
    this.ivAdPicLeft = ivAdPicLeft;
    this.ivAdPicRight = ivAdPicRight;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BookVaultAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookVaultAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. With true it would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_book_vault_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookVaultAdBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order of lookups is big, left, right. The first one missing sets the id in the error
      // message.
      id = R.id.iv_ad_pic_big;
      ImageView ivAdPicBig = rootView.findViewById(id);
      if (ivAdPicBig == null) {
        break missingId;
      }

      id = R.id.iv_ad_pic_left;
      ImageView ivAdPicLeft = rootView.findViewById(id);
      if (ivAdPicLeft == null) {
        break missingId;
      }

      id = R.id.iv_ad_pic_right;
      ImageView ivAdPicRight = rootView.findViewById(id);
      if (ivAdPicRight == null) {
        break missingId;
      }

      // ClassCastException if the fragment layout's root is not a RelativeLayout.
      return new BookVaultAdBinding((RelativeLayout) rootView, ivAdPicBig, ivAdPicLeft,
          ivAdPicRight);
    }
    // The exception carries the package:type/entry name of the missing id rather than its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
