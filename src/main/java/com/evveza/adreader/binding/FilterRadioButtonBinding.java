/*
 * Wraps a layout whose root is a single RadioButton, so the binding has no child fields and
 * getRoot is its only view. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FilterRadioButtonBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RadioButton root;

  private FilterRadioButtonBinding(@androidx.annotation.NonNull RadioButton rootView) {
    this.root = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public RadioButton getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FilterRadioButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FilterRadioButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the RadioButton itself because attachToRoot is false. A non-null parent
    // only gives it layout params.
    View root = inflater.inflate(R.layout.module_filt_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FilterRadioButtonBinding bind(@androidx.annotation.NonNull View rootView) {
    // A null root fails here, with the parameter name as the message, rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed. A root that is not a RadioButton throws ClassCastException.
    return new FilterRadioButtonBinding((RadioButton) rootView);
  }
}
