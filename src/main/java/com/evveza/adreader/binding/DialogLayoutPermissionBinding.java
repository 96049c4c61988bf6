/*
 * Binds the dialog_layout_permission layout, whose root is a LinearLayout, to fields for its
 * cancel, content and set text views and a line view. The inflate overloads inflate the layout and
 * delegate to bind. bind finds the four views by ID in order and throws a NullPointerException
 * naming the first one missing; otherwise it builds an instance whose fields are all non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogLayoutPermissionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final AppCompatTextView cancelText;

  @androidx.annotation.NonNull
  public final AppCompatTextView contentText;

  @androidx.annotation.NonNull
  public final AppCompatTextView setText;

  @androidx.annotation.NonNull
  public final View line;

  /**
   * Private, so only bind creates instances, after confirming every view was found.
   */
  private DialogLayoutPermissionBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView cancelText,
      @androidx.annotation.NonNull AppCompatTextView contentText,
      @androidx.annotation.NonNull AppCompatTextView setText, @androidx.annotation.NonNull View line) {
    this.root = rootView;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.setText = setText;
    this.line = line;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DialogLayoutPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogLayoutPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root is returned, then adds it to parent only when
    // attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogLayoutPermissionBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of checks decides which ID gets reported: with both text_cancel and view_line
      // missing, the message names text_cancel.
      id = R.id.text_cancel;
      AppCompatTextView cancelText = rootView.findViewById(R.id.text_cancel);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView contentText = rootView.findViewById(R.id.text_content);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.text_set;
      AppCompatTextView setText = rootView.findViewById(R.id.text_set);
      if (setText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // line is typed as View, so this lookup accepts any view class.
      View line = rootView.findViewById(R.id.view_line);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
      // only after all four views were found.
      return new DialogLayoutPermissionBinding((LinearLayout) rootView, cancelText, contentText,
          setText, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
