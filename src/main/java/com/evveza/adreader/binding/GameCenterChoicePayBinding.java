/*
 * Holds typed references to the root LinearLayout of the game_center_choice_pay layout and to five
 * required children: two text views and three buttons. Callers either inflate the layout through
 * one of the inflate overloads, which ends by calling bind, or pass a view that is already
 * inflated straight to bind. bind looks up every child by id before the private constructor stores
 * them. A returned instance therefore never has a null field, and if any child is absent an
 * exception is thrown instead.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class GameCenterChoicePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatButton payAliBtn;

  @NonNull
  public final AppCompatButton payWxBtn;

  @NonNull
  public final AppCompatTextView title;

  private GameCenterChoicePayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull AppCompatTextView message, @NonNull AppCompatButton payAliBtn,
      @NonNull AppCompatButton payWxBtn, @NonNull AppCompatTextView title) {
    this.root = rootView;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.payAliBtn = payAliBtn;
    this.payWxBtn = payWxBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameCenterChoicePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params are generated for the root and it stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterChoicePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attaching, so parent is used only to build
    // the root's layout params. Attaching happens below through addView, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.game_center_choice_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterChoicePayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = (AppCompatButton) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = (AppCompatTextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.payAliBtn;
      AppCompatButton payAliBtn = (AppCompatButton) rootView.findViewById(id);
      if (payAliBtn == null) {
        break missingId;
      }

      id = R.id.payWxBtn;
      AppCompatButton payWxBtn = (AppCompatButton) rootView.findViewById(id);
      if (payWxBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the root view itself to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new GameCenterChoicePayBinding((LinearLayout) rootView, cancelBtn, message, payAliBtn,
          payWxBtn, title);
    }
    // id still holds the last id assigned before the break. For example, if cancelBtn is found but
    // message is not, id is R.id.message, and the text ends with that resource's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
