/*
 * Binds item_rank_menu_label, whose FrameLayout root holds a single text view found by id tv_tag.
 * The tree is inflated detached, attached to the parent by hand if asked, and then passed to bind.
 * bind either returns the binding or throws naming tv_tag.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * {@link ViewBinding} for {@code item_rank_menu_label.xml}.
 */
public final class RankMenuLabelBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Found by tv_tag anywhere under the root, not only as a direct child.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView tagView;

  private RankMenuLabelBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @androidx.annotation.NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @androidx.annotation.NonNull
  public static RankMenuLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @androidx.annotation.NonNull
  public static RankMenuLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_menu_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RankMenuLabelBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With a single lookup the block has two outcomes: a binding holding tv_tag, or the exception
    // naming tv_tag.
    missingId: {
      id = R.id.tv_tag;
      AppCompatTextView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      return new RankMenuLabelBinding((FrameLayout) rootView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
