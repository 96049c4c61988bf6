/*
 * Binds the activity_search_page layout, whose root is a ConstraintLayout, to twenty typed fields.
 * These cover text views, image views, three RecyclerViews, an edit text, a scroll view, a card, a
 * nested ConstraintLayout, a FrameLayout, a constraint Group and four plain Views. inflate builds
 * the tree and delegates to bind, and bind may also be used alone on a tree created elsewhere.
 * bind resolves the IDs one at a time in alphabetical order of their names and gives up at the
 * first one that is absent, so the constructor only ever receives a complete set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SearchPageBinding implements ViewBinding {
  /**
   * The same object bind received, exposed through getRoot with its ConstraintLayout type.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView backIv;

  /**
   * Declared as plain View, so any view class in the layout satisfies this field. The same holds
   * for hotSearchLine, searchHistoryLine and searchMask.
   */
  @androidx.annotation.NonNull
  public final View headV;

  @androidx.annotation.NonNull
  public final AppCompatImageView historyDeleteIv;

  @androidx.annotation.NonNull
  public final View hotSearchLine;

  @androidx.annotation.NonNull
  public final RecyclerView hotSearchRankRv;

  @androidx.annotation.NonNull
  public final RecyclerView hotSearchRv;

  @androidx.annotation.NonNull
  public final AppCompatTextView hotSearchTv;

  /**
   * A nested ConstraintLayout found by its own ID, held apart from the root held in rootView.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rankCl;

  @androidx.annotation.NonNull
  public final CardView rankCv;

  @androidx.annotation.NonNull
  public final NestedScrollView scrollView;

  @androidx.annotation.NonNull
  public final AppCompatImageView searchClearIv;

  @androidx.annotation.NonNull
  public final FrameLayout searchContainer;

  @androidx.annotation.NonNull
  public final AppCompatEditText searchEt;

  /**
   * A ConstraintLayout helper that is itself a View subclass, so findViewById returns it like any
   * other child and it is checked the same way.
   */
  @androidx.annotation.NonNull
  public final Group searchHistoryGroup;

  @androidx.annotation.NonNull
  public final View searchHistoryLine;

  @androidx.annotation.NonNull
  public final RecyclerView searchHistoryRv;

  @androidx.annotation.NonNull
  public final AppCompatTextView searchHistoryTv;

  @androidx.annotation.NonNull
  public final View searchMask;

  @androidx.annotation.NonNull
  public final AppCompatTextView searchTv;

  @androidx.annotation.NonNull
  public final AppCompatTextView tipsTv;

  /**
   * Private, so bind is the only way to obtain an instance. Arguments arrive in the same
   * alphabetical order as the lookups.
   */
  private SearchPageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView backIv, @androidx.annotation.NonNull View headV,
      @androidx.annotation.NonNull AppCompatImageView historyDeleteIv,
      @androidx.annotation.NonNull View hotSearchLine, @androidx.annotation.NonNull RecyclerView hotSearchRankRv,
      @androidx.annotation.NonNull RecyclerView hotSearchRv,
      @androidx.annotation.NonNull AppCompatTextView hotSearchTv,
      @androidx.annotation.NonNull ConstraintLayout rankCl, @androidx.annotation.NonNull CardView rankCv,
      @androidx.annotation.NonNull NestedScrollView scrollView,
      @androidx.annotation.NonNull AppCompatImageView searchClearIv,
      @androidx.annotation.NonNull FrameLayout searchContainer,
      @androidx.annotation.NonNull AppCompatEditText searchEt, @androidx.annotation.NonNull Group searchHistoryGroup,
      @androidx.annotation.NonNull View searchHistoryLine, @androidx.annotation.NonNull RecyclerView searchHistoryRv,
      @androidx.annotation.NonNull AppCompatTextView searchHistoryTv, @androidx.annotation.NonNull View searchMask,
      @androidx.annotation.NonNull AppCompatTextView searchTv, @androidx.annotation.NonNull AppCompatTextView tipsTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headV = headV;
    this.historyDeleteIv = historyDeleteIv;
    this.hotSearchLine = hotSearchLine;
    this.hotSearchRankRv = hotSearchRankRv;
    this.hotSearchRv = hotSearchRv;
    this.hotSearchTv = hotSearchTv;
    this.rankCl = rankCl;
    this.rankCv = rankCv;
    this.scrollView = scrollView;
    this.searchClearIv = searchClearIv;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
    this.searchHistoryGroup = searchHistoryGroup;
    this.searchHistoryLine = searchHistoryLine;
    this.searchHistoryRv = searchHistoryRv;
    this.searchHistoryTv = searchHistoryTv;
    this.searchMask = searchMask;
    this.searchTv = searchTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SearchPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, which leaves the root without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SearchPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment happens only in addView below, which requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_page, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps the layout parameters that the inflate call above
      // derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SearchPageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Updated before every lookup, so when a check breaks out it still holds the ID that failed.
    int id;
    // A break from any of the twenty checks skips the constructor and lands on the exception code
    // after this labelled block.
    missingId: {
      id = R.id.back_iv;
      // Each typed lookup casts. A view that exists under this ID but has an incompatible class
      // raises ClassCastException rather than the missing-view error.
      AppCompatImageView backIv = (AppCompatImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.head_v;
      // Uncast lookup, so only absence can fail here.
      View headV = rootView.findViewById(id);
      if (headV == null) {
        break missingId;
      }

      id = R.id.history_delete_iv;
      AppCompatImageView historyDeleteIv = (AppCompatImageView) rootView.findViewById(id);
      if (historyDeleteIv == null) {
        break missingId;
      }

      id = R.id.hot_search_line;
      View hotSearchLine = rootView.findViewById(id);
      if (hotSearchLine == null) {
        break missingId;
      }

      id = R.id.hot_search_rank_rv;
      RecyclerView hotSearchRankRv = (RecyclerView) rootView.findViewById(id);
      if (hotSearchRankRv == null) {
        break missingId;
      }

      id = R.id.hot_search_rv;
      RecyclerView hotSearchRv = (RecyclerView) rootView.findViewById(id);
      if (hotSearchRv == null) {
        break missingId;
      }

      id = R.id.hot_search_tv;
      AppCompatTextView hotSearchTv = (AppCompatTextView) rootView.findViewById(id);
      if (hotSearchTv == null) {
        break missingId;
      }

      id = R.id.rank_cl;
      ConstraintLayout rankCl = (ConstraintLayout) rootView.findViewById(id);
      if (rankCl == null) {
        break missingId;
      }

      id = R.id.rank_cv;
      CardView rankCv = (CardView) rootView.findViewById(id);
      if (rankCv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_clear_iv;
      AppCompatImageView searchClearIv = (AppCompatImageView) rootView.findViewById(id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = (FrameLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_et;
      AppCompatEditText searchEt = (AppCompatEditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_history_group;
      Group searchHistoryGroup = (Group) rootView.findViewById(id);
      if (searchHistoryGroup == null) {
        break missingId;
      }

      id = R.id.search_history_line;
      View searchHistoryLine = rootView.findViewById(id);
      if (searchHistoryLine == null) {
        break missingId;
      }

      id = R.id.search_history_rv;
      RecyclerView searchHistoryRv = (RecyclerView) rootView.findViewById(id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      id = R.id.search_history_tv;
      AppCompatTextView searchHistoryTv = (AppCompatTextView) rootView.findViewById(id);
      if (searchHistoryTv == null) {
        break missingId;
      }

      id = R.id.search_mask;
      View searchMask = rootView.findViewById(id);
      if (searchMask == null) {
        break missingId;
      }

      id = R.id.search_tv;
      AppCompatTextView searchTv = (AppCompatTextView) rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      AppCompatTextView tipsTv = (AppCompatTextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, and this cast is checked only after all twenty
      // children are found.
      return new SearchPageBinding((ConstraintLayout) rootView, backIv, headV, historyDeleteIv,
          hotSearchLine, hotSearchRankRv, hotSearchRv, hotSearchTv, rankCl, rankCv, scrollView,
          searchClearIv, searchContainer, searchEt, searchHistoryGroup, searchHistoryLine,
          searchHistoryRv, searchHistoryTv, searchMask, searchTv, tipsTv);
    }
    // Example: if the layout lacked search_et, the twelve earlier lookups succeed, id stays
    // R.id.search_et, and the message ends with that ID's name in the form package:id/search_et.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. The detail
    // is in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
