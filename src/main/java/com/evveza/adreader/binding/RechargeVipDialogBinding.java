/*
 * Binds the recharge-VIP guide dialog layout, a NightRelativeLayout root with a background image,
 * a close icon and a button text, to typed fields. bind looks up the three children by ID and
 * reuses the root itself as the container field, so rootView and container refer to the same view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class RechargeVipDialogBinding implements ViewBinding {
  @NonNull
  private final NightRelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NightRelativeLayout container;

  @NonNull
  public final AppCompatTextView btnText;

  /**
   * The first and fourth parameters receive the same object from bind. The one named rootView is
   * stored as container, not as the private root.
   */
  private RechargeVipDialogBinding(@NonNull NightRelativeLayout rootView_, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull NightRelativeLayout rootView,
      @NonNull AppCompatTextView tvBtn) {
    this.rootView = rootView_;
    this.bgImage = ivBg;
    this.closeIcon = ivClose;
    this.container = rootView;
    this.btnText = tvBtn;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog is inflated unattached so that its root is returned. Attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_recharge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the container view
      NightRelativeLayout container = (NightRelativeLayout) rootView;

      id = R.id.tv_btn;
      AppCompatTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      // No ID lookup is made for container, so it never triggers the missing-view exception. A
      // root of any other type throws ClassCastException at the earlier cast, after iv_bg and
      // iv_close are found.
      return new RechargeVipDialogBinding((NightRelativeLayout) rootView, bgImage, closeIcon,
          container, btnText);
    }
    // id still holds the last ID tried, which is tv_btn only if the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
