/*
 * Binds the rank-list screen layout: a RelativeLayout root holding a back icon, a title, a refresh
 * layout and a list, a slide-to-top icon, a list mask view, a no-network panel with its icon and
 * text, and a further plain view. Inflate and bind together are the only way to build an instance.
 * bind checks ten child IDs in turn and stops at the first absent one by throwing
 * NullPointerException with that ID's resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class RankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView noNetIcon;

  @NonNull
  public final ImageView slideToTopIcon;

  /**
   * listMask and tempView are typed only as View, so any widget class in the layout satisfies
   * their lookup.
   */
  @NonNull
  public final View listMask;

  @NonNull
  public final ListView rankList;

  /**
   * The refresh container and the list are separate fields that bind finds independently by ID, so
   * code can reach the list without going through the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout rankListRefresh;

  @NonNull
  public final RelativeLayout noNetLayout;

  @NonNull
  public final AppCompatTextView noNetText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View tempView;

  private RankListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNotNet, @NonNull ImageView ivSlideToTop, @NonNull View listMask,
      @NonNull ListView lvRankList, @NonNull SmartRefreshLayout rankListRefreshLayout,
      @NonNull RelativeLayout rlNoNet, @NonNull AppCompatTextView tvNoNet,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.backIcon = ivBack;
    this.noNetIcon = ivNotNet;
    this.slideToTopIcon = ivSlideToTop;
    this.listMask = listMask;
    this.rankList = lvRankList;
    this.rankListRefresh = rankListRefreshLayout;
    this.noNetLayout = rlNoNet;
    this.noNetText = tvNoNet;
    this.titleText = tvTitle;
    this.tempView = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the screen root itself. A true attachToParent then adds
    // it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the code after it can still read the ID of the failed
    // lookup.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_not_net;
      ImageView noNetIcon = rootView.findViewById(id);
      if (noNetIcon == null) {
        break missingId;
      }

      id = R.id.iv_slide_to_top;
      ImageView slideToTopIcon = rootView.findViewById(id);
      if (slideToTopIcon == null) {
        break missingId;
      }

      id = R.id.list_mask;
      View listMask = rootView.findViewById(id);
      if (listMask == null) {
        break missingId;
      }

      id = R.id.lv_rank_list;
      ListView rankList = rootView.findViewById(id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.rank_list_refreshLayout;
      SmartRefreshLayout rankListRefresh = rootView.findViewById(id);
      if (rankListRefresh == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout noNetLayout = rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      AppCompatTextView noNetText = rootView.findViewById(id);
      if (noNetText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all ten views were found.
      id = R.id.view_temp;
      View tempView = rootView.findViewById(id);
      if (tempView == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. The argument order must match the private
      // constructor's parameter order, because several parameters share a type.
      return new RankListBinding((RelativeLayout) rootView, backIcon, noNetIcon, slideToTopIcon,
          listMask, rankList, rankListRefresh, noNetLayout, noNetText, titleText, tempView);
    }
    // For example, a layout lacking view_temp yields a message naming that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
