/*
 * Binds the module_view_holder_book_shelf_empty layout, a LinearLayout root holding one text view
 * and one image view. Both inflate overloads build the view tree and call bind. bind finds the two
 * children and returns an instance only when both exist; otherwise it throws an exception naming
 * the missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleViewHolderBookShelfEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView emptyViewHolderTips;

  @NonNull
  public final ImageView ivNoBook;

  private ModuleViewHolderBookShelfEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyViewHolderTips, @NonNull ImageView ivNoBook) {
    this.root = rootView;
    this.emptyViewHolderTips = emptyViewHolderTips;
    this.ivNoBook = ivNoBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleViewHolderBookShelfEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root view and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewHolderBookShelfEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewHolderBookShelfEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.empty_view_holder_tips;
      AppCompatTextView emptyViewHolderTips = (AppCompatTextView) rootView.findViewById(id);
      if (emptyViewHolderTips == null) {
        break missingId;
      }

      id = R.id.iv_no_book;
      ImageView ivNoBook = (ImageView) rootView.findViewById(id);
      if (ivNoBook == null) {
        break missingId;
      }

      // With only two lookups, the thrown id is R.id.empty_view_holder_tips if the first is
      // missing, otherwise R.id.iv_no_book. Reaching this line needs the root to be a LinearLayout
      // for the cast.
      return new ModuleViewHolderBookShelfEmptyBinding((LinearLayout) rootView,
          emptyViewHolderTips, ivNoBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
