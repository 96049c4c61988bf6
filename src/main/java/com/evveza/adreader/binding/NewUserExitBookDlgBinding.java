/*
 * Binds a dialog layout with a RelativeLayout root to ten typed child references: four text views,
 * two plain views, two images and two LinearLayouts. inflate creates the tree detached, adds it to
 * parent only when asked, and then calls bind. bind finds each child by ID in a fixed order and
 * throws at the first one that is missing, so a returned binding always has every field set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

public final class NewUserExitBookDlgBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatTextView addBookshelf;

  @androidx.annotation.NonNull
  public final AppCompatTextView bookName;

  /**
   * The bottom line and the mask are plain Views, so any widget class with those IDs passes the
   * lookup.
   */
  @androidx.annotation.NonNull
  public final View bottomLine;

  @androidx.annotation.NonNull
  public final AppCompatTextView cancel;

  @androidx.annotation.NonNull
  public final View mask;

  /**
   * This field is bound from dialog_x, so the field name and the ID do not match. Search the
   * layout for dialog_x, not closeIcon.
   */
  @androidx.annotation.NonNull
  public final ImageView closeIcon;

  @androidx.annotation.NonNull
  public final ImageView bookPic;

  /**
   * mainLayout comes from ll_main and exitContainer from read_exit_container. Both must be
   * LinearLayouts, or the cast in bind fails.
   */
  @androidx.annotation.NonNull
  public final LinearLayout mainLayout;

  @androidx.annotation.NonNull
  public final LinearLayout exitContainer;

  @androidx.annotation.NonNull
  public final AppCompatTextView mainQuit;

  /**
   * Parameters keep the layout-based names and are stored under shorter field names, for example
   * dialogX into closeIcon and textMainQuit into mainQuit.
   */
  private NewUserExitBookDlgBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView dialogAddBookshelf,
      @androidx.annotation.NonNull AppCompatTextView dialogBookName,
      @androidx.annotation.NonNull View dialogBottomLine, @androidx.annotation.NonNull AppCompatTextView dialogCancel,
      @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull ImageView dialogX,
      @androidx.annotation.NonNull ImageView ivBookPic, @androidx.annotation.NonNull LinearLayout llMain,
      @androidx.annotation.NonNull LinearLayout readExitContainer,
      @androidx.annotation.NonNull AppCompatTextView textMainQuit) {
    this.rootView = rootView;
    this.addBookshelf = dialogAddBookshelf;
    this.bookName = dialogBookName;
    this.bottomLine = dialogBottomLine;
    this.cancel = dialogCancel;
    this.mask = dialogMask;
    this.closeIcon = dialogX;
    this.bookPic = ivBookPic;
    this.mainLayout = llMain;
    this.exitContainer = readExitContainer;
    this.mainQuit = textMainQuit;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NewUserExitBookDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NewUserExitBookDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the dialog's own RelativeLayout. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.new_user_exit_book_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NewUserExitBookDlgBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups follow the order of the constructor arguments. If both dialog_cancel and
    // text_main_quit are absent, only dialog_cancel is reported, because the block exits at the
    // first null.
    missingId: {
      id = R.id.dialog_add_bookshelf;
      AppCompatTextView addBookshelf = rootView.findViewById(id);
      if (addBookshelf == null) {
        break missingId;
      }

      id = R.id.dialog_book_name;
      AppCompatTextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.dialog_x;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      ImageView bookPic = rootView.findViewById(id);
      if (bookPic == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.read_exit_container;
      LinearLayout exitContainer = rootView.findViewById(id);
      if (exitContainer == null) {
        break missingId;
      }

      id = R.id.text_main_quit;
      AppCompatTextView mainQuit = rootView.findViewById(id);
      if (mainQuit == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. This is checked only after all ten children were
      // found.
      return new NewUserExitBookDlgBinding((RelativeLayout) rootView, addBookshelf, bookName,
          bottomLine, cancel, mask, closeIcon, bookPic, mainLayout, exitContainer, mainQuit);
    }
    // The thrown message carries the failing ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
