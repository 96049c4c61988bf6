/*
 * Binds the view_book_sign layout, a FrameLayout root holding three ViewStub placeholders under
 * view_style1 to view_style3. inflate builds the tree and calls bind, which looks the stubs up in
 * order and either returns all three or throws, naming the first missing id. The fields reference
 * the stubs themselves, not the layouts they inflate into.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ViewBookSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so afterwards this field points at
   * a detached stub; the inflated content is reached through the view its inflate call returns.
   */
  @NonNull
  public final ViewStub viewStyle1;

  @NonNull
  public final ViewStub viewStyle2;

  @NonNull
  public final ViewStub viewStyle3;

  private ViewBookSignBinding(@NonNull FrameLayout root, @NonNull ViewStub viewStyle1,
      @NonNull ViewStub viewStyle2, @NonNull ViewStub viewStyle3) {
    this.root = root;
    this.viewStyle1 = viewStyle1;
    this.viewStyle2 = viewStyle2;
    this.viewStyle3 = viewStyle3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBookSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_book_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookSignBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups expect the stubs still in place. Once view_style1 has been inflated, its stub is
      // gone from the tree, so binding the same root again fails.
      id = R.id.view_style1;
      ViewStub viewStyle1 = (ViewStub) rootView.findViewById(id);
      if (viewStyle1 == null) {
        break missingId;
      }

      id = R.id.view_style2;
      ViewStub viewStyle2 = (ViewStub) rootView.findViewById(id);
      if (viewStyle2 == null) {
        break missingId;
      }

      id = R.id.view_style3;
      ViewStub viewStyle3 = (ViewStub) rootView.findViewById(id);
      if (viewStyle3 == null) {
        break missingId;
      }

      return new ViewBookSignBinding((FrameLayout) rootView, viewStyle1, viewStyle2, viewStyle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
