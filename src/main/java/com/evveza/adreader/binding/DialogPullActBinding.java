/*
 * Binds the dialog_pull_act layout, exposing a background image, a button text, a close image and
 * a content text. inflate builds the tree under an optional parent and delegates to bind. bind
 * looks up the four children in a fixed order and constructs the holder only after all are found,
 * so each public field is non-null for the binding's lifetime.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogPullActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatTextView button;

  /**
   * Typed as ImageView even though its layout id is tv_close. bind assigns the lookup to an
   * ImageView, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView content;

  private DialogPullActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull AppCompatTextView tvBtn, @NonNull ImageView tvClose,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.background = ivBg;
    this.button = tvBtn;
    this.close = tvClose;
    this.content = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPullActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPullActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pull_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPullActBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A missing tv_btn, for example, stops the
      // search there, so tv_close and tv_content are never queried.
      return new DialogPullActBinding((RelativeLayout) rootView, ivBg, tvBtn, tvClose, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
