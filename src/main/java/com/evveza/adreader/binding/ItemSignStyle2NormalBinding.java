/*
 * Binds the views of the item_sign_style2_normal layout, whose root is a FrameLayout. Callers
 * either inflate the layout, which hands its root to bind, or call bind directly on an already
 * inflated view. bind finds seven child views by id in a fixed order and builds the holder only
 * when all of them exist. Otherwise it reports the first absent id through a NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemSignStyle2NormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate FrameLayout from the root, found by fl_bottom_container; findViewById checks the
   * view it is called on as well as its descendants, so this would be the root itself only if the
   * root carried that id.
   */
  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final ImageView ivAlreadyReceived;

  @NonNull
  public final ImageView ivAwardType;

  @NonNull
  public final ImageView ivCurDayAnim;

  @NonNull
  public final ImageView ivNextDayTips;

  @NonNull
  public final AppCompatTextView tvAwardNum;

  @NonNull
  public final AppCompatTextView tvDayNum;

  /**
   * Reached only from bind with every lookup already non-null.
   */
  private ItemSignStyle2NormalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBottomContainer, @NonNull ImageView ivAlreadyReceived,
      @NonNull ImageView ivAwardType, @NonNull ImageView ivCurDayAnim,
      @NonNull ImageView ivNextDayTips, @NonNull AppCompatTextView tvAwardNum,
      @NonNull AppCompatTextView tvDayNum) {
    this.rootView = rootView;
    this.flBottomContainer = flBottomContainer;
    this.ivAlreadyReceived = ivAlreadyReceived;
    this.ivAwardType = ivAwardType;
    this.ivCurDayAnim = ivCurDayAnim;
    this.ivNextDayTips = ivNextDayTips;
    this.tvAwardNum = tvAwardNum;
    this.tvDayNum = tvDayNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignStyle2NormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the layout root rather than the parent;
   * attaching, when requested, happens through addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemSignStyle2NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_style2_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignStyle2NormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id on the view that could not be
    // found.
    missingId: {
      // Lookups stop at the first missing view, so only that one is reported.
      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = rootView.findViewById(id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_already_received;
      ImageView ivAlreadyReceived = rootView.findViewById(id);
      if (ivAlreadyReceived == null) {
        break missingId;
      }

      id = R.id.iv_award_type;
      ImageView ivAwardType = rootView.findViewById(id);
      if (ivAwardType == null) {
        break missingId;
      }

      id = R.id.iv_cur_day_anim;
      ImageView ivCurDayAnim = rootView.findViewById(id);
      if (ivCurDayAnim == null) {
        break missingId;
      }

      id = R.id.iv_next_day_tips;
      ImageView ivNextDayTips = rootView.findViewById(id);
      if (ivNextDayTips == null) {
        break missingId;
      }

      id = R.id.tv_award_num;
      AppCompatTextView tvAwardNum = rootView.findViewById(id);
      if (tvAwardNum == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      AppCompatTextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another class throws a ClassCastException here.
      return new ItemSignStyle2NormalBinding((FrameLayout) rootView, flBottomContainer,
          ivAlreadyReceived, ivAwardType, ivCurDayAnim, ivNextDayTips, tvAwardNum, tvDayNum);
    }
    // For example, with tv_award_num absent, the first five lookups succeed, id holds
    // R.id.tv_award_num, and the message ends with id/tv_award_num after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
