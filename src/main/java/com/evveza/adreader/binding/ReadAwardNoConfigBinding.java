/*
 * Inflates or wraps the module_fragment_bottom_sheet_read_award_no_config tree and exposes its
 * ConstraintLayout root and seven required children as final fields. The inflate overloads hand
 * the new tree to bind, which resolves each ID in turn and builds the binding only when every
 * lookup succeeds. Unlike BottomFullscreenAdBinding it has no cancel button or hint text, though
 * it uses the same read_award IDs for the views it does bind. A missing child surfaces at bind
 * time as a NullPointerException carrying the resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;

/**
 * View binding for the {@code module_fragment_bottom_sheet_read_award_no_config} layout.
 */
public final class ReadAwardNoConfigBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView awardBg;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardConfirmBtn;

  @androidx.annotation.NonNull
  public final ImageView awardCloseImg;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardGoldText;

  /**
   * Declared as plain View, so the layout may use any view type for the mask.
   */
  @androidx.annotation.NonNull
  public final View awardMask;

  @androidx.annotation.NonNull
  public final ImageView awardTitleImg;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardTitleText;

  /**
   * Parameters follow the alphabetical order of the layout IDs; bind passes them in exactly this
   * order.
   */
  private ReadAwardNoConfigBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView readAwardBg,
      @androidx.annotation.NonNull AppCompatTextView readAwardBtnConfirm,
      @androidx.annotation.NonNull ImageView readAwardClosdImg,
      @androidx.annotation.NonNull AppCompatTextView readAwardGoldTv,
      @androidx.annotation.NonNull View readAwardMask, @androidx.annotation.NonNull ImageView readAwardTitleImg,
      @androidx.annotation.NonNull AppCompatTextView readAwardTitleTv) {
    this.root = rootView;
    this.awardBg = readAwardBg;
    this.awardConfirmBtn = readAwardBtnConfirm;
    this.awardCloseImg = readAwardClosdImg;
    this.awardGoldText = readAwardGoldTv;
    this.awardMask = readAwardMask;
    this.awardTitleImg = readAwardTitleImg;
    this.awardTitleText = readAwardTitleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ReadAwardNoConfigBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means no container layout params on the returned root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReadAwardNoConfigBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_read_award_no_config, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReadAwardNoConfigBinding bind(@androidx.annotation.NonNull View rootView) {
    // Updated before each lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.read_award_bg;
      ImageView readAwardBg = rootView.findViewById(id);
      if (readAwardBg == null) {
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

      // Unchecked cast after all seven lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ReadAwardNoConfigBinding((ConstraintLayout) rootView, readAwardBg,
          readAwardBtnConfirm, readAwardClosdImg, readAwardGoldTv, readAwardMask, readAwardTitleImg,
          readAwardTitleTv);
    }
    // Reports only the first missing ID in lookup order, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
