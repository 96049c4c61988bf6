/*
 * Wraps the restart dialog layout in a holder of typed view references. The inflate overloads
 * build the view tree from R.layout.module_dialog_app_restart and pass it to bind. bind looks up
 * each required child by id and either returns a filled binding or throws, naming the first id it
 * could not find. Fields are final and set once in the private constructor, so a binding always
 * reflects the tree it was built from. The root and the tip field refer to the same
 * RelativeLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleDialogAppRestartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View restartLineH;

  @NonNull
  public final View restartLineV;

  /**
   * Not a looked-up child: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final AppCompatTextView tipCancel;

  @NonNull
  public final View tipMask;

  @NonNull
  public final AppCompatTextView tipNotice;

  @NonNull
  public final AppCompatTextView tipSure;

  private ModuleDialogAppRestartBinding(@NonNull RelativeLayout rootView,
      @NonNull View restartLineH, @NonNull View restartLineV, @NonNull RelativeLayout tip,
      @NonNull AppCompatTextView tipCancel, @NonNull View tipMask,
      @NonNull AppCompatTextView tipNotice, @NonNull AppCompatTextView tipSure) {
    this.root = rootView;
    this.restartLineH = restartLineH;
    this.restartLineV = restartLineV;
    this.tip = tip;
    this.tipCancel = tipCancel;
    this.tipMask = tipMask;
    this.tipNotice = tipNotice;
    this.tipSure = tipSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDialogAppRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogAppRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout params; attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_dialog_app_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogAppRestartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one records its id and
    // leaves the block so the error below can name it.
    int id;
    missingId: {
      View restartLineH = rootView.findViewById(R.id.module_dialog_app_restart_line_h);
      if (restartLineH == null) {
        id = R.id.module_dialog_app_restart_line_h;
        break missingId;
      }

      View restartLineV = rootView.findViewById(R.id.module_dialog_app_restart_line_v);
      if (restartLineV == null) {
        id = R.id.module_dialog_app_restart_line_v;
        break missingId;
      }

      // The root is cast rather than searched, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view error.
      RelativeLayout tip = (RelativeLayout) rootView;

      AppCompatTextView tipCancel = rootView.findViewById(R.id.module_dialog_app_tip_cancel);
      if (tipCancel == null) {
        id = R.id.module_dialog_app_tip_cancel;
        break missingId;
      }

      View tipMask = rootView.findViewById(R.id.module_dialog_app_tip_mask);
      if (tipMask == null) {
        id = R.id.module_dialog_app_tip_mask;
        break missingId;
      }

      AppCompatTextView tipNotice = rootView.findViewById(R.id.module_dialog_app_tip_notice);
      if (tipNotice == null) {
        id = R.id.module_dialog_app_tip_notice;
        break missingId;
      }

      AppCompatTextView tipSure = rootView.findViewById(R.id.module_dialog_app_tip_sure);
      if (tipSure == null) {
        id = R.id.module_dialog_app_tip_sure;
        break missingId;
      }

      return new ModuleDialogAppRestartBinding((RelativeLayout) rootView, restartLineH,
          restartLineV, tip, tipCancel, tipMask, tipNotice, tipSure);
    }
    // Only reached through a break, so id holds the first missing view in lookup order and later
    // ids are not checked; with both line_h and tip_cancel absent, only line_h is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
