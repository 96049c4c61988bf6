/*
 * Binds one withdrawal-record row: amount, time and title text views under a ConstraintLayout
 * root. inflate creates the row and passes its root to bind. bind resolves each text view by id
 * and returns a binding only when all three are present. Otherwise it throws with the resource
 * name of the first missing one. A list adapter would typically use the three-argument inflate
 * with attaching off.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class WithdrawRecordItemBinding implements ViewBinding {
  /**
   * Row root, cast from the view given to bind.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvAmount;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTime;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTitle;

  private WithdrawRecordItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView tvAmount,
      @androidx.annotation.NonNull AppCompatTextView tvTime,
      @androidx.annotation.NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static WithdrawRecordItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, so the row root lacks container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WithdrawRecordItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the row root. A non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_record_withdraw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WithdrawRecordItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order is amount, time, title. If amount and title are both missing, amount's id is
      // reported.
      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the row layout's root is not a ConstraintLayout.
      return new WithdrawRecordItemBinding((ConstraintLayout) rootView, tvAmount, tvTime, tvTitle);
    }
    // Turns the leftover int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
