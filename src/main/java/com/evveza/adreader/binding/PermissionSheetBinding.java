/*
 * Wraps the module_fragment_bottom_sheet_permission layout, rooted in a RelativeLayout, and
 * exposes its close image, a FrameLayout, a mask view and a RecyclerView. inflate builds the tree,
 * and bind checks the four children in that order. It builds the holder only when all four are
 * present; otherwise it throws a NullPointerException with the first missing resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PermissionSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout lineFrame;

  /**
   * Declared as plain View, so the lookup accepts any view class that carries this ID.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView recyclerView;

  private PermissionSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView permissionClose,
      @NonNull FrameLayout permissionLine, @NonNull View permissionMask,
      @NonNull RecyclerView permissionRecyclerView) {
    this.root = rootView;
    this.closeImage = permissionClose;
    this.lineFrame = permissionLine;
    this.maskView = permissionMask;
    this.recyclerView = permissionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards
    // with addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.permission_close;
      ImageView permissionClose = rootView.findViewById(R.id.permission_close);
      if (permissionClose == null) {
        break missingId;
      }

      // The FrameLayout type is enforced by the implicit cast of the generic lookup. A view of
      // another class under this ID therefore fails with a ClassCastException, not the
      // NullPointerException below.
      id = R.id.permission_line;
      FrameLayout permissionLine = rootView.findViewById(R.id.permission_line);
      if (permissionLine == null) {
        break missingId;
      }

      id = R.id.permission_mask;
      View permissionMask = rootView.findViewById(R.id.permission_mask);
      if (permissionMask == null) {
        break missingId;
      }

      id = R.id.permission_recycler_view;
      RecyclerView permissionRecyclerView = rootView.findViewById(R.id.permission_recycler_view);
      if (permissionRecyclerView == null) {
        break missingId;
      }

      return new PermissionSheetBinding((RelativeLayout) rootView, permissionClose, permissionLine,
          permissionMask, permissionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
