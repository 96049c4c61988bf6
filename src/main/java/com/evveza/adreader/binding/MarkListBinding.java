/*
 * Binds the mark_list layout, whose ConstraintLayout root contains seventeen required views: image
 * and text views, two plain Views, two constraint Groups and a RecyclerView. The two inflate
 * overloads create the tree and end in bind. bind checks each child in a fixed order and passes
 * them all to the private constructor, which only copies them into final fields. The constructor
 * is private and bind throws on the first missing child, so any instance obtained holds non-null
 * references to all seventeen views.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class MarkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * Typed as ImageFilterView from the ConstraintLayout utilities. The view with this id must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ImageFilterView bookCoverIv;

  @NonNull
  public final AppCompatTextView bookNameTv;

  @NonNull
  public final AppCompatTextView bookStateTv;

  /**
   * Declared as the platform ImageView rather than AppCompatImageView, so bind casts it to that
   * broader type.
   */
  @NonNull
  public final ImageView chapterViewPushImg;

  @NonNull
  public final AppCompatTextView chapterViewPushTv;

  /**
   * A ConstraintLayout Group draws nothing itself. A visibility change on it is applied to every
   * view it references, so several views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group chapterViewPushTvGroup;

  /**
   * Held as a plain View because bind takes it from findViewById without any cast, so any view
   * class with this id is accepted.
   */
  @NonNull
  public final View headBgV;

  @NonNull
  public final View headLineV;

  @NonNull
  public final Group markEmptyGroup;

  @NonNull
  public final AppCompatImageView markEmptyIv;

  /**
   * A RecyclerView shows no items until an adapter and a layout manager are set on it. This
   * binding only stores the reference.
   */
  @NonNull
  public final RecyclerView markListRv;

  @NonNull
  public final AppCompatImageView shadowIv;

  @NonNull
  public final AppCompatImageView sortIv;

  @NonNull
  public final AppCompatTextView sortTv;

  @NonNull
  public final AppCompatTextView tvNoMarkPrompt1;

  @NonNull
  public final AppCompatTextView tvNoMarkPrompt2;

  private MarkListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowIv,
      @NonNull ImageFilterView bookCoverIv, @NonNull AppCompatTextView bookNameTv,
      @NonNull AppCompatTextView bookStateTv, @NonNull ImageView chapterViewPushImg,
      @NonNull AppCompatTextView chapterViewPushTv, @NonNull Group chapterViewPushTvGroup,
      @NonNull View headBgV, @NonNull View headLineV, @NonNull Group markEmptyGroup,
      @NonNull AppCompatImageView markEmptyIv, @NonNull RecyclerView markListRv,
      @NonNull AppCompatImageView shadowIv, @NonNull AppCompatImageView sortIv,
      @NonNull AppCompatTextView sortTv, @NonNull AppCompatTextView tvNoMarkPrompt1,
      @NonNull AppCompatTextView tvNoMarkPrompt2) {
    this.root = rootView;
    this.arrowIv = arrowIv;
    this.bookCoverIv = bookCoverIv;
    this.bookNameTv = bookNameTv;
    this.bookStateTv = bookStateTv;
    this.chapterViewPushImg = chapterViewPushImg;
    this.chapterViewPushTv = chapterViewPushTv;
    this.chapterViewPushTvGroup = chapterViewPushTvGroup;
    this.headBgV = headBgV;
    this.headLineV = headLineV;
    this.markEmptyGroup = markEmptyGroup;
    this.markEmptyIv = markEmptyIv;
    this.markListRv = markListRv;
    this.shadowIv = shadowIv;
    this.sortIv = sortIv;
    this.sortTv = sortTv;
    this.tvNoMarkPrompt1 = tvNoMarkPrompt1;
    this.tvNoMarkPrompt2 = tvNoMarkPrompt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The seventeen lookups run in declaration order. A break from any of them skips every later
      // lookup and the return, leaving id set to the id that failed.
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = (AppCompatImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageFilterView bookCoverIv = (ImageFilterView) rootView.findViewById(id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      AppCompatTextView bookNameTv = (AppCompatTextView) rootView.findViewById(id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.book_state_tv;
      AppCompatTextView bookStateTv = (AppCompatTextView) rootView.findViewById(id);
      if (bookStateTv == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_img;
      ImageView chapterViewPushImg = (ImageView) rootView.findViewById(id);
      if (chapterViewPushImg == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv;
      AppCompatTextView chapterViewPushTv = (AppCompatTextView) rootView.findViewById(id);
      if (chapterViewPushTv == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv_group;
      Group chapterViewPushTvGroup = (Group) rootView.findViewById(id);
      if (chapterViewPushTvGroup == null) {
        break missingId;
      }

      id = R.id.head_bg_v;
      View headBgV = rootView.findViewById(id);
      if (headBgV == null) {
        break missingId;
      }

      id = R.id.head_line_v;
      View headLineV = rootView.findViewById(id);
      if (headLineV == null) {
        break missingId;
      }

      id = R.id.mark_empty_group;
      Group markEmptyGroup = (Group) rootView.findViewById(id);
      if (markEmptyGroup == null) {
        break missingId;
      }

      id = R.id.mark_empty_iv;
      AppCompatImageView markEmptyIv = (AppCompatImageView) rootView.findViewById(id);
      if (markEmptyIv == null) {
        break missingId;
      }

      id = R.id.mark_list_rv;
      // The cast to RecyclerView means the view with mark_list_rv must be a RecyclerView or a
      // subclass of it.
      RecyclerView markListRv = (RecyclerView) rootView.findViewById(id);
      if (markListRv == null) {
        break missingId;
      }

      id = R.id.shadow_iv;
      AppCompatImageView shadowIv = (AppCompatImageView) rootView.findViewById(id);
      if (shadowIv == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortIv = (AppCompatImageView) rootView.findViewById(id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      AppCompatTextView sortTv = (AppCompatTextView) rootView.findViewById(id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.tv_no_mark_prompt1;
      AppCompatTextView tvNoMarkPrompt1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvNoMarkPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_no_mark_prompt2;
      AppCompatTextView tvNoMarkPrompt2 = (AppCompatTextView) rootView.findViewById(id);
      if (tvNoMarkPrompt2 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root must itself be a
      // ConstraintLayout for this cast.
      return new MarkListBinding((ConstraintLayout) rootView, arrowIv, bookCoverIv, bookNameTv,
          bookStateTv, chapterViewPushImg, chapterViewPushTv, chapterViewPushTvGroup, headBgV,
          headLineV, markEmptyGroup, markEmptyIv, markListRv, shadowIv, sortIv, sortTv,
          tvNoMarkPrompt1, tvNoMarkPrompt2);
    }
    // Example: if arrow_iv through head_line_v are all found but mark_empty_group is missing, id
    // is R.id.mark_empty_group. The exception text then ends with its full resource name, and the
    // views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
