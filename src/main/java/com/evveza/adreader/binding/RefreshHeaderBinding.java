/*
 * Binds the module_app_refresh_header layout: a FrameLayout root holding one required RefreshHeard
 * child under R.id.refresh_heard_view. Inflate creates the tree and bind resolves that child,
 * throwing a NullPointerException with the resource name when it is missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.view.RefreshHeard;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class RefreshHeaderBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final RefreshHeard refreshHeader;

  private RefreshHeaderBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull RefreshHeard refreshHeardView) {
    this.root = rootView;
    this.refreshHeader = refreshHeardView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RefreshHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RefreshHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_app_refresh_header, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RefreshHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the looked-up ID so the error path below can name it.
    int id;
    missingId: {
      id = R.id.refresh_heard_view;
      RefreshHeard refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a FrameLayout throws ClassCastException
      // once the child has been found.
      return new RefreshHeaderBinding((FrameLayout) rootView, refreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
