/*
 * Binds the single-book rank item layout, whose root is a FrameLayout, to typed references for
 * thirteen children: a LinearLayout and a RelativeLayout, two ImageViews, one YYImageView, six
 * text views and two plain views. inflate builds the layout and hands it to bind, and bind may
 * also be given a root created elsewhere. bind finds the children by id in a fixed order and
 * builds the binding only when all are present. Otherwise it throws NullPointerException carrying
 * the resource name of the first absent id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class FragmentBookStoreItemTypeRankSingle2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as YYImageView, so the view found at iv_tag must be of that class, or the assignment in
   * bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final YYImageView tagImage;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookInfoText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView bookScoreText;

  @NonNull
  public final TextView endBottomText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final View disView;

  @NonNull
  public final View dis2View;

  /**
   * Parameter names follow the layout ids while the fields use other names; for example rlBg is
   * stored in backgroundLayout and vDis2 in dis2View.
   */
  private FragmentBookStoreItemTypeRankSingle2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCover, @NonNull YYImageView ivTag,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvAuthor,
      @NonNull TextView tvBookInfo, @NonNull TextView tvBookName,
      @NonNull TextView tvBookScore, @NonNull TextView tvEndBottom, @NonNull TextView tvState,
      @NonNull View vDis, @NonNull View vDis2) {
    this.rootView = rootView;
    this.bottomLayout = bottom;
    this.backgroundImage = ivBackground;
    this.coverImage = ivCover;
    this.tagImage = ivTag;
    this.backgroundLayout = rlBg;
    this.authorText = tvAuthor;
    this.bookInfoText = tvBookInfo;
    this.bookNameText = tvBookName;
    this.bookScoreText = tvBookScore;
    this.endBottomText = tvEndBottom;
    this.stateText = tvState;
    this.disView = vDis;
    this.dis2View = vDis2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankSingle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankSingle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated FrameLayout root instead of the parent, which bind needs
    // for its cast; parent only provides layout params here and is added to only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankSingle2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Each step overwrites id before its lookup, so a break leaves the failing id behind. For
    // example, if tv_book_score is absent, the eight lookups from bottom through tv_book_name
    // succeed and id equals R.id.tv_book_score when the message is built below.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      YYImageView tagImage = rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      TextView bookInfoText = rootView.findViewById(id);
      if (bookInfoText == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookNameText = rootView.findViewById(id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      TextView bookScoreText = rootView.findViewById(id);
      if (bookScoreText == null) {
        break missingId;
      }

      id = R.id.tv_end_bottom;
      TextView endBottomText = rootView.findViewById(id);
      if (endBottomText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.v_dis;
      View disView = rootView.findViewById(id);
      if (disView == null) {
        break missingId;
      }

      id = R.id.v_dis2;
      View dis2View = rootView.findViewById(id);
      if (dis2View == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // FrameLayout still fails here with ClassCastException.
      return new FragmentBookStoreItemTypeRankSingle2Binding((FrameLayout) rootView, bottomLayout,
          backgroundImage, coverImage, tagImage, backgroundLayout, authorText, bookInfoText,
          bookNameText, bookScoreText, endBottomText, stateText, disView, dis2View);
    }
    // getResourceName gives the full package, type and entry name of the failing id, making the
    // message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
