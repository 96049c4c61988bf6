/*
 * Binds the pop_layput_permission layout to a LinearLayout root and one AppCompatTextView found
 * under permission_content. inflate creates the tree and calls bind, which returns the binding, or
 * throws a NullPointerException naming permission_content when that view is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PermissionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView permissionContent;

  private PermissionPopBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView permissionContent) {
    this.root = root;
    this.permissionContent = permissionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root carries no container layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layput_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permission_content;
      // The cast requires the found view to be an AppCompatTextView or a subclass; a plain
      // TextView under this id throws ClassCastException rather than the missing-view error.
      AppCompatTextView permissionContent = (AppCompatTextView) rootView.findViewById(id);
      if (permissionContent == null) {
        break missingId;
      }

      return new PermissionPopBinding((LinearLayout) rootView, permissionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
