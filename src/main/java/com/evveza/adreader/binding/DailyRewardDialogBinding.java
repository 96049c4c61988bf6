/*
 * Inflates or wraps the module_fragment_bottom_sheet_daily_reward layout and exposes its nine
 * required child views as non-null public fields alongside the ConstraintLayout root. inflate
 * creates the tree and hands it to bind, which also works on an existing tree. bind checks the ids
 * one by one and throws a NullPointerException naming the first missing one, so any returned
 * instance has every field set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * ViewBinding for {@code module_fragment_bottom_sheet_daily_reward.xml}
 */
public final class DailyRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The three image fields must be AppCompatImageView and the four text fields AppCompatTextView,
   * as bind casts each lookup to that class.
   */
  @NonNull
  public final AppCompatImageView dailyRewardBackground;

  @NonNull
  public final AppCompatImageView dailyRewardClose;

  @NonNull
  public final AppCompatTextView dailyRewardConfirm;

  @NonNull
  public final AppCompatTextView dailyRewardDesc;

  @NonNull
  public final AppCompatTextView dailyRewardDescPrefix;

  @NonNull
  public final AppCompatTextView dailyRewardNotShow;

  @NonNull
  public final AppCompatImageView dailyRewardTopImg;

  @NonNull
  public final View nightMask;

  /**
   * titleImage holds the view with id img_daily_reward_title, which must be a YYImageView.
   * nightMask comes from night_mask and may be any View.
   */
  @NonNull
  public final YYImageView titleImage;

  /**
   * Parameters follow the alphabetical order of the layout ids, which puts the title image before
   * nightMask, unlike the field order. bind passes arguments in this parameter order, so adding a
   * view means updating both lists consistently.
   */
  private DailyRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dailyRewardBackground, @NonNull AppCompatImageView dailyRewardClose,
      @NonNull AppCompatTextView dailyRewardConfirm, @NonNull AppCompatTextView dailyRewardDesc,
      @NonNull AppCompatTextView dailyRewardDescPrefix, @NonNull AppCompatTextView dailyRewardNotShow,
      @NonNull AppCompatImageView dailyRewardTopImg, @NonNull YYImageView imgDailyRewardTitle,
      @NonNull View nightMask) {
    this.root = rootView;
    this.dailyRewardBackground = dailyRewardBackground;
    this.dailyRewardClose = dailyRewardClose;
    this.dailyRewardConfirm = dailyRewardConfirm;
    this.dailyRewardDesc = dailyRewardDesc;
    this.dailyRewardDescPrefix = dailyRewardDescPrefix;
    this.dailyRewardNotShow = dailyRewardNotShow;
    this.dailyRewardTopImg = dailyRewardTopImg;
    this.titleImage = imgDailyRewardTitle;
    this.nightMask = nightMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DailyRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the inflated root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the inflated root rather than the parent. The
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_daily_reward, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, and a later bind
    // failure leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRewardDialogBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Setting id before every lookup means a break leaves it holding the id that was not found.
    // For example, if daily_reward_desc_prefix is absent, the three later lookups are skipped and
    // that id is reported.
    missingId: {
      id = R.id.daily_reward_background;
      AppCompatImageView dailyRewardBackground = (AppCompatImageView) rootView.findViewById(id);
      if (dailyRewardBackground == null) {
        break missingId;
      }

      id = R.id.daily_reward_close;
      AppCompatImageView dailyRewardClose = (AppCompatImageView) rootView.findViewById(id);
      if (dailyRewardClose == null) {
        break missingId;
      }

      id = R.id.daily_reward_confirm;
      AppCompatTextView dailyRewardConfirm = (AppCompatTextView) rootView.findViewById(id);
      if (dailyRewardConfirm == null) {
        break missingId;
      }

      id = R.id.daily_reward_desc;
      AppCompatTextView dailyRewardDesc = (AppCompatTextView) rootView.findViewById(id);
      if (dailyRewardDesc == null) {
        break missingId;
      }

      id = R.id.daily_reward_desc_prefix;
      AppCompatTextView dailyRewardDescPrefix = (AppCompatTextView) rootView.findViewById(id);
      if (dailyRewardDescPrefix == null) {
        break missingId;
      }

      id = R.id.daily_reward_not_show;
      AppCompatTextView dailyRewardNotShow = (AppCompatTextView) rootView.findViewById(id);
      if (dailyRewardNotShow == null) {
        break missingId;
      }

      id = R.id.daily_reward_top_img;
      AppCompatImageView dailyRewardTopImg = (AppCompatImageView) rootView.findViewById(id);
      if (dailyRewardTopImg == null) {
        break missingId;
      }

      id = R.id.img_daily_reward_title;
      // A view found under this id that is not a YYImageView causes a ClassCastException, not the
      // missing-view message.
      YYImageView imgDailyRewardTitle = (YYImageView) rootView.findViewById(id);
      if (imgDailyRewardTitle == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = rootView.findViewById(id);
      if (nightMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed.
      return new DailyRewardDialogBinding((ConstraintLayout) rootView, dailyRewardBackground,
          dailyRewardClose, dailyRewardConfirm, dailyRewardDesc, dailyRewardDescPrefix,
          dailyRewardNotShow, dailyRewardTopImg, imgDailyRewardTitle, nightMask);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
