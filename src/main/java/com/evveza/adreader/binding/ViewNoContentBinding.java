/*
 * Binds the empty-state layout, a RelativeLayout with an action text and an error text, built from
 * R.layout.view_no_content. inflate creates the tree and calls bind. bind finds both texts by id
 * and reuses the root as noContentLayout. If either lookup returns null, it throws, naming the
 * first missing id.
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

public final class ViewNoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView actionIntro;

  @NonNull
  public final AppCompatTextView noContentError;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout noContentLayout;

  private ViewNoContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView actionIntro, @NonNull AppCompatTextView noContentError,
      @NonNull RelativeLayout noContentLayout) {
    this.root = rootView;
    this.actionIntro = actionIntro;
    this.noContentError = noContentError;
    this.noContentLayout = noContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view the layout root,
    // which bind needs. Attaching is then done by addView, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.view_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one records its id and
    // leaves the block so the error below can name it.
    int id;
    missingId: {
      AppCompatTextView actionIntro = rootView.findViewById(R.id.tv_action_intro);
      if (actionIntro == null) {
        id = R.id.tv_action_intro;
        break missingId;
      }

      AppCompatTextView noContentError = rootView.findViewById(R.id.view_no_content_error);
      if (noContentError == null) {
        id = R.id.view_no_content_error;
        break missingId;
      }

      RelativeLayout noContentLayout = (RelativeLayout) rootView;

      return new ViewNoContentBinding((RelativeLayout) rootView, actionIntro, noContentError,
          noContentLayout);
    }
    // Reached only through a break, so id is always set here; if both texts are absent,
    // tv_action_intro is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
