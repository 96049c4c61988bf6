/*
 * Binds the main book-store screen layout to sixteen typed child references plus its
 * ConstraintLayout root. inflate builds the tree from R.layout.module_fragment_main_book_store,
 * optionally adds it to a parent, and passes it to bind. bind resolves every child by id in a
 * fixed order and constructs the binding only when all are found; otherwise it throws, naming the
 * first id that came back null. The instance holds no other state and its fields never change
 * after construction, so a caller can keep it for as long as it keeps the view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ModuleFragmentMainBookStoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final YYImageView floatingClose;

  @NonNull
  public final YYImageView floatingIcon;

  @NonNull
  public final FrameLayout floatingIconGroup;

  @NonNull
  public final RelativeLayout historyRead;

  @NonNull
  public final ImageView historyReadClose;

  @NonNull
  public final ImageView historyReadIcon;

  @NonNull
  public final AppCompatTextView historyReadProgress;

  @NonNull
  public final AppCompatTextView historyReadTitle;

  @NonNull
  public final ConstraintLayout magicTab;

  @NonNull
  public final YYImageView search;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Declared as the app's AutoViewPager, so the layout element with this id must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AutoViewPager viewPager;

  @NonNull
  public final ImageView loadingImg;

  /**
   * An indicator from the MagicIndicator library; like the other fields it is only a reference,
   * and no navigator or listener is attached to it here.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View rightShadow;

  private ModuleFragmentMainBookStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull YYImageView floatingClose,
      @NonNull YYImageView floatingIcon, @NonNull FrameLayout floatingIconGroup,
      @NonNull RelativeLayout historyRead, @NonNull ImageView historyReadClose,
      @NonNull ImageView historyReadIcon, @NonNull AppCompatTextView historyReadProgress,
      @NonNull AppCompatTextView historyReadTitle, @NonNull ConstraintLayout magicTab,
      @NonNull YYImageView search, @NonNull FrameLayout topLayout,
      @NonNull AutoViewPager viewPager, @NonNull ImageView loadingImg,
      @NonNull MagicIndicator magicIndicator, @NonNull View rightShadow) {
    this.root = rootView;
    this.back = back;
    this.floatingClose = floatingClose;
    this.floatingIcon = floatingIcon;
    this.floatingIconGroup = floatingIconGroup;
    this.historyRead = historyRead;
    this.historyReadClose = historyReadClose;
    this.historyReadIcon = historyReadIcon;
    this.historyReadProgress = historyReadProgress;
    this.historyReadTitle = historyReadTitle;
    this.magicTab = magicTab;
    this.search = search;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.loadingImg = loadingImg;
    this.magicIndicator = magicIndicator;
    this.rightShadow = rightShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleFragmentMainBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFragmentMainBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, which bind
    // needs; the parent only supplies layout params, and it must be non-null when attachToParent
    // is true because addView is then called on it.
    View root = inflater.inflate(R.layout.module_fragment_main_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFragmentMainBookStoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one records its id and
    // leaves the block so the error below can name it.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children of the root, but each id must resolve to one view within this layout.
      ImageView back = rootView.findViewById(R.id.book_store_back);
      if (back == null) {
        id = R.id.book_store_back;
        break missingId;
      }

      YYImageView floatingClose = rootView.findViewById(R.id.book_store_floating_close);
      if (floatingClose == null) {
        id = R.id.book_store_floating_close;
        break missingId;
      }

      YYImageView floatingIcon = rootView.findViewById(R.id.book_store_floating_icon);
      if (floatingIcon == null) {
        id = R.id.book_store_floating_icon;
        break missingId;
      }

      FrameLayout floatingIconGroup = rootView.findViewById(R.id.book_store_floating_icon_group);
      if (floatingIconGroup == null) {
        id = R.id.book_store_floating_icon_group;
        break missingId;
      }

      RelativeLayout historyRead = rootView.findViewById(R.id.book_store_history_read);
      if (historyRead == null) {
        id = R.id.book_store_history_read;
        break missingId;
      }

      ImageView historyReadClose = rootView.findViewById(R.id.book_store_history_read_close);
      if (historyReadClose == null) {
        id = R.id.book_store_history_read_close;
        break missingId;
      }

      ImageView historyReadIcon = rootView.findViewById(R.id.book_store_history_read_icon);
      if (historyReadIcon == null) {
        id = R.id.book_store_history_read_icon;
        break missingId;
      }

      AppCompatTextView historyReadProgress = rootView.findViewById(R.id.book_store_history_read_progress);
      if (historyReadProgress == null) {
        id = R.id.book_store_history_read_progress;
        break missingId;
      }

      AppCompatTextView historyReadTitle = rootView.findViewById(R.id.book_store_history_read_title);
      if (historyReadTitle == null) {
        id = R.id.book_store_history_read_title;
        break missingId;
      }

      ConstraintLayout magicTab = rootView.findViewById(R.id.book_store_magic_tab);
      if (magicTab == null) {
        id = R.id.book_store_magic_tab;
        break missingId;
      }

      YYImageView search = rootView.findViewById(R.id.book_store_search);
      if (search == null) {
        id = R.id.book_store_search;
        break missingId;
      }

      FrameLayout topLayout = rootView.findViewById(R.id.book_store_top_layout);
      if (topLayout == null) {
        id = R.id.book_store_top_layout;
        break missingId;
      }

      AutoViewPager viewPager = rootView.findViewById(R.id.book_store_view_pager);
      if (viewPager == null) {
        id = R.id.book_store_view_pager;
        break missingId;
      }

      ImageView loadingImg = rootView.findViewById(R.id.loading_img);
      if (loadingImg == null) {
        id = R.id.loading_img;
        break missingId;
      }

      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        id = R.id.magic_indicator;
        break missingId;
      }

      View rightShadow = rootView.findViewById(R.id.v_right_shadow);
      if (rightShadow == null) {
        id = R.id.v_right_shadow;
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all sixteen lookups have already succeeded.
      return new ModuleFragmentMainBookStoreBinding((ConstraintLayout) rootView, back,
          floatingClose, floatingIcon, floatingIconGroup, historyRead, historyReadClose,
          historyReadIcon, historyReadProgress, historyReadTitle, magicTab, search, topLayout,
          viewPager, loadingImg, magicIndicator, rightShadow);
    }
    // Only the first missing view is reported, because the break leaves the block at the first
    // null; with both search and loading_img absent, the message names book_store_search.
    // getResourceName gives the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
