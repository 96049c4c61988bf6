/*
 * Binds a search-history list row, rooted at the app's YYRelativeLayout, to its icon and text
 * views. The inflate overloads create the row from R.layout.module_view_holder_search_history and
 * delegate to bind. bind returns a binding only when both children are found; otherwise it throws,
 * naming the missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ModuleViewHolderSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final YYRelativeLayout root;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final AppCompatTextView searchHistoryText;

  private ModuleViewHolderSearchHistoryBinding(@NonNull YYRelativeLayout rootView,
      @NonNull ImageView searchIcon, @NonNull AppCompatTextView searchHistoryText) {
    this.root = rootView;
    this.searchIcon = searchIcon;
    this.searchHistoryText = searchHistoryText;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleViewHolderSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewHolderSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the row itself is returned for bind. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.module_view_holder_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewHolderSearchHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one records its id and
    // leaves the block so the error below can name it.
    int id;
    missingId: {
      // Lookup order decides which id is reported when both views are absent: search_icon is
      // checked first.
      ImageView searchIcon = rootView.findViewById(R.id.search_icon);
      if (searchIcon == null) {
        id = R.id.search_icon;
        break missingId;
      }

      AppCompatTextView searchHistoryText = rootView.findViewById(R.id.vh_search_history_text);
      if (searchHistoryText == null) {
        id = R.id.vh_search_history_text;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a YYRelativeLayout.
      return new ModuleViewHolderSearchHistoryBinding((YYRelativeLayout) rootView, searchIcon,
          searchHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
