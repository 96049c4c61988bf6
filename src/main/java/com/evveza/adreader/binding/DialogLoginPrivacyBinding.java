/*
 * Gives typed access to the views of the dialog_login_privacy layout: two AppCompatButtons
 * (btAgree, btCancel), an AppCompatTextView, a LinearLayout and a plain View, all under a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes its root to bind,
 * which can also be called on a tree inflated elsewhere. bind finds every view by id and builds
 * the object only when all five exist, so a binding never holds a null view reference.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogLoginPrivacyBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton btAgree;

  @androidx.annotation.NonNull
  public final AppCompatButton btCancel;

  @androidx.annotation.NonNull
  public final LinearLayout llRoot;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvPrivacy;

  @androidx.annotation.NonNull
  public final View viewTheme;

  private DialogLoginPrivacyBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatButton btAgree, @androidx.annotation.NonNull AppCompatButton btCancel,
      @androidx.annotation.NonNull LinearLayout llRoot, @androidx.annotation.NonNull AppCompatTextView tvPrivacy,
      @androidx.annotation.NonNull View viewTheme) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btCancel = btCancel;
    this.llRoot = llRoot;
    this.tvPrivacy = tvPrivacy;
    this.viewTheme = viewTheme;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogLoginPrivacyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogLoginPrivacyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching happens
    // below, and attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogLoginPrivacyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found, so
    // the error below names exactly that view; the return inside is reached only when every lookup
    // succeeded.
    missingId: {
      id = R.id.bt_agree;
      AppCompatButton btAgree = (AppCompatButton) rootView.findViewById(id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      AppCompatButton btCancel = (AppCompatButton) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.view_theme;
      View viewTheme = rootView.findViewById(id);
      if (viewTheme == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new DialogLoginPrivacyBinding((ConstraintLayout) rootView, btAgree, btCancel, llRoot,
          tvPrivacy, viewTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
