/*
 * Binds the module_activity_feed_page layout to typed fields: a recycler list, a
 * SmartRefreshLayout and a top FrameLayout. inflate builds the view tree and passes its root to
 * bind, which looks up each id and hands the views to the private constructor. bind either returns
 * a binding with every field set or throws, so callers never receive a partial binding. The layout
 * root must itself be a FrameLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class ActivityFeedPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout topGroup;

  private ActivityFeedPageBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView activityFeedPageItemRecyclerview,
      @NonNull SmartRefreshLayout activityFeedPageRefreshLayout, @NonNull FrameLayout activityFeedPageTopGroup) {
    this.root = root;
    this.itemRecyclerview = activityFeedPageItemRecyclerview;
    this.refreshLayout = activityFeedPageRefreshLayout;
    this.topGroup = activityFeedPageTopGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still shapes the root's
    // layout params. Attaching happens below instead, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_activity_feed_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedPageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run in order and break at the first null, so only the first missing id is reported:
    // if the recycler list is absent, the refresh layout is never searched for.
    missingId: {
      id = R.id.activity_feed_page_item_recyclerview;
      RecyclerView activityFeedPageItemRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (activityFeedPageItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.activity_feed_page_refreshLayout;
      SmartRefreshLayout activityFeedPageRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (activityFeedPageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.activity_feed_page_top_group;
      FrameLayout activityFeedPageTopGroup = (FrameLayout) rootView.findViewById(id);
      if (activityFeedPageTopGroup == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityFeedPageBinding((FrameLayout) rootView, activityFeedPageItemRecyclerview,
          activityFeedPageRefreshLayout, activityFeedPageTopGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
