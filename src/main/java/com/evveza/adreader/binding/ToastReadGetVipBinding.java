/*
 * Binds the toast_read_get_vip layout, whose root must be a ConstraintLayout, to an image view,
 * two text views and the root itself. bind checks iv_coin_icon, tv_tips and tv_vip_num in turn,
 * throwing at the first absent one. inflate builds the tree and delegates to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ToastReadGetVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * The same object as rootView, taken by casting rather than found by id.
   */
  @NonNull
  public final ConstraintLayout coinRoot;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView vipNum;

  private ToastReadGetVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoinIcon,
      @NonNull ConstraintLayout toastCoinRoot, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvVipNum) {
    this.rootView = rootView;
    this.coinIcon = ivCoinIcon;
    this.coinRoot = toastCoinRoot;
    this.tips = tvTips;
    this.vipNum = tvVipNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastReadGetVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_coin_icon;
      ImageView coinIcon = rootView.findViewById(R.id.iv_coin_icon);
      if (coinIcon != null) {
        // This cast comes after the coin icon check, so a missing icon is reported before a root
        // of the wrong type would throw.
        ConstraintLayout coinRoot = (ConstraintLayout) rootView;

        id = R.id.tv_tips;
        AppCompatTextView tips = rootView.findViewById(R.id.tv_tips);
        if (tips != null) {
          id = R.id.tv_vip_num;
          AppCompatTextView vipNum = rootView.findViewById(R.id.tv_vip_num);
          if (vipNum != null) {
            return new ToastReadGetVipBinding((ConstraintLayout) rootView, coinIcon, coinRoot,
                tips, vipNum);
          }
        }
      }
      break missingId;
    }
    // If iv_coin_icon and tv_tips exist but tv_vip_num does not, id is tv_vip_num here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToastReadGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastReadGetVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false leaves attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_read_get_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
