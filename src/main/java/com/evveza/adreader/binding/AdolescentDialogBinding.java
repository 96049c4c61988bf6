/*
 * Connects the views of the dialog_layout_adolescent layout to typed, final fields. Either inflate
 * overload builds the layout and passes its root to bind. bind finds each required child by id,
 * casts the root to NightRelativeLayout, and returns a binding. If any lookup fails, bind throws
 * instead, naming the first id it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class AdolescentDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object as the public root field, because bind casts the
   * one given view for both.
   */
  @NonNull
  private final NightRelativeLayout rootView;

  @NonNull
  public final AppCompatButton btAdolescent;

  @NonNull
  public final ImageView imageAdolescent;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final NightRelativeLayout root;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final View viewTheme;

  /**
   * Private, so instances come only from bind, which has already checked every child for null.
   */
  private AdolescentDialogBinding(@NonNull NightRelativeLayout rootView,
      @NonNull AppCompatButton btAdolescent, @NonNull ImageView imageAdolescent,
      @NonNull ImageView imageCancel, @NonNull NightRelativeLayout root,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView tvSkip, @NonNull View viewTheme) {
    this.rootView = rootView;
    this.btAdolescent = btAdolescent;
    this.imageAdolescent = imageAdolescent;
    this.imageCancel = imageCancel;
    this.root = root;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.tvSkip = tvSkip;
    this.viewTheme = viewTheme;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdolescentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to size the root's layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdolescentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // always happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_adolescent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdolescentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the
    // lookup that failed. Lookups run in this fixed order, so if image_cancel and text_title are
    // both absent, only image_cancel is reported.
    missingId: {
      id = R.id.bt_adolescent;
      AppCompatButton btAdolescent = rootView.findViewById(id);
      if (btAdolescent == null) {
        break missingId;
      }

      id = R.id.image_adolescent;
      ImageView imageAdolescent = rootView.findViewById(id);
      if (imageAdolescent == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = rootView.findViewById(id);
      if (imageCancel == null) {
        break missingId;
      }

      // The root needs no search. The cast throws ClassCastException if the given view is not a
      // NightRelativeLayout.
      NightRelativeLayout root = (NightRelativeLayout) rootView;

      id = R.id.text_content;
      AppCompatTextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_theme;
      View viewTheme = rootView.findViewById(id);
      if (viewTheme == null) {
        break missingId;
      }

      return new AdolescentDialogBinding((NightRelativeLayout) rootView, btAdolescent,
          imageAdolescent, imageCancel, root, textContent, textTitle, tvSkip, viewTheme);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
