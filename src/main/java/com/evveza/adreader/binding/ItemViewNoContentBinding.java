/*
 * Binds layout item_view_no_content: a RelativeLayout root with two AppCompatTextViews, plus a
 * field that refers to the root itself. bind looks up tv_action_intro and view_no_content_error in
 * that order and throws a NullPointerException naming the first missing one. The root is never
 * looked up by ID, so it can never be the view reported missing.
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

public final class ItemViewNoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with ID tv_action_intro; the field names here differ from both the IDs
   * and the constructor parameter names.
   */
  @NonNull
  public final AppCompatTextView actionIntro;

  @NonNull
  public final AppCompatTextView noContentError;

  /**
   * The same object as rootView and getRoot(), so any change made through one shows through the
   * others.
   */
  @NonNull
  public final RelativeLayout noContentLayout;

  private ItemViewNoContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvActionIntro, @NonNull AppCompatTextView viewNoContentError,
      @NonNull RelativeLayout viewNoContentLayout) {
    this.rootView = rootView;
    this.actionIntro = tvActionIntro;
    this.noContentError = viewNoContentError;
    this.noContentLayout = viewNoContentLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNoContentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_action_intro;
      AppCompatTextView tvActionIntro = rootView.findViewById(id);
      if (tvActionIntro == null) {
        break missingId;
      }

      id = R.id.view_no_content_error;
      AppCompatTextView viewNoContentError = rootView.findViewById(id);
      if (viewNoContentError == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, so it needs no null check; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewNoContentLayout = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as noContentLayout.
      return new ItemViewNoContentBinding((RelativeLayout) rootView, tvActionIntro,
          viewNoContentError, viewNoContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
