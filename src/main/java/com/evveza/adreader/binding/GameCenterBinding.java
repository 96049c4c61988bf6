/*
 * Binds the views of the R.layout.webview_game_center layout, whose top view is a RelativeLayout,
 * into twenty-two final fields so callers reach them without searching the tree. Inflation goes
 * through inflate, which always hands the new top view to bind, and bind alone calls the private
 * constructor. bind requires every listed ID to be present, including the GameFloatCoinView and
 * GameExitView views. It throws a NullPointerException naming the first absent ID rather than
 * returning a partly filled binding. The binding holds the views and does nothing else to them.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.GameExitView;
import com.evveza.adreader.view.webview.GameFloatCoinView;

public final class GameCenterBinding implements ViewBinding {
  /**
   * The inflated top view, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and non-null, because bind constructs a binding only after every
   * lookup has returned a view.
   */
  @NonNull
  public final LinearLayout gameBannerBottom;

  @NonNull
  public final LinearLayout gameBannerLeft;

  @NonNull
  public final LinearLayout gameBannerRight;

  @NonNull
  public final LinearLayout gameBannerTop;

  @NonNull
  public final RelativeLayout gameCenterDlg;

  @NonNull
  public final LinearLayout gameCenterDlgBanner;

  @NonNull
  public final AppCompatButton gameCenterDlgClose;

  @NonNull
  public final RelativeLayout gameCenterDlgInsertScreen;

  @NonNull
  public final ImageView gameCenterDlgKvideo;

  @NonNull
  public final AppCompatTextView gameCenterDlgMeCount;

  @NonNull
  public final AppCompatTextView gameCenterDlgMeCount1;

  @NonNull
  public final LinearLayout gameCenterDlgTitle;

  @NonNull
  public final LinearLayout gameCenterDlgTitle1;

  @NonNull
  public final LinearLayout gameCenterDlgTitle2;

  @NonNull
  public final AppCompatTextView gameCenterDlgZsCount;

  /**
   * Must be a GameFloatCoinView or a subclass, because bind assigns the findViewById result
   * straight to this type.
   */
  @NonNull
  public final GameFloatCoinView gameCoinsView;

  @NonNull
  public final GameExitView gameExitIcon;

  @NonNull
  public final RelativeLayout gameInsertScreenLayout;

  @NonNull
  public final AppCompatButton gameInsertScreenLayoutBtn;

  @NonNull
  public final RelativeLayout gameInsertScreenLayoutLay;

  @NonNull
  public final LinearLayout gameInsertScreenParentLayout;

  @NonNull
  public final LinearLayout noRewardVideoTitleLay;

  /**
   * Private; the only caller is bind, after all twenty-two lookups have succeeded.
   */
  private GameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameBannerBottom, @NonNull LinearLayout gameBannerLeft,
      @NonNull LinearLayout gameBannerRight, @NonNull LinearLayout gameBannerTop,
      @NonNull RelativeLayout gameCenterDlg, @NonNull LinearLayout gameCenterDlgBanner,
      @NonNull AppCompatButton gameCenterDlgClose,
      @NonNull RelativeLayout gameCenterDlgInsertScreen, @NonNull ImageView gameCenterDlgKvideo,
      @NonNull AppCompatTextView gameCenterDlgMeCount,
      @NonNull AppCompatTextView gameCenterDlgMeCount1, @NonNull LinearLayout gameCenterDlgTitle,
      @NonNull LinearLayout gameCenterDlgTitle1, @NonNull LinearLayout gameCenterDlgTitle2,
      @NonNull AppCompatTextView gameCenterDlgZsCount, @NonNull GameFloatCoinView gameCoinsView,
      @NonNull GameExitView gameExitIcon, @NonNull RelativeLayout gameInsertScreenLayout,
      @NonNull AppCompatButton gameInsertScreenLayoutBtn,
      @NonNull RelativeLayout gameInsertScreenLayoutLay,
      @NonNull LinearLayout gameInsertScreenParentLayout,
      @NonNull LinearLayout noRewardVideoTitleLay) {
    // Plain assignments in the same order as the parameters, with no validation beyond what bind
    // did.
    this.rootView = rootView;
    this.gameBannerBottom = gameBannerBottom;
    this.gameBannerLeft = gameBannerLeft;
    this.gameBannerRight = gameBannerRight;
    this.gameBannerTop = gameBannerTop;
    this.gameCenterDlg = gameCenterDlg;
    this.gameCenterDlgBanner = gameCenterDlgBanner;
    this.gameCenterDlgClose = gameCenterDlgClose;
    this.gameCenterDlgInsertScreen = gameCenterDlgInsertScreen;
    this.gameCenterDlgKvideo = gameCenterDlgKvideo;
    this.gameCenterDlgMeCount = gameCenterDlgMeCount;
    this.gameCenterDlgMeCount1 = gameCenterDlgMeCount1;
    this.gameCenterDlgTitle = gameCenterDlgTitle;
    this.gameCenterDlgTitle1 = gameCenterDlgTitle1;
    this.gameCenterDlgTitle2 = gameCenterDlgTitle2;
    this.gameCenterDlgZsCount = gameCenterDlgZsCount;
    this.gameCoinsView = gameCoinsView;
    this.gameExitIcon = gameExitIcon;
    this.gameInsertScreenLayout = gameInsertScreenLayout;
    this.gameInsertScreenLayoutBtn = gameInsertScreenLayoutBtn;
    this.gameInsertScreenLayoutLay = gameInsertScreenLayoutLay;
    this.gameInsertScreenParentLayout = gameInsertScreenParentLayout;
    this.noRewardVideoTitleLay = noRewardVideoTitleLay;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached, with no parent and no attaching; the returned root has no
   * container layout params yet.
   */
  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here is used only to create the root's layout params. Because attachToRoot
    // is false, the inflated view itself is returned, which is the view bind needs to search and
    // cast.
    View root = inflater.inflate(R.layout.webview_game_center, parent, false);
    // The attach step is separate, so parent must be non-null whenever attachToParent is true, or
    // addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block past the return. The variable id is left holding
    // the ID that failed, which the code after the block uses for the message.
    missingId: {
      // Order matters only for reporting: if several IDs are missing, the one checked earliest in
      // this sequence is the one named.
      id = R.id.game_banner_bottom;
      LinearLayout gameBannerBottom = rootView.findViewById(id);
      if (gameBannerBottom == null) {
        break missingId;
      }

      id = R.id.game_banner_left;
      LinearLayout gameBannerLeft = rootView.findViewById(id);
      if (gameBannerLeft == null) {
        break missingId;
      }

      id = R.id.game_banner_right;
      LinearLayout gameBannerRight = rootView.findViewById(id);
      if (gameBannerRight == null) {
        break missingId;
      }

      id = R.id.game_banner_top;
      LinearLayout gameBannerTop = rootView.findViewById(id);
      if (gameBannerTop == null) {
        break missingId;
      }

      id = R.id.game_center_dlg;
      RelativeLayout gameCenterDlg = rootView.findViewById(id);
      if (gameCenterDlg == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_banner;
      LinearLayout gameCenterDlgBanner = rootView.findViewById(id);
      if (gameCenterDlgBanner == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_close;
      AppCompatButton gameCenterDlgClose = rootView.findViewById(id);
      if (gameCenterDlgClose == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_insert_screen;
      RelativeLayout gameCenterDlgInsertScreen = rootView.findViewById(id);
      if (gameCenterDlgInsertScreen == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_kvideo;
      ImageView gameCenterDlgKvideo = rootView.findViewById(id);
      if (gameCenterDlgKvideo == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_me_count;
      AppCompatTextView gameCenterDlgMeCount = rootView.findViewById(id);
      if (gameCenterDlgMeCount == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_me_count1;
      AppCompatTextView gameCenterDlgMeCount1 = rootView.findViewById(id);
      if (gameCenterDlgMeCount1 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title;
      LinearLayout gameCenterDlgTitle = rootView.findViewById(id);
      if (gameCenterDlgTitle == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title1;
      LinearLayout gameCenterDlgTitle1 = rootView.findViewById(id);
      if (gameCenterDlgTitle1 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title2;
      LinearLayout gameCenterDlgTitle2 = rootView.findViewById(id);
      if (gameCenterDlgTitle2 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_zs_count;
      AppCompatTextView gameCenterDlgZsCount = rootView.findViewById(id);
      if (gameCenterDlgZsCount == null) {
        break missingId;
      }

      id = R.id.game_coins_view;
      // If the view under game_coins_view exists but is not a GameFloatCoinView, this assignment
      // throws ClassCastException instead of reaching the null check. The same holds for
      // game_exit_icon and GameExitView below, and for every other typed lookup.
      GameFloatCoinView gameCoinsView = rootView.findViewById(id);
      if (gameCoinsView == null) {
        break missingId;
      }

      id = R.id.game_exit_icon;
      GameExitView gameExitIcon = rootView.findViewById(id);
      if (gameExitIcon == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout;
      RelativeLayout gameInsertScreenLayout = rootView.findViewById(id);
      if (gameInsertScreenLayout == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout_btn;
      AppCompatButton gameInsertScreenLayoutBtn = rootView.findViewById(id);
      if (gameInsertScreenLayoutBtn == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout_lay;
      RelativeLayout gameInsertScreenLayoutLay = rootView.findViewById(id);
      if (gameInsertScreenLayoutLay == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_parent_layout;
      LinearLayout gameInsertScreenParentLayout = rootView.findViewById(id);
      if (gameInsertScreenParentLayout == null) {
        break missingId;
      }

      id = R.id.no_reward_video_title_lay;
      LinearLayout noRewardVideoTitleLay = rootView.findViewById(id);
      if (noRewardVideoTitleLay == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the layout's top view to
      // be a RelativeLayout; another type throws ClassCastException here.
      return new GameCenterBinding((RelativeLayout) rootView, gameBannerBottom, gameBannerLeft,
          gameBannerRight, gameBannerTop, gameCenterDlg, gameCenterDlgBanner, gameCenterDlgClose,
          gameCenterDlgInsertScreen, gameCenterDlgKvideo, gameCenterDlgMeCount, gameCenterDlgMeCount1,
          gameCenterDlgTitle, gameCenterDlgTitle1, gameCenterDlgTitle2, gameCenterDlgZsCount,
          gameCoinsView, gameExitIcon, gameInsertScreenLayout, gameInsertScreenLayoutBtn,
          gameInsertScreenLayoutLay, gameInsertScreenParentLayout, noRewardVideoTitleLay);
    }
    // Example: if only game_center_dlg_title2 is missing, the thirteen lookups before it succeed,
    // and the fourteenth breaks out with id equal to R.id.game_center_dlg_title2. The exception
    // message is then the fixed prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a GameCenterBinding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
