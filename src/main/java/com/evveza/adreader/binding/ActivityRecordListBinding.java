/*
 * Holds direct references to the views of the activity_record_list layout, so callers read fields
 * instead of searching the view tree. Either inflate overload inflates the layout and passes the
 * new tree to bind. bind can also be called on a tree inflated elsewhere; it looks up ten views by
 * ID in a fixed order and passes them, with the root, to the private constructor. An instance
 * exists only when every lookup found a view and the root is a ConstraintLayout, so all fields are
 * non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class ActivityRecordListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy ViewBinding; it is the same object that
   * was passed to bind, cast to ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Group bookNameGroup;

  @androidx.annotation.NonNull
  public final AppCompatImageView backIcon;

  @androidx.annotation.NonNull
  public final View mainMask;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout rankListRefresh;

  @androidx.annotation.NonNull
  public final RecyclerView recordList;

  @androidx.annotation.NonNull
  public final RelativeLayout titleLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView bookName;

  @androidx.annotation.NonNull
  public final AppCompatTextView title;

  @androidx.annotation.NonNull
  public final View bookNameLine;

  @androidx.annotation.NonNull
  public final View tempView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivityRecordListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Group bookNameGroup, @androidx.annotation.NonNull AppCompatImageView backIcon,
      @androidx.annotation.NonNull View mainMask, @androidx.annotation.NonNull SmartRefreshLayout rankListRefresh,
      @androidx.annotation.NonNull RecyclerView recordList, @androidx.annotation.NonNull RelativeLayout titleLayout,
      @androidx.annotation.NonNull AppCompatTextView bookName, @androidx.annotation.NonNull AppCompatTextView title,
      @androidx.annotation.NonNull View bookNameLine, @androidx.annotation.NonNull View tempView) {
    this.root = rootView;
    this.bookNameGroup = bookNameGroup;
    this.backIcon = backIcon;
    this.mainMask = mainMask;
    this.rankListRefresh = rankListRefresh;
    this.recordList = recordList;
    this.titleLayout = titleLayout;
    this.bookName = bookName;
    this.title = title;
    this.bookNameLine = bookNameLine;
    this.tempView = tempView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityRecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and
    // attachToParent must stay false because there is nothing to add the root to.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityRecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params, but the call
    // returns the new root rather than the parent, which is what bind needs; attaching is then
    // done by hand below. With attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityRecordListBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id and then breaks out of this labeled block on the first null result, which
    // skips the constructor and falls through to the throw. Views later in the order are never
    // looked up once an earlier one is missing. For example, if rc_record were absent, id would
    // hold R.id.rc_record and the message would carry its resource name.
    missingId: {
      id = R.id.g_bookname;
      // findViewById searches rootView and its descendants, and the result is cast to the local's
      // type. A view with this ID but another class therefore raises ClassCastException here,
      // instead of reaching the null check.
      Group bookNameGroup = rootView.findViewById(R.id.g_bookname);
      if (bookNameGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backIcon = rootView.findViewById(R.id.iv_back);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = rootView.findViewById(R.id.main_mask);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rank_list_refreshLayout;
      SmartRefreshLayout rankListRefresh = rootView.findViewById(R.id.rank_list_refreshLayout);
      if (rankListRefresh == null) {
        break missingId;
      }

      id = R.id.rc_record;
      RecyclerView recordList = rootView.findViewById(R.id.rc_record);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(R.id.rl_title);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bookName;
      AppCompatTextView bookName = rootView.findViewById(R.id.tv_bookName);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_book_name_line;
      View bookNameLine = rootView.findViewById(R.id.v_book_name_line);
      if (bookNameLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View tempView = rootView.findViewById(R.id.view_temp);
      if (tempView == null) {
        break missingId;
      }

      // Reached only after all ten lookups are non-null; the root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new ActivityRecordListBinding((ConstraintLayout) rootView, bookNameGroup, backIcon,
          mainMask, rankListRefresh, recordList, titleLayout, bookName, title, bookNameLine,
          tempView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message, and it is called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
