/*
 * Gives typed, final references to the views of the fragment_book_store_feed_small_img layout, so
 * callers need no lookups of their own. Either inflate overload builds the view tree and hands its
 * root to bind, which finds eight child IDs in a fixed order and then casts the root to
 * ConstraintLayout. The first ID whose lookup returns null stops the search and is reported in a
 * NullPointerException naming that resource.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreFeedSmallImgBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out only through getRoot; it is the same
   * view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group bookStoreFeedSmallGroup;

  @NonNull
  public final ImageView bookStoreFeedSmallImgCover;

  @NonNull
  public final AppCompatTextView bookStoreFeedSmallImgDes;

  @NonNull
  public final CardView bookStoreFeedSmallImgRoot;

  @NonNull
  public final FrameLayout bookStoreFeedSmallPoint;

  @NonNull
  public final AppCompatTextView bookStoreFeedSmallTag;

  @NonNull
  public final AppCompatTextView bookStoreFeedSmallTag2;

  @NonNull
  public final AppCompatTextView bookStoreFeedSmallWords;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private BookStoreFeedSmallImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bookStoreFeedSmallGroup, @NonNull ImageView bookStoreFeedSmallImgCover,
      @NonNull AppCompatTextView bookStoreFeedSmallImgDes, @NonNull CardView bookStoreFeedSmallImgRoot,
      @NonNull FrameLayout bookStoreFeedSmallPoint, @NonNull AppCompatTextView bookStoreFeedSmallTag,
      @NonNull AppCompatTextView bookStoreFeedSmallTag2, @NonNull AppCompatTextView bookStoreFeedSmallWords) {
    this.rootView = rootView;
    this.bookStoreFeedSmallGroup = bookStoreFeedSmallGroup;
    this.bookStoreFeedSmallImgCover = bookStoreFeedSmallImgCover;
    this.bookStoreFeedSmallImgDes = bookStoreFeedSmallImgDes;
    this.bookStoreFeedSmallImgRoot = bookStoreFeedSmallImgRoot;
    this.bookStoreFeedSmallPoint = bookStoreFeedSmallPoint;
    this.bookStoreFeedSmallTag = bookStoreFeedSmallTag;
    this.bookStoreFeedSmallTag2 = bookStoreFeedSmallTag2;
    this.bookStoreFeedSmallWords = bookStoreFeedSmallWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreFeedSmallImgBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Any break leaves this labeled block, skips the return and lands on the throw below; reaching
    // the return means all eight views were found.
    missingId: {
      id = R.id.book_store_feed_small_group;
      Group bookStoreFeedSmallGroup = rootView.findViewById(id);
      if (bookStoreFeedSmallGroup == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_cover;
      ImageView bookStoreFeedSmallImgCover = rootView.findViewById(id);
      if (bookStoreFeedSmallImgCover == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_des;
      AppCompatTextView bookStoreFeedSmallImgDes = rootView.findViewById(id);
      if (bookStoreFeedSmallImgDes == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_root;
      CardView bookStoreFeedSmallImgRoot = rootView.findViewById(id);
      if (bookStoreFeedSmallImgRoot == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_point;
      FrameLayout bookStoreFeedSmallPoint = rootView.findViewById(id);
      if (bookStoreFeedSmallPoint == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_tag;
      AppCompatTextView bookStoreFeedSmallTag = rootView.findViewById(id);
      if (bookStoreFeedSmallTag == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_tag2;
      AppCompatTextView bookStoreFeedSmallTag2 = rootView.findViewById(id);
      if (bookStoreFeedSmallTag2 == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_words;
      AppCompatTextView bookStoreFeedSmallWords = rootView.findViewById(id);
      if (bookStoreFeedSmallWords == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root that isn't a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new BookStoreFeedSmallImgBinding((ConstraintLayout) rootView, bookStoreFeedSmallGroup,
          bookStoreFeedSmallImgCover, bookStoreFeedSmallImgDes, bookStoreFeedSmallImgRoot,
          bookStoreFeedSmallPoint, bookStoreFeedSmallTag, bookStoreFeedSmallTag2,
          bookStoreFeedSmallWords);
    }
    // For example, if the cover ImageView is absent, id still equals
    // R.id.book_store_feed_small_img_cover, the message ends with that ID's full resource name,
    // and the six views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookStoreFeedSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedSmallImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent,
    // which is what bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_small_img, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
