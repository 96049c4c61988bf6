/*
 * Holds direct references to the views of the R.layout.activity_book_detail layout, whose top view
 * is a RelativeLayout, so callers can use them without calling findViewById. Both inflate methods
 * build the layout and pass its top view to bind. Only bind calls the private constructor. bind
 * looks up twenty required IDs in a fixed order and either returns a binding with every field
 * filled or throws on the first ID it cannot find. Once built, the binding never changes: every
 * field is final and keeps pointing at the views found during bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evveza.adreader.R;

public final class ActivityBookDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It stays private and is exposed through getRoot, which
   * narrows the ViewBinding return type from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null by construction, because bind throws instead of passing a
   * null view. Each is assigned exactly once, in the constructor.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final FrameLayout bookDetailHeader;

  @NonNull
  public final FrameLayout colorLayout;

  @NonNull
  public final CoordinatorLayout detailAppBarRoot;

  @NonNull
  public final AppCompatImageView detailBack;

  @NonNull
  public final RelativeLayout detailErrorRoot;

  @NonNull
  public final AppCompatTextView detailTitle;

  @NonNull
  public final RelativeLayout detailTitleRoot;

  @NonNull
  public final RelativeLayout fragmentBookDetailBottomLayout;

  @NonNull
  public final RelativeLayout fragmentBookDetailChaptersBgRoot;

  @NonNull
  public final RelativeLayout fragmentBookDetailChaptersRoot;

  @NonNull
  public final FrameLayout fragmentBookDetailContentRoot;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final View nightMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewTemp;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityBookDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View backgroundColor, @NonNull FrameLayout bookDetailHeader,
      @NonNull FrameLayout colorLayout, @NonNull CoordinatorLayout detailAppBarRoot,
      @NonNull AppCompatImageView detailBack, @NonNull RelativeLayout detailErrorRoot,
      @NonNull AppCompatTextView detailTitle, @NonNull RelativeLayout detailTitleRoot,
      @NonNull RelativeLayout fragmentBookDetailBottomLayout,
      @NonNull RelativeLayout fragmentBookDetailChaptersBgRoot,
      @NonNull RelativeLayout fragmentBookDetailChaptersRoot,
      @NonNull FrameLayout fragmentBookDetailContentRoot, @NonNull ImageView loadingImg,
      @NonNull FrameLayout loadingRoot, @NonNull View nightMask, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewTemp) {
    // Plain field assignments with no checks or copies; the binding holds the same view objects
    // that are in the layout tree.
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundColor = backgroundColor;
    this.bookDetailHeader = bookDetailHeader;
    this.colorLayout = colorLayout;
    this.detailAppBarRoot = detailAppBarRoot;
    this.detailBack = detailBack;
    this.detailErrorRoot = detailErrorRoot;
    this.detailTitle = detailTitle;
    this.detailTitleRoot = detailTitleRoot;
    this.fragmentBookDetailBottomLayout = fragmentBookDetailBottomLayout;
    this.fragmentBookDetailChaptersBgRoot = fragmentBookDetailChaptersBgRoot;
    this.fragmentBookDetailChaptersRoot = fragmentBookDetailChaptersRoot;
    this.fragmentBookDetailContentRoot = fragmentBookDetailContentRoot;
    this.loadingImg = loadingImg;
    this.loadingRoot = loadingRoot;
    this.nightMask = nightMask;
    this.toolbar = toolbar;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.viewTemp = viewTemp;
  }

  /**
   * Returns the same view that was passed to bind, so changes made through it show up in the
   * displayed layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until someone adds it to one.
   */
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from its layout attributes while still returning the inflated view itself. With true,
    // inflate would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    // Attaching is done here instead, after inflation. Because addView is called on parent, parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives all failures one exit. Each null lookup breaks out past the return,
    // and id still holds the ID that failed, so the code after the block knows which one to
    // report.
    missingId: {
      // Lookups run in this order. When several views are missing, only the first one in this
      // sequence appears in the exception.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.background_color;
      View backgroundColor = rootView.findViewById(id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.book_detail_header;
      FrameLayout bookDetailHeader = rootView.findViewById(id);
      if (bookDetailHeader == null) {
        break missingId;
      }

      id = R.id.color_layout;
      FrameLayout colorLayout = rootView.findViewById(id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.detail_appBar_root;
      // findViewById is generic, so the declared type on each of these lines is what the found
      // view must be. A view of another class under this ID throws ClassCastException at the
      // assignment rather than being treated as missing.
      CoordinatorLayout detailAppBarRoot = rootView.findViewById(id);
      if (detailAppBarRoot == null) {
        break missingId;
      }

      id = R.id.detail_back;
      AppCompatImageView detailBack = rootView.findViewById(id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_error_root;
      RelativeLayout detailErrorRoot = rootView.findViewById(id);
      if (detailErrorRoot == null) {
        break missingId;
      }

      id = R.id.detail_title;
      AppCompatTextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_title_root;
      RelativeLayout detailTitleRoot = rootView.findViewById(id);
      if (detailTitleRoot == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_bottom_layout;
      RelativeLayout fragmentBookDetailBottomLayout = rootView.findViewById(id);
      if (fragmentBookDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_chapters_bg_root;
      RelativeLayout fragmentBookDetailChaptersBgRoot = rootView.findViewById(id);
      if (fragmentBookDetailChaptersBgRoot == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_chapters_root;
      RelativeLayout fragmentBookDetailChaptersRoot = rootView.findViewById(id);
      if (fragmentBookDetailChaptersRoot == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_content_root;
      FrameLayout fragmentBookDetailContentRoot = rootView.findViewById(id);
      if (fragmentBookDetailContentRoot == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = rootView.findViewById(id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = rootView.findViewById(id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = rootView.findViewById(id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The cast needs the layout's top view
      // itself to be a RelativeLayout; any other view type throws ClassCastException here.
      return new ActivityBookDetailBinding((RelativeLayout) rootView, appBar, backgroundColor,
          bookDetailHeader, colorLayout, detailAppBarRoot, detailBack, detailErrorRoot, detailTitle,
          detailTitleRoot, fragmentBookDetailBottomLayout, fragmentBookDetailChaptersBgRoot,
          fragmentBookDetailChaptersRoot, fragmentBookDetailContentRoot, loadingImg, loadingRoot,
          nightMask, toolbar, tvShare, tvTitle, viewTemp);
    }
    // Example: if detail_back is absent, the six earlier lookups pass, id equals R.id.detail_back
    // when the break runs, and getResourceName turns it into a name of the form
    // package:id/detail_back for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
