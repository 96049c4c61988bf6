/*
 * Binds the WeChat login dialog layout to typed references for its root ConstraintLayout and
 * thirteen child views: a check box, four images, a progress bar, six texts and one plain view.
 * Both inflate overloads funnel into bind, which looks each child up by id in a fixed order and
 * only then calls the private constructor. The first id that cannot be found stops the lookups and
 * becomes the message of a NullPointerException, so a caller never gets a binding with a partly
 * missing set of views.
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

public final class DialogWechatLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView loginTipImage;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final AppCompatTextView loginText;

  @NonNull
  public final AppCompatTextView phoneButton;

  @NonNull
  public final AppCompatTextView qqButton;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final View themeView;

  /**
   * Parameter names follow the layout ids while the fields use other names; for example tvLogin is
   * stored in loginButton and tvTip1 in tipText.
   */
  private DialogWechatLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView imageCancel, @NonNull ImageView imageLoginTip,
      @NonNull ImageView imagePhone, @NonNull ImageView imageQq,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvLoginText,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvQq,
      @NonNull AppCompatTextView tvTip1, @NonNull View viewTheme) {
    this.rootView = rootView;
    this.checkBox = cbCheck;
    this.cancelImage = imageCancel;
    this.loginTipImage = imageLoginTip;
    this.phoneImage = imagePhone;
    this.qqImage = imageQq;
    this.loadingProgress = pbLoading;
    this.titleText = textTitle;
    this.loginButton = tvLogin;
    this.loginText = tvLoginText;
    this.phoneButton = tvPhone;
    this.qqButton = tvQq;
    this.tipText = tvTip1;
    this.themeView = viewTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind
    // casts to ConstraintLayout. Adding to parent happens separately, so attachToParent true with
    // a null parent cannot work.
    View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so when the block is left by break it still holds the
    // id that failed. For example, if image_qq is absent, the checks for cb_check through
    // image_phone pass and id equals R.id.image_qq when the exception is built.
    missingId: {
      id = R.id.cb_check;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.image_login_tip;
      ImageView loginTipImage = rootView.findViewById(id);
      if (loginTipImage == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView phoneImage = rootView.findViewById(id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.image_qq;
      ImageView qqImage = rootView.findViewById(id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      AppCompatTextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView phoneButton = rootView.findViewById(id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      AppCompatTextView qqButton = rootView.findViewById(id);
      if (qqButton == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.view_theme;
      View themeView = rootView.findViewById(id);
      if (themeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new DialogWechatLoginBinding((ConstraintLayout) rootView, checkBox, cancelImage,
          loginTipImage, phoneImage, qqImage, loadingProgress, titleText, loginButton, loginText,
          phoneButton, qqButton, tipText, themeView);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // shows the readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
