/*
 * Gives typed access to the views of the item_read_font layout: a YYImageView, two
 * AppCompatTextViews, a ProgressBar, an ImageView and a plain View named line, plus the
 * ConstraintLayout root. Both inflate overloads pass the inflated root to bind, which finds the
 * six child views by id and builds the binding only if none is missing. The root is held twice, as
 * rootView and as itemSpeechTimingRoot, and both fields refer to the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class ItemReadFontBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final YYImageView itemNameImg;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemNumTv;

  @androidx.annotation.NonNull
  public final ProgressBar itemProgressbar;

  @androidx.annotation.NonNull
  public final ImageView itemSelectedImg;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout itemSpeechTimingRoot;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemStateTv;

  @androidx.annotation.NonNull
  public final View line;

  private ItemReadFontBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull YYImageView itemNameImg,
      @androidx.annotation.NonNull AppCompatTextView itemNumTv,
      @androidx.annotation.NonNull ProgressBar itemProgressbar,
      @androidx.annotation.NonNull ImageView itemSelectedImg,
      @androidx.annotation.NonNull ConstraintLayout itemSpeechTimingRoot,
      @androidx.annotation.NonNull AppCompatTextView itemStateTv, @androidx.annotation.NonNull View line) {
    this.rootView = rootView;
    this.itemNameImg = itemNameImg;
    this.itemNumTv = itemNumTv;
    this.itemProgressbar = itemProgressbar;
    this.itemSelectedImg = itemSelectedImg;
    this.itemSpeechTimingRoot = itemSpeechTimingRoot;
    this.itemStateTv = itemStateTv;
    this.line = line;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemReadFontBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemReadFontBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it; the add
    // below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_read_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemReadFontBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id set to the id just tried, so the error names the view
    // that was missing at that step of this order.
    missingId: {
      id = R.id.item_name_img;
      YYImageView itemNameImg = (YYImageView) rootView.findViewById(id);
      if (itemNameImg == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      AppCompatTextView itemNumTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = (ProgressBar) rootView.findViewById(id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_selected_img;
      ImageView itemSelectedImg = (ImageView) rootView.findViewById(id);
      if (itemSelectedImg == null) {
        break missingId;
      }

      // No lookup and no id change here, so this step can never break out; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout itemSpeechTimingRoot = (ConstraintLayout) rootView;

      id = R.id.item_state_tv;
      AppCompatTextView itemStateTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemStateTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new ItemReadFontBinding((ConstraintLayout) rootView, itemNameImg, itemNumTv,
          itemProgressbar, itemSelectedImg, itemSpeechTimingRoot, itemStateTv, line);
    }
    // E.g. if item_state_tv is absent, id is R.id.item_state_tv and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
