/*
 * Binds the fourth step of the reading guide overlay. The layout has a RelativeLayout root holding
 * a button, three ToolBar views, an arrow image, a reminder text and two plain views. inflate
 * builds the tree and passes its root to bind. bind resolves all eight children by id in a fixed
 * order and returns a binding only when every one is found. The first absent id stops the lookups,
 * and its resource name is put in the thrown exception. No later lookups run after that.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ToolBar;

public final class ReadGuideStepFourBinding implements ViewBinding {
  /**
   * The guide layout's root, cast from the view passed to bind and returned by getRoot.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final AppCompatButton btStepFour;

  @androidx.annotation.NonNull
  public final ToolBar chapter;

  @androidx.annotation.NonNull
  public final ImageView ivBottomArrow;

  /**
   * A child view looked up by id like the others. It is typed only as View, so no cast can fail
   * for it.
   */
  @androidx.annotation.NonNull
  public final View navigationBarHeight;

  @androidx.annotation.NonNull
  public final ToolBar night;

  @androidx.annotation.NonNull
  public final ToolBar option;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvReminder;

  @androidx.annotation.NonNull
  public final View viewStepFour;

  private ReadGuideStepFourBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton btStepFour,
      @androidx.annotation.NonNull ToolBar chapter,
      @androidx.annotation.NonNull ImageView ivBottomArrow,
      @androidx.annotation.NonNull View navigationBarHeight,
      @androidx.annotation.NonNull ToolBar night,
      @androidx.annotation.NonNull ToolBar option,
      @androidx.annotation.NonNull AppCompatTextView tvReminder,
      @androidx.annotation.NonNull View viewStepFour) {
    this.root = rootView;
    this.btStepFour = btStepFour;
    this.chapter = chapter;
    this.ivBottomArrow = ivBottomArrow;
    this.navigationBarHeight = navigationBarHeight;
    this.night = night;
    this.option = option;
    this.tvReminder = tvReminder;
    this.viewStepFour = viewStepFour;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ReadGuideStepFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the guide root gets no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReadGuideStepFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the guide root itself. A non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.read_guide_step_four, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReadGuideStepFourBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Eight lookups run in the order of the fields. The id left in id on exit is the first
      // missing one. For example, if tv_reminder and view_step_four are both absent, the message
      // names tv_reminder.
      id = R.id.bt_step_four;
      AppCompatButton btStepFour = rootView.findViewById(id);
      if (btStepFour == null) {
        break missingId;
      }

      id = R.id.chapter;
      // findViewById is generic, so a view with this id that is not a ToolBar throws
      // ClassCastException at this assignment rather than reporting a missing id.
      ToolBar chapter = rootView.findViewById(id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      ImageView ivBottomArrow = rootView.findViewById(id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.navigation_bar_height;
      // Typed as View, so any view carrying this id is accepted.
      View navigationBarHeight = rootView.findViewById(id);
      if (navigationBarHeight == null) {
        break missingId;
      }

      id = R.id.night;
      ToolBar night = rootView.findViewById(id);
      if (night == null) {
        break missingId;
      }

      id = R.id.option;
      ToolBar option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      AppCompatTextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.view_step_four;
      View viewStepFour = rootView.findViewById(id);
      if (viewStepFour == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. Throws ClassCastException if the root is not
      // a RelativeLayout.
      return new ReadGuideStepFourBinding((RelativeLayout) rootView, btStepFour, chapter,
          ivBottomArrow, navigationBarHeight, night, option, tvReminder, viewStepFour);
    }
    // Gives the full package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
