/*
 * Gives typed access to six child views of a dialog layout with a RelativeLayout root: two text
 * views named cancel and sure, a notice text, a mask view and two RelativeLayout containers.
 * inflate always inflates detached, optionally adds the root to the given parent, and then passes
 * it to bind. bind resolves every child by ID and throws with the first missing one instead of
 * returning a partly filled object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

public final class ModuleDialogExchangeVipBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatTextView cancel;

  @androidx.annotation.NonNull
  public final RelativeLayout line;

  /**
   * The mask is bound as a plain View, so a widget of any class carrying this ID satisfies the
   * lookup.
   */
  @androidx.annotation.NonNull
  public final View mask;

  @androidx.annotation.NonNull
  public final AppCompatTextView notice;

  @androidx.annotation.NonNull
  public final AppCompatTextView sure;

  @androidx.annotation.NonNull
  public final RelativeLayout top;

  /**
   * Each parameter is stored in the field named after its last word, so moduleDialogExchangeSure
   * ends up in sure and moduleDialogExchangeTop in top.
   */
  private ModuleDialogExchangeVipBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView moduleDialogExchangeCancel,
      @androidx.annotation.NonNull RelativeLayout moduleDialogExchangeLine,
      @androidx.annotation.NonNull View moduleDialogExchangeMask,
      @androidx.annotation.NonNull AppCompatTextView moduleDialogExchangeNotice,
      @androidx.annotation.NonNull AppCompatTextView moduleDialogExchangeSure,
      @androidx.annotation.NonNull RelativeLayout moduleDialogExchangeTop) {
    this.rootView = rootView;
    this.cancel = moduleDialogExchangeCancel;
    this.line = moduleDialogExchangeLine;
    this.mask = moduleDialogExchangeMask;
    this.notice = moduleDialogExchangeNotice;
    this.sure = moduleDialogExchangeSure;
    this.top = moduleDialogExchangeTop;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ModuleDialogExchangeVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ModuleDialogExchangeVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so root is the dialog's RelativeLayout. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.module_dialog_exchange_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ModuleDialogExchangeVipBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups run in the order cancel, line, mask, notice, sure, top. If notice and top are
    // both absent, only notice is reported, because the block exits at the first null.
    missingId: {
      id = R.id.module_dialog_exchange_cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_notice;
      AppCompatTextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_sure;
      AppCompatTextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Any other root type throws ClassCastException
      // after all six children were found.
      return new ModuleDialogExchangeVipBinding((RelativeLayout) rootView, cancel, line, mask,
          notice, sure, top);
    }
    // The message names the ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
