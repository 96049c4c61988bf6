/*
 * Binds the views of the recommended-book dialog layout under a RelativeLayout root. inflate
 * creates the tree and delegates to bind, which finds twelve children by id and stops with a
 * NullPointerException naming the first missing one. The public fields are named differently from
 * the ids that find them: iv_active fills activeIcon, ll_main fills mainLayout, tv_count fills
 * count. The pairing is fixed only by the order of constructor arguments.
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
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYLinearLayout;

public final class RecommendBookDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYImageView activeIcon;

  @NonNull
  public final ImageView bookPic;

  @NonNull
  public final AppCompatTextView bookAuthor;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final YYLinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final View dialogTopMask;

  @NonNull
  public final AppCompatTextView intro;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The mapping is positional. Adjacent parameters of one type (tvBookAuthor and tvBookName,
   * dialogMask and dialogTopMask, rlTitle and rlTop) could be swapped and still compile, which
   * would cross the fields they fill.
   */
  private RecommendBookDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull YYImageView ivActive, @NonNull ImageView ivBookPic,
      @NonNull AppCompatTextView tvBookAuthor, @NonNull AppCompatTextView tvBookName,
      @NonNull YYLinearLayout llMain, @NonNull AppCompatTextView tvCount,
      @NonNull ImageView ivCloseDialog, @NonNull View dialogMask,
      @NonNull View dialogTopMask, @NonNull AppCompatTextView tvIntro,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.activeIcon = ivActive;
    this.bookPic = ivBookPic;
    this.bookAuthor = tvBookAuthor;
    this.bookName = tvBookName;
    this.mainLayout = llMain;
    this.count = tvCount;
    this.closeDialog = ivCloseDialog;
    this.dialogMask = dialogMask;
    this.dialogTopMask = dialogTopMask;
    this.intro = tvIntro;
    this.titleLayout = rlTitle;
    this.topLayout = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.recommend_book_dlg, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookDlgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical id order, from dialog_mask to tv_intro, which differs from the
    // constructor's argument order. A missing id is reported in this lookup order, and id keeps
    // the value of the failed lookup.
    missingId: {
      id = R.id.dialog_mask;
      View dialogMask = rootView.findViewById(id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.dialog_top_mask;
      View dialogTopMask = rootView.findViewById(id);
      if (dialogTopMask == null) {
        break missingId;
      }

      id = R.id.iv_active;
      // If the view at iv_active is not a YYImageView, this cast throws ClassCastException rather
      // than the missing-view error.
      YYImageView ivActive = (YYImageView) rootView.findViewById(id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      ImageView ivBookPic = (ImageView) rootView.findViewById(id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = (ImageView) rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_main;
      YYLinearLayout llMain = (YYLinearLayout) rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = (AppCompatTextView) rootView.findViewById(id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = (AppCompatTextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      // Arguments are reordered here into the constructor's sequence. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new RecommendBookDlgBinding((RelativeLayout) rootView, ivActive, ivBookPic,
          tvBookAuthor, tvBookName, llMain, tvCount, ivCloseDialog, dialogMask, dialogTopMask,
          tvIntro, rlTitle, rlTop);
    }
    // getResourceName turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
