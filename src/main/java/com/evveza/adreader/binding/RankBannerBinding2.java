/*
 * Binds the item_rank_banner layout, whose RelativeLayout root contains one required YYImageView.
 * The inflate overloads create the view and pass it to bind, which returns a binding only if
 * item_banner_img is found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class RankBannerBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final YYImageView itemBannerImg;

  private RankBannerBinding2(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull YYImageView itemBannerImg) {
    this.rootView = rootView;
    this.itemBannerImg = itemBannerImg;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RankBannerBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RankBannerBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added manually,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_rank_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child, bind skips the labeled-block pattern and checks the single lookup
   * directly, throwing a NullPointerException that names item_banner_img when it is absent.
   */
  @androidx.annotation.NonNull
  public static RankBannerBinding2 bind(@androidx.annotation.NonNull View rootView) {
    YYImageView itemBannerImg = (YYImageView) rootView.findViewById(R.id.item_banner_img);

    if (itemBannerImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_banner_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    return new RankBannerBinding2((RelativeLayout) rootView, itemBannerImg);
  }
}
