/*
 * Gives typed access to the views of the holder_message_item layout, which has a ConstraintLayout
 * root. The inflate overloads create the layout and pass its root to bind. bind finds seven child
 * views by id in a fixed order and constructs the holder only when every one exists. The first
 * absent id is turned into a resource name and thrown as a NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class HolderMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMsgBanner;

  @NonNull
  public final ImageView imageMsgIcon;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final AppCompatTextView tvMsgDetail;

  @NonNull
  public final AppCompatTextView tvMsgName;

  @NonNull
  public final AppCompatTextView tvMsgTime;

  @NonNull
  public final AppCompatTextView tvMsgTitle;

  /**
   * Only bind reaches this, after all seven lookups returned non-null views.
   */
  private HolderMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageMsgBanner, @NonNull ImageView imageMsgIcon,
      @NonNull AppCompatTextView tvMsgContent, @NonNull AppCompatTextView tvMsgDetail,
      @NonNull AppCompatTextView tvMsgName, @NonNull AppCompatTextView tvMsgTime,
      @NonNull AppCompatTextView tvMsgTitle) {
    this.rootView = rootView;
    this.imageMsgBanner = imageMsgBanner;
    this.imageMsgIcon = imageMsgIcon;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgDetail = tvMsgDetail;
    this.tvMsgName = tvMsgName;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so it returns the layout root; the parent only
   * shapes its layout parameters. A null parent with attachToParent true throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static HolderMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, leaving id on the lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: only the
      // first missing one is named.
      id = R.id.image_msg_banner;
      ImageView imageMsgBanner = rootView.findViewById(id);
      if (imageMsgBanner == null) {
        break missingId;
      }

      id = R.id.image_msg_icon;
      ImageView imageMsgIcon = rootView.findViewById(id);
      if (imageMsgIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_detail;
      AppCompatTextView tvMsgDetail = rootView.findViewById(id);
      if (tvMsgDetail == null) {
        break missingId;
      }

      id = R.id.tv_msg_name;
      AppCompatTextView tvMsgName = rootView.findViewById(id);
      if (tvMsgName == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      AppCompatTextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another class throws a ClassCastException
      // here even though every child was found.
      return new HolderMessageItemBinding((ConstraintLayout) rootView, imageMsgBanner, imageMsgIcon,
          tvMsgContent, tvMsgDetail, tvMsgName, tvMsgTime, tvMsgTitle);
    }
    // If tv_msg_time were missing, the first five lookups succeed, id holds R.id.tv_msg_time, and
    // getResourceName yields a package:id/tv_msg_time string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
