/*
 * Binds the views of layout fragment_book_store_feed_recommend to typed final fields, so callers
 * need no repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind looks
 * up all eleven child views by ID and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only when every lookup succeeds does bind build the instance
 * through the private constructor. The instance holds no other state, and getRoot returns the same
 * ConstraintLayout the lookups ran against.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Instances exist only through bind, because the constructor is private, so every field is
 * non-null once an instance is handed out.
 */
public final class BookStoreFeedRecommendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookstoreFeedRecommendBgImg;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, rather than acting as a drawn view of its own.
   */
  @NonNull
  public final Group bookstoreFeedRecommendGroup;

  @NonNull
  public final ImageView bookstoreFeedRecommendImg;

  @NonNull
  public final AppCompatTextView bookstoreFeedRecommendIntroduceTv;

  @NonNull
  public final ImageView bookstoreFeedRecommendLingImg;

  @NonNull
  public final AppCompatTextView bookstoreFeedRecommendNameTv;

  @NonNull
  public final FrameLayout bookstoreFeedRecommendPoint;

  @NonNull
  public final ImageView bookstoreFeedRecommendShadowImg;

  @NonNull
  public final AppCompatTextView bookstoreFeedRecommendTagTv;

  @NonNull
  public final AppCompatTextView bookstoreFeedRecommendTagTv2;

  @NonNull
  public final AppCompatTextView bookstoreFeedRecommendWordsTv;

  /**
   * Only stores the references and does no lookup or checking, so the non-null guarantee rests
   * entirely on bind.
   */
  private BookStoreFeedRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookstoreFeedRecommendBgImg, @NonNull Group bookstoreFeedRecommendGroup,
      @NonNull ImageView bookstoreFeedRecommendImg,
      @NonNull AppCompatTextView bookstoreFeedRecommendIntroduceTv,
      @NonNull ImageView bookstoreFeedRecommendLingImg,
      @NonNull AppCompatTextView bookstoreFeedRecommendNameTv,
      @NonNull FrameLayout bookstoreFeedRecommendPoint, @NonNull ImageView bookstoreFeedRecommendShadowImg,
      @NonNull AppCompatTextView bookstoreFeedRecommendTagTv,
      @NonNull AppCompatTextView bookstoreFeedRecommendTagTv2,
      @NonNull AppCompatTextView bookstoreFeedRecommendWordsTv) {
    this.rootView = rootView;
    this.bookstoreFeedRecommendBgImg = bookstoreFeedRecommendBgImg;
    this.bookstoreFeedRecommendGroup = bookstoreFeedRecommendGroup;
    this.bookstoreFeedRecommendImg = bookstoreFeedRecommendImg;
    this.bookstoreFeedRecommendIntroduceTv = bookstoreFeedRecommendIntroduceTv;
    this.bookstoreFeedRecommendLingImg = bookstoreFeedRecommendLingImg;
    this.bookstoreFeedRecommendNameTv = bookstoreFeedRecommendNameTv;
    this.bookstoreFeedRecommendPoint = bookstoreFeedRecommendPoint;
    this.bookstoreFeedRecommendShadowImg = bookstoreFeedRecommendShadowImg;
    this.bookstoreFeedRecommendTagTv = bookstoreFeedRecommendTagTv;
    this.bookstoreFeedRecommendTagTv2 = bookstoreFeedRecommendTagTv2;
    this.bookstoreFeedRecommendWordsTv = bookstoreFeedRecommendWordsTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the root
   * is left detached.
   */
  @NonNull
  public static BookStoreFeedRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attachToRoot false lets the root's layout_ attributes
   * produce LayoutParams for that parent, while attachment is left to the flag. If attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static BookStoreFeedRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, not only one inflated here. The root must be a ConstraintLayout, or the
   * cast in the final constructor call throws ClassCastException; that cast runs only after all
   * eleven lookups pass.
   */
  @NonNull
  public static BookStoreFeedRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block with id still holding the ID that failed and skips the return,
    // so control falls through to the throw below.
    missingId: {
      id = R.id.bookstore_feed_recommend_bg_img;
      // findViewById searches the root and its descendants. If a view of another type carries this
      // ID, the assignment fails with ClassCastException rather than with the missing-view error.
      ImageView bookstoreFeedRecommendBgImg = rootView.findViewById(id);
      if (bookstoreFeedRecommendBgImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_group;
      Group bookstoreFeedRecommendGroup = rootView.findViewById(id);
      if (bookstoreFeedRecommendGroup == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_img;
      ImageView bookstoreFeedRecommendImg = rootView.findViewById(id);
      if (bookstoreFeedRecommendImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_introduce_tv;
      AppCompatTextView bookstoreFeedRecommendIntroduceTv = rootView.findViewById(id);
      if (bookstoreFeedRecommendIntroduceTv == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_ling_img;
      ImageView bookstoreFeedRecommendLingImg = rootView.findViewById(id);
      if (bookstoreFeedRecommendLingImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_name_tv;
      AppCompatTextView bookstoreFeedRecommendNameTv = rootView.findViewById(id);
      if (bookstoreFeedRecommendNameTv == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_point;
      FrameLayout bookstoreFeedRecommendPoint = rootView.findViewById(id);
      if (bookstoreFeedRecommendPoint == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_shadow_img;
      ImageView bookstoreFeedRecommendShadowImg = rootView.findViewById(id);
      if (bookstoreFeedRecommendShadowImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_tag_tv;
      AppCompatTextView bookstoreFeedRecommendTagTv = rootView.findViewById(id);
      if (bookstoreFeedRecommendTagTv == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_tag_tv2;
      AppCompatTextView bookstoreFeedRecommendTagTv2 = rootView.findViewById(id);
      if (bookstoreFeedRecommendTagTv2 == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_words_tv;
      AppCompatTextView bookstoreFeedRecommendWordsTv = rootView.findViewById(id);
      if (bookstoreFeedRecommendWordsTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The argument order must match the
      // constructor's parameter order, because several arguments share a type and a swap would
      // still compile.
      return new BookStoreFeedRecommendBinding((ConstraintLayout) rootView,
          bookstoreFeedRecommendBgImg, bookstoreFeedRecommendGroup, bookstoreFeedRecommendImg,
          bookstoreFeedRecommendIntroduceTv, bookstoreFeedRecommendLingImg,
          bookstoreFeedRecommendNameTv, bookstoreFeedRecommendPoint, bookstoreFeedRecommendShadowImg,
          bookstoreFeedRecommendTagTv, bookstoreFeedRecommendTagTv2, bookstoreFeedRecommendWordsTv);
    }
    // getResourceName gives the full name in package:id/entry form, so a missing
    // bookstore_feed_recommend_img is reported with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
