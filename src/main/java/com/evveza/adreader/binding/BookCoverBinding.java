/*
 * Binds the sixteen child views of the book_cover_for_reader layout to typed, non-null fields, so
 * callers can reach them without their own lookups. Either inflate overload inflates the layout
 * and hands its root to bind, which finds the views by id and passes them to the private
 * constructor. bind can also be called on a view that is already inflated. The fields are final
 * and set once, so the binding keeps the views that were present when bind ran.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Instances come only from bind, because the constructor is private, so a binding exists only when
 * all sixteen required views were found.
 */
public final class BookCoverBinding implements ViewBinding {
  /**
   * The layout root itself, the same view that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adultTipText;

  @NonNull
  public final AppCompatTextView bookAuthorText;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final ImageView bottomShadowImage;

  @NonNull
  public final AppCompatTextView copyrightText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View coverBackground;

  @NonNull
  public final ConstraintLayout copyrightLayout;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final View maskCover;

  @NonNull
  public final View maskIcon;

  @NonNull
  public final AppCompatImageView middleImage;

  @NonNull
  public final AppCompatTextView statementText;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final ImageView ttsImage;

  /**
   * Stores references and checks nothing, since bind has already rejected null and mistyped views.
   * Several parameters share a type, so an argument swapped in the call from bind would still
   * compile.
   */
  private BookCoverBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView adultTipText,
      @NonNull AppCompatTextView bookAuthorText, @NonNull AppCompatTextView bookNameText,
      @NonNull AppCompatImageView bottomImage, @NonNull ImageView bottomShadowImage,
      @NonNull AppCompatTextView copyrightText, @NonNull ImageView coverImage,
      @NonNull View coverBackground, @NonNull ConstraintLayout copyrightLayout,
      @NonNull FrameLayout iconLayout, @NonNull View maskCover, @NonNull View maskIcon,
      @NonNull AppCompatImageView middleImage, @NonNull AppCompatTextView statementText,
      @NonNull AppCompatImageView topImage, @NonNull ImageView ttsImage) {
    this.rootView = rootView;
    this.adultTipText = adultTipText;
    this.bookAuthorText = bookAuthorText;
    this.bookNameText = bookNameText;
    this.bottomImage = bottomImage;
    this.bottomShadowImage = bottomShadowImage;
    this.copyrightText = copyrightText;
    this.coverImage = coverImage;
    this.coverBackground = coverBackground;
    this.copyrightLayout = copyrightLayout;
    this.iconLayout = iconLayout;
    this.maskCover = maskCover;
    this.maskIcon = maskIcon;
    this.middleImage = middleImage;
    this.statementText = statementText;
    this.topImage = topImage;
    this.ttsImage = ttsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here. Attaching is left to the next step
    // so that inflate returns the layout root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.book_cover_for_reader, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if iv_bottom and iv_bottom_shadow are found but iv_cover is not, the break skips
    // the return with id still set to R.id.iv_cover, and the later ids are never looked up. A view
    // of the wrong class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.iv_bottom;
      AppCompatImageView bottomImage = (AppCompatImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      ImageView bottomShadowImage = (ImageView) rootView.findViewById(id);
      if (bottomShadowImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      AppCompatImageView middleImage = (AppCompatImageView) rootView.findViewById(id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView topImage = (AppCompatImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_tts;
      ImageView ttsImage = (ImageView) rootView.findViewById(id);
      if (ttsImage == null) {
        break missingId;
      }

      id = R.id.mask_cover;
      View maskCover = rootView.findViewById(id);
      if (maskCover == null) {
        break missingId;
      }

      id = R.id.mask_icon;
      View maskIcon = rootView.findViewById(id);
      if (maskIcon == null) {
        break missingId;
      }

      id = R.id.rl_copyright;
      ConstraintLayout copyrightLayout = (ConstraintLayout) rootView.findViewById(id);
      if (copyrightLayout == null) {
        break missingId;
      }

      id = R.id.rl_cover_bg;
      View coverBackground = rootView.findViewById(id);
      if (coverBackground == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      FrameLayout iconLayout = (FrameLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tv_adult_tip;
      AppCompatTextView adultTipText = (AppCompatTextView) rootView.findViewById(id);
      if (adultTipText == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView bookAuthorText = (AppCompatTextView) rootView.findViewById(id);
      if (bookAuthorText == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      AppCompatTextView bookNameText = (AppCompatTextView) rootView.findViewById(id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      AppCompatTextView copyrightText = (AppCompatTextView) rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      AppCompatTextView statementText = (AppCompatTextView) rootView.findViewById(id);
      if (statementText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the lookups.
      return new BookCoverBinding((ConstraintLayout) rootView, adultTipText, bookAuthorText,
          bookNameText, bottomImage, bottomShadowImage, copyrightText, coverImage, coverBackground,
          copyrightLayout, iconLayout, maskCover, maskIcon, middleImage, statementText, topImage,
          ttsImage);
    }
    // id still holds the id that was not found, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
