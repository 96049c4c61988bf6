/*
 * Binds a raffle list item, a RelativeLayout holding date and message text views, created from
 * R.layout.raffle_vertical_item. Callers use inflate to build a fresh item or bind to wrap an
 * existing one. Either way the result holds final references, or bind throws, naming the first
 * required id it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class RaffleVerticalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView message;

  private RaffleVerticalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView message) {
    this.root = rootView;
    this.date = date;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RaffleVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaffleVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind gets the item
    // root rather than the parent, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.raffle_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaffleVerticalItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one records its id and
    // leaves the block so the error below can name it.
    int id;
    missingId: {
      AppCompatTextView date = rootView.findViewById(R.id.tv_date);
      if (date == null) {
        id = R.id.tv_date;
        break missingId;
      }

      AppCompatTextView message = rootView.findViewById(R.id.tv_message);
      if (message == null) {
        id = R.id.tv_message;
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new RaffleVerticalItemBinding((RelativeLayout) rootView, date, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
