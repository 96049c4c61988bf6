/*
 * Binds the three child views of the read copy mode layout under a RelativeLayout root. inflate
 * creates the tree and delegates to bind. bind finds each child by id and returns the binding once
 * all three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadCopyModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopyBg;

  @NonNull
  public final AppCompatTextView tvCopyCopy;

  @NonNull
  public final AppCompatTextView tvCopyShare;

  private ReadCopyModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopyBg,
      @NonNull AppCompatTextView tvCopyCopy, @NonNull AppCompatTextView tvCopyShare) {
    this.rootView = rootView;
    this.ivCopyBg = ivCopyBg;
    this.tvCopyCopy = tvCopyCopy;
    this.tvCopyShare = tvCopyShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadCopyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadCopyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The explicit addView below attaches the view, and it
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.pw_read_copy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadCopyModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If both text views were absent, only tv_copy_copy
    // would be named, because the search stops there.
    missingId: {
      id = R.id.iv_copy_bg;
      ImageView ivCopyBg = (ImageView) rootView.findViewById(id);
      if (ivCopyBg == null) {
        break missingId;
      }

      id = R.id.tv_copy_copy;
      AppCompatTextView tvCopyCopy = (AppCompatTextView) rootView.findViewById(id);
      if (tvCopyCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_share;
      AppCompatTextView tvCopyShare = (AppCompatTextView) rootView.findViewById(id);
      if (tvCopyShare == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ReadCopyModeBinding((RelativeLayout) rootView, ivCopyBg, tvCopyCopy,
          tvCopyShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
