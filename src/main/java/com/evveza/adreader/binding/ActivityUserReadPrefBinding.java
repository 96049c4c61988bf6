/*
 * Gives typed access to the five required views of the R.layout.activity_user_read_pref layout,
 * whose top view is a ConstraintLayout. Both inflate methods end in bind, which looks the views up
 * in a fixed order. It either builds the binding through the private constructor or throws, naming
 * the first missing ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class ActivityUserReadPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and non-null, assigned once from the views bind found.
   */
  @NonNull
  public final AppCompatTextView chooseSexHint;

  @NonNull
  public final YYImageView choseSexBoyImg;

  @NonNull
  public final YYImageView choseSexGirlImg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvOk;

  private ActivityUserReadPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chooseSexHint, @NonNull YYImageView choseSexBoyImg,
      @NonNull YYImageView choseSexGirlImg, @NonNull ProgressBar pbLoading,
      @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.chooseSexHint = chooseSexHint;
    this.choseSexBoyImg = choseSexBoyImg;
    this.choseSexGirlImg = choseSexGirlImg;
    this.pbLoading = pbLoading;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReadPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReadPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent
    // while returning the inflated view itself. addView below does the attaching, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_read_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReadPrefBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the ID that was
    // not found.
    missingId: {
      id = R.id.choose_sex_hint;
      AppCompatTextView chooseSexHint = rootView.findViewById(id);
      if (chooseSexHint == null) {
        break missingId;
      }

      id = R.id.chose_sex_boy_img;
      YYImageView choseSexBoyImg = rootView.findViewById(id);
      if (choseSexBoyImg == null) {
        break missingId;
      }

      id = R.id.chose_sex_girl_img;
      YYImageView choseSexGirlImg = rootView.findViewById(id);
      if (choseSexGirlImg == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the top view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityUserReadPrefBinding((ConstraintLayout) rootView, chooseSexHint,
          choseSexBoyImg, choseSexGirlImg, pbLoading, tvOk);
    }
    // Example: if tv_ok is missing, the first four lookups pass, id is R.id.tv_ok at the break,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
