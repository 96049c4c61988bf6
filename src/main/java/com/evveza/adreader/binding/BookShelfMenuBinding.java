/*
 * Holds typed references to the views of the book shelf menu layout, whose root is a CardView.
 * Both inflate overloads create the tree and hand it to bind, and bind is also used directly on a
 * tree that already exists. bind looks up thirteen child views by id and passes them to the
 * private constructor. An absent id stops the lookup and raises a NullPointerException naming that
 * id, so an instance exists only when every view was found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYLinearLayout;

public final class BookShelfMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View gameCoreLine;

  @NonNull
  public final AppCompatTextView gameCoreTv;

  @NonNull
  public final YYLinearLayout importLocalBook;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final View ivTopGameCenterRedDot;

  @NonNull
  public final AppCompatTextView managerBookShelfTv;

  @NonNull
  public final YYLinearLayout menuPopBsStyle;

  @NonNull
  public final ImageView menuPopBsStyleImg;

  @NonNull
  public final AppCompatTextView menuPopBsStyleTitle;

  @NonNull
  public final YYLinearLayout menuPopGame;

  @NonNull
  public final YYLinearLayout menuPopManager;

  @NonNull
  public final View switchModeLine;

  /**
   * Private, so instances come only from bind. Arguments are positional and several share a type,
   * so reordering them would still compile but would fill the wrong fields.
   */
  private BookShelfMenuBinding(@NonNull CardView rootView, @NonNull View gameCoreLine,
      @NonNull AppCompatTextView gameCoreTv, @NonNull YYLinearLayout importLocalBook,
      @NonNull ImageView ivGame, @NonNull ImageView ivManager,
      @NonNull View ivTopGameCenterRedDot, @NonNull AppCompatTextView managerBookShelfTv,
      @NonNull YYLinearLayout menuPopBsStyle, @NonNull ImageView menuPopBsStyleImg,
      @NonNull AppCompatTextView menuPopBsStyleTitle, @NonNull YYLinearLayout menuPopGame,
      @NonNull YYLinearLayout menuPopManager, @NonNull View switchModeLine) {
    this.rootView = rootView;
    this.gameCoreLine = gameCoreLine;
    this.gameCoreTv = gameCoreTv;
    this.importLocalBook = importLocalBook;
    this.ivGame = ivGame;
    this.ivManager = ivManager;
    this.ivTopGameCenterRedDot = ivTopGameCenterRedDot;
    this.managerBookShelfTv = managerBookShelfTv;
    this.menuPopBsStyle = menuPopBsStyle;
    this.menuPopBsStyleImg = menuPopBsStyleImg;
    this.menuPopBsStyleTitle = menuPopBsStyleTitle;
    this.menuPopGame = menuPopGame;
    this.menuPopManager = menuPopManager;
    this.switchModeLine = switchModeLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done below, so bind receives the layout root itself and not the parent that inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.book_shelf_menu_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the id that was not
    // found. Reaching the return inside means all thirteen views were found.
    missingId: {
      id = R.id.game_core_line;
      View gameCoreLine = rootView.findViewById(id);
      if (gameCoreLine == null) {
        break missingId;
      }

      id = R.id.game_core_tv;
      // If the view with this id has another class, the cast throws ClassCastException; only a
      // null result becomes the missing-view error.
      AppCompatTextView gameCoreTv = (AppCompatTextView) rootView.findViewById(id);
      if (gameCoreTv == null) {
        break missingId;
      }

      id = R.id.import_local_book;
      YYLinearLayout importLocalBook = (YYLinearLayout) rootView.findViewById(id);
      if (importLocalBook == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = (ImageView) rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView ivManager = (ImageView) rootView.findViewById(id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.iv_top_game_center_red_dot;
      View ivTopGameCenterRedDot = rootView.findViewById(id);
      if (ivTopGameCenterRedDot == null) {
        break missingId;
      }

      id = R.id.manager_book_shelf_tv;
      AppCompatTextView managerBookShelfTv = (AppCompatTextView) rootView.findViewById(id);
      if (managerBookShelfTv == null) {
        break missingId;
      }

      id = R.id.menu_pop_bs_style;
      YYLinearLayout menuPopBsStyle = (YYLinearLayout) rootView.findViewById(id);
      if (menuPopBsStyle == null) {
        break missingId;
      }

      id = R.id.menu_pop_bs_style_img;
      ImageView menuPopBsStyleImg = (ImageView) rootView.findViewById(id);
      if (menuPopBsStyleImg == null) {
        break missingId;
      }

      id = R.id.menu_pop_bs_style_title;
      AppCompatTextView menuPopBsStyleTitle = (AppCompatTextView) rootView.findViewById(id);
      if (menuPopBsStyleTitle == null) {
        break missingId;
      }

      id = R.id.menu_pop_game;
      YYLinearLayout menuPopGame = (YYLinearLayout) rootView.findViewById(id);
      if (menuPopGame == null) {
        break missingId;
      }

      id = R.id.menu_pop_manager;
      YYLinearLayout menuPopManager = (YYLinearLayout) rootView.findViewById(id);
      if (menuPopManager == null) {
        break missingId;
      }

      id = R.id.switch_mode_line;
      View switchModeLine = rootView.findViewById(id);
      if (switchModeLine == null) {
        break missingId;
      }

      // Casting assumes the layout root is a CardView; a tree with another root fails here, after
      // every child lookup has succeeded.
      return new BookShelfMenuBinding((CardView) rootView, gameCoreLine, gameCoreTv,
          importLocalBook, ivGame, ivManager, ivTopGameCenterRedDot, managerBookShelfTv,
          menuPopBsStyle, menuPopBsStyleImg, menuPopBsStyleTitle, menuPopGame, menuPopManager,
          switchModeLine);
    }
    // getResourceName turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
