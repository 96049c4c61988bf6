/*
 * Holds the child views of the view_load_more layout, found by id, as public final fields: four
 * state containers for loading, load complete, load end and load fail, plus a progress bar and two
 * text views. inflate inflates the layout and passes its root to bind, which resolves each id in
 * order and only then builds the instance. A missing id makes bind throw a NullPointerException
 * naming it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Built only by bind through the private constructor, so every field is set once and points into
 * the tree under rootView.
 */
public final class ViewLoadMoreBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout loadMoreLoadCompleteView;

  @androidx.annotation.NonNull
  public final FrameLayout loadMoreLoadEndView;

  @androidx.annotation.NonNull
  public final FrameLayout loadMoreLoadFailView;

  /**
   * Unlike the other three state containers, this one is a LinearLayout, and bind casts to that
   * class.
   */
  @androidx.annotation.NonNull
  public final LinearLayout loadMoreLoadingView;

  @androidx.annotation.NonNull
  public final ProgressBar loadingProgress;

  @androidx.annotation.NonNull
  public final AppCompatTextView loadingText;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvPrompt;

  /**
   * Stores each argument without checks; bind passes only views already found non-null and cast,
   * in field order.
   */
  private ViewLoadMoreBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout loadMoreLoadCompleteView,
      @androidx.annotation.NonNull FrameLayout loadMoreLoadEndView,
      @androidx.annotation.NonNull FrameLayout loadMoreLoadFailView,
      @androidx.annotation.NonNull LinearLayout loadMoreLoadingView,
      @androidx.annotation.NonNull ProgressBar loadingProgress, @androidx.annotation.NonNull AppCompatTextView loadingText,
      @androidx.annotation.NonNull AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewLoadMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Null parent and false return the root detached, with no parent to build its LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewLoadMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_load_more, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewLoadMoreBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup records its id first; the first null breaks out with that id kept, for example
    // load_more_load_end_view if it and tv_prompt were both absent.
    missingId: {
      id = R.id.load_more_load_complete_view;
      FrameLayout loadMoreLoadCompleteView = (FrameLayout) rootView.findViewById(id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = (FrameLayout) rootView.findViewById(id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = (FrameLayout) rootView.findViewById(id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = (LinearLayout) rootView.findViewById(id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = (AppCompatTextView) rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found, so a non-FrameLayout root
      // throws ClassCastException only when every child is present.
      return new ViewLoadMoreBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loadingProgress,
          loadingText, tvPrompt);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
