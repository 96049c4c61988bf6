/*
 * Binds the cancel button and the BookWelfareView of the dialog_book_welfare layout to fields on a
 * binding rooted in a RelativeLayout. The inflate overloads inflate the layout and defer to bind,
 * which looks up both views by id and throws if either is missing, so a binding that is returned
 * always holds both.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;

public final class DialogBookWelfareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final BookWelfareView signView;

  private DialogBookWelfareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull BookWelfareView signView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.signView = signView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_book_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookWelfareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If bt_cancel is present but view_sign is not, the break leaves id as R.id.view_sign, so the
    // exception names that view. A view_sign of another class fails its cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton cancelButton = (AppCompatButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.view_sign;
      BookWelfareView signView = (BookWelfareView) rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      return new DialogBookWelfareBinding((RelativeLayout) rootView, cancelButton, signView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
