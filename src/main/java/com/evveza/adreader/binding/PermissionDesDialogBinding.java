/*
 * Connects the dialog_layout_permission_des layout to code by locating seven descendants of its
 * RelativeLayout root and storing them in final fields. Inflation and binding are split: inflate
 * creates the view tree and hands it to bind, while bind can also be called alone on a tree built
 * elsewhere. bind checks views in alphabetical order of their ID names and throws on the first one
 * it cannot find. A successful return therefore guarantees that all seven references are present.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PermissionDesDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout llConfirm;

  @androidx.annotation.NonNull
  public final LinearLayout llDes;

  @androidx.annotation.NonNull
  public final AppCompatTextView permissionContent;

  @androidx.annotation.NonNull
  public final AppCompatTextView textCancel;

  @androidx.annotation.NonNull
  public final AppCompatTextView textContent;

  @androidx.annotation.NonNull
  public final AppCompatTextView textSet;

  /**
   * Typed as plain View, so the layout may use any view class for view_line.
   */
  @androidx.annotation.NonNull
  public final View viewLine;

  private PermissionDesDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LinearLayout llConfirm, @androidx.annotation.NonNull LinearLayout llDes,
      @androidx.annotation.NonNull AppCompatTextView permissionContent,
      @androidx.annotation.NonNull AppCompatTextView textCancel,
      @androidx.annotation.NonNull AppCompatTextView textContent, @androidx.annotation.NonNull AppCompatTextView textSet,
      @androidx.annotation.NonNull View viewLine) {
    this.rootView = rootView;
    this.llConfirm = llConfirm;
    this.llDes = llDes;
    this.permissionContent = permissionContent;
    this.textCancel = textCancel;
    this.textContent = textContent;
    this.textSet = textSet;
    this.viewLine = viewLine;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PermissionDesDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PermissionDesDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout parameters, but attaching is left to the explicit
    // addView call. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_permission_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PermissionDesDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Records the ID currently being looked up, and the error path reads it to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = (LinearLayout) rootView.findViewById(id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.permission_content;
      AppCompatTextView permissionContent = (AppCompatTextView) rootView.findViewById(id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      AppCompatTextView textCancel = (AppCompatTextView) rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = (AppCompatTextView) rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_set;
      AppCompatTextView textSet = (AppCompatTextView) rootView.findViewById(id);
      if (textSet == null) {
        break missingId;
      }

      id = R.id.view_line;
      // There is no cast here, so only absence, never a type mismatch, can fail this step.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout, even when all seven
      // children were found.
      return new PermissionDesDialogBinding((RelativeLayout) rootView, llConfirm, llDes,
          permissionContent, textCancel, textContent, textSet, viewLine);
    }
    // With both ll_des and text_set missing, ll_des is checked first, so its resource name is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
