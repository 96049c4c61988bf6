/*
 * Binds the voice_control_pagging_permission_dlg2 layout to a RelativeLayout root and nine typed
 * children: a button, a plain View, two image views, a nested RelativeLayout and four text views.
 * The two inflate overloads create the tree and pass it to bind, and bind can also take a tree
 * built elsewhere. bind checks the IDs in alphabetical order and stops at the first missing one
 * with a NullPointerException that names it. Otherwise it returns a binding whose fields are all
 * non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class VoiceControlPermissionDlgBinding implements ViewBinding {
  /**
   * Outer root handed to bind. rlTop, also a RelativeLayout, is resolved by its own ID lookup.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton button;

  /**
   * Plain View, so dialog_mask carries no class constraint.
   */
  @androidx.annotation.NonNull
  public final View dialogMask;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivClose;

  @androidx.annotation.NonNull
  public final ImageView ivLogo;

  @androidx.annotation.NonNull
  public final RelativeLayout rlTop;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvCoinExc;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvNotice;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvRewardVideo;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private VoiceControlPermissionDlgBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton button, @androidx.annotation.NonNull View dialogMask,
      @androidx.annotation.NonNull AppCompatImageView ivClose, @androidx.annotation.NonNull ImageView ivLogo,
      @androidx.annotation.NonNull RelativeLayout rlTop, @androidx.annotation.NonNull AppCompatTextView tvCoinExc,
      @androidx.annotation.NonNull AppCompatTextView tvNotice,
      @androidx.annotation.NonNull AppCompatTextView tvRewardVideo,
      @androidx.annotation.NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rlTop = rlTop;
    this.tvCoinExc = tvCoinExc;
    this.tvNotice = tvNotice;
    this.tvRewardVideo = tvRewardVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VoiceControlPermissionDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VoiceControlPermissionDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.voice_control_pagging_permission_dlg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VoiceControlPermissionDlgBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds whichever ID was looked up last, and the error path reports it.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = rootView.findViewById(id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // ivClose is an AppCompatImageView while ivLogo is a plain ImageView, so the casts expect
      // those classes, or subclasses of them, for iv_close and iv_logo respectively.
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_coin_exc;
      AppCompatTextView tvCoinExc = (AppCompatTextView) rootView.findViewById(id);
      if (tvCoinExc == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = (AppCompatTextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_reward_video;
      AppCompatTextView tvRewardVideo = (AppCompatTextView) rootView.findViewById(id);
      if (tvRewardVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens last, after all nine children were found.
      return new VoiceControlPermissionDlgBinding((RelativeLayout) rootView, button, dialogMask,
          ivClose, ivLogo, rlTop, tvCoinExc, tvNotice, tvRewardVideo, tvTitle);
    }
    // Example: with iv_close and tv_title both missing, button and dialog_mask pass and the break
    // at iv_close fires first, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
