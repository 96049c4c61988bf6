/*
 * Wraps a layout whose root is a BookRedPacketView, exposing that one view both through getRoot
 * and through redPacketView, which hold the same object. inflate builds the layout and passes its
 * root to bind, which does no lookups by id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.BookRedPacketView;

public final class LayoutBookRedpacketViewBinding implements ViewBinding {
  @NonNull
  private final BookRedPacketView rootView;

  @NonNull
  public final BookRedPacketView redPacketView;

  private LayoutBookRedpacketViewBinding(@NonNull BookRedPacketView rootView,
      @NonNull BookRedPacketView bookRedPacket) {
    this.rootView = rootView;
    this.redPacketView = bookRedPacket;
  }

  @Override
  @NonNull
  public BookRedPacketView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookRedpacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookRedpacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_book_redpacket_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookRedpacketViewBinding bind(@NonNull View rootView) {
    // With no lookups by id, this check is the only guard: a null root throws NullPointerException
    // with the message rootView, and a root of another class fails in the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the red packet view.
    BookRedPacketView redPacketView = (BookRedPacketView) rootView;

    // Both constructor arguments are the same object, so changes made through redPacketView are
    // seen through getRoot too.
    return new LayoutBookRedpacketViewBinding((BookRedPacketView) rootView, redPacketView);
  }
}
