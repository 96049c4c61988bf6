/*
 * Binds the activity_wechat_login layout: a ConstraintLayout root holding a checkbox, five images,
 * a progress bar, six text views and a title back view. inflate creates the tree and hands it to
 * bind, which resolves the fourteen children one by one and builds the holder only when none is
 * missing. Every field is final and set once in the private constructor, so callers reuse one
 * binding for the life of the view instead of searching the tree again.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class WechatLoginBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so the tree must be
   * rooted at one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageLoginTip;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageQq;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLoginText;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvQq;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final View titleBackView;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, so a
   * swapped pair would compile and bind the wrong view to a field.
   */
  private WechatLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView imageBack, @NonNull ImageView imageBackground,
      @NonNull ImageView imageLoginTip, @NonNull ImageView imagePhone,
      @NonNull ImageView imageQq, @NonNull ProgressBar pbLoading,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvLoginText, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvQq, @NonNull AppCompatTextView tvTip1,
      @NonNull View viewTitleBack) {
    this.rootView = rootView;
    this.checkBox = cbCheck;
    this.imageBack = imageBack;
    this.imageBackground = imageBackground;
    this.imageLoginTip = imageLoginTip;
    this.imagePhone = imagePhone;
    this.imageQq = imageQq;
    this.progressLoading = pbLoading;
    this.textTitle = textTitle;
    this.tvLogin = tvLogin;
    this.tvLoginText = tvLoginText;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvTip1 = tvTip1;
    this.titleBackView = viewTitleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given, so layout
    // params come from the parent but the view is added only by the explicit addView. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    // Lookups run in the order of the constructor's parameters. For a layout lacking both image_qq
    // and tv_phone, the search stops at image_qq, the first in order, and only that name is
    // reported.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_login_tip;
      ImageView imageLoginTip = rootView.findViewById(id);
      if (imageLoginTip == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = rootView.findViewById(id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_qq;
      ImageView imageQq = rootView.findViewById(id);
      if (imageQq == null) {
        break missingId;
      }

      // pb_loading is read as a ProgressBar. A view of another class under this id makes the
      // assignment throw ClassCastException before the null check is reached.
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      AppCompatTextView tvLoginText = rootView.findViewById(id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      AppCompatTextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.view_title_back;
      View viewTitleBack = rootView.findViewById(id);
      if (viewTitleBack == null) {
        break missingId;
      }

      return new WechatLoginBinding((ConstraintLayout) rootView, cbCheck, imageBack, imageBackground,
          imageLoginTip, imagePhone, imageQq, pbLoading, textTitle, tvLogin, tvLoginText, tvPhone,
          tvQq, tvTip1, viewTitleBack);
    }
    // Converts the last tried id to its full resource name for the message, so the exception names
    // the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
