/*
 * Gives typed access to the dialog_push_guide layout: a ConstraintLayout root holding a top
 * ImageView, two AppCompatTextView buttons, a bottom background view and two plain line views.
 * Both inflate overloads inflate the layout and hand its root to bind. bind resolves all six
 * children by ID in a fixed order and fails fast with the resource name of the first one it cannot
 * find. The resulting object holds only final references, so it does no lookups after
 * construction.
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

public final class DialogPushGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View pushGuideBottomBg;

  @NonNull
  public final AppCompatTextView pushGuideCacleBtn;

  @NonNull
  public final ImageView pushGuideIvTop;

  @NonNull
  public final AppCompatTextView pushGuideOkBtn;

  @NonNull
  public final View viewHLine;

  @NonNull
  public final View viewVLine;

  private DialogPushGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View pushGuideBottomBg,
      @NonNull AppCompatTextView pushGuideCacleBtn, @NonNull ImageView pushGuideIvTop,
      @NonNull AppCompatTextView pushGuideOkBtn, @NonNull View viewHLine, @NonNull View viewVLine) {
    this.root = rootView;
    this.pushGuideBottomBg = pushGuideBottomBg;
    this.pushGuideCacleBtn = pushGuideCacleBtn;
    this.pushGuideIvTop = pushGuideIvTop;
    this.pushGuideOkBtn = pushGuideOkBtn;
    this.viewHLine = viewHLine;
    this.viewVLine = viewVLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPushGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, so the returned view is the
    // dialog root; it is attached afterwards only on request, and a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.dialog_push_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of the lookups below decides which ID is reported when several are absent: with
      // both push_guide_ok_btn and view_v_line missing, the exception names push_guide_ok_btn,
      // since the block is left at the first null.
      id = R.id.push_guide_bottom_bg;
      View pushGuideBottomBg = rootView.findViewById(id);
      if (pushGuideBottomBg == null) {
        break missingId;
      }

      id = R.id.push_guide_cacle_btn;
      // findViewById takes its type from the variable, so a view with this ID that is not an
      // AppCompatTextView throws ClassCastException here rather than being reported as missing.
      AppCompatTextView pushGuideCacleBtn = rootView.findViewById(id);
      if (pushGuideCacleBtn == null) {
        break missingId;
      }

      id = R.id.push_guide_iv_top;
      ImageView pushGuideIvTop = rootView.findViewById(id);
      if (pushGuideIvTop == null) {
        break missingId;
      }

      id = R.id.push_guide_ok_btn;
      AppCompatTextView pushGuideOkBtn = rootView.findViewById(id);
      if (pushGuideOkBtn == null) {
        break missingId;
      }

      id = R.id.view_h_line;
      View viewHLine = rootView.findViewById(id);
      if (viewHLine == null) {
        break missingId;
      }

      id = R.id.view_v_line;
      View viewVLine = rootView.findViewById(id);
      if (viewVLine == null) {
        break missingId;
      }

      return new DialogPushGuideBinding((ConstraintLayout) rootView, pushGuideBottomBg,
          pushGuideCacleBtn, pushGuideIvTop, pushGuideOkBtn, viewHLine, viewVLine);
    }
    // getResourceName turns the stored integer ID back into its package:type/entry name for the
    // message; it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
