/*
 * Collects the fifteen required child views of the read_menu_more_option_new layout under its
 * ConstraintLayout root: a FrameLayout, three images, two plain views and nine texts. inflate
 * creates the tree from the layout and hands it to bind. bind looks each child up by ID and stops
 * at the first that is absent; otherwise it passes all fifteen to the private constructor in one
 * call. Every public field is final and assigned once, so a binding keeps referring to the views
 * it was built from. Five of the texts share the close-time prefix and differ only in their
 * suffix, so their IDs, arguments and fields have to stay paired as shown.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadMenuMoreOptionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout moreMenuLayout;

  @androidx.annotation.NonNull
  public final ImageView fullscreenImage;

  @androidx.annotation.NonNull
  public final ImageView menuBackImage;

  @androidx.annotation.NonNull
  public final ImageView subscribeImage;

  /**
   * line4 and line5 are plain Views; only View methods reach them without a cast.
   */
  @androidx.annotation.NonNull
  public final View line4;

  @androidx.annotation.NonNull
  public final View line5;

  @androidx.annotation.NonNull
  public final AppCompatTextView closeScreenText;

  /**
   * The close-time texts are passed to the constructor in the order 15, 30, 5, then always and
   * system, not in numeric order, and are assigned by position. A call that reorders them binds
   * the wrong text to each field.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView closeTime15Text;

  @androidx.annotation.NonNull
  public final AppCompatTextView closeTime30Text;

  @androidx.annotation.NonNull
  public final AppCompatTextView closeTime5Text;

  @androidx.annotation.NonNull
  public final AppCompatTextView closeTimeAlwaysText;

  @androidx.annotation.NonNull
  public final AppCompatTextView closeTimeSystemText;

  @androidx.annotation.NonNull
  public final AppCompatTextView fullScreenText;

  @androidx.annotation.NonNull
  public final AppCompatTextView subscribeText;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  /**
   * Thirteen of the fifteen parameters share a type with at least one other (images, views or
   * texts), so argument order is the only thing tying each view to its field; the compiler cannot
   * catch a swap.
   */
  private ReadMenuMoreOptionBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout flMoreMenu,
      @androidx.annotation.NonNull ImageView ivFullscreenControl,
      @androidx.annotation.NonNull ImageView ivMenuBack,
      @androidx.annotation.NonNull ImageView ivSubscribeControl, @androidx.annotation.NonNull View line4,
      @androidx.annotation.NonNull View line5, @androidx.annotation.NonNull AppCompatTextView tvCloseScreen,
      @androidx.annotation.NonNull AppCompatTextView tvCloseTime15,
      @androidx.annotation.NonNull AppCompatTextView tvCloseTime30,
      @androidx.annotation.NonNull AppCompatTextView tvCloseTime5,
      @androidx.annotation.NonNull AppCompatTextView tvCloseTimeAlways,
      @androidx.annotation.NonNull AppCompatTextView tvCloseTimeSystem,
      @androidx.annotation.NonNull AppCompatTextView tvFullScreen,
      @androidx.annotation.NonNull AppCompatTextView tvSubscribe, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.moreMenuLayout = flMoreMenu;
    this.fullscreenImage = ivFullscreenControl;
    this.menuBackImage = ivMenuBack;
    this.subscribeImage = ivSubscribeControl;
    this.line4 = line4;
    this.line5 = line5;
    this.closeScreenText = tvCloseScreen;
    this.closeTime15Text = tvCloseTime15;
    this.closeTime30Text = tvCloseTime30;
    this.closeTime5Text = tvCloseTime5;
    this.closeTimeAlwaysText = tvCloseTimeAlways;
    this.closeTimeSystemText = tvCloseTimeSystem;
    this.fullScreenText = tvFullScreen;
    this.subscribeText = tvSubscribe;
    this.titleText = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReadMenuMoreOptionBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReadMenuMoreOptionBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root here; attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.read_menu_more_option_new, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReadMenuMoreOptionBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Fifteen lookups run in sequence. For example, if the first seven are found but
    // tv_close_time_15 is missing, the eighth break leaves id at tv_close_time_15, and the
    // remaining seven IDs are never searched.
    missingId: {
      id = R.id.fl_more_menu;
      FrameLayout flMoreMenu = rootView.findViewById(id);
      if (flMoreMenu == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_control;
      ImageView ivFullscreenControl = rootView.findViewById(id);
      if (ivFullscreenControl == null) {
        break missingId;
      }

      id = R.id.iv_menu_back;
      ImageView ivMenuBack = rootView.findViewById(id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_control;
      ImageView ivSubscribeControl = rootView.findViewById(id);
      if (ivSubscribeControl == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.tv_close_screen;
      AppCompatTextView tvCloseScreen = rootView.findViewById(id);
      if (tvCloseScreen == null) {
        break missingId;
      }

      // The order of these three checks (15, 30, 5) decides which ID is reported when more than
      // one of them is missing.
      id = R.id.tv_close_time_15;
      AppCompatTextView tvCloseTime15 = rootView.findViewById(id);
      if (tvCloseTime15 == null) {
        break missingId;
      }

      id = R.id.tv_close_time_30;
      AppCompatTextView tvCloseTime30 = rootView.findViewById(id);
      if (tvCloseTime30 == null) {
        break missingId;
      }

      id = R.id.tv_close_time_5;
      AppCompatTextView tvCloseTime5 = rootView.findViewById(id);
      if (tvCloseTime5 == null) {
        break missingId;
      }

      id = R.id.tv_close_time_always;
      AppCompatTextView tvCloseTimeAlways = rootView.findViewById(id);
      if (tvCloseTimeAlways == null) {
        break missingId;
      }

      id = R.id.tv_close_time_system;
      AppCompatTextView tvCloseTimeSystem = rootView.findViewById(id);
      if (tvCloseTimeSystem == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      AppCompatTextView tvFullScreen = rootView.findViewById(id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child has been found.
      return new ReadMenuMoreOptionBinding((ConstraintLayout) rootView, flMoreMenu,
          ivFullscreenControl, ivMenuBack, ivSubscribeControl, line4, line5, tvCloseScreen,
          tvCloseTime15, tvCloseTime30, tvCloseTime5, tvCloseTimeAlways, tvCloseTimeSystem,
          tvFullScreen, tvSubscribe, tvTitle);
    }
    // Reached only via a break; the message carries the full resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
