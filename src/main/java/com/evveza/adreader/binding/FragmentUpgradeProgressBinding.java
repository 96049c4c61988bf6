/*
 * Gives typed access to the views of the fragment_upgrade_progress layout: a ProgressBar, two
 * ImageViews, an AppCompatTextView and a plain View named nightMask, all under a FrameLayout root.
 * The inflate overloads inflate the layout and pass its root to bind, which checks the five views
 * in order and builds the binding only if all exist.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentUpgradeProgressBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the given root to that class; a root of another class
   * throws ClassCastException in bind.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final View nightMask;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final ImageView progressBarOverlayer;

  @androidx.annotation.NonNull
  public final ImageView progressRunner;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvProgress;

  private FragmentUpgradeProgressBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull View nightMask, @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull ImageView progressBarOverlayer,
      @androidx.annotation.NonNull ImageView progressRunner,
      @androidx.annotation.NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.nightMask = nightMask;
    this.progressBar = progressBar;
    this.progressBarOverlayer = progressBarOverlayer;
    this.progressRunner = progressRunner;
    this.tvProgress = tvProgress;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentUpgradeProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentUpgradeProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater give the root layout params
    // from it; the add happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_upgrade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentUpgradeProgressBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out with id left at the missing view's id; e.g. with night_mask and
    // progress_bar found but progress_bar_overlayer absent, the message names
    // progress_bar_overlayer.
    missingId: {
      id = R.id.night_mask;
      View nightMask = rootView.findViewById(id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_overlayer;
      ImageView progressBarOverlayer = (ImageView) rootView.findViewById(id);
      if (progressBarOverlayer == null) {
        break missingId;
      }

      id = R.id.progress_runner;
      ImageView progressRunner = (ImageView) rootView.findViewById(id);
      if (progressRunner == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = (AppCompatTextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new FragmentUpgradeProgressBinding((FrameLayout) rootView, nightMask, progressBar,
          progressBarOverlayer, progressRunner, tvProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
