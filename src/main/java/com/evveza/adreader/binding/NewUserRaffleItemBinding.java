/*
 * Binds the four child views of the new-user raffle item layout under a FrameLayout root. Both
 * inflate overloads inflate the layout and delegate to bind. bind finds each child by id in turn
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class NewUserRaffleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlShadow;

  @NonNull
  public final AppCompatTextView tvAward;

  private NewUserRaffleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAward,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlShadow,
      @NonNull AppCompatTextView tvAward) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.rlMain = rlMain;
    this.rlShadow = rlShadow;
    this.tvAward = tvAward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRaffleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRaffleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The addView below attaches the view, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_new_user_raffle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRaffleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break, id still holds the lookup that returned null. For example, a layout lacking
    // rl_shadow reaches the throw with id equal to R.id.rl_shadow, after iv_award and rl_main were
    // found.
    missingId: {
      id = R.id.iv_award;
      ImageView ivAward = (ImageView) rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = (RelativeLayout) rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rl_shadow;
      RelativeLayout rlShadow = (RelativeLayout) rootView.findViewById(id);
      if (rlShadow == null) {
        break missingId;
      }

      id = R.id.tv_award;
      AppCompatTextView tvAward = (AppCompatTextView) rootView.findViewById(id);
      if (tvAward == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NewUserRaffleItemBinding((FrameLayout) rootView, ivAward, rlMain, rlShadow,
          tvAward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
