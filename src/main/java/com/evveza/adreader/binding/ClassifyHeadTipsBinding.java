/*
 * Binds the item_classify_recycler_head_tips layout, whose root is itself a single
 * AppCompatTextView, so the binding needs no child lookups. Both inflate overloads delegate to
 * bind, which only checks and casts the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

/**
 * View binding for the {@code item_classify_recycler_head_tips} layout.
 */
public final class ClassifyHeadTipsBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final AppCompatTextView root;

  /**
   * Same object as the root; bind stores the root view in both fields.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView headText;

  private ClassifyHeadTipsBinding(@androidx.annotation.NonNull AppCompatTextView rootView,
      @androidx.annotation.NonNull AppCompatTextView headTV) {
    this.root = rootView;
    this.headText = headTV;
  }

  @Override
  @androidx.annotation.NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ClassifyHeadTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ClassifyHeadTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_recycler_head_tips, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ClassifyHeadTipsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Rejects null explicitly, since casting null would succeed and leave a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root that is not an AppCompatTextView throws ClassCastException.
    AppCompatTextView headText = (AppCompatTextView) rootView;

    return new ClassifyHeadTipsBinding((AppCompatTextView) rootView, headText);
  }
}
