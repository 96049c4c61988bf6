/*
 * Wraps the base_black_back_title_bar layout in typed view references, built through the same
 * inflate-then-bind path as the other bindings here. bind looks up three children by id and reuses
 * the root itself as the title bar container, so a returned instance always has every field set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.StatusBarHeightView;

public final class BaseBlackBackTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final ConstraintLayout baseBlackBackTitleBar;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final AppCompatTextView titleTv;

  private BaseBlackBackTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backBtn, @NonNull ConstraintLayout baseBlackBackTitleBar,
      @NonNull StatusBarHeightView statusBar, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.baseBlackBackTitleBar = baseBlackBackTitleBar;
    this.statusBar = statusBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBlackBackTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBlackBackTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching, when asked, is done by addView below; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_black_back_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBlackBackTitleBarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_btn;
      AppCompatImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so it can never trigger the missing-view error
      // and is the same object getRoot returns; the cast requires the layout's root to be a
      // ConstraintLayout.
      ConstraintLayout baseBlackBackTitleBar = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new BaseBlackBackTitleBarBinding((ConstraintLayout) rootView, backBtn,
          baseBlackBackTitleBar, statusBar, titleTv);
    }
    // id holds the last id assigned before the break, for example R.id.status_bar if only that
    // lookup failed, and its full resource name goes into the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
