/*
 * Binds the module_filt_item_type_header layout, whose root must be a LinearLayout, to one typed
 * field for filtration_type_header_layout. inflate creates the tree and delegates to bind, which
 * either returns the binding or throws when that view is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FiltrationTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filtrationTypeHeaderLayout;

  private FiltrationTypeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filtrationTypeHeaderLayout) {
    this.rootView = rootView;
    this.filtrationTypeHeaderLayout = filtrationTypeHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltrationTypeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold filtration_type_header_layout when the break is
    // reached.
    missingId:
    {
      id = R.id.filtration_type_header_layout;
      LinearLayout filtrationTypeHeaderLayout = rootView.findViewById(R.id.filtration_type_header_layout);
      if (filtrationTypeHeaderLayout != null) {
        return new FiltrationTypeHeaderBinding((LinearLayout) rootView, filtrationTypeHeaderLayout);
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FiltrationTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrationTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params. The view is then added by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_filt_item_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
