/*
 * Binds the read_float_adcoin_view_close layout, whose root must be a ConstraintLayout, to four
 * typed fields: the root itself plus three image views. bind looks up img_float_bg,
 * img_float_close and img_float_coin in that order and throws at the first absent one; otherwise
 * it builds the binding. inflate creates the tree and delegates to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadFloatAdcoinViewCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, exposed publicly since getRoot is the only other way to
   * reach it.
   */
  @NonNull
  public final ConstraintLayout floatRoot;

  @NonNull
  public final AppCompatImageView floatBg;

  @NonNull
  public final AppCompatImageView floatClose;

  @NonNull
  public final AppCompatImageView floatCoin;

  private ReadFloatAdcoinViewCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatRoot, @NonNull AppCompatImageView imgFloatBg,
      @NonNull AppCompatImageView imgFloatClose, @NonNull AppCompatImageView imgFloatCoin) {
    this.rootView = rootView;
    this.floatRoot = floatRoot;
    this.floatBg = imgFloatBg;
    this.floatClose = imgFloatClose;
    this.floatCoin = imgFloatCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFloatAdcoinViewCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // floatRoot is the root cast rather than a looked-up child, so it is never missing. If the
      // root is not a ConstraintLayout, this cast throws before any lookup runs.
      ConstraintLayout floatRoot = (ConstraintLayout) rootView;

      id = R.id.img_float_bg;
      AppCompatImageView floatBg = rootView.findViewById(R.id.img_float_bg);
      if (floatBg != null) {
        id = R.id.img_float_close;
        AppCompatImageView floatClose = rootView.findViewById(R.id.img_float_close);
        if (floatClose != null) {
          id = R.id.img_float_coin;
          AppCompatImageView floatCoin = rootView.findViewById(R.id.img_float_coin);
          if (floatCoin != null) {
            return new ReadFloatAdcoinViewCloseBinding((ConstraintLayout) rootView, floatRoot,
                floatBg, floatClose, floatCoin);
          }
        }
      }
      break missingId;
    }
    // Reached only through the break, with id holding the last view tried. For example, a missing
    // img_float_close leaves id at that view, and img_float_coin is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReadFloatAdcoinViewCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFloatAdcoinViewCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_float_adcoin_view_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
