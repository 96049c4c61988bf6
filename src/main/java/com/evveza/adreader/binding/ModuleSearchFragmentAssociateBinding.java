/*
 * Binds a layout whose FrameLayout root holds one RecyclerView, exposed as recyclerView. Both
 * inflate overloads inflate detached, optionally add the root to parent, and then call bind. bind
 * looks the list up by search_associate_recyclerview and throws a NullPointerException naming that
 * ID if it is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

public final class ModuleSearchFragmentAssociateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  private ModuleSearchFragmentAssociateBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull RecyclerView searchAssociateRecyclerview) {
    this.rootView = rootView;
    this.recyclerView = searchAssociateRecyclerview;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ModuleSearchFragmentAssociateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ModuleSearchFragmentAssociateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it manually
    // after inflation.
    View root = inflater.inflate(R.layout.module_search_fragment_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ModuleSearchFragmentAssociateBinding bind(@androidx.annotation.NonNull View rootView) {
    // With a single child there is no labelled block, so the null check and the throw sit inline.
    int id = R.id.search_associate_recyclerview;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the given view is a FrameLayout. A root of any other type throws
    // ClassCastException even though the RecyclerView was found.
    return new ModuleSearchFragmentAssociateBinding((FrameLayout) rootView, recyclerView);
  }
}
