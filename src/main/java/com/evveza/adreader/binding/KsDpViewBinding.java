/*
 * Binds the ks_dp_view layout: a ConstraintLayout root and one required child, the image found by
 * R.id.iv_back. Inflate delegates to bind, which casts the root, looks up the child and throws a
 * NullPointerException naming the resource if it is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * View binding for the {@code ks_dp_view} layout.
 */
public final class KsDpViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The root view again, not a separate child; bind passes the same object for both fields.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  /**
   * The second parameter, bgCl, becomes rootView2, so field names do not follow parameter names
   * here.
   */
  private KsDpViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgCl,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rootView2 = bgCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KsDpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KsDpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ks_dp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KsDpViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a wrong root type throws ClassCastException ahead of the
    // missing-ID check.
    final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      return new KsDpViewBinding((ConstraintLayout) rootView, constraintLayout, ivBack);
    }
    // Only reached when iv_back is absent; id still holds that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
