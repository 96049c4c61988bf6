/*
 * Connects the single image of the fragment_book_store_item_type_banner_item layout to a typed
 * field. The inflate overloads create the layout and pass its root to bind, which returns a
 * binding or throws if the image is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerItemImg;

  private BannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerItemImg) {
    this.rootView = rootView;
    this.bannerItemImg = bannerItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. It is added by hand afterwards, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so a missing banner_item_img is the only way to reach
      // the exception below.
      id = R.id.banner_item_img;
      ImageView bannerItemImg = rootView.findViewById(id);
      if (bannerItemImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the given view is not a
      // RelativeLayout.
      return new BannerItemBinding((RelativeLayout) rootView, bannerItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
