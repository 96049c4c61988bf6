/*
 * Binds the module_dialog_welfare_sign layout, a RelativeLayout root with twelve required
 * children: five text views, two image views, two LinearLayouts, a FrameLayout, a ConstraintLayout
 * and a plain View. The inflate overloads create the tree and call bind. bind resolves each child
 * by id and passes them to the private constructor only when every one was found. The public final
 * fields then give direct typed access to these views with no further lookups.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleDialogWelfareSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * findViewById searches the whole tree below the root, so this container and any view nested
   * inside it are reachable by id regardless of depth.
   */
  @NonNull
  public final ConstraintLayout clDoubleReward;

  @NonNull
  public final AppCompatTextView tvDoubleRewardTip;

  @NonNull
  public final AppCompatTextView tvTipLeft;

  /**
   * Typed as FrameLayout, a ViewGroup, so its children can be added or removed through the usual
   * ViewGroup methods.
   */
  @NonNull
  public final FrameLayout welfardDialogAdGroup;

  @NonNull
  public final ImageView welfardDialogAdTip0;

  /**
   * A LinearLayout rather than a button; like any View it still accepts a click listener.
   */
  @NonNull
  public final LinearLayout welfardDialogClose;

  @NonNull
  public final AppCompatTextView welfardDialogReward;

  @NonNull
  public final LinearLayout welfareDialogContent;

  @NonNull
  public final AppCompatTextView welfareDialogGold;

  /**
   * A plain View with no cast in bind, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View welfareDialogMask;

  @NonNull
  public final ImageView welfareDialogSignSuccess;

  @NonNull
  public final AppCompatTextView welfareDialogSignTip;

  private ModuleDialogWelfareSignBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDoubleReward, @NonNull AppCompatTextView tvDoubleRewardTip,
      @NonNull AppCompatTextView tvTipLeft, @NonNull FrameLayout welfardDialogAdGroup,
      @NonNull ImageView welfardDialogAdTip0, @NonNull LinearLayout welfardDialogClose,
      @NonNull AppCompatTextView welfardDialogReward, @NonNull LinearLayout welfareDialogContent,
      @NonNull AppCompatTextView welfareDialogGold, @NonNull View welfareDialogMask,
      @NonNull ImageView welfareDialogSignSuccess, @NonNull AppCompatTextView welfareDialogSignTip) {
    this.root = rootView;
    this.clDoubleReward = clDoubleReward;
    this.tvDoubleRewardTip = tvDoubleRewardTip;
    this.tvTipLeft = tvTipLeft;
    this.welfardDialogAdGroup = welfardDialogAdGroup;
    this.welfardDialogAdTip0 = welfardDialogAdTip0;
    this.welfardDialogClose = welfardDialogClose;
    this.welfardDialogReward = welfardDialogReward;
    this.welfareDialogContent = welfareDialogContent;
    this.welfareDialogGold = welfareDialogGold;
    this.welfareDialogMask = welfareDialogMask;
    this.welfareDialogSignSuccess = welfareDialogSignSuccess;
    this.welfareDialogSignTip = welfareDialogSignTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDialogWelfareSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogWelfareSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes only layout params here. Attaching is done through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_dialog_welfare_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogWelfareSignBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // This is the first lookup. A missing cl_double_reward breaks out with id set to
      // R.id.cl_double_reward, and none of the other eleven are checked.
      id = R.id.cl_double_reward;
      ConstraintLayout clDoubleReward = (ConstraintLayout) rootView.findViewById(id);
      if (clDoubleReward == null) {
        break missingId;
      }

      id = R.id.tv_double_reward_tip;
      AppCompatTextView tvDoubleRewardTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvDoubleRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_left;
      AppCompatTextView tvTipLeft = (AppCompatTextView) rootView.findViewById(id);
      if (tvTipLeft == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_ad_group;
      FrameLayout welfardDialogAdGroup = (FrameLayout) rootView.findViewById(id);
      if (welfardDialogAdGroup == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_ad_tip_0;
      ImageView welfardDialogAdTip0 = (ImageView) rootView.findViewById(id);
      if (welfardDialogAdTip0 == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_close;
      LinearLayout welfardDialogClose = (LinearLayout) rootView.findViewById(id);
      if (welfardDialogClose == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_reward;
      AppCompatTextView welfardDialogReward = (AppCompatTextView) rootView.findViewById(id);
      if (welfardDialogReward == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_content;
      LinearLayout welfareDialogContent = (LinearLayout) rootView.findViewById(id);
      if (welfareDialogContent == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_gold;
      AppCompatTextView welfareDialogGold = (AppCompatTextView) rootView.findViewById(id);
      if (welfareDialogGold == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_mask;
      View welfareDialogMask = rootView.findViewById(id);
      if (welfareDialogMask == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_sign_success;
      ImageView welfareDialogSignSuccess = (ImageView) rootView.findViewById(id);
      if (welfareDialogSignSuccess == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_sign_tip;
      AppCompatTextView welfareDialogSignTip = (AppCompatTextView) rootView.findViewById(id);
      if (welfareDialogSignTip == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. A different root type makes this cast throw
      // ClassCastException even after all twelve lookups have succeeded.
      return new ModuleDialogWelfareSignBinding((RelativeLayout) rootView, clDoubleReward,
          tvDoubleRewardTip, tvTipLeft, welfardDialogAdGroup, welfardDialogAdTip0,
          welfardDialogClose, welfardDialogReward, welfareDialogContent, welfareDialogGold,
          welfareDialogMask, welfareDialogSignSuccess, welfareDialogSignTip);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the missing view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
