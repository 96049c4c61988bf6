/*
 * Binds the read_guide_step_two layout to typed fields: next and skip AppCompatButtons, a bottom
 * arrow image, a reminder text and a plain step view, all under a RelativeLayout root. inflate
 * builds the tree and defers to bind. bind looks up the five ids in a fixed order and either
 * returns a fully filled binding or throws, naming the first id not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadGuideStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final AppCompatTextView reminderText;

  @NonNull
  public final View stepTwoView;

  private ReadGuideStepTwoBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatButton btStepTwoNext, @NonNull AppCompatButton btStepTwoSkip,
      @NonNull ImageView ivBottomArrow, @NonNull AppCompatTextView tvReminder, @NonNull View viewStepTwo) {
    this.root = root;
    this.nextButton = btStepTwoNext;
    this.skipButton = btStepTwoSkip;
    this.bottomArrow = ivBottomArrow;
    this.reminderText = tvReminder;
    this.stepTwoView = viewStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards so that bind
    // receives the inflated root itself; an attaching inflate call would return the parent
    // instead.
    View root = inflater.inflate(R.layout.read_guide_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadGuideStepTwoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // Both buttons must be AppCompatButton or a subclass, since these casts throw
      // ClassCastException on a plain Button.
      id = R.id.bt_step_two_next;
      AppCompatButton btStepTwoNext = (AppCompatButton) rootView.findViewById(id);
      if (btStepTwoNext == null) {
        break missingId;
      }

      id = R.id.bt_step_two_skip;
      AppCompatButton btStepTwoSkip = (AppCompatButton) rootView.findViewById(id);
      if (btStepTwoSkip == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      ImageView ivBottomArrow = (ImageView) rootView.findViewById(id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      AppCompatTextView tvReminder = (AppCompatTextView) rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.view_step_two;
      // Taken as a plain View, so view_step_two may be any view type; only its absence stops the
      // binding.
      View viewStepTwo = rootView.findViewById(id);
      if (viewStepTwo == null) {
        break missingId;
      }

      // Constructor order matches lookup order; a layout without view_step_two fails at the last
      // check, even after the four earlier views resolved.
      return new ReadGuideStepTwoBinding((RelativeLayout) rootView, btStepTwoNext, btStepTwoSkip,
          ivBottomArrow, tvReminder, viewStepTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
