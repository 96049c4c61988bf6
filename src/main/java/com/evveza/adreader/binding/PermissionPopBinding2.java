/*
 * Wraps a layout whose root is a CardView and exposes its two AppCompatTextView children as
 * fields. Either inflate overload hands the inflated root to bind, which resolves both children by
 * id once.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PermissionPopBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView permissionPhone;

  @NonNull
  public final AppCompatTextView permissionSd;

  private PermissionPopBinding2(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvPermissionPhone, @NonNull AppCompatTextView tvPermissionSd) {
    this.rootView = rootView;
    this.permissionPhone = tvPermissionPhone;
    this.permissionSd = tvPermissionSd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The CardView return type narrows ViewBinding's View, so callers can use card methods
    // directly.
    return rootView;
  }

  @NonNull
  public static PermissionPopBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_layput_permission_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run phone then sd; the first null one breaks out and its id is named in the thrown
    // NullPointerException.
    missingId: {
      id = R.id.tv_permission_phone;
      AppCompatTextView permissionPhone = rootView.findViewById(id);
      if (permissionPhone == null) {
        break missingId;
      }

      id = R.id.tv_permission_sd;
      AppCompatTextView permissionSd = rootView.findViewById(id);
      if (permissionSd == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new PermissionPopBinding2((CardView) rootView, permissionPhone, permissionSd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
