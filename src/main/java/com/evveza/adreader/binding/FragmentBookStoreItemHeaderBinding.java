/*
 * Binds the book store item header layout to typed references for an image, a more text, a
 * subtitle text, a title text and the root RelativeLayout. inflate creates the layout and hands
 * its root to bind, and bind can also be called on a root inflated elsewhere. Three children are
 * found by id before the title group step and one after it, while the title group field is filled
 * from the root itself, so headerSubTitleGroup and getRoot return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookStoreItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerSubImage;

  @NonNull
  public final AppCompatTextView headerSubMore;

  @NonNull
  public final AppCompatTextView headerSubTitle;

  @NonNull
  public final RelativeLayout headerSubTitleGroup;

  @NonNull
  public final AppCompatTextView headerTitle;

  private FragmentBookStoreItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerWithSubImg, @NonNull AppCompatTextView headerWithSubMore,
      @NonNull AppCompatTextView headerWithSubTitle,
      @NonNull RelativeLayout headerWithSubTitleGroup,
      @NonNull AppCompatTextView headerWithTitle) {
    this.rootView = rootView;
    this.headerSubImage = headerWithSubImg;
    this.headerSubMore = headerWithSubMore;
    this.headerSubTitle = headerWithSubTitle;
    this.headerSubTitleGroup = headerWithSubTitleGroup;
    this.headerTitle = headerWithTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself, which bind
    // relies on when it casts the root to RelativeLayout; the optional add to parent follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The title group step cannot fail, so the exception can only name one of the four ids that
    // are looked up: header_with_sub_img, header_with_sub_more, header_with_sub_title or
    // header_with_title.
    missingId: {
      id = R.id.header_with_sub_img;
      ImageView headerSubImage = rootView.findViewById(id);
      if (headerSubImage == null) {
        break missingId;
      }

      id = R.id.header_with_sub_more;
      AppCompatTextView headerSubMore = rootView.findViewById(id);
      if (headerSubMore == null) {
        break missingId;
      }

      id = R.id.header_with_sub_title;
      AppCompatTextView headerSubTitle = rootView.findViewById(id);
      if (headerSubTitle == null) {
        break missingId;
      }

      // The title group is the root layout itself.
      RelativeLayout headerSubTitleGroup = (RelativeLayout) rootView;

      id = R.id.header_with_title;
      AppCompatTextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once for the group and once here, so a root of
      // any other type already fails with ClassCastException at the group step, before
      // header_with_title is looked up.
      return new FragmentBookStoreItemHeaderBinding((RelativeLayout) rootView, headerSubImage,
          headerSubMore, headerSubTitle, headerSubTitleGroup, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
