/*
 * Binds the recommend-book dialog layout: a ConstraintLayout root containing a
 * BookStoreTSViewGroup, a mask view, a close icon and a title. inflate builds it from
 * R.layout.recommend_book_new_dlg and calls bind. bind looks up the four children by id and uses
 * the root itself as dialogRoot. It then either constructs the binding or throws, naming the first
 * id it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;

public final class RecommendBookNewDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BookStoreTSViewGroup bsGroup;

  @NonNull
  public final ImageView closeDialogIcon;

  /**
   * The same object as the root returned by getRoot; bind does not search for it by id.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final AppCompatTextView dialogName;

  /**
   * The parameters run in a different order from the field declarations, with the mask before the
   * close icon, so callers must follow this signature rather than the field order.
   */
  private RecommendBookNewDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookStoreTSViewGroup bsGroup, @NonNull View dialogMask,
      @NonNull ImageView closeDialogIcon, @NonNull ConstraintLayout dialogRoot,
      @NonNull AppCompatTextView dialogName) {
    this.root = rootView;
    this.bsGroup = bsGroup;
    this.dialogMask = dialogMask;
    this.closeDialogIcon = closeDialogIcon;
    this.dialogRoot = dialogRoot;
    this.dialogName = dialogName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendBookNewDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookNewDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.recommend_book_new_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookNewDlgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one records its id and
    // leaves the block so the error below can name it.
    int id;
    missingId: {
      BookStoreTSViewGroup bsGroup = rootView.findViewById(R.id.bs_group);
      if (bsGroup == null) {
        id = R.id.bs_group;
        break missingId;
      }

      View dialogMask = rootView.findViewById(R.id.dialog_mask);
      if (dialogMask == null) {
        id = R.id.dialog_mask;
        break missingId;
      }

      ImageView closeDialogIcon = rootView.findViewById(R.id.iv_close_dialog);
      if (closeDialogIcon == null) {
        id = R.id.iv_close_dialog;
        break missingId;
      }

      // This step sits between the close-icon and title lookups and never produces the
      // missing-view error; a root that is not a ConstraintLayout throws ClassCastException
      // instead.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      AppCompatTextView dialogName = rootView.findViewById(R.id.tv_dialog_name);
      if (dialogName == null) {
        id = R.id.tv_dialog_name;
        break missingId;
      }

      return new RecommendBookNewDlgBinding((ConstraintLayout) rootView, bsGroup, dialogMask,
          closeDialogIcon, dialogRoot, dialogName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
