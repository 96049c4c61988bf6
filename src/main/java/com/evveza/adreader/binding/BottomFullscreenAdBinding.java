/*
 * Inflates or wraps the fragment_bottom_fullscreen_ad tree and holds its ConstraintLayout root
 * plus nine required child views in public final fields. The inflate overloads create the tree and
 * hand it to bind, which looks up each child by ID and constructs the binding only if all nine are
 * found. The first absent ID, in the order bind checks them, is turned into its resource name and
 * thrown as a NullPointerException, so a layout edit that removes one of these views fails at
 * binding time.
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
 * View binding for the {@code fragment_bottom_fullscreen_ad} layout.
 */
public final class BottomFullscreenAdBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView awardBg;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardCancelBtn;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardConfirmBtn;

  @androidx.annotation.NonNull
  public final ImageView awardCloseImg;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardGoldText;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardHintText;

  /**
   * Typed as plain View, so any view class may carry this ID in the layout.
   */
  @androidx.annotation.NonNull
  public final View awardMask;

  @androidx.annotation.NonNull
  public final ImageView awardTitleImg;

  @androidx.annotation.NonNull
  public final AppCompatTextView awardTitleText;

  /**
   * Arguments follow the alphabetical order of the layout IDs rather than the field names; bind
   * passes them in exactly this order.
   */
  private BottomFullscreenAdBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView readAwardBg,
      @androidx.annotation.NonNull AppCompatTextView readAwardBtnCancle,
      @androidx.annotation.NonNull AppCompatTextView readAwardBtnConfirm,
      @androidx.annotation.NonNull ImageView readAwardClosdImg,
      @androidx.annotation.NonNull AppCompatTextView readAwardGoldTv,
      @androidx.annotation.NonNull AppCompatTextView readAwardHintTv,
      @androidx.annotation.NonNull View readAwardMask, @androidx.annotation.NonNull ImageView readAwardTitleImg,
      @androidx.annotation.NonNull AppCompatTextView readAwardTitleTv) {
    this.root = rootView;
    this.awardBg = readAwardBg;
    this.awardCancelBtn = readAwardBtnCancle;
    this.awardConfirmBtn = readAwardBtnConfirm;
    this.awardCloseImg = readAwardClosdImg;
    this.awardGoldText = readAwardGoldTv;
    this.awardHintText = readAwardHintTv;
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
  public static BottomFullscreenAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root lacks container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BottomFullscreenAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater so it returns the layout root, not the parent;
    // the view is attached manually afterwards.
    View root = inflater.inflate(R.layout.fragment_bottom_fullscreen_ad, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BottomFullscreenAdBinding bind(@androidx.annotation.NonNull View rootView) {
    // Set before every lookup so that after a break it still identifies the missing view.
    int id;
    // Each failed lookup breaks to the error path after this block; only a fully resolved set of
    // views reaches the return.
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

      // The root cast is unchecked and happens only after all nine lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new BottomFullscreenAdBinding((ConstraintLayout) rootView, readAwardBg,
          readAwardBtnCancle, readAwardBtnConfirm, readAwardClosdImg, readAwardGoldTv,
          readAwardHintTv, readAwardMask, readAwardTitleImg, readAwardTitleTv);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
