/*
 * Holds the seven required child views of the jump_to_cloudy_progress_dlg layout alongside its
 * RelativeLayout root. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an already inflated tree to bind; both routes go through the same checks. bind looks up the
 * two buttons, the mask view, the two RelativeLayouts and the two texts in that order, and throws
 * on the first one that is missing. A binding that exists therefore holds all seven views.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class JumpToCloudyProgressDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton cancelButton;

  @androidx.annotation.NonNull
  public final AppCompatButton jumpButton;

  /**
   * Typed as plain View, so only View methods apply to dialogMask without a cast.
   */
  @androidx.annotation.NonNull
  public final View dialogMask;

  @androidx.annotation.NonNull
  public final RelativeLayout lineLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout topLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView noticeText;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter list has pairs of the same type (two buttons, two layouts, two texts), so
   * swapping two arguments of one type would still compile but would bind the wrong view to a
   * field.
   */
  private JumpToCloudyProgressDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton btCancel, @androidx.annotation.NonNull AppCompatButton btJump,
      @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull RelativeLayout rlLine,
      @androidx.annotation.NonNull RelativeLayout rlTop, @androidx.annotation.NonNull AppCompatTextView tvNotice,
      @androidx.annotation.NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = btCancel;
    this.jumpButton = btJump;
    this.dialogMask = dialogMask;
    this.lineLayout = rlLine;
    this.topLayout = rlTop;
    this.noticeText = tvNotice;
    this.titleText = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static JumpToCloudyProgressDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static JumpToCloudyProgressDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout attributes become params of the parent's type, and the
    // view is added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.jump_to_cloudy_progress_dlg, parent, false);
    // parent must not be null when this is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static JumpToCloudyProgressDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If bt_cancel and bt_jump exist but dialog_mask does not, the break leaves id at dialog_mask,
    // and rl_line, rl_top, tv_notice and tv_title are never looked up.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_jump;
      AppCompatButton btJump = rootView.findViewById(id);
      if (btJump == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = rootView.findViewById(id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = rootView.findViewById(id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new JumpToCloudyProgressDialogBinding((RelativeLayout) rootView, btCancel, btJump,
          dialogMask, rlLine, rlTop, tvNotice, tvTitle);
    }
    // Only a break reaches here; id is the first missing view, and its full resource name is put
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
