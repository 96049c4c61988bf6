/*
 * Binds the chapter_list_item layout: a ConstraintLayout root with two text views, a plain View,
 * an image view and a WaveLineView. bind resolves them by ID in a fixed order and builds the
 * instance only when all five are present, so a partly matching layout never yields a binding.
 * Several fields are named differently from their IDs.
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
import com.evveza.adreader.view.WaveLineView;

public final class ChapterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView describe;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WaveLineView waveLineView;

  /**
   * The parameters use the ID names but the fields do not: line_v is stored as divider, lock_iv as
   * lockIcon, title as titleText and view_waveline as waveLineView. Searching the layout for a
   * field name will not find it.
   */
  private ChapterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView describe, @NonNull View lineV,
      @NonNull AppCompatImageView lockIv, @NonNull AppCompatTextView title,
      @NonNull WaveLineView viewWaveline) {
    this.rootView = rootView;
    this.describe = describe;
    this.divider = lineV;
    this.lockIcon = lockIv;
    this.titleText = title;
    this.waveLineView = viewWaveline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root, not parent. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.chapter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a break carries the first missing ID out of the
    // block. For example, if describe and line_v resolve but lock_iv does not, the exception names
    // lock_iv and title and view_waveline are never searched.
    missingId: {
      id = R.id.describe;
      AppCompatTextView describe = rootView.findViewById(id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      AppCompatImageView lockIv = rootView.findViewById(id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_waveline;
      WaveLineView viewWaveline = rootView.findViewById(id);
      if (viewWaveline == null) {
        break missingId;
      }

      return new ChapterListItemBinding((ConstraintLayout) rootView, describe, lineV, lockIv, title,
          viewWaveline);
    }
    // This is reached only through a break, and the root is never cast on this path, so a missing
    // view reports its ID even when the root has the wrong type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
