/*
 * Binds the fragment_book_shelf_item_ad_ll layout, whose root must be a ConstraintLayout, and
 * exposes its one RelativeLayout child. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up the child by ID and throws NullPointerException naming that ID if it is
 * absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookShelfItemAdBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBookListContainer;

  private BookShelfItemAdBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBookListContainerLl) {
    this.rootView = rootView;
    // The field adBookListContainer holds the view with ID ad_book_list_container_ll; its name
    // drops the ID's last part.
    this.adBookListContainer = adBookListContainerLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfItemAdBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfItemAdBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root rather than parent. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_ad_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfItemAdBinding2 bind(@NonNull View rootView) {
    int id = R.id.ad_book_list_container_ll;
    RelativeLayout adBookListContainerLl = rootView.findViewById(id);
    if (adBookListContainerLl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BookShelfItemAdBinding2((ConstraintLayout) rootView, adBookListContainerLl);
  }
}
