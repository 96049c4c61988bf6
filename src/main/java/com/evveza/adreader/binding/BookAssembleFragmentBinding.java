/*
 * Maps the book-assemble fragment layout onto six typed view fields under a FrameLayout root: an
 * inner fragment container, a search icon, a title, and a floating icon with its close button and
 * enclosing group. Both inflate overloads funnel into bind, which resolves each ID in order and
 * throws on the first one it cannot find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYImageView;

public final class BookAssembleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout assembleFragment;

  @NonNull
  public final ImageView assembleSearch;

  @NonNull
  public final TextView assembleTitle;

  /**
   * findViewById returns a generic type that is cast on assignment. If the view with this ID is
   * not a YYImageView, bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final YYImageView rankFloatingClose;

  @NonNull
  public final YYImageView rankFloatingIcon;

  @NonNull
  public final FrameLayout rankFloatingIconGroup;

  private BookAssembleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookAssembleFragment, @NonNull ImageView bookAssembleSearch,
      @NonNull TextView bookAssembleTitle, @NonNull YYImageView bookRankFloatingClose,
      @NonNull YYImageView bookRankFloatingIcon, @NonNull FrameLayout bookRankFloatingIconGroup) {
    this.rootView = rootView;
    this.assembleFragment = bookAssembleFragment;
    this.assembleSearch = bookAssembleSearch;
    this.assembleTitle = bookAssembleTitle;
    this.rankFloatingClose = bookRankFloatingClose;
    this.rankFloatingIcon = bookRankFloatingIcon;
    this.rankFloatingIconGroup = bookRankFloatingIconGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAssembleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAssembleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the fragment root itself. When
    // attachToParent is true, the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_book_assemble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAssembleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters. The first null breaks out of
    // the block with id still set to that view's ID.
    missingId: {
      id = R.id.book_assemble_fragment;
      FrameLayout assembleFragment = rootView.findViewById(id);
      if (assembleFragment == null) {
        break missingId;
      }

      id = R.id.book_assemble_search;
      ImageView assembleSearch = rootView.findViewById(id);
      if (assembleSearch == null) {
        break missingId;
      }

      id = R.id.book_assemble_title;
      TextView assembleTitle = rootView.findViewById(id);
      if (assembleTitle == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_close;
      YYImageView rankFloatingClose = rootView.findViewById(id);
      if (rankFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon;
      YYImageView rankFloatingIcon = rootView.findViewById(id);
      if (rankFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon_group;
      FrameLayout rankFloatingIconGroup = rootView.findViewById(id);
      if (rankFloatingIconGroup == null) {
        break missingId;
      }

      // This line is reached only once all six lookups succeed. The root cast requires the
      // layout's top element to be a FrameLayout.
      return new BookAssembleFragmentBinding((FrameLayout) rootView, assembleFragment,
          assembleSearch, assembleTitle, rankFloatingClose, rankFloatingIcon,
          rankFloatingIconGroup);
    }
    // The resource name turns the numeric ID into a readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
