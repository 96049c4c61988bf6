/*
 * Binds the module_fragment_bottom_sheet_read_award layout: a ConstraintLayout root with nine
 * required children, made up of three images, five texts and one plain view. inflate turns the
 * layout into views and passes the root to bind. bind fetches the children one at a time in a
 * fixed order and calls the private constructor only when all nine are present. The constructor
 * copies each argument into its matching public final field, so the fields stay fixed for the life
 * of the binding. A missing child aborts with a NullPointerException whose message carries that
 * child's resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadAwardDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView readAwardBg;

  /**
   * Both buttons are typed as AppCompatTextView, so only text view and View methods are available
   * on them without a cast.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView cancelButton;

  @androidx.annotation.NonNull
  public final AppCompatTextView confirmButton;

  @androidx.annotation.NonNull
  public final ImageView closeImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView goldText;

  @androidx.annotation.NonNull
  public final AppCompatTextView hintText;

  /**
   * Plain View, unlike the image and text fields.
   */
  @androidx.annotation.NonNull
  public final View maskView;

  @androidx.annotation.NonNull
  public final ImageView titleImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are assigned by position, and several share a type (five texts, three images), so a
   * call that reorders two of one type compiles but binds the wrong view to a field.
   */
  private ReadAwardDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView readAwardBg,
      @androidx.annotation.NonNull AppCompatTextView readAwardBtnCancle,
      @androidx.annotation.NonNull AppCompatTextView readAwardBtnConfirm,
      @androidx.annotation.NonNull ImageView readAwardClosdImg,
      @androidx.annotation.NonNull AppCompatTextView readAwardGoldTv,
      @androidx.annotation.NonNull AppCompatTextView readAwardHintTv, @androidx.annotation.NonNull View readAwardMask,
      @androidx.annotation.NonNull ImageView readAwardTitleImg,
      @androidx.annotation.NonNull AppCompatTextView readAwardTitleTv) {
    this.rootView = rootView;
    this.readAwardBg = readAwardBg;
    this.cancelButton = readAwardBtnCancle;
    this.confirmButton = readAwardBtnConfirm;
    this.closeImage = readAwardClosdImg;
    this.goldText = readAwardGoldTv;
    this.hintText = readAwardHintTv;
    this.maskView = readAwardMask;
    this.titleImage = readAwardTitleImg;
    this.titleText = readAwardTitleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReadAwardDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and its layout
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReadAwardDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root while attaching is deferred; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_read_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReadAwardDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup overwrites id before checking. If read_award_bg through read_award_gold_tv exist
    // but read_award_hint_tv does not, the sixth break leaves id at read_award_hint_tv, and the
    // last three views are never searched.
    missingId: {
      id = R.id.read_award_bg;
      ImageView readAwardBg = rootView.findViewById(id);
      if (readAwardBg == null) {
        break missingId;
      }

      id = R.id.read_award_btn_cancle;
      AppCompatTextView readAwardBtnCancle = rootView.findViewById(id);
      if (readAwardBtnCancle == null) {
        break missingId;
      }

      id = R.id.read_award_btn_confirm;
      AppCompatTextView readAwardBtnConfirm = rootView.findViewById(id);
      if (readAwardBtnConfirm == null) {
        break missingId;
      }

      id = R.id.read_award_closd_img;
      ImageView readAwardClosdImg = rootView.findViewById(id);
      if (readAwardClosdImg == null) {
        break missingId;
      }

      id = R.id.read_award_gold_tv;
      AppCompatTextView readAwardGoldTv = rootView.findViewById(id);
      if (readAwardGoldTv == null) {
        break missingId;
      }

      id = R.id.read_award_hint_tv;
      AppCompatTextView readAwardHintTv = rootView.findViewById(id);
      if (readAwardHintTv == null) {
        break missingId;
      }

      id = R.id.read_award_mask;
      View readAwardMask = rootView.findViewById(id);
      if (readAwardMask == null) {
        break missingId;
      }

      id = R.id.read_award_title_img;
      ImageView readAwardTitleImg = rootView.findViewById(id);
      if (readAwardTitleImg == null) {
        break missingId;
      }

      id = R.id.read_award_title_tv;
      AppCompatTextView readAwardTitleTv = rootView.findViewById(id);
      if (readAwardTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all nine
      // lookups have succeeded.
      return new ReadAwardDialogBinding((ConstraintLayout) rootView, readAwardBg, readAwardBtnCancle,
          readAwardBtnConfirm, readAwardClosdImg, readAwardGoldTv, readAwardHintTv, readAwardMask,
          readAwardTitleImg, readAwardTitleTv);
    }
    // Only a break from the labelled block reaches here; getResourceName turns the failing id into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
