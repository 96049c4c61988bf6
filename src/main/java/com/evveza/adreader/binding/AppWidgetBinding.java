/*
 * Binds the app_widget layout to typed fields for a cover image, a logo image, four text views and
 * the RelativeLayout root. inflate creates the tree and calls bind, which finds each child by id
 * in order and throws a NullPointerException naming the first one missing. The root is stored
 * twice: as the private root behind getRoot and as the public rootLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class AppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView bookCoverImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView readContentText;

  @NonNull
  public final TextView readPositionText;

  @NonNull
  public final TextView readText;

  /**
   * Same object as root: bind assigns it straight from rootView rather than through a lookup, so
   * it can never cause a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView toNewContentText;

  private AppWidgetBinding(@NonNull RelativeLayout root, @NonNull ImageView bookCoverIv,
      @NonNull ImageView logoIv, @NonNull TextView readContentTv,
      @NonNull TextView readPositionTv, @NonNull TextView readTv,
      @NonNull RelativeLayout rootLayout, @NonNull TextView toNewContentTv) {
    this.root = root;
    this.bookCoverImage = bookCoverIv;
    this.logoImage = logoIv;
    this.readContentText = readContentTv;
    this.readPositionText = readPositionTv;
    this.readText = readTv;
    this.rootLayout = rootLayout;
    this.toNewContentText = toNewContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; attachToParent then adds the root with addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so a layout missing both
      // book_cover_iv and read_tv reports only book_cover_iv.
      id = R.id.book_cover_iv;
      ImageView bookCoverIv = (ImageView) rootView.findViewById(id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      // The cast requires this id to be an ImageView in the layout (a widget host inflates no other), else ClassCastException.
      ImageView logoIv = (ImageView) rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.read_content_tv;
      TextView readContentTv = (TextView) rootView.findViewById(id);
      if (readContentTv == null) {
        break missingId;
      }

      id = R.id.read_position_tv;
      TextView readPositionTv = (TextView) rootView.findViewById(id);
      if (readPositionTv == null) {
        break missingId;
      }

      id = R.id.read_tv;
      TextView readTv = (TextView) rootView.findViewById(id);
      if (readTv == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a RelativeLayout fails with
      // ClassCastException only after the first five views were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.to_new_content_tv;
      TextView toNewContentTv = (TextView) rootView.findViewById(id);
      if (toNewContentTv == null) {
        break missingId;
      }

      return new AppWidgetBinding((RelativeLayout) rootView, bookCoverIv, logoIv, readContentTv, readPositionTv, readTv, rootLayout, toNewContentTv);
    }
    // Reached only when a lookup returned null; getResourceName maps the stored id back to its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
