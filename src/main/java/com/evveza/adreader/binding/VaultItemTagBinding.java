/*
 * Wraps the fragment_book_vault_item_tag layout: a ConstraintLayout root with three
 * RelativeLayouts, three text views and three more text views whose IDs begin with iv_hot. inflate
 * builds the tree and bind resolves the nine children in a fixed order into final public fields.
 * If an ID cannot be found, bind throws a NullPointerException named after the first such ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class VaultItemTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as AppCompatTextView even though its ID begins with iv_. bind assigns the lookup to this
   * type, so the element under iv_hot_left must be a text view, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView hotLeft;

  @NonNull
  public final AppCompatTextView hotMiddle;

  @NonNull
  public final AppCompatTextView hotRight;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView middleText;

  @NonNull
  public final AppCompatTextView rightText;

  private VaultItemTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivHotLeft, @NonNull AppCompatTextView ivHotMiddle,
      @NonNull AppCompatTextView ivHotRight, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlMiddle, @NonNull RelativeLayout rlRight,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvMiddle,
      @NonNull AppCompatTextView tvRight) {
    this.root = rootView;
    this.hotLeft = ivHotLeft;
    this.hotMiddle = ivHotMiddle;
    this.hotRight = ivHotRight;
    this.leftLayout = rlLeft;
    this.middleLayout = rlMiddle;
    this.rightLayout = rlRight;
    this.leftText = tvLeft;
    this.middleText = tvMiddle;
    this.rightText = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaultItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself, which keeps the returned view as the
    // ConstraintLayout that bind casts. parent.addView then attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultItemTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_hot_left;
      AppCompatTextView ivHotLeft = rootView.findViewById(R.id.iv_hot_left);
      if (ivHotLeft == null) {
        break missingId;
      }

      id = R.id.iv_hot_middle;
      AppCompatTextView ivHotMiddle = rootView.findViewById(R.id.iv_hot_middle);
      if (ivHotMiddle == null) {
        break missingId;
      }

      id = R.id.iv_hot_right;
      AppCompatTextView ivHotRight = rootView.findViewById(R.id.iv_hot_right);
      if (ivHotRight == null) {
        break missingId;
      }

      // The three text lookups above have passed, so id moves on to the layouts. A missing rl_left
      // now produces an error naming rl_left.
      id = R.id.rl_left;
      RelativeLayout rlLeft = rootView.findViewById(R.id.rl_left);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = rootView.findViewById(R.id.rl_middle);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(R.id.rl_right);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      AppCompatTextView tvMiddle = rootView.findViewById(R.id.tv_middle);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      // All nine lookups returned non-null. The constructor stores them in the same order as its
      // parameters, each in its matching final field.
      return new VaultItemTagBinding((ConstraintLayout) rootView, ivHotLeft, ivHotMiddle,
          ivHotRight, rlLeft, rlMiddle, rlRight, tvLeft, tvMiddle, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
