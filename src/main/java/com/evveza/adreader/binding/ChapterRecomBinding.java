/*
 * Binds the chapter_recom layout: a RelativeLayout root with a background view and a LinearLayout
 * container. Callers either inflate it fresh or pass an existing tree to bind. Both paths end in
 * bind, which throws rather than return a holder with a null field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ChapterRecomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View recommendBg;

  @NonNull
  public final LinearLayout recommendContainer;

  /**
   * Parameter names follow the view ids in the layout, while the public fields use shorter names:
   * ivRecommendBg maps to recommendBg and llRecommendContainer maps to recommendContainer.
   */
  private ChapterRecomBinding(@NonNull RelativeLayout rootView, @NonNull View ivRecommendBg,
      @NonNull LinearLayout llRecommendContainer) {
    this.rootView = rootView;
    this.recommendBg = ivRecommendBg;
    this.recommendContainer = llRecommendContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterRecomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_recom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterRecomBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break always leaves id naming the view that was
      // not found. findViewById searches the root itself as well as its descendants.
      id = R.id.iv_recommend_bg;
      View ivRecommendBg = rootView.findViewById(id);
      if (ivRecommendBg == null) {
        break missingId;
      }

      id = R.id.ll_recommend_container;
      LinearLayout llRecommendContainer = rootView.findViewById(id);
      if (llRecommendContainer == null) {
        break missingId;
      }

      return new ChapterRecomBinding((RelativeLayout) rootView, ivRecommendBg,
          llRecommendContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
