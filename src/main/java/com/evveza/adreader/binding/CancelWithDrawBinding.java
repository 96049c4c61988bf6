/*
 * Wraps the module_dialog_cancel_with_draw layout. bind finds seven views under the RelativeLayout
 * root, each by an id prefixed cancel_with_draw_, and keeps them in final public fields. The
 * inflate overloads only create the view tree and then delegate to bind, so inflating and binding
 * an existing view share one lookup path and one failure mode.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * {@link ViewBinding} for {@code module_dialog_cancel_with_draw.xml}.
 */
public final class CancelWithDrawBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatTextView cancel;

  /**
   * Typed RelativeLayout, like top; a different container class under that id fails the cast in
   * bind.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout line;

  /**
   * Looked up as a plain View, so any view class under cancel_with_draw_mask satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final View mask;

  @androidx.annotation.NonNull
  public final AppCompatTextView notice;

  @androidx.annotation.NonNull
  public final AppCompatTextView sure;

  @androidx.annotation.NonNull
  public final AppCompatTextView title;

  @androidx.annotation.NonNull
  public final RelativeLayout top;

  /**
   * Parameter order follows the lookup order in bind; a new view must be added in the same
   * position both at the call in bind and here.
   */
  private CancelWithDrawBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView cancel, @androidx.annotation.NonNull RelativeLayout line,
      @androidx.annotation.NonNull View mask, @androidx.annotation.NonNull AppCompatTextView notice,
      @androidx.annotation.NonNull AppCompatTextView sure, @androidx.annotation.NonNull AppCompatTextView title,
      @androidx.annotation.NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.mask = mask;
    this.notice = notice;
    this.sure = sure;
    this.title = title;
    this.top = top;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CancelWithDrawBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. The root is attached with addView after
   * inflation, not by the inflater.
   */
  @androidx.annotation.NonNull
  public static CancelWithDrawBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_dialog_cancel_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CancelWithDrawBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // As soon as one id resolves to null the block is left, so id still holds that id and the
    // later lookups are skipped.
    missingId: {
      id = R.id.cancel_with_draw_cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_notice;
      AppCompatTextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_sure;
      AppCompatTextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type is.
      return new CancelWithDrawBinding((RelativeLayout) rootView, cancel, line, mask, notice, sure,
          title, top);
    }
    // The message gives the resource name of the first missing view. The exception type is
    // NullPointerException even though the cause is a mismatch between layout and binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
